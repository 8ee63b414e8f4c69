/*
 * ButterKnife view binding for MainActivity. The constructor finds each required view, casts it
 * and stores it in the activity's fields. It sends clicks on ten views to the activity's single
 * onViewClicked(View) through debouncing listeners, which drop rapid repeat clicks. The private
 * View fields keep those ten views so unbind can detach their listeners. unbind nulls all fifteen
 * activity fields and the ten listeners, and it can run only once. A required view that is missing
 * from the layout makes the constructor fail, so no field is left null.
 */
package com.ixvera.liuxuejun;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. Each *View field below follows the
   * same pattern.
   */
  private View rbMainHomeView;

  private View rbMainWorriesView;

  private View rbAddView;

  private View rbMainTeaView;

  private View rbMainMineView;

  private View tvMoreStudyView;

  private View tvMoreTreeHoleView;

  private View tvMoreLifeView;

  private View rlytMoreCancelView;

  private View llytMoreTypeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It is used for views that need a field
    // but no click handler.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    // The description names both the field and the handler, so a failed lookup or cast reports
    // what needed the view.
    view = Utils.findRequiredView(source, R.id.rb_main_home, "field 'rbMainHome' and method 'onViewClicked'");
    target.rbMainHome = Utils.castView(view, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
    rbMainHomeView = view;
    // Every listener here forwards to the same onViewClicked(View), so that method has to tell the
    // views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_worries, "field 'rbMainWorries' and method 'onViewClicked'");
    target.rbMainWorries = Utils.castView(view, R.id.rb_main_worries, "field 'rbMainWorries'", RadioButton.class);
    rbMainWorriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_add, "field 'rbAdd' and method 'onViewClicked'");
    target.rbAdd = Utils.castView(view, R.id.rb_add, "field 'rbAdd'", RadioButton.class);
    rbAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_tea, "field 'rbMainTea' and method 'onViewClicked'");
    target.rbMainTea = Utils.castView(view, R.id.rb_main_tea, "field 'rbMainTea'", RadioButton.class);
    rbMainTeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_mine, "field 'rbMainMine' and method 'onViewClicked'");
    target.rbMainMine = Utils.castView(view, R.id.rb_main_mine, "field 'rbMainMine'", RadioButton.class);
    rbMainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group gets only a field; clicks come from its buttons, which are bound above.
    target.mainRadiogroup = Utils.findRequiredViewAsType(source, R.id.main_radiogroup, "field 'mainRadiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_more_study, "field 'tvMoreStudy' and method 'onViewClicked'");
    target.tvMoreStudy = Utils.castView(view, R.id.tv_more_study, "field 'tvMoreStudy'", TextView.class);
    tvMoreStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_tree_hole, "field 'tvMoreTreeHole' and method 'onViewClicked'");
    target.tvMoreTreeHole = Utils.castView(view, R.id.tv_more_tree_hole, "field 'tvMoreTreeHole'", TextView.class);
    tvMoreTreeHoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_life, "field 'tvMoreLife' and method 'onViewClicked'");
    target.tvMoreLife = Utils.castView(view, R.id.tv_more_life, "field 'tvMoreLife'", TextView.class);
    tvMoreLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_more_cancel, "field 'rlytMoreCancel' and method 'onViewClicked'");
    target.rlytMoreCancel = Utils.castView(view, R.id.rlyt_more_cancel, "field 'rlytMoreCancel'", RelativeLayout.class);
    rlytMoreCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlytPublishWorries = Utils.findRequiredViewAsType(source, R.id.rlyt_publish_worries, "field 'rlytPublishWorries'", RelativeLayout.class);
    target.llytMain = Utils.findRequiredViewAsType(source, R.id.llyt_main, "field 'llytMain'", LinearLayout.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    // llytMoreType has no field in the activity. It is looked up only to attach the click handler,
    // so no cast is done.
    view = Utils.findRequiredView(source, R.id.llyt_more_type, "method 'onViewClicked'");
    llytMoreTypeView = view;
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
    MainActivity target = this.target;
    // A second unbind lands here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these fields releases the activity's references to the bound views.
    target.flMain = null;
    target.tvUnread = null;
    target.rbMainHome = null;
    target.rbMainWorries = null;
    target.rbAdd = null;
    target.rbMainTea = null;
    target.rbMainMine = null;
    target.mainRadiogroup = null;
    target.tvMoreStudy = null;
    target.tvMoreTreeHole = null;
    target.tvMoreLife = null;
    target.rlytMoreCancel = null;
    target.rlytPublishWorries = null;
    target.llytMain = null;
    target.tvFree = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    // After this, the views no longer call into the activity.
    rbMainHomeView.setOnClickListener(null);
    rbMainHomeView = null;
    rbMainWorriesView.setOnClickListener(null);
    rbMainWorriesView = null;
    rbAddView.setOnClickListener(null);
    rbAddView = null;
    rbMainTeaView.setOnClickListener(null);
    rbMainTeaView = null;
    rbMainMineView.setOnClickListener(null);
    rbMainMineView = null;
    tvMoreStudyView.setOnClickListener(null);
    tvMoreStudyView = null;
    tvMoreTreeHoleView.setOnClickListener(null);
    tvMoreTreeHoleView = null;
    tvMoreLifeView.setOnClickListener(null);
    tvMoreLifeView = null;
    rlytMoreCancelView.setOnClickListener(null);
    rlytMoreCancelView = null;
    llytMoreTypeView.setOnClickListener(null);
    llytMoreTypeView = null;
  }
}
