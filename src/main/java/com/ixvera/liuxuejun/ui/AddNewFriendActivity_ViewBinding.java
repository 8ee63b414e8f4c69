/*
 * Connects an AddNewFriendActivity's fields to views found by resource id under a root view, and
 * sends clicks on the back view to the activity's onViewClicked(). The constructor fills every
 * field and attaches the click listener. unbind() reverses this by nulling the fields and
 * detaching the listener, and it may run only once per binding.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddNewFriendActivity_ViewBinding implements Unbinder {
    private AddNewFriendActivity target;

    private View rlBackView;

    @UiThread
    public AddNewFriendActivity_ViewBinding(AddNewFriendActivity target) {
        // With no root given, the window's decor view is searched, so the activity must already
        // have set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewFriendActivity_ViewBinding(final AddNewFriendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the quoted text names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        // The back view is kept separately so unbind() can remove its listener even after
        // target.rlBack has been cleared.
        rlBackView = view;
        // Butter Knife's debouncing listener drops a click that follows another too closely, so
        // onViewClicked() does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // No type check here, since viewLine is bound as a plain View.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.tvMineId = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'tvMineId'", TextView.class);
        target.edtSearchIdPhone = Utils.findRequiredViewAsType(source, R.id.edt_search_id_phone, "field 'edtSearchIdPhone'", EditText.class);
        target.rlvAddNewFriend = Utils.findRequiredViewAsType(source, R.id.rlv_add_new_friend, "field 'rlvAddNewFriend'", RecyclerView.class);
        target.llytCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.llyt_common_title_bar, "field 'llytCommonTitleBar'", LinearLayout.class);
        target.llytAddFriend = Utils.findRequiredViewAsType(source, R.id.llyt_add_friend, "field 'llytAddFriend'", LinearLayout.class);
        target.clytNoData = Utils.findRequiredViewAsType(source, R.id.clyt_no_data, "field 'clytNoData'", ConstraintLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewFriendActivity target = this.target;
        // A second unbind() fails here, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a later call sees an unbound state.
        this.target = null;

        target.rlBack = null;
        target.viewLine = null;
        target.centerTitle = null;
        target.tvMineId = null;
        target.edtSearchIdPhone = null;
        target.rlvAddNewFriend = null;
        target.llytCommonTitleBar = null;
        target.llytAddFriend = null;
        target.clytNoData = null;
        target.refreshLayout = null;

        // rlBackView is never null at this point, because the constructor always sets it and this
        // line is reached only once.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
