/*
 * Wires the five view fields of InviteWorriesAdapter.CommonViewHolder to views in an inflated item
 * layout, then clears them again on unbind. The constructor looks up each view by id under the
 * given source view and stores it in the holder. unbind nulls the same fields so the holder stops
 * holding them, and it may run only once per binding.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class InviteWorriesAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private InviteWorriesAdapter.CommonViewHolder target;

  @UiThread
  public InviteWorriesAdapter$CommonViewHolder_ViewBinding(InviteWorriesAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw, and the
    // quoted field name goes into that error message.
    target.civOthersHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_others_head_image, "field 'civOthersHeadImage'", CircleImageView.class);
    target.tvOthersNickName = Utils.findRequiredViewAsType(source, R.id.tv_others_nick_name, "field 'tvOthersNickName'", TextView.class);
    target.tvReceiveOrder = Utils.findRequiredViewAsType(source, R.id.tv_receive_order, "field 'tvReceiveOrder'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvWorriedTitle = Utils.findRequiredViewAsType(source, R.id.tv_worries_title, "field 'tvWorriedTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteWorriesAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civOthersHeadImage = null;
    target.tvOthersNickName = null;
    target.tvReceiveOrder = null;
    target.tvTopic = null;
    target.tvWorriedTitle = null;
  }
}
