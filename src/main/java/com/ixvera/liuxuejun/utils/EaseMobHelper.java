/*
 * Builds intents that open a chat activity chosen by the caller. Each intent carries the peer's
 * chat user name and nickname under EaseConstant keys. It then adds the extras for one of three
 * modes: a plain chat, an order chat for the taker, or an order chat for the poster, who can end
 * the order.
 */
package com.ixvera.liuxuejun.utils;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.easeui.EaseConstant;

/**
 * 打开环信聊天界面，附带 ChatFragment 读取的参数
 */
public class EaseMobHelper {

    /**
     * 普通聊天（好友），isCheckFriend 为 true 时聊天页先检查是否好友
     */
    public static void callChatIM(Context context, Class<?> chatActivity, String nickname, String hxUsername, boolean isCheckFriend) {
        // Only the plain chat lets the caller choose isCheckFriend; the order modes always pass
        // false.
        Intent intent = chatIntent(context, chatActivity, nickname, hxUsername);
        intent.putExtra("isCheckFriend", isCheckFriend);
        context.startActivity(intent);
    }

    /**
     * 订单聊天（接单方）
     */
    public static void callChatIMOrderId(Context context, Class<?> chatActivity, String nickname, String hxUsername, String orderId, String uid) {
        Intent intent = chatIntent(context, chatActivity, nickname, hxUsername);
        intent.putExtra("isCheckFriend", false);
        intent.putExtra("orderId", orderId);
        intent.putExtra("uid", uid);
        // The taker's intent puts no isAgain, so a getStringExtra for it in the chat screen
        // returns null.
        intent.putExtra("isEndOrder", false);
        context.startActivity(intent);
    }

    /**
     * 订单聊天（发单方，可结单），isAgain 为 "1" 时已结单待评价
     */
    public static void callChatIMEndOrder(Context context, Class<?> chatActivity, String nickname, String hxUsername, String orderId, String uid, String isAgain) {
        Intent intent = chatIntent(context, chatActivity, nickname, hxUsername);
        intent.putExtra("isCheckFriend", false);
        intent.putExtra("orderId", orderId);
        intent.putExtra("uid", uid);
        intent.putExtra("isAgain", isAgain);
        intent.putExtra("isEndOrder", true);
        context.startActivity(intent);
    }

    /**
     * Shared by all three modes, so the two base extras always use the same keys.
     */
    private static Intent chatIntent(Context context, Class<?> chatActivity, String nickname, String hxUsername) {
        Intent intent = new Intent(context, chatActivity);
        intent.putExtra(EaseConstant.EXTRA_USER_ID, hxUsername);
        intent.putExtra(EaseConstant.EXTRA_NICKNAME, nickname);
        return intent;
    }
}
