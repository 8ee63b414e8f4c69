/*
 * Shows a screen whose only behavior is a localized title and a back button that acts like the
 * system back key.
 */
package com.ixvera.liuxuejun.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;

public class FreeGetActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_get;
    }
    @Override
    protected void initData() {
        // 设置状态栏颜色
        setStatusBar();
        centerTitle.setText(getResources().getString(R.string.text_free_get));
    }
    /**
     * The generated binding calls this from the back row's listener; it takes no View, since this
     * screen has one click source.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
