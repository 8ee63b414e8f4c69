// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui): the module is not in the
// source and no served artifact has its API (io.hyphenate:ease-im-kit 3.9.2 is a different API), so
// this is an own small one with the members the app uses, showing and sending messages through the
// in-memory IM replacement (stubs/android/hyphenate). Views are built in code.
package com.hyphenate.easeui.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * EaseUI 界面的基类：Activity 创建后依次 initView()、setUpView()
 */
public abstract class EaseBaseFragment extends Fragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected abstract void initView();

    protected abstract void setUpView();
}
