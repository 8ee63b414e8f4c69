/*
 * Looks up required views in a SystemMsgActivity layout, assigns them to the activity's fields and
 * routes taps on the back view to onViewClicked, then undoes all of it in unbind. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches any given
 * root. The binding holds the target and the back view so unbind can clear the fields and detach
 * the listener. Unbind works once, and a second call throws.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  /**
   * Kept only so unbind can remove the click listener from this same view.
   */
  private View rlBackView;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent, and the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing drops rapid repeat taps, so one quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rlvSystemMsg = Utils.findRequiredViewAsType(source, R.id.rlv_system_msg, "field 'rlvSystemMsg'", RecyclerView.class);
    target.clytNoData = Utils.findRequiredViewAsType(source, R.id.clyt_no_data, "field 'clytNoData'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check above.
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.rlvSystemMsg = null;
    target.clytNoData = null;
    target.refreshLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
