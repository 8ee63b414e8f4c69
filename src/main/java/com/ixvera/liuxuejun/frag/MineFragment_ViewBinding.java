/*
 * Wires the views of a MineFragment layout into the fragment's fields and routes clicks on eleven
 * rows to its single onViewClicked handler. The constructor looks up each view by id in the given
 * root and casts it to its expected type. It stores each result in the fragment, and keeps every
 * clickable row in a field of this binder as well. unbind may succeed only once after
 * construction: it clears the fragment's view fields, detaches every click listener and drops the
 * binder's own references. Because all rows share one handler, the fragment must tell them apart
 * inside onViewClicked by the view passed in.
 */
package com.ixvera.liuxuejun.frag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it becomes null in unbind, which is how a second unbind call
   * is detected.
   */
  private MineFragment target;

  /**
   * Clickable row kept here only so unbind can remove its listener; the same view is also stored
   * in the fragment's llytUserMsg, and the next eight fields follow the same pattern.
   */
  private View llytUserMsgView;

  private View llytMineWalletView;

  private View llytMineHonorView;

  private View llytMineCollectView;

  private View llytMineLikeView;

  private View llytMineBrowseView;

  private View llytMineApproveView;

  private View llytMineCommendFriendView;

  private View llytMineSettingView;

  /**
   * The partner and public rows have no fragment field, so these two binder fields are the only
   * references used to detach their listeners.
   */
  private View llytMinePartnerView;

  private View llytMinePublicView;

  /**
   * Must run on the UI thread after the layout is inflated, with source as the root searched for
   * every id. A missing id makes findRequiredView throw with the description string in its
   * message, so construction fails instead of leaving a null field behind.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both of them.
    view = Utils.findRequiredView(source, R.id.llyt_user_msg, "field 'llytUserMsg' and method 'onViewClicked'");
    // castView fails if the view found for this id is not a LinearLayout.
    target.llytUserMsg = Utils.castView(view, R.id.llyt_user_msg, "field 'llytUserMsg'", LinearLayout.class);
    llytUserMsgView = view;
    // The debouncing wrapper filters rapid repeat clicks before doClick forwards the clicked view
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_wallet, "field 'llytMineWallet' and method 'onViewClicked'");
    target.llytMineWallet = Utils.castView(view, R.id.llyt_mine_wallet, "field 'llytMineWallet'", LinearLayout.class);
    llytMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_honor, "field 'llytMineHonor' and method 'onViewClicked'");
    target.llytMineHonor = Utils.castView(view, R.id.llyt_mine_honor, "field 'llytMineHonor'", LinearLayout.class);
    llytMineHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_collect, "field 'llytMineCollect' and method 'onViewClicked'");
    target.llytMineCollect = Utils.castView(view, R.id.llyt_mine_collect, "field 'llytMineCollect'", LinearLayout.class);
    llytMineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_like, "field 'llytMineLike' and method 'onViewClicked'");
    target.llytMineLike = Utils.castView(view, R.id.llyt_mine_like, "field 'llytMineLike'", LinearLayout.class);
    llytMineLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_browse, "field 'llytMineBrowse' and method 'onViewClicked'");
    target.llytMineBrowse = Utils.castView(view, R.id.llyt_mine_browse, "field 'llytMineBrowse'", LinearLayout.class);
    llytMineBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_approve, "field 'llytMineApprove' and method 'onViewClicked'");
    target.llytMineApprove = Utils.castView(view, R.id.llyt_mine_approve, "field 'llytMineApprove'", LinearLayout.class);
    llytMineApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_commend_friend, "field 'llytMineCommendFriend' and method 'onViewClicked'");
    target.llytMineCommendFriend = Utils.castView(view, R.id.llyt_mine_commend_friend, "field 'llytMineCommendFriend'", LinearLayout.class);
    llytMineCommendFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_setting, "field 'llytMineSetting' and method 'onViewClicked'");
    target.llytMineSetting = Utils.castView(view, R.id.llyt_mine_setting, "field 'llytMineSetting'", LinearLayout.class);
    llytMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound straight to fields with no click listener, so unbind only has
    // to null them.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Bound only for clicks, because the fragment has no field for this row.
    view = Utils.findRequiredView(source, R.id.llyt_mine_partner, "method 'onViewClicked'");
    llytMinePartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_public, "method 'onViewClicked'");
    llytMinePublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the rest of the method can still
    // clear the fragment; a second call finds null and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor set, so the fragment no longer holds these views
    // after unbinding.
    target.llytUserMsg = null;
    target.llytMineWallet = null;
    target.llytMineHonor = null;
    target.llytMineCollect = null;
    target.llytMineLike = null;
    target.llytMineBrowse = null;
    target.llytMineApprove = null;
    target.llytMineCommendFriend = null;
    target.llytMineSetting = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvMoney = null;

    // Removing each listener breaks the link from view to listener to fragment, and the binder
    // field is nulled afterwards. These calls rely on the constructor having finished, since that
    // is where each of these fields is set.
    llytUserMsgView.setOnClickListener(null);
    llytUserMsgView = null;
    llytMineWalletView.setOnClickListener(null);
    llytMineWalletView = null;
    llytMineHonorView.setOnClickListener(null);
    llytMineHonorView = null;
    llytMineCollectView.setOnClickListener(null);
    llytMineCollectView = null;
    llytMineLikeView.setOnClickListener(null);
    llytMineLikeView = null;
    llytMineBrowseView.setOnClickListener(null);
    llytMineBrowseView = null;
    llytMineApproveView.setOnClickListener(null);
    llytMineApproveView = null;
    llytMineCommendFriendView.setOnClickListener(null);
    llytMineCommendFriendView = null;
    llytMineSettingView.setOnClickListener(null);
    llytMineSettingView = null;
    llytMinePartnerView.setOnClickListener(null);
    llytMinePartnerView = null;
    llytMinePublicView.setOnClickListener(null);
    llytMinePublicView = null;
  }
}
