/*
 * Binds the child views of one response-detail row to a CommonViewHolder, then releases them. The
 * constructor finds each view by id in the row's root and assigns it to a holder field. unbind
 * clears those fields and may run only once, since a second call throws.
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
import com.ixvera.liuxuejun.widget.CustomRecyclerView;

public class ResponseDetailsAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null to mark the bindings as cleared.
   */
  private ResponseDetailsAdapter.CommonViewHolder target;

  @UiThread
  public ResponseDetailsAdapter$CommonViewHolder_ViewBinding(
      ResponseDetailsAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.civHisHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_his_head_image, "field 'civHisHeadImage'", CircleImageView.class);
    target.tvResponseCollect = Utils.findRequiredViewAsType(source, R.id.tv_response_collect, "field 'tvResponseCollect'", TextView.class);
    target.tvInviteResponse = Utils.findRequiredViewAsType(source, R.id.tv_invite_response, "field 'tvInviteResponse'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_others_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_response_date, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_response_question, "field 'tvContent'", TextView.class);
    target.rlvSecond = Utils.findRequiredViewAsType(source, R.id.rlv_second, "field 'rlvSecond'", CustomRecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponseDetailsAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated unbind fails the null check above.
    this.target = null;

    target.civHisHeadImage = null;
    target.tvResponseCollect = null;
    target.tvInviteResponse = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rlvSecond = null;
    target.tvDelete = null;
  }
}
