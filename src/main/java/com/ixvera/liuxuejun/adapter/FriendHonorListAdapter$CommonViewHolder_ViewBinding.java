/*
 * Fills the four views of a friend honour row (rank text, round avatar, name and count) from the
 * row view into the holder. Unbind nulls all four so the holder drops its view references.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class FriendHonorListAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private FriendHonorListAdapter.CommonViewHolder target;

  @UiThread
  public FriendHonorListAdapter$CommonViewHolder_ViewBinding(FriendHonorListAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the row layout, and the error message names the
    // field.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDatiCount = Utils.findRequiredViewAsType(source, R.id.tv_dati_count, "field 'tvDatiCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHonorListAdapter.CommonViewHolder target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.civPhoto = null;
    target.tvName = null;
    target.tvDatiCount = null;
  }
}
