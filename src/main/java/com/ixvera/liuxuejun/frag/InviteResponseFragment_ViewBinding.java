/*
 * Connects three views of a fragment's inflated layout to that fragment's fields, and later clears
 * them. The constructor looks up each view by resource ID inside the given source view and assigns
 * it to the target. Each lookup fails if the view is missing or has another type. unbind is meant
 * to follow at most once.
 */
package com.ixvera.liuxuejun.frag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteResponseFragment_ViewBinding implements Unbinder {
    private InviteResponseFragment target;

    @UiThread
    public InviteResponseFragment_ViewBinding(InviteResponseFragment target, View source) {
        this.target = target;

        target.rlvInviteResponse = Utils.findRequiredViewAsType(source, R.id.rlv_invite_response, "field 'rlvInviteResponse'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.clytNoData = Utils.findRequiredViewAsType(source, R.id.clyt_no_data, "field 'clytNoData'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteResponseFragment target = this.target;
        // Nulling target on the first call makes this check fail on any later call, so a repeated
        // unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvInviteResponse = null;
        target.refreshLayout = null;
        target.clytNoData = null;
    }
}
