/*
 * Binds the free-get screen's back row and title into the activity and routes back-row clicks,
 * debounced, to the activity's no-argument onViewClicked. unbind clears both fields and the
 * listener, and it throws if it has already run.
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

public class FreeGetActivity_ViewBinding implements Unbinder {
  private FreeGetActivity target;

  private View rlBackView;

  @UiThread
  public FreeGetActivity_ViewBinding(FreeGetActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeGetActivity_ViewBinding(final FreeGetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that isn't a RelativeLayout, throws here with a message that names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGetActivity target = this.target;
    // Throws on a second call, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;

    // Detaching the listener releases the anonymous class that captured the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
