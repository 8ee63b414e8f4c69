/*
 * Shows a fixed explanation screen: it styles the status bar and sets the title, with no data
 * loading or user actions.
 */
package com.ixvera.liuxuejun.ui;

import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;

/**
 * 学校邮箱认证说明
 */
public class AuthExplainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_explain;
    }

    @Override
    protected void initData() {
        setStatusBar();
        initTitle("认证说明");
    }
}
