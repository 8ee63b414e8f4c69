// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui): the module is not in the
// source and no served artifact has its API (io.hyphenate:ease-im-kit 3.9.2 is a different API), so
// this is an own small one with the members the app uses, showing and sending messages through the
// in-memory IM replacement (stubs/android/hyphenate). Views are built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.ixvera.liuxuejun.R;

/**
 * 聊天标题栏：左边返回、中间标题、右边图片和"更多"二字的按钮（默认隐藏）
 */
public class EaseTitleBar extends RelativeLayout {
    private final TextView mLeftLayout;
    private final TextView mTitleView;
    private final LinearLayout mRightLayout;
    private final ImageView mRightImage;

    public EaseTitleBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        int pad = EaseUserUtils.dp(context, 12);

        mLeftLayout = new TextView(context);
        mLeftLayout.setId(R.id.ease_title_left);
        mLeftLayout.setText("返回");
        mLeftLayout.setTextSize(15);
        mLeftLayout.setTextColor(Color.rgb(51, 51, 51));
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLeftLayout.setPadding(pad, 0, pad, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftLayout, leftParams);

        mTitleView = new TextView(context);
        mTitleView.setId(R.id.ease_title_text);
        mTitleView.setTextSize(17);
        mTitleView.setTextColor(Color.rgb(51, 51, 51));
        mTitleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleParams);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setId(R.id.ease_title_right);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        mRightLayout.setPadding(pad, 0, pad, 0);
        mRightLayout.setVisibility(GONE);
        mRightImage = new ImageView(context);
        mRightImage.setId(R.id.ease_title_right_image);
        int size = EaseUserUtils.dp(context, 24);
        mRightLayout.addView(mRightImage, new LinearLayout.LayoutParams(size, size));
        TextView rightText = new TextView(context);
        rightText.setText("更多");
        rightText.setTextColor(Color.rgb(51, 51, 51));
        mRightLayout.addView(rightText);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightLayout, rightParams);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        mLeftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        mRightLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        mRightLayout.setVisibility(visibility);
    }

    public void setRightImageResource(int resId) {
        mRightImage.setImageResource(resId);
    }
}
