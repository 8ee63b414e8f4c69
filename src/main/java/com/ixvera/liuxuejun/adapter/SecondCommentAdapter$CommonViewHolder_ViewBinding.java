/*
 * Binds the reply row's single TextView into the holder and releases it on unbind, after which a
 * second unbind throws.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class SecondCommentAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private SecondCommentAdapter.CommonViewHolder target;

  @UiThread
  public SecondCommentAdapter$CommonViewHolder_ViewBinding(SecondCommentAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if item_second_comment has no tv_second_comment, and the error names the
    // field.
    target.tvSecondComment = Utils.findRequiredViewAsType(source, R.id.tv_second_comment, "field 'tvSecondComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCommentAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent.
    this.target = null;

    target.tvSecondComment = null;
  }
}
