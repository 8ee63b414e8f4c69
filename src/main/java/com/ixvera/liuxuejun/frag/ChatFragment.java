/*
 * Adds order and complaint actions to the instant-messaging chat screen. The title bar's more
 * button opens a bottom menu whose items depend on mAgain and isEndOrder, and each choice posts to
 * a backend endpoint: evaluate, end order, or complain. Arguments read in onActivityCreated set
 * the order id, peer uid and flags. In friend-check mode the fragment instead asks the server
 * whether the peer is a friend, then shows either the input bar or the add-order button.
 * getNickname fills mNickname and mHeader asynchronously for the call and evaluation screens,
 * while payCommission and onActivityResult rewrite the shared order fields, which changes the next
 * menu shown.
 */
package com.ixvera.liuxuejun.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.AgainOrderBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.pop.ComplaintPopup;
import com.ixvera.liuxuejun.pop.PayCommissionPopup;
import com.ixvera.liuxuejun.ui.EvaluateActivity;
import com.ixvera.liuxuejun.ui.message.VideoCallActivity;
import com.ixvera.liuxuejun.ui.message.VoiceCallActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.HxUserBean;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EasyUtils;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;

import java.io.IOException;
import java.util.List;
import java.util.Timer;

import okhttp3.Call;

/**
 * 聊天界面
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EaseChatRowImage.ShowBigImageListener {
    /**
     * Item ids passed to registerExtendMenuItem and matched in onExtendMenuItemClick. Of these,
     * only CAMERA and VOICE are registered in onActivityCreated.
     */
    private static final int VIDEO = 6;
    private static final int VOICE = 7;
    private static final int AGENT = 8;
    private static final int END = 9;
    private static final int RENEW = 10;
    private static final int SIGN_UP = 11;
    private static final int CAMERA = 12;
    /**
     * Cancelled and set to null in onDestroy when it is non-null.
     */
    private Timer mTimer;
    private boolean isCountDown = false;
    /**
     * True when the arguments ask for friend-check mode; the order fields then keep their
     * defaults, and checkIsFriend decides which of tvAddOrder and inputMenu is visible.
     */
    private boolean isCheckFriend = false;
    /**
     * Chooses the end-order menu when mAgain is not "1"; cleared after the evaluation screen
     * returns RESULT_OK.
     */
    boolean isEndOrder = false;
    TextView tvAddOrder;
    /**
     * Sent as order_id by endOrder and passed to the evaluation screen; payCommission replaces it
     * with the new order's id.
     */
    String mOrderId = "";
    /**
     * "1" selects the evaluate/complaint menu. payCommission sets it to "1" on success, and
     * onActivityResult sets it to null, which with isEndOrder false leaves only the complaint
     * menu.
     */
    String mAgain = "0";

    /**
     * Peer user id passed to the evaluation screen; payCommission replaces it with the returned
     * jid.
     */
    private String mUid = "";
    /**
     * Filled by getNickname from the profile lookup; while still empty, startVoiceCall omits the
     * nickname and header extras.
     */
    private String mNickname = "";
    private String mHeader = "";

    private PayCommissionPopup mPayCommissionPopup;

    /**
     * Registers this fragment as the static big-image listener before the base class builds the
     * view; onDestroy clears it again, so the static field stops pointing at a destroyed fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置大图片显示监听
        EaseChatRowImage.setShowBigImageListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs after the base view exists, so getView, titleBar and inputMenu can be used here; reads
     * the arguments, adds two extend menu items, starts the profile fetch and wires both click
     * handlers.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvAddOrder = getView().findViewById(R.id.tv_add_order);

        // In friend-check mode the order arguments are not read, so mOrderId, mUid and mAgain stay
        // "", "" and "0" until payCommission fills them.
        isCheckFriend = getArguments().getBoolean("isCheckFriend", false);
        if (!isCheckFriend) {
            mOrderId = getArguments().getString("orderId");
            mUid = getArguments().getString("uid");
            mAgain = getArguments().getString("isAgain");
            Log.e("TAG", "mAgain=" + mAgain);
            isEndOrder = getArguments().getBoolean("isEndOrder", false);
        }
        if (isCheckFriend) {
            checkIsFriend();
        }

        // Each registered item reaches onExtendMenuItemClick through extendMenuItemClickListener
        // with the id given here, e.g. tapping the camera item passes 12 and opens the camera.
        inputMenu.registerExtendMenuItem("拍照", R.mipmap.ic_message_camera, CAMERA, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("语音聊天", R.mipmap.ic_message_voice, VOICE, extendMenuItemClickListener);
        // Asynchronous: a voice call started before the reply arrives carries no nickname or
        // header.
        getNickname();
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setRightImageResource(R.mipmap.ic_message_more);
        // Three menus: mAgain "1" gives evaluate/complaint; otherwise isEndOrder gives
        // end-order/complaint; otherwise complaint only.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mAgain)) {
                    // Index 1 is the second entry, complaint; index 0 opens the evaluation screen.
                    BottomMenu menu = BottomMenu.show((AppCompatActivity) getActivity(), new String[]{"评价", "投诉"}, (text, index) -> {
                        if (index == 1) {
                            // Each opening builds a new popup; the text the user submits is passed
                            // to complaintFriend as the cid parameter.
                            mComplaintPopup = new ComplaintPopup(getActivity(), new ComplaintPopup.OnComplaintCallback() {
                                @Override
                                public void setOnCallback(String text) {
                                    //都为文字投诉
                                    complaintFriend(text);
                                }
                            });
                            // tvAddOrder only supplies the window for the popup; Gravity.BOTTOM
                            // with zero offsets places it at the bottom of that window.
                            mComplaintPopup.showAtLocation(tvAddOrder, Gravity.BOTTOM, 0, 0);
                        } else {
                            //进入评价界面
                            goComment();
                        }
                    });

                    // The styles are applied after BottomMenu.show has created the menu, so
                    // refreshView follows to redraw it with the dark item text and the green
                    // cancel text.
                    TextInfo textInfo = new TextInfo();
                    textInfo.setFontColor(getActivity().getResources().getColor(R.color.color_333333));
                    menu.setMenuTextInfo(textInfo);
                    TextInfo cancelTextInfo = new TextInfo();
                    cancelTextInfo.setFontColor(Color.rgb(21, 201, 141));
                    menu.setCancelButtonTextInfo(cancelTextInfo);

                    menu.refreshView();
                    menu.show();
                } else {
                    if (isEndOrder) {
                        // Index 1 opens the complaint popup, and index 0 ends the order held in
                        // mOrderId.
                        BottomMenu menu = BottomMenu.show((AppCompatActivity) getActivity(), new String[]{"结单", "投诉"}, (text, index) -> {
                            if (index == 1) {
                                mComplaintPopup = new ComplaintPopup(getActivity(), new ComplaintPopup.OnComplaintCallback() {
                                    @Override
                                    public void setOnCallback(String text) {
                                        //都为文字投诉
                                        complaintFriend(text);
                                    }
                                });
                                mComplaintPopup.showAtLocation(tvAddOrder, Gravity.BOTTOM, 0, 0);
                            } else {
                                endOrder("" + mOrderId);
                            }
                        });

                        TextInfo textInfo = new TextInfo();
                        textInfo.setFontColor(getActivity().getResources().getColor(R.color.color_333333));
                        menu.setMenuTextInfo(textInfo);
                        TextInfo cancelTextInfo = new TextInfo();
                        cancelTextInfo.setFontColor(Color.rgb(21, 201, 141));
                        menu.setCancelButtonTextInfo(cancelTextInfo);

                        menu.refreshView();
                        menu.show();
                    } else {
                        // With a single entry, any tap opens the complaint popup, so the index is
                        // not checked.
                        BottomMenu menu = BottomMenu.show((AppCompatActivity) getActivity(), new String[]{"投诉"}, (text, index) -> {
                            mComplaintPopup = new ComplaintPopup(getActivity(), new ComplaintPopup.OnComplaintCallback() {
                                @Override
                                public void setOnCallback(String text) {
                                    //都为文字投诉
                                    complaintFriend(text);
                                }
                            });
                            mComplaintPopup.showAtLocation(tvAddOrder, Gravity.BOTTOM, 0, 0);
                        });

                        TextInfo textInfo = new TextInfo();
                        textInfo.setFontColor(getActivity().getResources().getColor(R.color.color_333333));
                        menu.setMenuTextInfo(textInfo);
                        TextInfo cancelTextInfo = new TextInfo();
                        cancelTextInfo.setFontColor(Color.rgb(21, 201, 141));
                        menu.setCancelButtonTextInfo(cancelTextInfo);

                        menu.refreshView();
                        menu.show();

                    }
                }
            }
        });
        // Asks the server to create a new order for this conversation; on success, payCommission
        // swaps the button for the input bar.
        tvAddOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payCommission("3");
            }
        });
    }

    /**
     * Registers this fragment as the chat helper so the base class calls the callbacks below, and
     * replaces the back button's handler.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        setChatFragmentListener(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When EasyUtils reports this is the only activity in the task, MainActivity is
                // started before going back, so leaving the chat opens the main screen rather than
                // closing the task.
                if(EasyUtils.isSingleActivity(getActivity())){
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });
    }

    /**
     * Keeps the base class's own extend items; the camera and voice items are added separately in
     * onActivityCreated.
     */
    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
    }

    /**
     * Routes registered ids to the call and camera actions; unknown ids do nothing, and every path
     * returns false.
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case VIDEO:
                startVideoCall();
                break;
            case VOICE:
                startVoiceCall();
                break;
            case CAMERA: //打开相机拍照
                selectPicFromCamera();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Without a server connection it only shows a toast. Otherwise it opens VoiceCallActivity as
     * an outgoing call (isComingCall false), adds nickname and header once getNickname has filled
     * them, and collapses the extend panel.
     */
    protected void startVoiceCall() {
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            if (!StringUtils.isEmpty(mNickname)) {
                startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
                        .putExtra("nickname", "" + mNickname)
                        .putExtra("header", "" + mHeader)
                        .putExtra("isComingCall", false));
                inputMenu.hideExtendMenuContainer();
            } else {
                startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
                        .putExtra("isComingCall", false));
                inputMenu.hideExtendMenuContainer();
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getNickname() {
        // Posts im_id set to toChatUsername and uses the first user in the reply; an empty list,
        // error or failure leaves mNickname and mHeader at their earlier values.
        BaseOkHttpClient.newBuilder().addParam("im_id", toChatUsername).post().json().url(NetUrlUtils.MESSAGE_LIST_PERSON).build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                List<HxUserBean> userBeans = JSONUtils.jsonString2Beans(json, HxUserBean.class);
                if (userBeans != null && userBeans.size() > 0) {
                    mNickname = "" + userBeans.get(0).getName();
                    mHeader = "" + userBeans.get(0).getPic();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException exception) {

            }
        });
    }

    /**
     * Like startVoiceCall but passes only the username and the outgoing flag, never a nickname or
     * header.
     */
    protected void startVideoCall() {
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername).putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * Looks up the peer by the conversation id. If the first user is a friend, the input bar is
     * shown and the add-order button hidden, otherwise the reverse. An empty list changes neither
     * view, and errors only show a toast.
     */
    private void checkIsFriend() {
        BaseOkHttpClient.newBuilder().addParam("im_id", conversation.conversationId()).post().json().url(NetUrlUtils.MESSAGE_LIST_PERSON).build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                List<HxUserBean> userBeans = JSONUtils.jsonString2Beans(json, HxUserBean.class);
                if (userBeans != null && userBeans.size() > 0) {
                    if (userBeans.get(0).isIs_friend()) {
                        tvAddOrder.setVisibility(View.GONE);
                        inputMenu.setVisibility(View.VISIBLE);
                    } else {
                        tvAddOrder.setVisibility(View.VISIBLE);
                        inputMenu.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(getActivity(), msg);
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                ToastUtils.show(getActivity(), getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Shows a loading dialog and posts the conversation id as uuid; every callback path dismisses
     * the dialog.
     */
    private void payCommission(String type) {
        StyledDialogUtils.getInstance().loading((AppCompatActivity) getActivity());
        BaseOkHttpClient.newBuilder().addParam("uuid", "" + conversation.conversationId()).post().json().url(NetUrlUtils.AGAIN_ORDER).build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                // The views are swapped on any success, even when the reply cannot be parsed into
                // a bean.
                tvAddOrder.setVisibility(View.GONE);
                inputMenu.setVisibility(View.VISIBLE);

                // A parsed bean switches the menu to evaluate/complaint and stores the new order's
                // jid and order id for the evaluation screen.
                AgainOrderBean bean = JSONUtils.jsonString2Bean(json, AgainOrderBean.class);
                if (bean != null) {
                    mAgain = "1";
                    mUid = "" + bean.getJid();
                    mOrderId = "" + bean.getOrder_id();
                }

                ToastUtils.show(getActivity(), msg);
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(getActivity(), msg);
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.toast_service_error));
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * The helper callbacks below do nothing; onMessageBubbleClick returns false and
     * onSetCustomChatRowProvider returns null, so no custom row provider is supplied.
     */
    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {
        //头像点击事件
    }

    @Override
    public void onAvatarLongClick(String username) {
        //头像长按事件
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，不做处理
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框长按
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        //设置自定义chatrow提供者
        return null;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        //设置消息扩展属性
    }

    /**
     * Receives the image-row callback registered in onCreateView and does nothing with the path
     * array or uri.
     */
    @Override
    public void showBigImage(String[] path, String uri) {
    }

    /**
     * Opens EvaluateActivity with request code 101 and isAgain "1"; onActivityResult handles the
     * result for that code.
     */
    final void goComment() {
        Intent intent = new Intent(getActivity(), EvaluateActivity.class);
        intent.putExtra("uid", "" + mUid);
        intent.putExtra("orderId", "" + mOrderId);
        intent.putExtra("header", "" + mHeader);
        intent.putExtra("nickname", "" + mNickname);
        intent.putExtra("isAgain", "1");
        startActivityForResult(intent, 101);
    }

    /**
     * After a successful evaluation (code 101, RESULT_OK), mAgain becomes null and isEndOrder
     * false, so the menu offers only complaint. checkIsFriend then runs again to pick between the
     * input bar and the add-order button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            mAgain = null;
            isEndOrder = false;
            checkIsFriend();
        }
    }

    /**
     * 好友投诉
     */
    ComplaintPopup mComplaintPopup;

    /**
     * Shows a loading dialog and posts the conversation id as cover_id with cid as given; each
     * outcome shows a toast and dismisses the dialog.
     */
    final void complaintFriend(String cid) {
        StyledDialogUtils.getInstance().loading((AppCompatActivity) getActivity());
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGE_COMPLAINT)
                .addParam("cover_id", "" + conversation.conversationId())
                .addParam("cid", "" + cid).post().json().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                ToastUtils.show(getActivity(), msg);

                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(getActivity(), msg);
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.toast_service_error));
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 结单操作
     */
    final void endOrder(final String orderId) {
        // On success it opens EvaluateActivity with uid, order id, header and nickname but no
        // isAgain extra, then finishes the host activity, closing the chat. On error or failure
        // the chat stays open, and only a toast is shown.
        StyledDialogUtils.getInstance().loading((AppCompatActivity) getActivity());
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGE_END_ORDER)
                .addParam("order_id", "" + orderId)
                .post().json().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                ToastUtils.show(getActivity(), msg);
                StyledDialogUtils.getInstance().dismissLoading();
                //进入评价页面
                Bundle bundle = new Bundle();
                bundle.putString("uid", "" + mUid);
                bundle.putString("orderId", "" + orderId);
                bundle.putString("header", "" + mHeader);
                bundle.putString("nickname", "" + mNickname);
                LiuXueApplication.openActivity(getActivity(), EvaluateActivity.class, bundle);
                getActivity().finish();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(getActivity(), msg);
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.toast_service_error));
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Clears the static big-image listener registered in onCreateView and cancels mTimer if one is
     * set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EaseChatRowImage.setShowBigImageListener(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
