/*
 * Binds the views of an OtherInfoFragment layout into the fragment's fields: a RecyclerView, its
 * SmartRefreshLayout container and an empty-state block with an image and a text. No click
 * handlers are attached, so unbind only needs to null the five fields and the target.
 */
package com.ixvera.liuxuejun.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherInfoFragment_ViewBinding implements Unbinder {
  private OtherInfoFragment target;

  @UiThread
  public OtherInfoFragment_ViewBinding(OtherInfoFragment target, View source) {
    this.target = target;

    target.clytNoData = Utils.findRequiredViewAsType(source, R.id.clyt_no_data, "field 'clytNoData'", ConstraintLayout.class);
    target.rlvMian = Utils.findRequiredViewAsType(source, R.id.rlv_mian, "field 'rlvMian'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherInfoFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clytNoData = null;
    target.rlvMian = null;
    target.refreshLayout = null;
    target.ivNoData = null;
    target.tvNoData = null;
  }
}
