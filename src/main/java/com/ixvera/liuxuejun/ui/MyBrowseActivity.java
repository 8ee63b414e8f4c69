/*
 * Shows browsing history in Q&A and worries tabs, set up by the inherited initTabs, with a clear
 * action in the title bar. Each call to newFragment returns a new BrowerFragment. Tapping the
 * right title opens a confirmation dialog. Confirming runs clearBrowse, which posts the clear
 * request. Only on success does it call the inherited setFragments.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.frag.BrowerFragment;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

/**
 * 浏览记录：问答 / 解忧，可清空
 */
public class MyBrowseActivity extends MyTabListActivity {

    @BindView(R.id.right_title)
    TextView rightTitle;

    @Override
    protected void initData() {
        // The screen title and the two tab titles are passed to initTabs. The right-hand title is
        // then labelled as the clear action.
        initTabs("浏览记录", new String[]{"问答", "解忧"});
        rightTitle.setText("清空");
    }

    @Override
    protected LazyBaseFragments newFragment() {
        // Each call returns a separate instance.
        return new BrowerFragment();
    }

    @OnClick(R.id.right_title)
    public void onViewClicked() {
        MessageDialog.show(this, "温馨提示", "您确定清空浏览记录吗?", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        clearBrowse();
                        return false;
                    }
                });
    }

    private void clearBrowse() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLEAR_BROWSE)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        // setFragments runs only after the server confirms the clear, so a failed
                        // clear leaves the displayed lists unchanged.
                        setFragments();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server error shows the server's message and resets nothing.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }
}
