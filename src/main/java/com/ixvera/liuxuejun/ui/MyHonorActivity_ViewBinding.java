/*
 * Binds MyHonorActivity's right-title text view, which routes its clicks to onViewClicked, and its
 * honor RecyclerView. unbind clears both fields and the click listener, and it throws if called a
 * second time.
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

public class MyHonorActivity_ViewBinding implements Unbinder {
  private MyHonorActivity target;

  private View rightTitleView;

  @UiThread
  public MyHonorActivity_ViewBinding(MyHonorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHonorActivity_ViewBinding(final MyHonorActivity target, View source) {
    this.target = target;

    View view;
    // The right-title view is looked up once and used both as the activity field and as the click
    // source; rightTitleView keeps it so unbind can detach the listener after the activity field
    // is nulled.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlvHonor = Utils.findRequiredViewAsType(source, R.id.rlv_honor, "field 'rlvHonor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHonorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTitle = null;
    target.rlvHonor = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
