/*
 * Binds MySettingActivity: three plain fields (the phone text, the version text and the blacklist
 * list) and seven clickable rows. The rows are not stored on the activity, but all of them forward
 * to its single onViewClicked(View). Each row view is remembered in its own field here so unbind
 * can remove the listeners after nulling the activity's fields.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private MySettingActivity target;

  /**
   * Row views are kept only for unbind, because the activity has no fields for them.
   */
  private View changePwdView;

  private View improveFieldView;

  private View questionLabelView;

  private View freeGetView;

  private View helpFeedbackView;

  private View customerPhoneView;

  private View logoutView;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the id is missing or the view has another
    // type, and the three fields are resolved before any row.
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rlvBlackList = Utils.findRequiredViewAsType(source, R.id.rlv_black_list, "field 'rlvBlackList'", RecyclerView.class);
    // The description names only the method, since this row backs no field; that text appears in
    // the failure message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "method 'onViewClicked'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the seven listeners differ only in the view they are set on,
        // and the activity chooses the action from its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_improve_field, "method 'onViewClicked'");
    improveFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_label, "method 'onViewClicked'");
    questionLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_get, "method 'onViewClicked'");
    freeGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_feedback, "method 'onViewClicked'");
    helpFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone row is bound by its layout id, llyt_customer_phone, so the click target is the
    // whole row.
    view = Utils.findRequiredView(source, R.id.llyt_customer_phone, "method 'onViewClicked'");
    customerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    logoutView = view;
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
    MySettingActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerPhone = null;
    target.tvVersion = null;
    target.rlvBlackList = null;

    // Detaching every row listener drops each anonymous listener's captured reference to the
    // activity, which nulling the target field alone would not release.
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    improveFieldView.setOnClickListener(null);
    improveFieldView = null;
    questionLabelView.setOnClickListener(null);
    questionLabelView = null;
    freeGetView.setOnClickListener(null);
    freeGetView = null;
    helpFeedbackView.setOnClickListener(null);
    helpFeedbackView = null;
    customerPhoneView.setOnClickListener(null);
    customerPhoneView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
