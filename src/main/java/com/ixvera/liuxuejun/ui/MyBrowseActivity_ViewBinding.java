/*
 * Wires a MyBrowseActivity to its views. The base binding binds the tab bar and pager, then this
 * class casts the right-title view into the activity's field and sends its clicks to
 * onViewClicked. unbind undoes both and then calls the base unbind.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class MyBrowseActivity_ViewBinding extends MyTabListActivity_ViewBinding {
  private MyBrowseActivity target;

  private View rightTitleView;

  @UiThread
  public MyBrowseActivity_ViewBinding(MyBrowseActivity target) {
    // The window's decor view is the search root for every id looked up below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBrowseActivity_ViewBinding(final MyBrowseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyBrowseActivity target = this.target;
    // A repeat call throws here before super.unbind runs, so the base fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTitle = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    super.unbind();
  }
}
