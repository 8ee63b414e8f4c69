/*
 * Binds the avatar and nickname views of AddressListAdapter.CommonViewHolder from the item layout
 * and nulls them on unbind.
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

public class AddressListAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.CommonViewHolder target;

  @UiThread
  public AddressListAdapter$CommonViewHolder_ViewBinding(AddressListAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // This throws if R.id.civ_friend_head_image is missing or is not a CircleImageView.
    target.civFriendHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_friend_head_image, "field 'civFriendHeadImage'", CircleImageView.class);
    // This throws if R.id.tv_friend_nickname is missing or is not a TextView.
    target.tvFriendNickname = Utils.findRequiredViewAsType(source, R.id.tv_friend_nickname, "field 'tvFriendNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.CommonViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFriendHeadImage = null;
    target.tvFriendNickname = null;
  }
}
