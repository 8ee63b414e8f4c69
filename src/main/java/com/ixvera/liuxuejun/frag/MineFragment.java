/*
 * Shows the signed-in user's profile screen. On resume it posts three requests, for the profile,
 * the wallet balance and the honor data, writes the results into bound views and copies several
 * profile values into the application's preference provider. The isGetData flag also lets an enter
 * animation fetch the profile. Taps on the menu rows open other screens. The email row first asks
 * the server for the auth state, then opens a popup whose submit posts the email and code. Each
 * request opens a loading dialog that each of its callbacks dismisses.
 */
package com.ixvera.liuxuejun.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PersonBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.pop.AuthEmailPopup;
import com.ixvera.liuxuejun.ui.CommendGiveFriendActivity;
import com.ixvera.liuxuejun.ui.MyBrowseActivity;
import com.ixvera.liuxuejun.ui.MyCollectActivity;
import com.ixvera.liuxuejun.ui.MyHonorActivity;
import com.ixvera.liuxuejun.ui.MyPartnerActivity;
import com.ixvera.liuxuejun.ui.MyPraiseActivity;
import com.ixvera.liuxuejun.ui.MyPublicActivity;
import com.ixvera.liuxuejun.ui.MySettingActivity;
import com.ixvera.liuxuejun.ui.MyWalletActivity;
import com.ixvera.liuxuejun.ui.UserHomeActivity;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends LazyBaseFragments {

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.llyt_mine_like)
    LinearLayout llytMineLike;
    @BindView(R.id.llyt_mine_collect)
    LinearLayout llytMineCollect;
    @BindView(R.id.llyt_mine_browse)
    LinearLayout llytMineBrowse;
    @BindView(R.id.llyt_mine_wallet)
    LinearLayout llytMineWallet;
    @BindView(R.id.llyt_mine_honor)
    LinearLayout llytMineHonor;
    @BindView(R.id.llyt_mine_commend_friend)
    LinearLayout llytMineCommendFriend; //推荐朋友
    @BindView(R.id.llyt_mine_setting)
    LinearLayout llytMineSetting; //设置
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.llyt_user_msg)
    LinearLayout llytUserMsg;
    @BindView(R.id.llyt_mine_approve)
    LinearLayout llytMineApprove; //邮箱认证

    /**
     * Holds the last parsed profile; it is replaced on each successful getPerson and read only
     * inside that callback.
     */
    private PersonBean mBean;
    /**
     * Assigned in checkAuth before the popup is shown. sendAuthEmail is only reached from this
     * popup's callback, so its success path always has an instance to dismiss.
     */
    private AuthEmailPopup mAuthEmailPopup;

    /**
     * Lets one enter animation fetch the profile once; onPause and any other animation call reset
     * it.
     */
    private boolean isGetData = false;

    /**
     * Trace: an enter with the flag false sets it to true and fetches, and a following exit resets
     * it, so the next enter fetches again. With two enters in a row, the second only resets the
     * flag and the third fetches. The superclass animation is returned unchanged.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter && !isGetData) {
            isGetData = true;
            getPerson();
        } else {
            isGetData = false;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        // All three requests fire independently on every resume. Together with onCreateAnimation,
        // the profile can be requested twice for one appearance.
        super.onResume();

        getPerson();
        getWallet();
        getHonor();

    }

    @Override
    public void onPause() {
        super.onPause();

        isGetData = false;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // The inflated layout is kept in the inherited mRootView as well as returned.
        mRootView = inflater.inflate(R.layout.frag_mine, null);
        return mRootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Posts to the profile URL with no parameters added and maps the data string into PersonBean.
     * The avatar always loads from the spliced pic path, with the default avatar as placeholder.
     * Name, pic, id and user_id are stored in preferences only when non-empty, so an empty field
     * keeps the previously stored value.
     */
    private void getPerson() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_PERSON)
                .post()
                .json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                mBean = JSONUtils.jsonString2Bean(data, PersonBean.class);
                ImageUtils.getPic(NetUrlUtils.splicPic(mBean.getPic()), ivHeader, mContext, R.mipmap.icon_default_avatar);

                if (!StringUtils.isEmpty(mBean.getName())) {
                    tvName.setText(mBean.getName() + "");
                    LiuXueApplication.mPreferenceProvider.setUserName(mBean.getName() + "");
                } else {
                    // Clearing the name keeps an earlier name off the screen. The school line, by
                    // contrast, is left as it was when user_id is empty.
                    tvName.setText("");
                }
                if (!StringUtils.isEmpty(mBean.getPic())) {
                    LiuXueApplication.mPreferenceProvider.setPhoto(mBean.getPic() + "");
                }
                if (!StringUtils.isEmpty(mBean.getId())) {
                    LiuXueApplication.mPreferenceProvider.setId(mBean.getId() + "");
                }
                if (!StringUtils.isEmpty(mBean.getUser_id())) {
                    // The school view shows the user ID behind an "ID：" prefix.
                    tvSchool.setText("ID：" + mBean.getUser_id());
                    LiuXueApplication.mPreferenceProvider.setUserId(mBean.getUser_id());
                }

            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Missing or JSON-null money keeps the default "0", giving "0星星". The replace drops every
     * ".00" substring, so "12.00" becomes "12星星" while "12.50" stays "12.50星星". Data that is not a
     * JSON object is caught and leaves tvMoney unchanged.
     */
    private void getWallet() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_WALLET)
                .post()
                .json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String account = "0";
                    if (jsonObject.has("money") && !jsonObject.isNull("money")) {
                        account = jsonObject.getString("money");
                    }
                    tvMoney.setText(account.replace(".00", "") + "星星");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * The callbacks never read the response; they only close the loading dialog opened here, so
     * this request changes nothing on screen.
     */
    private void getHonor() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_HONOR)
                .post()
                .json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * llyt_mine_partner and llyt_mine_public are handled here although they have no bound field.
     * The like page receives questType 0. User home, partner and public start through
     * LiuXueApplication.openActivity; the others build an Intent directly. The approve row defers
     * to checkAuth, and an ID outside the cases does nothing.
     */
    @OnClick({R.id.llyt_mine_like, R.id.llyt_mine_collect, R.id.llyt_mine_browse, R.id.llyt_mine_wallet,
            R.id.llyt_user_msg, R.id.llyt_mine_partner, R.id.llyt_mine_public, R.id.llyt_mine_honor,
            R.id.llyt_mine_commend_friend, R.id.llyt_mine_setting, R.id.llyt_mine_approve})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llyt_mine_like:
                Intent praise = new Intent(mContext, MyPraiseActivity.class);
                praise.putExtra("questType", 0);
                startActivity(praise);
                break;
            case R.id.llyt_mine_collect:
                startActivity(new Intent(mContext, MyCollectActivity.class));
                break;
            case R.id.llyt_mine_browse:
                startActivity(new Intent(mContext, MyBrowseActivity.class));
                break;
            case R.id.llyt_mine_wallet:
                startActivity(new Intent(mContext, MyWalletActivity.class));
                break;
            case R.id.llyt_mine_honor:
                startActivity(new Intent(mContext, MyHonorActivity.class));
                break;
            case R.id.llyt_mine_commend_friend:
                startActivity(new Intent(mContext, CommendGiveFriendActivity.class));
                break;
            case R.id.llyt_mine_setting:
                startActivity(new Intent(mContext, MySettingActivity.class));
                break;
            case R.id.llyt_user_msg:
                LiuXueApplication.openActivity(mContext, UserHomeActivity.class);
                break;
            case R.id.llyt_mine_partner:
                LiuXueApplication.openActivity(mContext, MyPartnerActivity.class);
                break;
            case R.id.llyt_mine_public:
                LiuXueApplication.openActivity(mContext, MyPublicActivity.class);
                break;
            case R.id.llyt_mine_approve:
                checkAuth();
                break;
        }
    }

    /**
     * Asks the server for the email auth state before any popup is offered. Error responses toast
     * the server message, and network failures toast the generic service error string.
     */
    private void checkAuth() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.EMAIL_AUTH_SUCCESS)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String type = "";
                            if (jsonObject.has("type") && !jsonObject.isNull("type")) {
                                type = jsonObject.getString("type");
                            }
                            // "-1" or "1" shows the popup, with its explanation, at the bottom of
                            // the approve row. Any other value, including a missing or JSON-null
                            // type read as "", only toasts the server message.
                            if ("-1".equals(type) || "1".equals(type)) {
                                mAuthEmailPopup = new AuthEmailPopup(getActivity(), new AuthEmailPopup.OnPayCommissionCallback() {
                                    @Override
                                    public void setOnCallback(String email, String code) {
                                        sendAuthEmail(email, code);
                                    }
                                });
                                mAuthEmailPopup.showExplain();
                                mAuthEmailPopup.showAtLocation(llytMineApprove, Gravity.BOTTOM, 0, 0);
                            } else {
                                ToastUtils.show(mContext, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Posts the popup's email and code plus the stored mobile number. Appending "" turns each
     * value into a String, so a null is sent as the text "null". Only success toasts and closes
     * the popup; on error or failure it stays open and no message is shown.
     */
    private void sendAuthEmail(String email, String code) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_AUTH_EMAIL)
                .addParam("email", email + "")
                .addParam("code", code + "")
                .addParam("phone", LiuXueApplication.mPreferenceProvider.getMobile() + "")
                .post()
                .json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                mAuthEmailPopup.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
}
