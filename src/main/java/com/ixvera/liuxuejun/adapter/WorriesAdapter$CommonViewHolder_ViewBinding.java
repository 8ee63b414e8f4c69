/*
 * Binds the views of one item layout to a WorriesAdapter.CommonViewHolder's fields and later
 * releases them. The constructor looks up each view by id inside the source view and assigns it to
 * the holder, and unbind clears those same fields. The binding can be unbound only once, after
 * construction.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class WorriesAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private WorriesAdapter.CommonViewHolder target;

  @UiThread
  public WorriesAdapter$CommonViewHolder_ViewBinding(WorriesAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvWorriesTitle = Utils.findRequiredViewAsType(source, R.id.tv_worries_title, "field 'tvWorriesTitle'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvWorriesMoney = Utils.findRequiredViewAsType(source, R.id.tv_worries_money, "field 'tvWorriesMoney'", TextView.class);
    target.ivShape = Utils.findRequiredViewAsType(source, R.id.iv_shape, "field 'ivShape'", ImageView.class);
    target.rlvWorriesItem = Utils.findRequiredViewAsType(source, R.id.rlv_worries_item, "field 'rlvWorriesItem'", RecyclerView.class);
    target.civOthersHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_others_head_image, "field 'civOthersHeadImage'", CircleImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvOthersPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_others_publish_time, "field 'tvOthersPublishTime'", TextView.class);
    target.tvReceiveOrder = Utils.findRequiredViewAsType(source, R.id.tv_receive_order, "field 'tvReceiveOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorriesAdapter.CommonViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views once they are released.
    target.tvWorriesTitle = null;
    target.tvTopic = null;
    target.tvWorriesMoney = null;
    target.ivShape = null;
    target.rlvWorriesItem = null;
    target.civOthersHeadImage = null;
    target.ivGender = null;
    target.tvOthersPublishTime = null;
    target.tvReceiveOrder = null;
  }
}
