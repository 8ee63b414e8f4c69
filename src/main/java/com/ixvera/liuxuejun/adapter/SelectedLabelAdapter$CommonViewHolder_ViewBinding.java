/*
 * Binds the selected-topic row's label TextView into the holder and clears it again on unbind.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class SelectedLabelAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private SelectedLabelAdapter.CommonViewHolder target;

  @UiThread
  public SelectedLabelAdapter$CommonViewHolder_ViewBinding(SelectedLabelAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Fails on the first bind if item_selected_label lacks tv_label, and the error names the
    // field.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedLabelAdapter.CommonViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}
