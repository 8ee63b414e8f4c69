/*
 * Shows another user's profile page and the friend actions available on it. initData reads the
 * target user id and a type flag from the launching intent, starts an asynchronous profile request
 * and builds a two-tab pager of OtherInfoFragment lists. When the profile arrives, onSuccess fills
 * the header views and sets the main button's text to 发消息 or 发出好友邀请. That text is then the shared
 * state that decides both what the button does and which entries the 更多 bottom menu offers. The
 * menu actions for blocking, deleting and complaining each post a request and close the page on
 * success.
 */
package com.ixvera.liuxuejun.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.InviteResponseViewPagerAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.OtherPersonBean;
import com.ixvera.liuxuejun.bean.TabEntityBean;
import com.ixvera.liuxuejun.frag.OtherInfoFragment;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.pop.ComplaintPopup;
import com.ixvera.liuxuejun.pop.PhotoPopupWindow;
import com.ixvera.liuxuejun.ui.message.ChatActivity;
import com.ixvera.liuxuejun.utils.EaseMobHelper;
import com.ixvera.liuxuejun.utils.VipLevelUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 个人主页
 */
public class OthersHomeMsgActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_send_friend_invite)
    TextView tvSendFriendInvite;
    @BindView(R.id.iv_img_bg)
    ImageView ivImgBg;
    @BindView(R.id.civ_others_head_image)
    CircleImageView civOthersHeadImage;
    @BindView(R.id.tv_others_nick_name)
    TextView tvOthersNickName;
    @BindView(R.id.tv_others_id)
    TextView tvOthersId;
    @BindView(R.id.tv_others_school)
    TextView tvOthersSchool;
    @BindView(R.id.iv_level_logo)
    ImageView ivLevelLogo;
    @BindView(R.id.tv_level_txt)
    TextView tvLevelTxt;
    @BindView(R.id.tv_current_generation)
    TextView tvCurrentGeneration;
    @BindView(R.id.tv_others_area)
    TextView tvOthersArea;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Status bar height in pixels, copied into the placeholder view's height so the header content
     * sits below the transparent status bar.
     */
    private int mStatusBarHeight;
    /**
     * Launch flag from the intent extra "type", default 0; apart from logging, it is only read in
     * initData to choose how the header is set up.
     */
    int mType;
    /**
     * Stays null until the profile request succeeds; the send-invite click checks for null and
     * refuses to act before then.
     */
    private OtherPersonBean mOtherPersonBean;
    /**
     * Target user's id from the intent extra "id"; every request in this class sends it under a
     * different parameter name (uid, apply_id, fid, cover_id).
     */
    private String mUid = "";
    //头像大图预览
    private PhotoPopupWindow mPhotoPopupWindow;
    //投诉
    private ComplaintPopup mComplaintPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_others_home_msg;
    }

    /**
     * Runs the setup in order: status bar, intent extras, header variant, then the network request
     * and the pager; the request is asynchronous, so the pager is built before any profile data
     * arrives.
     */
    @Override
    protected void initData() {
        mStatusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // Changes the height on the existing layout params rather than setting new ones; the new
        // height is picked up at the next layout pass.
        statusBarView.getLayoutParams().height = mStatusBarHeight;
        StatusBarUtils.transparencyBar(mContext);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, false);

        mUid = getIntent().getStringExtra("id");
        int type = getIntent().getIntExtra("type", 0);
        Log.e("TAG", "" + type);
        mType = type;
        Log.i("type", "" + mType);

        // Type 0 adds the 更多 icon and sets the button text from a string resource; type 1 adds
        // only the icon; any other value leaves the right title as the layout defines it. The
        // button text set here is replaced once the profile response arrives.
        if (type == 0) {
            setRightTitle(getResources().getDrawable(R.mipmap.ic_more));
            tvSendFriendInvite.setText(getResources().getString(R.string.text_send_friend_msg));
        } else if (type == 1) {
            setRightTitle(getResources().getDrawable(R.mipmap.ic_more));
        }


        getOtherPerson();

        initInfo();
    }

    /**
     * Builds two tabs, index 0 for questions and index 1 for answers, and keeps the tab strip and
     * the pager in sync in both directions.
     */
    private void initInfo() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        //将fragment装进列表中
        ArrayList<LazyBaseFragments> mFragments = new ArrayList<>();
        String[] mTitles = {"提问", "回答"};

        for (int i = 0; i < mTitles.length; i++) {
            Bundle bundle = new Bundle();
            // The fragment at index 0 gets isQuestion true and the fragment at index 1 gets false,
            // so the fragment order must match the order of mTitles.
            if (i == 0) {
                bundle.putBoolean("isQuestion", true);
            } else {
                bundle.putBoolean("isQuestion", false);
            }
            // String concatenation means a missing "id" extra reaches the fragment as the text
            // "null", not as a null value.
            bundle.putString("uid", "" + mUid);
            OtherInfoFragment otherInfoFragment = new OtherInfoFragment();
            otherInfoFragment.setArguments(bundle);
            mFragments.add(otherInfoFragment);
        }

        for (int i = 0; i < mTitles.length; i++) {
            // The two zeros are passed for the tab icon arguments.
            mTabEntities.add(new TabEntityBean(mTitles[i], 0, 0));
        }

        //viewpager加载adapter,为FragmentPagerAdapter加载adapter
        vpContent.setAdapter(new InviteResponseViewPagerAdapter(getSupportFragmentManager(), mFragments));

        //显示的数据
        tabLayout.setTabData(mTabEntities);
        //tabLayout 点击事件监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab tap moves the pager; the reverse direction is handled by the page listener
                // below.
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //vpContent 滑动时的回调监听
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager updates the selected tab, so both widgets always show the same
                // index.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows a loading dialog and posts the uid as JSON; each of the three callbacks dismisses the
     * dialog first, so it never stays on screen after the request ends.
     */
    private void getOtherPerson() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.OTHER_PARTY_INFO)
                .addParam("uid", "" + mUid)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Parses the response into the bean; all the view updates below read from
                        // this one object.
                        mOtherPersonBean = JSONUtils.jsonString2Bean(data, OtherPersonBean.class);
                        //用户头像
                        ImageUtils.getPic(NetUrlUtils.splicPic(mOtherPersonBean.getPic()), civOthersHeadImage, mContext, R.mipmap.icon_default_avatar);
                        //头像背景
                        ImageUtils.getPic(NetUrlUtils.splicPic(mOtherPersonBean.getImg()), ivImgBg, mContext, R.mipmap.ic_others_bg);

                        //点击查看大图
                        if (null != mOtherPersonBean.getPic() && !"".equals(mOtherPersonBean.getPic())) {
                            // The preview popup is created only when the avatar path is non-empty;
                            // otherwise mPhotoPopupWindow stays null and tapping the avatar does
                            // nothing.
                            mPhotoPopupWindow = new PhotoPopupWindow(mContext, NetUrlUtils.splicPic(mOtherPersonBean.getPic()));
                        }

                        //用户性别
                        Drawable drawable;
                        // Only the value "1" selects the girl icon; any other value, including
                        // null, shows the boy icon.
                        if ("1".equals(mOtherPersonBean.getSex())) {//女生
                            drawable = getResources().getDrawable(R.mipmap.ic_others_gender_girl);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvOthersNickName.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            drawable = getResources().getDrawable(R.mipmap.ic_sex_boy);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvOthersNickName.setCompoundDrawables(null, null, drawable, null);
                        }

                        // Picks the label pair: "0" uses intended-school and intended-region
                        // labels, "1" uses current-school and located-region labels; any other
                        // value leaves both text views unchanged.
                        if ("0".equals(mOtherPersonBean.getIs_abroad())) {//0.意向的 1.留学生
                            tvOthersId.setText("意向学校：" + mOtherPersonBean.getSchool());

                            //拼接地区名称
                            if (mOtherPersonBean != null && mOtherPersonBean.getRegion() != null && mOtherPersonBean.getRegion().size() > 0) {
                                String area = "";
                                for (int i = 0; i < mOtherPersonBean.getRegion().size(); i++) {
                                    // Region names are joined with no separator, e.g. regions "A"
                                    // and "B" produce "AB". An empty or null region list leaves
                                    // the region text unchanged.
                                    area += mOtherPersonBean.getRegion().get(i).getName();
                                }
                                tvOthersSchool.setText("意向地区：" + area);
                            }
                        } else if ("1".equals(mOtherPersonBean.getIs_abroad())) {
                            tvOthersId.setText("在读学校：" + mOtherPersonBean.getSchool());

                            //拼接地区名称
                            if (mOtherPersonBean != null && mOtherPersonBean.getRegion() != null && mOtherPersonBean.getRegion().size() > 0) {
                                String area = "";
                                for (int i = 0; i < mOtherPersonBean.getRegion().size(); i++) {
                                    area += mOtherPersonBean.getRegion().get(i).getName();
                                }
                                tvOthersSchool.setText("所在地区：" + area);
                            }
                        }
                        tvOthersNickName.setText("" + mOtherPersonBean.getName());

                        //用户等级信息
                        ivLevelLogo.setImageResource(VipLevelUtils.getLevelLogoResId(mOtherPersonBean.getLevel()));
                        tvLevelTxt.setText(VipLevelUtils.getLevelStringText(mOtherPersonBean.getLevel()));

                        // The extra logo is shown only when email_auth equals "1"; it is hidden
                        // for any other value.
                        if ("1".equals(mOtherPersonBean.getEmail_auth())) {
                            ivLogo.setVisibility(View.VISIBLE);
                        } else {
                            ivLogo.setVisibility(View.GONE);
                        }

                        // This text is the friendship state read later by onViewClicked: the exact
                        // string 发消息 means friend. Changing either string here requires changing
                        // the comparisons there too.
                        if (mOtherPersonBean.isIs_friend()) {//是好友
                            tvSendFriendInvite.setText("发消息");
                        } else {
                            tvSendFriendInvite.setText("发出好友邀请");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On a server-side error the server's message is shown, and the views keep
                        // whatever they held before.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On a transport failure a generic service-error string is shown instead
                        // of the exception detail.
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are first
     * set to the drawable's minimum size; the icon then appears to the right of the text 更多.
     */
    private void setRightTitle(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTitle.setCompoundDrawables(null, null, drawable, null);
        rightTitle.setText("更多");
    }

    /**
     * DialogSettings.style is a static field, so setting it to the iOS style here also affects
     * dialogs from the same library shown later anywhere in the app.
     */
    private void initDialog() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
    }


    /**
     * A single click handler for four views, routed by view id.
     */
    @OnClick({R.id.civ_others_head_image, R.id.right_title, R.id.rl_back, R.id.tv_send_friend_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_others_head_image://用户头像 - 预览照片
                // Null until a non-empty avatar path has been received, so the tap is ignored
                // before the profile loads or when the user has no avatar.
                if (mPhotoPopupWindow != null) {
                    mPhotoPopupWindow.showAtLocation(civOthersHeadImage, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.right_title://右上角 - 更多
                Log.i("type", "" + mType);
                initDialog();
                // Friendship is read from the button text set in onSuccess; before the response
                // arrives, the branch depends on whatever text the button holds at that moment.
                if ("发消息".equals(tvSendFriendInvite.getText().toString().trim())) {//是好友
                    // Menu indices follow the array order: 0 blocks, 1 opens the complaint popup,
                    // 2 deletes. Reordering the array requires updating these index checks.
                    BottomMenu menu = BottomMenu.show(this, new String[]{"拉黑", "投诉", "删除"}, (text, index) -> {
                        if (index == 2) {//删除
                            deleteFriend();
                        } else if (index == 0) {//拉黑
                            blackFriend();
                        } else if (index == 1) {//投诉
                            // The popup returns the chosen complaint type id through the callback,
                            // and complaintFriend then posts it.
                            mComplaintPopup = new ComplaintPopup(mContext, new ComplaintPopup.OnComplaintCallback() {
                                @Override
                                public void setOnCallback(String cid) {
                                    complaintFriend(cid);
                                }
                            });
                            mComplaintPopup.showAtLocation(tvOthersSchool, Gravity.BOTTOM, 0, 0);
                        }
                    });
                    // Menu item text gets the color resource and the cancel button a fixed green,
                    // rgb(21, 201, 141). refreshView and show are then called on the same menu so
                    // the styles take effect.
                    TextInfo msgText = new TextInfo();
                    msgText.setFontColor(mContext.getResources().getColor(R.color.color_333333));
                    menu.setMenuTextInfo(msgText);
                    TextInfo cancelText = new TextInfo();
                    cancelText.setFontColor(Color.rgb(21, 201, 141));
                    menu.setCancelButtonTextInfo(cancelText);
                    menu.refreshView();
                    menu.show();
                } else {//不是好友
                    // Non-friends get only the complaint entry, so the callback ignores index and
                    // always opens the complaint popup.
                    BottomMenu menu = BottomMenu.show(this, new String[]{"投诉"}, (text, index) -> {
                        //投诉
                        mComplaintPopup = new ComplaintPopup(mContext, new ComplaintPopup.OnComplaintCallback() {
                            @Override
                            public void setOnCallback(String cid) {
                                complaintFriend(cid);
                            }
                        });
                        mComplaintPopup.showAtLocation(tvOthersSchool, Gravity.BOTTOM, 0, 0);
                    });
                    TextInfo msgText = new TextInfo();
                    msgText.setFontColor(mContext.getResources().getColor(R.color.color_333333));
                    menu.setMenuTextInfo(msgText);
                    TextInfo cancelText = new TextInfo();
                    cancelText.setFontColor(Color.rgb(21, 201, 141));
                    menu.setCancelButtonTextInfo(cancelText);
                    menu.refreshView();
                    menu.show();
                }
                break;
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_send_friend_invite://发出好友邀请
                // Guards against taps made before the profile request has succeeded, or after it
                // failed, because the chat branch needs the name and username from the bean.
                if (null == mOtherPersonBean) {
                    ToastUtils.show(mContext, "数据异常，请稍后再试...");
                    return;
                }
                if ("发消息".equals(tvSendFriendInvite.getText().toString().trim())) {//是好友
                    // For a friend this opens the chat screen, passing the display name and the
                    // username from the profile.
                    EaseMobHelper.callChatIM(mContext, ChatActivity.class,
                            "" + mOtherPersonBean.getName(), "" + mOtherPersonBean.getUsername(), true);
                } else {//发出好友邀请
                    sendInvitation();
                }
                break;
        }
    }

    /**
     * 发送好友邀请
     */
    private void sendInvitation() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.INVITATION_FRIEND)
                .addParam("apply_id", "" + mUid)
                .addParam("commit", "我是" + LiuXueApplication.mPreferenceProvider.getRealName())
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGE_DELETE_FRIEND)
                .addParam("fid", "" + mUid)//好友id
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 投诉
     *
     * @param cid 投诉类型
     */
    final void complaintFriend(String cid) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGE_COMPLAINT)
                .addParam("cover_id", "" + mUid)//用户ID
                .addParam("cid", "" + cid)//举报类型
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 拉黑好友
     */
    private void blackFriend() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGE_BLACK_FRIEND)
                .addParam("fid", "" + mUid)//好友id
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
