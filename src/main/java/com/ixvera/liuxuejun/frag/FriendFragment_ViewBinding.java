/*
 * Attaches a FriendFragment to its inflated layout. The constructor looks up eleven required views
 * by id and stores each one in a field on the fragment. Five of those views also get a debounced
 * click listener that passes the clicked view to the fragment's onViewClicked, and this object
 * keeps its own reference to each of the five. Bind once against the fragment's root view, then
 * call unbind once when the views go away; a second unbind throws.
 */
package com.ixvera.liuxuejun.frag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind's null check depends on this to reject a repeated call.
   */
  private FriendFragment target;

  /**
   * These hold the five clickable views apart from the fragment's fields, so unbind can still
   * clear their listeners after it has nulled those fields.
   */
  private View rlytFriendListView;
  private View rlytFriendAddView;
  private View tvChangeFriendView;
  private View llytSystemMsgView;
  private View llytDynamicView;

  @UiThread
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlyt_friend_list, "field 'rlytFriendList' and method 'onViewClicked'");
    // castView throws with the field description if the view found under this id is not a
    // RelativeLayout.
    target.rlytFriendList = Utils.castView(view, R.id.rlyt_friend_list, "field 'rlytFriendList'", RelativeLayout.class);
    rlytFriendListView = view;
    // The listener captures the final constructor parameter, not this.target, so it keeps a
    // reference to the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked, so the fragment must use the view
        // argument to tell which control was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_friend_add, "field 'rlytFriendAdd' and method 'onViewClicked'");
    target.rlytFriendAdd = Utils.castView(view, R.id.rlyt_friend_add, "field 'rlytFriendAdd'", RelativeLayout.class);
    rlytFriendAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_friend, "field 'tvChangeFriend' and method 'onViewClicked'");
    target.tvChangeFriend = Utils.castView(view, R.id.tv_change_friend, "field 'tvChangeFriend'", TextView.class);
    tvChangeFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no extra reference here.
    target.rlvFriendMore = Utils.findRequiredViewAsType(source, R.id.rlv_friend_more, "field 'rlvFriendMore'", RecyclerView.class);
    target.rlvFriendMsgList = Utils.findRequiredViewAsType(source, R.id.rlv_friend_msg_list, "field 'rlvFriendMsgList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.llyt_system_msg, "field 'llytSystemMsg' and method 'onViewClicked'");
    target.llytSystemMsg = Utils.castView(view, R.id.llyt_system_msg, "field 'llytSystemMsg'", LinearLayout.class);
    llytSystemMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDynamicContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_content, "field 'tvDynamicContent'", TextView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_dynamic, "field 'llytDynamic' and method 'onViewClicked'");
    target.llytDynamic = Utils.castView(view, R.id.llyt_dynamic, "field 'llytDynamic'", LinearLayout.class);
    llytDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets the field be cleared before any other work, so a second unbind
    // fails at the null check.
    FriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field on the fragment so that it no longer refers to views from this
    // layout.
    target.rlytFriendList = null;
    target.rlytFriendAdd = null;
    target.tvChangeFriend = null;
    target.rlvFriendMore = null;
    target.rlvFriendMsgList = null;
    target.refreshLayout = null;
    target.llytSystemMsg = null;
    target.tvDynamicContent = null;
    target.tvUnread = null;
    target.llytDynamic = null;
    target.flMessage = null;

    // Each removal drops the listener and its captured fragment reference from that view.
    rlytFriendListView.setOnClickListener(null);
    rlytFriendListView = null;
    rlytFriendAddView.setOnClickListener(null);
    rlytFriendAddView = null;
    tvChangeFriendView.setOnClickListener(null);
    tvChangeFriendView = null;
    llytSystemMsgView.setOnClickListener(null);
    llytSystemMsgView = null;
    llytDynamicView.setOnClickListener(null);
    llytDynamicView = null;
  }
}
