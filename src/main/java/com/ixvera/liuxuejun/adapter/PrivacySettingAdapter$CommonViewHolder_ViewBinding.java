/*
 * Ties the three views of a blacklist row (avatar, nickname and delete button) to the fields of
 * PrivacySettingAdapter.CommonViewHolder, and releases them on unbind. The lookups run once in the
 * constructor against the row's root view. Unbind sets the holder reference to null first, so a
 * repeated call fails at the state check.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class PrivacySettingAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private PrivacySettingAdapter.CommonViewHolder target;

  @UiThread
  public PrivacySettingAdapter$CommonViewHolder_ViewBinding(PrivacySettingAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    target.civBlacklistHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_blacklist_head_image, "field 'civBlacklistHeadImage'", CircleImageView.class);
    target.tvBlacklistNickname = Utils.findRequiredViewAsType(source, R.id.tv_blacklist_nickname, "field 'tvBlacklistNickname'", TextView.class);
    // This is a required lookup: a row layout that lacks btnDelete, or holds it as a non-Button,
    // throws here.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civBlacklistHeadImage = null;
    target.tvBlacklistNickname = null;
    target.btnDelete = null;
  }
}
