/*
 * Binds six views of a friend-request row into the holder: the avatar, name, request message,
 * agree and refuse buttons, and the status label. Unbind nulls each of them so the holder no
 * longer references the row.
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

public class NewFriendAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private NewFriendAdapter.CommonViewHolder target;

  @UiThread
  public NewFriendAdapter$CommonViewHolder_ViewBinding(NewFriendAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Every lookup fails at once if its id is missing from item_new_friend, and the error names
    // the field, so a renamed id shows up on the first bind.
    target.civNewFriendHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_new_friend_head_image, "field 'civNewFriendHeadImage'", CircleImageView.class);
    target.tvNewFriendName = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_name, "field 'tvNewFriendName'", TextView.class);
    target.tvNewFriendCommit = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_commit, "field 'tvNewFriendCommit'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.tvNewFriendStatus = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_status, "field 'tvNewFriendStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local lets the fields be cleared after the member is set to null.
    NewFriendAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.civNewFriendHeadImage = null;
    target.tvNewFriendName = null;
    target.tvNewFriendCommit = null;
    target.tvAgree = null;
    target.tvRefuse = null;
    target.tvNewFriendStatus = null;
  }
}
