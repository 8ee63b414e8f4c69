/*
 * Binds the event, date and money TextViews of MyCheckAdapter.CommonViewHolder by required id
 * lookup under the source view, and nulls the same three fields in unbind.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class MyCheckAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private MyCheckAdapter.CommonViewHolder target;

  @UiThread
  public MyCheckAdapter$CommonViewHolder_ViewBinding(MyCheckAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    target.tvConsumeEvent = Utils.findRequiredViewAsType(source, R.id.tv_consume_event, "field 'tvConsumeEvent'", TextView.class);
    target.consumeDate = Utils.findRequiredViewAsType(source, R.id.consume_date, "field 'consumeDate'", TextView.class);
    target.tvConsumeMoney = Utils.findRequiredViewAsType(source, R.id.tv_consume_money, "field 'tvConsumeMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the method still null the holder's
    // views after the binding already reads as unbound, so later calls fail fast.
    MyCheckAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsumeEvent = null;
    target.consumeDate = null;
    target.tvConsumeMoney = null;
  }
}
