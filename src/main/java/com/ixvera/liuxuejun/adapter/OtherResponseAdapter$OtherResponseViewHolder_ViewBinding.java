/*
 * Connects the views of one response row to the fields of its view holder, and later detaches
 * them. The constructor looks up each of the seven views by resource id inside the row's root view
 * and stores it on the holder. Unbind clears the holder reference first and then sets each of
 * those fields to null, so each binding can be unbound only once.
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

public class OtherResponseAdapter$OtherResponseViewHolder_ViewBinding implements Unbinder {
  private OtherResponseAdapter.OtherResponseViewHolder target;

  @UiThread
  public OtherResponseAdapter$OtherResponseViewHolder_ViewBinding(
      OtherResponseAdapter.OtherResponseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found has another type;
    // the quoted field name only labels that error.
    target.civHisHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_his_head_image, "field 'civHisHeadImage'", CircleImageView.class);
    target.tvOthersName = Utils.findRequiredViewAsType(source, R.id.tv_others_name, "field 'tvOthersName'", TextView.class);
    target.tvResponseDate = Utils.findRequiredViewAsType(source, R.id.tv_response_date, "field 'tvResponseDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvResponseQuestion = Utils.findRequiredViewAsType(source, R.id.tv_response_question, "field 'tvResponseQuestion'", TextView.class);
    target.tvResponseCollect = Utils.findRequiredViewAsType(source, R.id.tv_response_collect, "field 'tvResponseCollect'", TextView.class);
    target.tvInviteResponse = Utils.findRequiredViewAsType(source, R.id.tv_invite_response, "field 'tvInviteResponse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherResponseAdapter.OtherResponseViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHisHeadImage = null;
    target.tvOthersName = null;
    target.tvResponseDate = null;
    target.tvTitle = null;
    target.tvResponseQuestion = null;
    target.tvResponseCollect = null;
    target.tvInviteResponse = null;
  }
}
