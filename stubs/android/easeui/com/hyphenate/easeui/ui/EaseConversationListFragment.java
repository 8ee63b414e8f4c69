// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui): the module is not in the
// source and no served artifact has its API (io.hyphenate:ease-im-kit 3.9.2 is a different API), so
// this is an own small one with the members the app uses, showing and sending messages through the
// in-memory IM replacement (stubs/android/hyphenate). Views are built in code.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.HxUserBean;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 会话列表：当前用户有消息的会话，按最后一条消息时间倒序。
 * 子类在 getHxNicknameList() 里按 mHxIdSet 取昵称、头像放进 userBeanHashMap，再调 initUserNickname() 刷新。
 */
public class EaseConversationListFragment extends EaseBaseFragment {
    protected EaseConversationList conversationListView;
    protected List<EMConversation> conversationList = new ArrayList<>();
    /** 列表里各会话的对方用户名 */
    protected Set<String> mHxIdSet = new HashSet<>();
    /** 环信用户名 -> 应用用户 */
    protected Map<String, HxUserBean> userBeanHashMap = new HashMap<>();

    private final EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationListView = new EaseConversationList(inflater.getContext());
        return conversationListView;
    }

    @Override
    protected void initView() {
    }

    /**
     * 重新加载会话并取昵称
     */
    @Override
    public void setUpView() {
        if (conversationListView == null) {
            return;
        }
        getHxNicknameList();
    }

    /**
     * 重新加载会话列表，记下各会话的对方用户名（mHxIdSet）
     */
    protected void getHxNicknameList() {
        refresh();
        mHxIdSet.clear();
        for (EMConversation conversation : conversationList) {
            mHxIdSet.add(conversation.conversationId());
        }
    }

    /**
     * userBeanHashMap 更新后刷新昵称和头像
     */
    protected void initUserNickname() {
        refresh();
    }

    /**
     * 重新加载并显示会话列表
     */
    public void refresh() {
        conversationList = loadConversationList();
        if (conversationListView != null) {
            conversationListView.setConversations(conversationList, userBeanHashMap);
        }
    }

    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMsgCount() > 0) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }

    /**
     * 会话点击
     */
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }
}
