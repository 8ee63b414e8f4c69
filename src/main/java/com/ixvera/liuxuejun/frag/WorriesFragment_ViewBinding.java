/*
 * Butter Knife binding for WorriesFragment. The constructor looks up four required views by id in
 * the inflated root, assigns them to the fragment's fields, and connects the search field's click
 * to onViewClicked through a debouncing listener. unbind clears those fields, removes the click
 * listener and may run only once.
 */
package com.ixvera.liuxuejun.frag;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorriesFragment_ViewBinding implements Unbinder {
  private WorriesFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the fragment's own field has
   * been set to null.
   */
  private View etSearchView;

  @UiThread
  public WorriesFragment_ViewBinding(final WorriesFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Butter Knife's debouncing listener drops rapid repeated taps, so one burst of taps opens the
    // search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each required lookup throws when its id is missing from the layout or the view has another
    // type.
    target.rlvMian = Utils.findRequiredViewAsType(source, R.id.rlv_mian, "field 'rlvMian'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.clytNoData = Utils.findRequiredViewAsType(source, R.id.clyt_no_data, "field 'clytNoData'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorriesFragment target = this.target;
    // Guards against a second unbind, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlvMian = null;
    target.refreshLayout = null;
    target.clytNoData = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment reachable.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
