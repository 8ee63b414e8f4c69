/*
 * Butter Knife view binding for SelectPhoneTypeActivity. It looks up lv_phone in the given root
 * view as a ListView and stores it in lvPhone. unbind clears that field. The single-argument
 * constructor uses the activity window's decor view as the root.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class SelectPhoneTypeActivity_ViewBinding implements Unbinder {
  private SelectPhoneTypeActivity target;

  @UiThread
  public SelectPhoneTypeActivity_ViewBinding(SelectPhoneTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhoneTypeActivity_ViewBinding(SelectPhoneTypeActivity target, View source) {
    this.target = target;

    target.lvPhone = Utils.findRequiredViewAsType(source, R.id.lv_phone, "field 'lvPhone'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhoneTypeActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPhone = null;
  }
}
