/*
 * Base class for the app's screens. On creation it registers the activity with AppManager,
 * inflates the layout id a subclass returns, binds annotated views, and then calls initData, so
 * bound views are ready inside initData. On destruction it unregisters the activity.
 */
package com.ixvera.liuxuejun;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding has to come after setContentView, because ButterKnife looks views up in the
        // inflated layout.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, the reverse of the order in onCreate.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * 白色状态栏，深色文字
     */
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
    }

    /**
     * A layout may lack either view. Each one is touched only when it is found, and the rl_back
     * view finishes the activity.
     */
    protected void initTitle(String title) {
        TextView centerTitle = findViewById(R.id.center_title);
        if (centerTitle != null) {
            centerTitle.setText(title);
        }
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    protected void toast(String msg) {
        ToastUtils.show(this, msg);
    }
}
