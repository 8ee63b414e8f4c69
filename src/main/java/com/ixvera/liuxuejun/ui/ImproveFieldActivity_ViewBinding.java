/*
 * Connects ImproveFieldActivity to its layout. The constructor finds each required view and places
 * it in the activity's @BindView fields. It also gives the cancel and confirm views debounced
 * listeners that forward to onViewClicked. Those two views are kept so unbind can remove their
 * listeners after nulling the activity's fields; a second unbind throws.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class ImproveFieldActivity_ViewBinding implements Unbinder {
  private ImproveFieldActivity target;

  private View ivImproveCancelView;

  private View tvConfirmImproveView;

  @UiThread
  public ImproveFieldActivity_ViewBinding(ImproveFieldActivity target) {
    // The window's decor view is the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveFieldActivity_ViewBinding(final ImproveFieldActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView fail at once
    // with the quoted field description.
    view = Utils.findRequiredView(source, R.id.iv_improve_cancel, "field 'ivImproveCancel' and method 'onViewClicked'");
    target.ivImproveCancel = Utils.castView(view, R.id.iv_improve_cancel, "field 'ivImproveCancel'", ImageView.class);
    // Kept so that unbind can remove this view's listener.
    ivImproveCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgImproveField = Utils.findRequiredViewAsType(source, R.id.rg_improve_field, "field 'rgImproveField'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_improve, "field 'tvConfirmImprove' and method 'onViewClicked'");
    target.tvConfirmImprove = Utils.castView(view, R.id.tv_confirm_improve, "field 'tvConfirmImprove'", TextView.class);
    tvConfirmImproveView = view;
    // Like the cancel listener, this debounced listener lets a quick double tap reach
    // onViewClicked only once, so confirm does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three boxes are the ones read by onViewClicked and set by getOriginData.
    target.cbStudy = Utils.findRequiredViewAsType(source, R.id.cb_study, "field 'cbStudy'", CheckBox.class);
    target.cbLive = Utils.findRequiredViewAsType(source, R.id.cb_live, "field 'cbLive'", CheckBox.class);
    target.cbTree = Utils.findRequiredViewAsType(source, R.id.cb_tree, "field 'cbTree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveFieldActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImproveCancel = null;
    target.rgImproveField = null;
    target.tvConfirmImprove = null;
    target.cbStudy = null;
    target.cbLive = null;
    target.cbTree = null;

    // Removing the listeners stops the kept views from calling into the activity after it is
    // released.
    ivImproveCancelView.setOnClickListener(null);
    ivImproveCancelView = null;
    tvConfirmImproveView.setOnClickListener(null);
    tvConfirmImproveView = null;
  }
}
