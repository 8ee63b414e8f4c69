/*
 * Binds the activity's annotated fields and click handler in the Butter Knife generated form. The
 * constructor looks up each id in a root view (by default the window's decor view), casts the
 * match to the field's type and assigns it. It also routes the four clickable ids to onViewClicked
 * through debouncing listeners. unbind undoes all of this and may run once per binder.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class CommendGiveFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CommendGiveFriendActivity target;

  /**
   * The click views are kept here so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View rlBackView;

  private View tvCopyWebUrlView;

  private View tvShareCardView;

  private View tvSaveImageToLocalView;

  @UiThread
  public CommendGiveFriendActivity_ViewBinding(CommendGiveFriendActivity target) {
    // Searches the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommendGiveFriendActivity_ViewBinding(final CommendGiveFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the description string names the field in
    // that error.
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.iv_back_arrow, "field 'ivBackArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    // Found without a cast because viewLine is declared as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.llyt_common_title_bar, "field 'llytCommonTitleBar'", LinearLayout.class);
    target.tvMineNickName = Utils.findRequiredViewAsType(source, R.id.tv_mine_nick_name, "field 'tvMineNickName'", TextView.class);
    target.tvMineWorried = Utils.findRequiredViewAsType(source, R.id.tv_mine_worried, "field 'tvMineWorried'", TextView.class);
    target.tvMineFeedback = Utils.findRequiredViewAsType(source, R.id.tv_mine_feedback, "field 'tvMineFeedback'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_QRCode, "field 'ivQRCode'", ImageView.class);
    target.tvWebUrl = Utils.findRequiredViewAsType(source, R.id.tv_web_url, "field 'tvWebUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_web_url, "field 'tvCopyWebUrl' and method 'onViewClicked'");
    target.tvCopyWebUrl = Utils.castView(view, R.id.tv_copy_web_url, "field 'tvCopyWebUrl'", TextView.class);
    tvCopyWebUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_card, "field 'tvShareCard' and method 'onViewClicked'");
    target.tvShareCard = Utils.castView(view, R.id.tv_share_card, "field 'tvShareCard'", TextView.class);
    tvShareCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_image_to_local, "field 'tvSaveImageToLocal' and method 'onViewClicked'");
    target.tvSaveImageToLocal = Utils.castView(view, R.id.tv_save_image_to_local, "field 'tvSaveImageToLocal'", TextView.class);
    tvSaveImageToLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civMineHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_mine_head_image, "field 'civMineHeadImage'", CircleImageView.class);
    target.rlytContent = Utils.findRequiredViewAsType(source, R.id.rlyt_content, "field 'rlytContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommendGiveFriendActivity target = this.target;
    // A second call fails fast here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackArrow = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.viewLine = null;
    target.llytCommonTitleBar = null;
    target.tvMineNickName = null;
    target.tvMineWorried = null;
    target.tvMineFeedback = null;
    target.ivQRCode = null;
    target.tvWebUrl = null;
    target.tvCopyWebUrl = null;
    target.tvShareCard = null;
    target.tvSaveImageToLocal = null;
    target.civMineHeadImage = null;
    target.rlytContent = null;

    // The anonymous listeners capture target, so removing them drops the views' references back to
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCopyWebUrlView.setOnClickListener(null);
    tvCopyWebUrlView = null;
    tvShareCardView.setOnClickListener(null);
    tvShareCardView = null;
    tvSaveImageToLocalView.setOnClickListener(null);
    tvSaveImageToLocalView = null;
  }
}
