/*
 * Hosts a ChatFragment in R.id.fl_chat and hands it this activity's intent extras unchanged as its
 * arguments.
 */
package com.ixvera.liuxuejun.ui.message;

import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.frag.ChatFragment;

/**
 * 聊天界面：承载 ChatFragment，参数即 intent 的 extras
 */
public class ChatActivity extends BaseActivity {

    private ChatFragment mChatFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {
        setStatusBar();
        mChatFragment = new ChatFragment();
        mChatFragment.setArguments(getIntent().getExtras());
        // add, not replace: the fragment goes into the container without removing anything already
        // there.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, mChatFragment).commit();
    }
}
