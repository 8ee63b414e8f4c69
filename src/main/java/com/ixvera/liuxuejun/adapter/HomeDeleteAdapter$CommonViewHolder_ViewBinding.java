/*
 * Binds the views of one swipe-to-delete list row to the fields of its view holder, then clears
 * them again. The constructor finds each view by id in the row's root view, checks its type and
 * fills the matching holder field. unbind nulls the same fields and may run only once per binding.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class HomeDeleteAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
   */
  private HomeDeleteAdapter.CommonViewHolder target;

  @UiThread
  public HomeDeleteAdapter$CommonViewHolder_ViewBinding(HomeDeleteAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so the layout must contain all twelve ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
    target.llytCollection = Utils.findRequiredViewAsType(source, R.id.llyt_collection, "field 'llytCollection'", LinearLayout.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.llytShare = Utils.findRequiredViewAsType(source, R.id.llyt_share, "field 'llytShare'", LinearLayout.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", CustomRecyclerView.class);
    target.rlvPhotoItem = Utils.findRequiredViewAsType(source, R.id.rlv_photo_item, "field 'rlvPhotoItem'", CustomRecyclerView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SwipeMenuLayout.class);
    target.llytItem = Utils.findRequiredViewAsType(source, R.id.llyt_item, "field 'llytItem'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, so that these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeDeleteAdapter.CommonViewHolder target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be collected even while the holder is still
    // referenced.
    target.tvTitle = null;
    target.tvLabel = null;
    target.tvMoney = null;
    target.tvCollectionNum = null;
    target.llytCollection = null;
    target.tvShareNum = null;
    target.llytShare = null;
    target.rvLabel = null;
    target.rlvPhotoItem = null;
    target.btnDelete = null;
    target.sml = null;
    target.llytItem = null;
  }
}
