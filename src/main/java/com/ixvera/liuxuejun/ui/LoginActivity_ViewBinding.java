/*
 * Looks up the login screen's views by id in a view tree, stores them in LoginActivity's fields,
 * and sends clicks on five of them to the activity's onViewClicked. The constructor fails right
 * away if a required view is missing or has the wrong type. It keeps its own references to the
 * clickable views so that unbind can later clear the activity's fields and remove those listeners.
 * The views must already be in the tree when binding runs, and unbind works only once.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other four view fields serve the same
   * purpose.
   */
  private View tvNumberFirstView;

  private View tvConfirmLoginView;

  private View ivWechatLoginView;

  private View ivQqLoginView;

  private View tvProtocolView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the root, so the lookup searches the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if no view has this id.
    view = Utils.findRequiredView(source, R.id.tv_number_first, "field 'tvNumberFirst' and method 'onViewClicked'");
    target.tvNumberFirst = Utils.castView(view, R.id.tv_number_first, "field 'tvNumberFirst'", TextView.class);
    tvNumberFirstView = view;
    // Debouncing suppresses rapid repeat clicks, so onViewClicked does not fire twice for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view has no click handler, so a typed lookup is enough and no separate reference is
    // kept.
    target.edtLoginMobile = Utils.findRequiredViewAsType(source, R.id.edt_login_mobile, "field 'edtLoginMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_login, "field 'tvConfirmLogin' and method 'onViewClicked'");
    target.tvConfirmLogin = Utils.castView(view, R.id.tv_confirm_login, "field 'tvConfirmLogin'", TextView.class);
    tvConfirmLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
    target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLoginQuestion = Utils.findRequiredViewAsType(source, R.id.tv_login_question, "field 'tvLoginQuestion'", TextView.class);
    target.tvMsgCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_msg_code_login, "field 'tvMsgCodeLogin'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberFirst = null;
    target.edtLoginMobile = null;
    target.tvConfirmLogin = null;
    target.ivWechatLogin = null;
    target.ivQqLogin = null;
    target.tvProtocol = null;
    target.tvLoginQuestion = null;
    target.tvMsgCodeLogin = null;
    target.tvPassword = null;

    // Removing each listener drops its captured reference to the activity, which would otherwise
    // stay reachable through these views.
    tvNumberFirstView.setOnClickListener(null);
    tvNumberFirstView = null;
    tvConfirmLoginView.setOnClickListener(null);
    tvConfirmLoginView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    ivQqLoginView.setOnClickListener(null);
    ivQqLoginView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
