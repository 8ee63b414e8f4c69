package com.ixvera.liuxuejun.pop;

import android.widget.PopupWindow;

/**
 * 支付佣金弹框：ChatFragment 只引用了类型，从未创建
 */
public class PayCommissionPopup extends PopupWindow {
}
