/*
 * Binds the view fields of a WorriesDeleteAdapter.CommonViewHolder to views looked up by id in the
 * item's root view, and releases them again through ButterKnife's Unbinder contract. The
 * constructor fills all twelve fields at once. unbind undoes exactly those assignments and may be
 * called only once.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class WorriesDeleteAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the binding as already cleared.
   */
  private WorriesDeleteAdapter.CommonViewHolder target;

  @UiThread
  public WorriesDeleteAdapter$CommonViewHolder_ViewBinding(WorriesDeleteAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. A missing or
    // mistyped view throws, and the quoted field name appears in that error, so the layout must
    // contain every id used here.
    target.tvWorriesTitle = Utils.findRequiredViewAsType(source, R.id.tv_worries_title, "field 'tvWorriesTitle'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvWorriesMoney = Utils.findRequiredViewAsType(source, R.id.tv_worries_money, "field 'tvWorriesMoney'", TextView.class);
    target.ivShape = Utils.findRequiredViewAsType(source, R.id.iv_shape, "field 'ivShape'", ImageView.class);
    target.rlvWorriesItem = Utils.findRequiredViewAsType(source, R.id.rlv_worries_item, "field 'rlvWorriesItem'", RecyclerView.class);
    target.civOthersHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_others_head_image, "field 'civOthersHeadImage'", CircleImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvOthersPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_others_publish_time, "field 'tvOthersPublishTime'", TextView.class);
    target.tvReceiveOrder = Utils.findRequiredViewAsType(source, R.id.tv_receive_order, "field 'tvReceiveOrder'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    // The swipe menu layout wraps the item row and its delete button.
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SwipeMenuLayout.class);
    target.llytItem = Utils.findRequiredViewAsType(source, R.id.llyt_item, "field 'llytItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorriesDeleteAdapter.CommonViewHolder target = this.target;
    // Because target is nulled below, a second unbind call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item views, so those views can be
    // collected even if the holder object lives on.
    target.tvWorriesTitle = null;
    target.tvTopic = null;
    target.tvWorriesMoney = null;
    target.ivShape = null;
    target.rlvWorriesItem = null;
    target.civOthersHeadImage = null;
    target.ivGender = null;
    target.tvOthersPublishTime = null;
    target.tvReceiveOrder = null;
    target.btnDelete = null;
    target.sml = null;
    target.llytItem = null;
  }
}
