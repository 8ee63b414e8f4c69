/*
 * Connects EvaluateActivity to its inflated layout. The constructor finds every annotated view
 * under the source view, stores it in the activity's field, and gives the four clickable views
 * listeners that all forward to onViewClicked. Those four views are also kept here so unbind can
 * detach their listeners after it clears the activity's fields.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as cleared and makes a second unbind throw.
   */
  private EvaluateActivity target;

  private View rlBackView;

  private View rightTitleView;

  private View tvApplyFriendView;

  private View tvEvaluateView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.iv_back_arrow, "field 'ivBackArrow'", ImageView.class);
    // For clickable views lookup and cast are split so the same view can be stored in the field
    // and kept locally for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick, which passes the
    // tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    // No cast is needed because this field is declared as plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.llyt_common_title_bar, "field 'llytCommonTitleBar'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_friend, "field 'tvApplyFriend' and method 'onViewClicked'");
    target.tvApplyFriend = Utils.castView(view, R.id.tv_apply_friend, "field 'tvApplyFriend'", TextView.class);
    tvApplyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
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
    EvaluateActivity target = this.target;
    // The target is read into a local first so the field can be nulled before the activity's views
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivBackArrow = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.tvBankCard = null;
    target.viewLine = null;
    target.llytCommonTitleBar = null;
    target.ivHeader = null;
    target.ratingbar = null;
    target.tvApplyFriend = null;
    target.tvEvaluate = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // at this point.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    tvApplyFriendView.setOnClickListener(null);
    tvApplyFriendView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
  }
}
