/*
 * Butter Knife binding for EnlargePhotoFragment. The constructor finds the image view by id in the
 * given root and stores it in the fragment's ivImage field, and unbind clears that field.
 * Unbinding is allowed only once.
 */
package com.ixvera.liuxuejun.frag;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class EnlargePhotoFragment_ViewBinding implements Unbinder {
  private EnlargePhotoFragment target;

  @UiThread
  public EnlargePhotoFragment_ViewBinding(EnlargePhotoFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists in source or if it is not an ImageView, so a layout
    // change fails at bind time rather than later.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnlargePhotoFragment target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
