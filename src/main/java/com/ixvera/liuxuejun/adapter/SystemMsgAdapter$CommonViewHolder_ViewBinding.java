/*
 * Binds the notice row's title, content and time TextViews into the holder. Unbind nulls all three
 * and the target so the holder stops referencing the row.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class SystemMsgAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.CommonViewHolder target;

  @UiThread
  public SystemMsgAdapter$CommonViewHolder_ViewBinding(SystemMsgAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing from item_system_msg, and the error names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for the field clearing below.
    SystemMsgAdapter.CommonViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
