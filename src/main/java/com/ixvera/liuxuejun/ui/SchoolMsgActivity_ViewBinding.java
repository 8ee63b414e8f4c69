/*
 * Binds the views of SchoolMsgActivity's layout to the activity's fields and sends clicks on seven
 * of them to its single onViewClicked handler. The constructor finds each view by resource id
 * under a source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps a reference of its own and attaches a debouncing listener. The
 * unbind method clears the target's fields and detaches those listeners, and it may run only once
 * per binding.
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

public class SchoolMsgActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so it also records whether the binding has already been cleared.
   */
  private SchoolMsgActivity target;

  /**
   * These references let unbind detach listeners without reading the target's fields, which it
   * nulls first.
   */
  private View rlBackView;

  private View jumpThisView;

  private View nextStepView;

  private View nowAreaView;

  private View nowSchoolView;

  private View authView;

  private View authExplainView;

  @UiThread
  public SchoolMsgActivity_ViewBinding(SchoolMsgActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolMsgActivity_ViewBinding(final SchoolMsgActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is absent, so a required
    // view never comes back null.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so the activity must tell the clicked view
        // apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed, such as this title and viewExplain, get no listener and no
    // stored reference.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_this, "field 'tvJumpThis' and method 'onViewClicked'");
    target.tvJumpThis = Utils.castView(view, R.id.tv_jump_this, "field 'tvJumpThis'", TextView.class);
    jumpThisView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_now_area, "field 'tvNowArea' and method 'onViewClicked'");
    target.tvNowArea = Utils.castView(view, R.id.tv_now_area, "field 'tvNowArea'", TextView.class);
    nowAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_school, "field 'tvNowSchool' and method 'onViewClicked'");
    target.tvNowSchool = Utils.castView(view, R.id.tv_now_school, "field 'tvNowSchool'", TextView.class);
    nowSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onViewClicked'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewExplain = Utils.findRequiredView(source, R.id.view_explain, "field 'viewExplain'");
    view = Utils.findRequiredView(source, R.id.tv_auth_explain, "field 'tvAuthExplain' and method 'onViewClicked'");
    target.tvAuthExplain = Utils.castView(view, R.id.tv_auth_explain, "field 'tvAuthExplain'", TextView.class);
    authExplainView = view;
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
    SchoolMsgActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvJumpThis = null;
    target.tvNextStep = null;
    target.tvNowArea = null;
    target.tvNowSchool = null;
    target.tvAuth = null;
    target.viewExplain = null;
    target.tvAuthExplain = null;

    // Removing each listener drops its captured target reference, so views that outlive the
    // binding do not keep the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    jumpThisView.setOnClickListener(null);
    jumpThisView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    nowAreaView.setOnClickListener(null);
    nowAreaView = null;
    nowSchoolView.setOnClickListener(null);
    nowSchoolView = null;
    authView.setOnClickListener(null);
    authView = null;
    authExplainView.setOnClickListener(null);
    authExplainView = null;
  }
}
