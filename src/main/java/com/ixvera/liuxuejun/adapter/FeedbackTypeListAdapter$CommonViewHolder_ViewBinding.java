/*
 * Binds the feedback-type row's single TextView from the row view into the holder, and unbind
 * clears it again so the holder stops referencing the view.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class FeedbackTypeListAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private FeedbackTypeListAdapter.CommonViewHolder target;

  @UiThread
  public FeedbackTypeListAdapter$CommonViewHolder_ViewBinding(FeedbackTypeListAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Fails when the row layout lacks tv_feedback_type, and the error message names the field.
    target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tvFeedbackType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackTypeListAdapter.CommonViewHolder target = this.target;
    // Unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackType = null;
  }
}
