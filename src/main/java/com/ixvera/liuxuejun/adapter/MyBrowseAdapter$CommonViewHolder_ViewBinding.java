/*
 * Binds the title, content and topic TextViews of MyBrowseAdapter.CommonViewHolder from its item
 * layout. Each one is looked up by id under the source view and must exist as a TextView, or the
 * lookup throws. unbind clears the target reference first and then nulls the three fields, so a
 * repeated call throws instead of touching the holder again.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class MyBrowseAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private MyBrowseAdapter.CommonViewHolder target;

  @UiThread
  public MyBrowseAdapter$CommonViewHolder_ViewBinding(MyBrowseAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    target.tvMyBrowseTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_browse_title, "field 'tvMyBrowseTitle'", TextView.class);
    target.tvMyBrowseContent = Utils.findRequiredViewAsType(source, R.id.tv_my_browse_content, "field 'tvMyBrowseContent'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBrowseAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyBrowseTitle = null;
    target.tvMyBrowseContent = null;
    target.tvTopic = null;
  }
}
