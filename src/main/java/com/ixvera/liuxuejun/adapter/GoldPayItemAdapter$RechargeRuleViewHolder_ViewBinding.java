/*
 * Binds the three views of a recharge-rule row to the holder's fields and clears them again on
 * unbind. The constructor looks up each required view in the source view by its id and casts it to
 * the given type. unbind first takes the target and sets it to null, then nulls the three fields.
 */
package com.ixvera.liuxuejun.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class GoldPayItemAdapter$RechargeRuleViewHolder_ViewBinding implements Unbinder {
  private GoldPayItemAdapter.RechargeRuleViewHolder target;

  @UiThread
  public GoldPayItemAdapter$RechargeRuleViewHolder_ViewBinding(
      GoldPayItemAdapter.RechargeRuleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found or the view has another type, and the
    // quoted field name appears in that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.llyt_root = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llyt_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldPayItemAdapter.RechargeRuleViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvGold = null;
    target.llyt_root = null;
  }
}
