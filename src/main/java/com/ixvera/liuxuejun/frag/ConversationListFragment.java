/*
 * Shows the chat conversation list with names and avatars fetched from the app server, and opens
 * the chat screen for a tapped conversation in a mode that depends on its order state. Once the
 * activity exists, a message listener re-runs getHxNicknameList on every incoming batch of
 * messages. That method posts the inherited set of chat ids, builds a username-to-profile map and
 * installs it as the chat UI's global profile provider. A tap calls getOrderList, which asks the
 * server for orders tied to the conversation id and then opens ChatActivity through one of three
 * helper calls. The listener is added in onActivityCreated and removed in onDestroyView, so those
 * two steps must stay paired.
 */
package com.ixvera.liuxuejun.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.OrderListBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.message.ChatActivity;
import com.ixvera.liuxuejun.utils.EaseMobHelper;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.HxUserBean;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 会话列表
 */
public class ConversationListFragment extends EaseConversationListFragment {
    /**
     * Server profiles from the latest successful nickname request; each success replaces the whole
     * list.
     */
    private List<HxUserBean> mHxUserBean;
    /**
     * Kept in a field so that onDestroyView removes the same listener instance that
     * onActivityCreated registered.
     */
    private EMMessageListener mNicknameListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each batch of incoming messages triggers a fresh nickname request, so new senders get
        // names without reopening the list; the other callbacks do nothing.
        EMClient.getInstance().chatManager().addMessageListener(mNicknameListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                getHxNicknameList();
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object change) {
            }
        });
        // The conversation id is sent as the order lookup's uuid, and the chat screen opens only
        // after that request ends, whatever its outcome.
        conversationListView.setListItemClickListener(new EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation emConversation) {
                getOrderList(emConversation.conversationId());
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EMClient.getInstance().chatManager().removeMessageListener(mNicknameListener);
    }

    /**
     * 获得在线中订单
     */
    private void getOrderList(String id) {
        // The loading dialog shown here is dismissed first in onSuccess, onError and onFailure,
        // before any chat screen opens.
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_ORDER_LIST)
                .addParam("uuid", "" + id)
                .post()
                .json()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("is_again_order") && !jsonObject.isNull("is_again_order")) {
                                String is_again_order = jsonObject.getString("is_again_order");
                            }
                            // Each path that finds no usable order falls back to the plain
                            // callChatIM open: a missing or null "data", an empty or null parsed
                            // list, no entry with status "1", an exception while parsing, an error
                            // code or a network failure.
                            if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                                List<OrderListBean> beans = JSONUtils.parserArray(data, "data", OrderListBean.class);
                                if (beans != null && beans.size() > 0) {
                                    List<OrderListBean> orderListBeans = new ArrayList<>();
                                    // Only the first order with status "1" is used, and the return
                                    // skips the fallback below; for example, statuses
                                    // ["2","1","1"] pick index 1 and ignore index 2.
                                    for (int i = 0; i < beans.size(); i++) {
                                        String status = beans.get(i).getStatus();
                                        if ("1".equals(status)) {
                                            // Compares the stored user id with the string form of
                                            // the order's fid. When they match, the end-order
                                            // variant gets the order id, jid and is_again;
                                            // otherwise the order id and fid are passed.
                                            if (LiuXueApplication.mPreferenceProvider.getId().equals("" + beans.get(i).getFid())) {
                                                EaseMobHelper.callChatIMEndOrder(getActivity(), ChatActivity.class, "" + id, "" + id, "" + beans.get(i).getOrder_id(), "" + beans.get(i).getJid(), ""+beans.get(i).getIs_again());
                                            } else {
                                                EaseMobHelper.callChatIMOrderId(getActivity(), ChatActivity.class, "" + id, "" + id, "" + beans.get(i).getOrder_id(), "" + beans.get(i).getFid());
                                            }
                                            return;
                                        }
                                    }
                                    EaseMobHelper.callChatIM(getActivity(), ChatActivity.class, "" + id, "" + id, true);
                                } else {
                                    EaseMobHelper.callChatIM(getActivity(), ChatActivity.class, "" + id, "" + id, true);
                                }
                            } else {
                                EaseMobHelper.callChatIM(getActivity(), ChatActivity.class, "" + id, "" + id, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            EaseMobHelper.callChatIM(getActivity(), ChatActivity.class, "" + id, "" + id, true);
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        EaseMobHelper.callChatIM(getActivity(), ChatActivity.class, "" + id, "" + id, true);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        EaseMobHelper.callChatIM(getActivity(), ChatActivity.class, "" + id, "" + id, true);
                    }
                });
    }

    @Override
    protected void getHxNicknameList() {
        super.getHxNicknameList();
        // The superclass call runs first and mHxIdSet is read after it; an empty set sends no
        // request and leaves the current map and provider in place.
        if (mHxIdSet.size() == 0) {
            return;
        }
        // Joins the ids with a trailing comma, so {"a","b"} is sent as im_id "a,b,".
        StringBuffer sb = new StringBuffer();
        Iterator ierator = mHxIdSet.iterator();
        while (ierator.hasNext()) {
            sb.append(ierator.next());
            sb.append(",");
        }
        BaseOkHttpClient.newBuilder()
                .addParam("im_id", sb.toString())
                .post()
                .json()
                .url(NetUrlUtils.MESSAGE_LIST_PERSON)
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        mHxUserBean = JSONUtils.jsonString2Beans(data, HxUserBean.class);
                        // A new map replaces the inherited one on each success, so users the
                        // server no longer returns lose their profile.
                        userBeanHashMap = new HashMap<>();
                        // The current user's own entry comes from stored preferences and is keyed
                        // by the chat username, so the user's own messages show their photo and
                        // real name. It is inserted first, so a server entry with the same
                        // username overwrites it.
                        HxUserBean xUserBean = new HxUserBean();
                        xUserBean.setPic(LiuXueApplication.mPreferenceProvider.getPhoto());
                        xUserBean.setName(LiuXueApplication.mPreferenceProvider.getRealName());
                        xUserBean.setId(LiuXueApplication.mPreferenceProvider.getHxName());
                        userBeanHashMap.put(xUserBean.getId(), xUserBean);
                        for (int i = 0; i < mHxUserBean.size(); i++) {
                            userBeanHashMap.put("" + mHxUserBean.get(i).getUsername(), mHxUserBean.get(i));
                        }
                        // The provider reads userBeanHashMap through this fragment each time it is
                        // called, so later responses take effect without installing a new one. An
                        // unknown username gets an EaseUser with only the username set; a known
                        // one also gets the picture path passed through splicPic and the name.
                        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
                            @Override
                            public EaseUser getUser(String username) {
                                EaseUser easeUser = new EaseUser(username);
                                if (userBeanHashMap.get(username) != null) {
                                    easeUser.setAvatar(NetUrlUtils.splicPic(userBeanHashMap.get(username).getPic()));
                                    easeUser.setNickname(userBeanHashMap.get(username).getName());
                                }
                                return easeUser;
                            }
                        });
                        // Runs only after the map and provider are installed; onError and
                        // onFailure skip it, which keeps the previous names.
                        initUserNickname();
                    }

                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });

    }
}
