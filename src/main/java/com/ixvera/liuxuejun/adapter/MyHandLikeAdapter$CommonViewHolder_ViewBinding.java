/*
 * Binds five text views of a like row into the holder's fields from the given source view, and
 * clears them again on unbind. It follows the same once-only unbind rule: after the first call,
 * later calls throw.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class MyHandLikeAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private MyHandLikeAdapter.CommonViewHolder target;

  @UiThread
  public MyHandLikeAdapter$CommonViewHolder_ViewBinding(MyHandLikeAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks this id or the view found is not a
    // TextView.
    target.tvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_title, "field 'tvLikeTitle'", TextView.class);
    target.tvLikeContent = Utils.findRequiredViewAsType(source, R.id.tv_like_content, "field 'tvLikeContent'", TextView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.tvConnection = Utils.findRequiredViewAsType(source, R.id.tv_connection, "field 'tvConnection'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHandLikeAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields marks this binding as used up, so a later unbind
    // fails at the check above.
    this.target = null;

    target.tvLikeTitle = null;
    target.tvLikeContent = null;
    target.tvPraiseNum = null;
    target.tvConnection = null;
    target.tvName = null;
  }
}
