/*
 * Binds the friend-request row's name TextView into the holder, and unbind releases it and clears
 * the target.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class FriendMsgListAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private FriendMsgListAdapter.CommonViewHolder target;

  @UiThread
  public FriendMsgListAdapter$CommonViewHolder_ViewBinding(FriendMsgListAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if item_friend_msg_list lacks tv_name, and the error names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendMsgListAdapter.CommonViewHolder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
