/*
 * Looks up RegisterPwdActivity's title text, both password fields and the confirm button, stores
 * them in the activity's fields, and sends debounced clicks on the button to the activity's
 * no-argument onViewClicked. unbind nulls the fields, removes the listener and throws if called
 * twice.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class RegisterPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it.
   */
  private RegisterPwdActivity target;

  /**
   * Kept so unbind can remove the listener without going through the activity.
   */
  private View viewTvConfirmLogin;

  @UiThread
  public RegisterPwdActivity_ViewBinding(RegisterPwdActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPwdActivity_ViewBinding(final RegisterPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pwd, "field 'edtConfirmPwd'", EditText.class);
    // This view is needed both as a field and as the click source, so it is looked up untyped,
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_confirm_login, "field 'tvConfirmLogin' and method 'onViewClicked'");
    target.tvConfirmLogin = Utils.castView(view, R.id.tv_confirm_login, "field 'tvConfirmLogin'", TextView.class);
    viewTvConfirmLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPwdActivity target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassword = null;
    target.edtPwd = null;
    target.edtConfirmPwd = null;
    target.tvConfirmLogin = null;

    viewTvConfirmLogin.setOnClickListener(null);
    viewTvConfirmLogin = null;
  }
}
