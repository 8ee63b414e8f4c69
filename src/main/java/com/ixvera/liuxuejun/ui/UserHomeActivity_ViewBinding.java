/*
 * Connects the views of a user home layout to fields of UserHomeActivity and sends clicks on three
 * of them (back, right title, image) to its onViewClicked method. The constructor looks up each
 * view by id under a root view and stores it, cast to the expected widget type, on the activity.
 * The three clickable views are also kept here so that unbind can later detach their listeners.
 * unbind clears every field and listener and may run only once per binding.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class UserHomeActivity_ViewBinding implements Unbinder {
  private UserHomeActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the two view
   * fields below.
   */
  private View rlBackView;

  private View rightTitleView;

  private View ivImgView;

  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window; the
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener suppresses a rapid repeat click, so a double tap calls onViewClicked
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call this one handler, which must tell the views apart from the view
        // it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one step; a missing view or one of the wrong type fails here instead of
    // later at first use.
    target.civUserHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_user_head_image, "field 'civUserHeadImage'", CircleImageView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvUserCurrentGeneration = Utils.findRequiredViewAsType(source, R.id.tv_user_current_generation, "field 'tvUserCurrentGeneration'", TextView.class);
    target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.tv_user_area, "field 'tvUserArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlytTop = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlytTop'", RelativeLayout.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.ivMineHonorLogo = Utils.findRequiredViewAsType(source, R.id.iv_mine_honor_logo, "field 'ivMineHonorLogo'", ImageView.class);
    target.tvMineHonor = Utils.findRequiredViewAsType(source, R.id.tv_mine_honor, "field 'tvMineHonor'", TextView.class);
    target.tvUserSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_school, "field 'tvUserSchool'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeActivity target = this.target;
    // A second unbind call lands here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even though the activity
    // reference lives on in the local variable.
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.civUserHeadImage = null;
    target.tvUserNickName = null;
    target.tvUserId = null;
    target.tvUserCurrentGeneration = null;
    target.tvUserArea = null;
    target.ivImg = null;
    target.rlytTop = null;
    target.tvSchool = null;
    target.ivMineHonorLogo = null;
    target.tvMineHonor = null;
    target.tvUserSchool = null;
    target.ivLogo = null;

    // The anonymous listeners hold the activity, so detaching them stops these views from keeping
    // it reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
