/*
 * Binds the country-row TextView into the phone-type holder from the list row view. Unbind nulls
 * it and the target so the holder keeps no view.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class SelectPhoneTypeAdapter$PhoneTypeViewHolder_ViewBinding implements Unbinder {
  private SelectPhoneTypeAdapter.PhoneTypeViewHolder target;

  @UiThread
  public SelectPhoneTypeAdapter$PhoneTypeViewHolder_ViewBinding(
      SelectPhoneTypeAdapter.PhoneTypeViewHolder target, View source) {
    this.target = target;

    // Fails if item_select_phone_type lacks tv_country, and the error names the field.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhoneTypeAdapter.PhoneTypeViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
  }
}
