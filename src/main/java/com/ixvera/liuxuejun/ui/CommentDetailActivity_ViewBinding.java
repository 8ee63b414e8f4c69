/*
 * Connects CommentDetailActivity's view fields to the views in its layout, and its publish button
 * to onViewClicked. The constructor looks up each view by id and stores it in the matching field,
 * and unbind undoes this by nulling those fields and removing the one click listener. Construct it
 * once after the layout is set, and call unbind at most once afterwards.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CommentDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it sets.
   */
  private View tvPublicView;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // With no source view given, all lookups search the activity's whole window, starting from its
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // each of these views must exist in activity_comment_detail.
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.llyt_common_title_bar, "field 'llytCommonTitleBar'", LinearLayout.class);
    target.etUserComment = Utils.findRequiredViewAsType(source, R.id.et_user_comment, "field 'etUserComment'", EditText.class);
    // This view serves as both a field and a click target, so it is found once, then cast, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'tvPublic' and method 'onViewClicked'");
    target.tvPublic = Utils.castView(view, R.id.tv_public, "field 'tvPublic'", TextView.class);
    tvPublicView = view;
    // A debouncing listener drops taps that come too fast after one another, so a double tap does
    // not send two replies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llytBottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llytBottom'", LinearLayout.class);
    target.civHisHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_his_head_image, "field 'civHisHeadImage'", CircleImageView.class);
    target.tvOthersName = Utils.findRequiredViewAsType(source, R.id.tv_others_name, "field 'tvOthersName'", TextView.class);
    target.tvResponseDate = Utils.findRequiredViewAsType(source, R.id.tv_response_date, "field 'tvResponseDate'", TextView.class);
    target.tvResponseQuestion = Utils.findRequiredViewAsType(source, R.id.tv_response_question, "field 'tvResponseQuestion'", TextView.class);
    target.tvResponseCollect = Utils.findRequiredViewAsType(source, R.id.tv_response_collect, "field 'tvResponseCollect'", TextView.class);
    target.tvInviteResponse = Utils.findRequiredViewAsType(source, R.id.tv_invite_response, "field 'tvInviteResponse'", TextView.class);
    target.rlvSecond = Utils.findRequiredViewAsType(source, R.id.rlv_second, "field 'rlvSecond'", CustomRecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankCard = null;
    target.viewLine = null;
    target.llytCommonTitleBar = null;
    target.etUserComment = null;
    target.tvPublic = null;
    target.llytBottom = null;
    target.civHisHeadImage = null;
    target.tvOthersName = null;
    target.tvResponseDate = null;
    target.tvResponseQuestion = null;
    target.tvResponseCollect = null;
    target.tvInviteResponse = null;
    target.rlvSecond = null;
    target.tvDelete = null;

    // Removing the listener stops a tap after unbinding from calling onViewClicked on an activity
    // whose view fields are now null.
    tvPublicView.setOnClickListener(null);
    tvPublicView = null;
  }
}
