/*
 * Binds vpPhoto on an EnlargePhotoActivity from the R.id.vp_photo view and clears the reference
 * again on unbind.
 */
package com.ixvera.liuxuejun;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EnlargePhotoActivity_ViewBinding implements Unbinder {
  private EnlargePhotoActivity target;

  @UiThread
  public EnlargePhotoActivity_ViewBinding(EnlargePhotoActivity target) {
    // The activity's decor view serves as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnlargePhotoActivity_ViewBinding(EnlargePhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a ViewPager.
    target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnlargePhotoActivity target = this.target;
    // unbind works once per binding. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPhoto = null;
  }
}
