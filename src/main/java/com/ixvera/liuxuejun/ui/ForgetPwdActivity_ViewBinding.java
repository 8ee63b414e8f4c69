/*
 * Binds the forgot-password screen's views into the activity's fields and wires four clickable
 * views to the activity's single onViewClicked(View) handler. The constructor looks up each view
 * by id and casts it to the field's type, and it attaches a debouncing listener where a click
 * handler exists. unbind reverses all of this. The activity's content view must be in place before
 * construction, and unbind may run only once per binding.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the field clears have an activity to act on; null afterwards marks the
   * binding as released.
   */
  private ForgetPwdActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener after the activity's own field
   * has been cleared.
   */
  private View rlBackView;

  private View tvCommitView;

  private View tvGetMsgCodeView;

  private View tvNumberFirstView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be found within the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent, and castView then throws if the view is
    // not a RelativeLayout, so a layout mismatch fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled. It
    // passes the clicked view on so the activity can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode' and method 'onViewClicked'");
    target.tvGetMsgCode = Utils.castView(view, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    tvGetMsgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtLoginMobile = Utils.findRequiredViewAsType(source, R.id.edt_login_mobile, "field 'edtLoginMobile'", EditText.class);
    target.edtForgetMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_forget_msg_code, "field 'edtForgetMsgCode'", EditText.class);
    target.edtForgetPwd = Utils.findRequiredViewAsType(source, R.id.edt_forget_pwd, "field 'edtForgetPwd'", EditText.class);
    target.edtForgetPwdAgain = Utils.findRequiredViewAsType(source, R.id.edt_forget_pwd_again, "field 'edtForgetPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_number_first, "field 'tvNumberFirst' and method 'onViewClicked'");
    target.tvNumberFirst = Utils.castView(view, R.id.tv_number_first, "field 'tvNumberFirst'", TextView.class);
    tvNumberFirstView = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind reaches this throw, because the first one nulls the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvCommit = null;
    target.tvGetMsgCode = null;
    target.edtLoginMobile = null;
    target.edtForgetMsgCode = null;
    target.edtForgetPwd = null;
    target.edtForgetPwdAgain = null;
    target.tvNumberFirst = null;

    // Clearing the listeners drops the anonymous listeners that captured the activity, so these
    // views no longer reference it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvGetMsgCodeView.setOnClickListener(null);
    tvGetMsgCodeView = null;
    tvNumberFirstView.setOnClickListener(null);
    tvNumberFirstView = null;
  }
}
