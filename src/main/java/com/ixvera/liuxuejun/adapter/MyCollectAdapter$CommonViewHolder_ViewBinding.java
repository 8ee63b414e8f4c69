/*
 * Finds eight child views of a collected-item row in the given source view and stores each into
 * the matching field of the holder, then sets those fields back to null when unbind is called. The
 * constructor fills every field, and unbind clears the same set. Unbind works only once per
 * binding.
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

import com.ixvera.liuxuejun.R;

public class MyCollectAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private MyCollectAdapter.CommonViewHolder target;

  @UiThread
  public MyCollectAdapter$CommonViewHolder_ViewBinding(MyCollectAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not the
    // given class. The quoted field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
    target.tvRespnseNum = Utils.findRequiredViewAsType(source, R.id.tv_response_num, "field 'tvRespnseNum'", TextView.class);
    target.llytCollection = Utils.findRequiredViewAsType(source, R.id.llyt_collection, "field 'llytCollection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectAdapter.CommonViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's view fields stops it from keeping the views alive after unbinding.
    target.tvTitle = null;
    target.tvLabel = null;
    target.tvMoney = null;
    target.ivShare = null;
    target.ivCollection = null;
    target.tvCollectionNum = null;
    target.tvRespnseNum = null;
    target.llytCollection = null;
  }
}
