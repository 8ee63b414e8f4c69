/*
 * Binds the invite button, avatar and nickname views of an InviteResponseAdapter.CommonViewHolder
 * by id from its row view, and unbind nulls them again. If a view is missing from the layout or
 * has the wrong class, the lookup throws.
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

public class InviteResponseAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null once unbind has run.
   */
  private InviteResponseAdapter.CommonViewHolder target;

  @UiThread
  public InviteResponseAdapter$CommonViewHolder_ViewBinding(
      InviteResponseAdapter.CommonViewHolder target, View source) {
    this.target = target;

    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.civOthersHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_others_head_image, "field 'civOthersHeadImage'", CircleImageView.class);
    target.tvOthersNickName = Utils.findRequiredViewAsType(source, R.id.tv_others_nickname, "field 'tvOthersNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteResponseAdapter.CommonViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvite = null;
    target.civOthersHeadImage = null;
    target.tvOthersNickName = null;
  }
}
