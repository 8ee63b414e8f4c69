/*
 * Shows a full-width popup with four share targets and a cancel button. Each press closes the
 * popup first and then, if a listener is set, calls the matching listener method. Cancel only
 * closes it. The listener may stay null or be replaced at any time through setListener.
 */
package com.ixvera.liuxuejun.umeng.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvera.liuxuejun.R;

/**
 * 分享平台选择：微信 / 朋友圈 / QQ / QQ空间
 */
public class ShareMorePlatformPopupWindow extends PopupWindow implements View.OnClickListener {

    private OnButtonClickListener mListener;

    public ShareMorePlatformPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share_more_platform, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set, even a fully transparent one, so that outside touches and the back
        // key dismiss the popup on older Android versions, which ignore setOutsideTouchable
        // without one.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        view.findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        view.findViewById(R.id.tv_share_pengyouquan).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_kongjian).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    public void setListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check closes the popup even with no listener. Cancel matches
        // no case and so ends here too.
        dismiss();
        if (mListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_share_weixin:
                mListener.OnClickWeiXin();
                break;
            case R.id.tv_share_pengyouquan:
                mListener.OnClickPengYouQuan();
                break;
            case R.id.tv_share_qq:
                mListener.OnClickQQ();
                break;
            case R.id.tv_share_kongjian:
                mListener.OnClickKongJian();
                break;
        }
    }

    public interface OnButtonClickListener {
        void OnClickWeiXin();

        void OnClickPengYouQuan();

        void OnClickQQ();

        void OnClickKongJian();
    }
}
