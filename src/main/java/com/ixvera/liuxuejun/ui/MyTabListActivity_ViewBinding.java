/*
 * Binds the tab bar and the view pager of a MyTabListActivity; MyBrowseActivity_ViewBinding
 * extends it, calling this constructor first and this unbind last.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixvera.liuxuejun.R;

public class MyTabListActivity_ViewBinding implements Unbinder {
  private MyTabListActivity target;

  @UiThread
  public MyTabListActivity_ViewBinding(MyTabListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTabListActivity_ViewBinding(MyTabListActivity target, View source) {
    this.target = target;

    // Both views are required, and binding fails with the quoted field name if either id is
    // missing.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  /**
   * Overriding bindings must call this so the tab bar and pager fields are cleared as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyTabListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;
  }
}
