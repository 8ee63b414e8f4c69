/*
 * Connects DynamicMessageActivity's view fields to the views in its layout: the title bar, the
 * empty-data placeholder, the list and its refresh container. The constructor looks up each view
 * by id and stores it in the matching field, and unbind nulls the same fields. No click listeners
 * are set, so unbinding only clears fields.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicMessageActivity_ViewBinding implements Unbinder {
  private DynamicMessageActivity target;

  @UiThread
  public DynamicMessageActivity_ViewBinding(DynamicMessageActivity target) {
    // With no source view given, all lookups search the activity's whole window, starting from its
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicMessageActivity_ViewBinding(DynamicMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has another type.
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.llyt_common_title_bar, "field 'llytCommonTitleBar'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.clytNoData = Utils.findRequiredViewAsType(source, R.id.clyt_no_data, "field 'clytNoData'", ConstraintLayout.class);
    target.rlvDynamic = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic, "field 'rlvDynamic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMessageActivity target = this.target;
    // The target reference doubles as the bound flag, so calling unbind twice throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankCard = null;
    target.viewLine = null;
    target.llytCommonTitleBar = null;
    target.tvNoData = null;
    target.clytNoData = null;
    target.rlvDynamic = null;
    target.refreshLayout = null;
  }
}
