/*
 * Binds tvDescription of DynamicMessageAdapter.CommonViewHolder from the item layout and nulls it
 * on unbind.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class DynamicMessageAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private DynamicMessageAdapter.CommonViewHolder target;

  @UiThread
  public DynamicMessageAdapter$CommonViewHolder_ViewBinding(DynamicMessageAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // This throws if R.id.tv_description is missing or is not a TextView.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMessageAdapter.CommonViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
  }
}
