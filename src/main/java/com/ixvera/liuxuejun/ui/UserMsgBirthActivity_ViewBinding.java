/*
 * Binds UserMsgBirthActivity's five views and sends clicks on the back button, the birth text and
 * the next-step text to its onViewClicked; unbind undoes this once. Those three ids match the
 * activity's @OnClick list, so onViewClicked's switch has a case for every click it receives.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class UserMsgBirthActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings are already cleared.
   */
  private UserMsgBirthActivity target;

  /**
   * Held only so unbind can detach the listener on each of the three clickable views.
   */
  private View rlBackView;

  private View birthView;

  private View nextStepView;

  /**
   * Searches the whole window through its decor view, so the layout must be set before this runs.
   */
  @UiThread
  public UserMsgBirthActivity_ViewBinding(UserMsgBirthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMsgBirthActivity_ViewBinding(final UserMsgBirthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    // tv_birth is clickable; its click reaches onViewClicked, which opens the date picker.
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onViewClicked'");
    target.tvBirth = Utils.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    birthView = view;
    // Debounced, so a fast double tap opens the picker or starts the next step only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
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
    UserMsgBirthActivity target = this.target;
    // Guards against a second unbind, because the listener fields below are already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvPageTitle = null;
    target.tvBirth = null;
    target.tvNextStep = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
