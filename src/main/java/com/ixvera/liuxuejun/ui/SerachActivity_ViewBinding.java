/*
 * Butter Knife view binding for SerachActivity. It finds six views in the root, casts them to
 * their field types and assigns them, binding rlv_mian to the field rlvWorries. Clicks on rl_back
 * and rlyt_refresh_label are forwarded to onViewClicked through debouncing listeners. Those two
 * views are kept in fields so that unbind can detach their listeners after clearing the activity's
 * fields.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class SerachActivity_ViewBinding implements Unbinder {
  private SerachActivity target;

  private View rlBackView;

  private View rlytRefreshLabelView;

  @UiThread
  public SerachActivity_ViewBinding(SerachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerachActivity_ViewBinding(final SerachActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on back gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlyt_refresh_label, "field 'rlytRefreshLabel' and method 'onViewClicked'");
    target.rlytRefreshLabel = Utils.castView(view, R.id.rlyt_refresh_label, "field 'rlytRefreshLabel'", RelativeLayout.class);
    rlytRefreshLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvSearchLabel = Utils.findRequiredViewAsType(source, R.id.rlv_search_label, "field 'rlvSearchLabel'", RecyclerView.class);
    target.rlvWorries = Utils.findRequiredViewAsType(source, R.id.rlv_mian, "field 'rlvWorries'", RecyclerView.class);
    target.llytLabel = Utils.findRequiredViewAsType(source, R.id.llyt_label, "field 'llytLabel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.rlBack = null;
    target.etSearch = null;
    target.rlytRefreshLabel = null;
    target.rlvSearchLabel = null;
    target.rlvWorries = null;
    target.llytLabel = null;

    // Removing the listeners stops these views from keeping callbacks that point into the activity
    // after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlytRefreshLabelView.setOnClickListener(null);
    rlytRefreshLabelView = null;
  }
}
