/*
 * Connects MsgCodeActivity's six view fields and sends clicks on its back, resend and confirm
 * views to onViewClicked. Each clickable view is looked up, cast into the activity field and kept
 * in a private field of this class. It then gets a DebouncingOnClickListener, which filters out
 * repeated clicks that arrive together. unbind nulls the activity's fields and uses the kept
 * references to remove the three click listeners.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class MsgCodeActivity_ViewBinding implements Unbinder {
  private MsgCodeActivity target;

  /**
   * Kept so unbind can detach the listener, because the matching activity field is cleared first.
   */
  private View rlBackView;

  private View getMsgCodeView;

  private View confirmLoginView;

  @UiThread
  public MsgCodeActivity_ViewBinding(MsgCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCodeActivity_ViewBinding(final MsgCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView still checks the field's type, and also keeps the
    // plain View for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can choose the action by its id.
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.edtMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_msg_code, "field 'edtMsgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode' and method 'onViewClicked'");
    target.tvGetMsgCode = Utils.castView(view, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    getMsgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_login, "field 'tvConfirmLogin' and method 'onViewClicked'");
    target.tvConfirmLogin = Utils.castView(view, R.id.tv_confirm_login, "field 'tvConfirmLogin'", TextView.class);
    confirmLoginView = view;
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
    MsgCodeActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvPhone = null;
    target.edtMsgCode = null;
    target.tvGetMsgCode = null;
    target.tvConfirmLogin = null;

    // The listeners capture the activity through target, so removing them stops the views from
    // holding on to it after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    getMsgCodeView.setOnClickListener(null);
    getMsgCodeView = null;
    confirmLoginView.setOnClickListener(null);
    confirmLoginView = null;
  }
}
