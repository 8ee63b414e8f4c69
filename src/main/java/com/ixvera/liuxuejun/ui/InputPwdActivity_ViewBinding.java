/*
 * Binds views from an InputPwdActivity layout to the activity's fields, sends clicks on six of
 * them to one onViewClicked handler, and undoes all of this on unbind. The constructor looks up
 * each view by id under a source view, which is the window's decor view by default. It fails with
 * a message naming the field if a required view is absent or has the wrong type. It also keeps its
 * own reference to each clickable view. unbind may run once per binding; it clears the activity
 * fields, detaches the listeners and drops the kept references.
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

public class InputPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private InputPwdActivity target;

  /**
   * The six clickable views are held here as well so unbind can detach their listeners after the
   * activity fields are nulled.
   */
  private View tvLoginQuestionView;
  private View tvMsgCodeLoginView;
  private View tvConfirmLoginView;
  private View ivWechatLoginView;
  private View ivQqLoginView;
  private View tvProtocolView;

  @UiThread
  public InputPwdActivity_ViewBinding(InputPwdActivity target) {
    // The decor view is the root of the window, so the lookups search the whole content the
    // activity has set; that content must exist before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPwdActivity_ViewBinding(final InputPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming tvPassword if the id is not found or the view is not a
    // TextView.
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edtLoginPwd'", EditText.class);
    // This view is both a field and a click target, so it is found once and then cast, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_login_question, "field 'tvLoginQuestion' and method 'onViewClicked'");
    target.tvLoginQuestion = Utils.castView(view, R.id.tv_login_question, "field 'tvLoginQuestion'", TextView.class);
    tvLoginQuestionView = view;
    // DebouncingOnClickListener drops further clicks until the main looper has run, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call this same handler with the clicked view, which has to tell
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_code_login, "field 'tvMsgCodeLogin' and method 'onViewClicked'");
    target.tvMsgCodeLogin = Utils.castView(view, R.id.tv_msg_code_login, "field 'tvMsgCodeLogin'", TextView.class);
    tvMsgCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_login, "field 'tvConfirmLogin' and method 'onViewClicked'");
    target.tvConfirmLogin = Utils.castView(view, R.id.tv_confirm_login, "field 'tvConfirmLogin'", TextView.class);
    tvConfirmLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
    target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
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
    InputPwdActivity target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    target.tvPassword = null;
    target.edtLoginPwd = null;
    target.tvLoginQuestion = null;
    target.tvMsgCodeLogin = null;
    target.tvConfirmLogin = null;
    target.ivWechatLogin = null;
    target.ivQqLogin = null;
    target.tvProtocol = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    tvLoginQuestionView.setOnClickListener(null);
    tvLoginQuestionView = null;
    tvMsgCodeLoginView.setOnClickListener(null);
    tvMsgCodeLoginView = null;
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
