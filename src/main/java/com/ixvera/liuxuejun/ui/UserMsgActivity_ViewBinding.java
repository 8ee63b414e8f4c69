/*
 * Binds the views of UserMsgActivity's layout into that activity's fields and routes clicks on ten
 * of them to its onViewClicked method. The constructor looks up each id under a root view and
 * casts it to the field's type. For each clickable view it also keeps the view in a field of its
 * own and attaches a debouncing listener. unbind later clears both the activity's fields and those
 * listeners. Every lookup is required, so the constructor must run after the layout is in place,
 * and unbind may run only once.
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

public class UserMsgActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private UserMsgActivity target;

  /**
   * Each of these View fields holds a clickable view only so unbind can detach its listener; the
   * activity's own fields are cleared separately.
   */
  private View rlBackView;

  private View llytCompileHeadImageView;

  private View llytCompileNameView;

  private View llytCompileGenderView;

  private View llytCompileAgeView;

  private View llytCompileIdView;

  private View llytCompileStageView;

  private View llytCompileSchoolView;

  private View ivCoverView;

  private View llytAreaView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window
   * and the activity's content must already be inflated.
   */
  @UiThread
  public UserMsgActivity_ViewBinding(UserMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view. Each required lookup throws if the id is absent or the view
   * is not of the expected class, and the quoted description names the field or method in that
   * error.
   */
  @UiThread
  public UserMsgActivity_ViewBinding(final UserMsgActivity target, View source) {
    this.target = target;

    View view;
    // rl_back is both stored in rlBack and wired to onViewClicked, so it goes through
    // findRequiredView and castView as two steps instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once. The same listener shape repeats for every clickable view below,
    // each passing the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.llytCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.llyt_common_title_bar, "field 'llytCommonTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llyt_compile_head_image, "field 'llytCompileHeadImage' and method 'onViewClicked'");
    target.llytCompileHeadImage = Utils.castView(view, R.id.llyt_compile_head_image, "field 'llytCompileHeadImage'", LinearLayout.class);
    llytCompileHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civCompileHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_compile_head_image, "field 'civCompileHeadImage'", CircleImageView.class);
    // viewLine stays a plain View, so no cast is done.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.llyt_compile_name, "field 'llytCompileName' and method 'onViewClicked'");
    target.llytCompileName = Utils.castView(view, R.id.llyt_compile_name, "field 'llytCompileName'", LinearLayout.class);
    llytCompileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_compile_gender, "field 'llytCompileGender' and method 'onViewClicked'");
    target.llytCompileGender = Utils.castView(view, R.id.llyt_compile_gender, "field 'llytCompileGender'", LinearLayout.class);
    llytCompileGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_compile_age, "field 'llytCompileAge' and method 'onViewClicked'");
    target.llytCompileAge = Utils.castView(view, R.id.llyt_compile_age, "field 'llytCompileAge'", LinearLayout.class);
    llytCompileAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_compile_id, "field 'llytCompileId' and method 'onViewClicked'");
    target.llytCompileId = Utils.castView(view, R.id.llyt_compile_id, "field 'llytCompileId'", LinearLayout.class);
    llytCompileIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_compile_stage, "field 'llytCompileStage' and method 'onViewClicked'");
    target.llytCompileStage = Utils.castView(view, R.id.llyt_compile_stage, "field 'llytCompileStage'", LinearLayout.class);
    llytCompileStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_compile_school, "field 'llytCompileSchool' and method 'onViewClicked'");
    target.llytCompileSchool = Utils.castView(view, R.id.llyt_compile_school, "field 'llytCompileSchool'", LinearLayout.class);
    llytCompileSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvBoard = Utils.findRequiredViewAsType(source, R.id.tv_board, "field 'tvBoard'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    // ivCover is bound as an ImageView and also forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // llyt_area has no field in the activity; the view is found only to attach the click handler,
    // and llytAreaView is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.llyt_area, "method 'onViewClicked'");
    llytAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a second call throw IllegalStateException
   * rather than run on listener fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor put into the activity, one line per bound field.
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.llytCommonTitleBar = null;
    target.llytCompileHeadImage = null;
    target.civCompileHeadImage = null;
    target.viewLine = null;
    target.llytCompileName = null;
    target.llytCompileGender = null;
    target.llytCompileAge = null;
    target.llytCompileId = null;
    target.llytCompileStage = null;
    target.llytCompileSchool = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvUserId = null;
    target.tvBoard = null;
    target.tvSchool = null;
    target.tvBankCard = null;
    target.ivCover = null;
    target.tvArea = null;

    // Each listener captures the activity, so detaching it cuts the link from the view back to the
    // activity; the field is then nulled.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llytCompileHeadImageView.setOnClickListener(null);
    llytCompileHeadImageView = null;
    llytCompileNameView.setOnClickListener(null);
    llytCompileNameView = null;
    llytCompileGenderView.setOnClickListener(null);
    llytCompileGenderView = null;
    llytCompileAgeView.setOnClickListener(null);
    llytCompileAgeView = null;
    llytCompileIdView.setOnClickListener(null);
    llytCompileIdView = null;
    llytCompileStageView.setOnClickListener(null);
    llytCompileStageView = null;
    llytCompileSchoolView.setOnClickListener(null);
    llytCompileSchoolView = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    llytAreaView.setOnClickListener(null);
    llytAreaView = null;
  }
}
