/*
 * Binds the one image view of InvitesWorriesAdapter.CommonViewHolder from its item layout in the
 * constructor, and nulls it again in unbind.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class InvitesWorriesAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private InvitesWorriesAdapter.CommonViewHolder target;

  @UiThread
  public InvitesWorriesAdapter$CommonViewHolder_ViewBinding(InvitesWorriesAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    target.ivWorriesImage = Utils.findRequiredViewAsType(source, R.id.iv_worries_image, "field 'ivWorriesImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitesWorriesAdapter.CommonViewHolder target = this.target;
    // A second unbind call finds target already cleared by the first call and throws before
    // touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorriesImage = null;
  }
}
