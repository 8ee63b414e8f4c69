/*
 * Connects a PraiseFragment to three views found under a root view: the constructor looks up the
 * empty-state layout, the list and the refresh container by id and stores them in the fragment's
 * fields. unbind later clears those fields and this object's own reference.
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

public class PraiseFragment_ViewBinding implements Unbinder {
  private PraiseFragment target;

  @UiThread
  public PraiseFragment_ViewBinding(PraiseFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.clytNoData = Utils.findRequiredViewAsType(source, R.id.clyt_no_data, "field 'clytNoData'", ConstraintLayout.class);
    target.rlvMian = Utils.findRequiredViewAsType(source, R.id.rlv_mian, "field 'rlvMian'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clytNoData = null;
    target.rlvMian = null;
    target.refreshLayout = null;
  }
}
