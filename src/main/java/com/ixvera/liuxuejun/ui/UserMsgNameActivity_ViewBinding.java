/*
 * Connects UserMsgNameActivity's annotated fields to views found by id and routes clicks on three
 * of them to onViewClicked. The constructor looks up each required view under the given root,
 * casts it to the field's type and stores it on the target. For each clickable view it also keeps
 * its own reference so unbind can detach the listener later. unbind clears the target's fields and
 * these references, and a binding can be unbound only once.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class UserMsgNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already cleared.
   */
  private UserMsgNameActivity target;

  private View rlBackView;

  private View nextStepView;

  private View clickView;

  @UiThread
  public UserMsgNameActivity_ViewBinding(UserMsgNameActivity target) {
    // Searches the activity's whole window decor view, so the content layout must already be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMsgNameActivity_ViewBinding(UserMsgNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's handling is
    // released, which keeps rapid taps from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are not clickable use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.ivPageLogo = Utils.findRequiredViewAsType(source, R.id.iv_page_logo, "field 'ivPageLogo'", ImageView.class);
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nickName, "field 'edtNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rgupUserMsg = Utils.findRequiredViewAsType(source, R.id.rgup_user_msg, "field 'rgupUserMsg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onViewClicked'");
    target.tvClick = Utils.castView(view, R.id.tv_click, "field 'tvClick'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMsgNameActivity target = this.target;
    // A second call fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvPageTitle = null;
    target.ivPageLogo = null;
    target.edtNickName = null;
    target.tvNextStep = null;
    target.rgupUserMsg = null;
    target.tvClick = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // captures the target activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
