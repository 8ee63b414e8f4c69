/*
 * Binds the recommended-person row's avatar, nickname and ID text views into the holder from the
 * row view. Unbind nulls all three and clears the target, so a repeated call throws.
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

public class FriendMoreAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private FriendMoreAdapter.CommonViewHolder target;

  @UiThread
  public FriendMoreAdapter$CommonViewHolder_ViewBinding(FriendMoreAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each call fails fast if its id is absent from item_friend_more, with the field name in the
    // error.
    target.civOthersHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_others_head_image, "field 'civOthersHeadImage'", CircleImageView.class);
    target.tvOthersNickName = Utils.findRequiredViewAsType(source, R.id.tv_others_nick_name, "field 'tvOthersNickName'", TextView.class);
    target.tvOthersId = Utils.findRequiredViewAsType(source, R.id.tv_others_id, "field 'tvOthersId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so the fields can still be cleared after the member is
    // nulled.
    FriendMoreAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civOthersHeadImage = null;
    target.tvOthersNickName = null;
    target.tvOthersId = null;
  }
}
