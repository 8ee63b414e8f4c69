/*
 * Binds UserMsgStageActivity's views from the shared gender layout and wires clicks on the back
 * button and the next-step text to onViewClicked. The two radio buttons are bound by their
 * gender-named ids onto rbtnPlan and rbtnAbroad but get no click listener; the activity reads the
 * radio group's checked id only when next is pressed. unbind clears fields and listeners once.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class UserMsgStageActivity_ViewBinding implements Unbinder {
  private UserMsgStageActivity target;

  /**
   * Kept only to detach the listeners in unbind; the radio buttons need no such field.
   */
  private View rlBackView;

  private View nextStepView;

  /**
   * Looks ids up across the window's decor view.
   */
  @UiThread
  public UserMsgStageActivity_ViewBinding(UserMsgStageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class makes the required lookups throw, naming the field from the
   * quoted description.
   */
  @UiThread
  public UserMsgStageActivity_ViewBinding(UserMsgStageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.rgupUserMsg = Utils.findRequiredViewAsType(source, R.id.rgup_user_msg, "field 'rgupUserMsg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rbtnPlan comes from id rbtn_girl and rbtnAbroad from rbtn_boy, matching the relabelling done
    // in initData.
    target.rbtnPlan = Utils.findRequiredViewAsType(source, R.id.rbtn_girl, "field 'rbtnPlan'", RadioButton.class);
    target.rbtnAbroad = Utils.findRequiredViewAsType(source, R.id.rbtn_boy, "field 'rbtnAbroad'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMsgStageActivity target = this.target;
    // Throws on a second call, because this.target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvPageTitle = null;
    target.rgupUserMsg = null;
    target.tvNextStep = null;
    target.rbtnPlan = null;
    target.rbtnAbroad = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
