/*
 * Looks up QuestionLabelActivity's cancel icon, topic list and confirm text in a view tree, stores
 * them in the activity's fields, and sends clicks on the icon and the confirm text to the
 * activity's one onViewClicked(View). That handler gets the clicked view and has to tell the two
 * apart itself. unbind reverses the binding and works only once.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class QuestionLabelActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards means the bindings are already cleared.
   */
  private QuestionLabelActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still detach the listener after that
   * field has been nulled.
   */
  private View viewIvImproveCancel;

  private View viewTvConfirmImprove;

  @UiThread
  public QuestionLabelActivity_ViewBinding(QuestionLabelActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionLabelActivity_ViewBinding(final QuestionLabelActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_improve_cancel, "field 'ivImproveCancel' and method 'onViewClicked'");
    target.ivImproveCancel = Utils.castView(view, R.id.iv_improve_cancel, "field 'ivImproveCancel'", ImageView.class);
    viewIvImproveCancel = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvNewTopic = Utils.findRequiredViewAsType(source, R.id.rlv_new_topic, "field 'rlvNewTopic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_improve, "field 'tvConfirmImprove' and method 'onViewClicked'");
    target.tvConfirmImprove = Utils.castView(view, R.id.tv_confirm_improve, "field 'tvConfirmImprove'", TextView.class);
    viewTvConfirmImprove = view;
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
    QuestionLabelActivity target = this.target;
    // A second unbind fails here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImproveCancel = null;
    target.rlvNewTopic = null;
    target.tvConfirmImprove = null;

    // Removing the anonymous listeners drops the views' references to the activity.
    viewIvImproveCancel.setOnClickListener(null);
    viewIvImproveCancel = null;
    viewTvConfirmImprove.setOnClickListener(null);
    viewTvConfirmImprove = null;
  }
}
