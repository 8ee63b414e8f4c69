/*
 * Connects a HonorLevelListAdapter.MyViewHolder to the ten views of its row and later releases
 * them, following the Butter Knife Unbinder contract. The constructor looks each view up by id in
 * the given source view and writes it straight into the holder's package-visible fields. unbind
 * nulls those same fields and can run only once per binding.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class HonorLevelListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it back to null, which is how a second unbind call is
   * detected.
   */
  private HonorLevelListAdapter.MyViewHolder target;

  @UiThread
  public HonorLevelListAdapter$MyViewHolder_ViewBinding(HonorLevelListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if a view is missing from the row layout or has another class,
    // Butter Knife throws, and the quoted field name goes into that error message.
    target.civMineHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_mine_head_image, "field 'civMineHeadImage'", CircleImageView.class);
    target.ivMineHonorLogo = Utils.findRequiredViewAsType(source, R.id.iv_mine_honor_logo, "field 'ivMineHonorLogo'", ImageView.class);
    target.tvMineHonor = Utils.findRequiredViewAsType(source, R.id.tv_mine_honor, "field 'tvMineHonor'", TextView.class);
    target.tvWorriedCount = Utils.findRequiredViewAsType(source, R.id.tv_worried_count, "field 'tvWorriedCount'", TextView.class);
    target.tvMineFeedback = Utils.findRequiredViewAsType(source, R.id.tv_mine_feedback, "field 'tvMineFeedback'", TextView.class);
    target.llytTopInfo = Utils.findRequiredViewAsType(source, R.id.llyt_top_info, "field 'llytTopInfo'", LinearLayout.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorLevelListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.civMineHeadImage = null;
    target.ivMineHonorLogo = null;
    target.tvMineHonor = null;
    target.tvWorriedCount = null;
    target.tvMineFeedback = null;
    target.llytTopInfo = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.tvLevelName = null;
    target.tvLevelDesc = null;
  }
}
