/*
 * Shows the signed-in user's profile page and lets the user replace the avatar and the cover
 * image. On start, initData styles the header and fires two independent POST requests: one reads a
 * "type" field that decides whether ivLogo is shown, the other loads a PersonBean into mBean and
 * fills the views through refreshUI. Tapping the avatar or the cover opens a bottom menu that
 * launches PictureSelector with request code 188 or 100. onActivityResult previews the chosen file
 * locally and uploads it, then sends the file name returned by the server to a second endpoint
 * that saves it as the avatar or the cover. Coming back from UserMsgActivity (request code 101)
 * reloads the profile.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PersonBean;
import com.ixvera.liuxuejun.bean.UploadImageBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.utils.VipLevelUtils;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.civ_user_head_image)
    CircleImageView civUserHeadImage;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_user_current_generation)
    TextView tvUserCurrentGeneration;
    @BindView(R.id.tv_user_area)
    TextView tvUserArea;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlytTop;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.iv_mine_honor_logo)
    ImageView ivMineHonorLogo;
    @BindView(R.id.tv_mine_honor)
    TextView tvMineHonor;
    @BindView(R.id.tv_user_school)
    TextView tvUserSchool;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Profile from the latest successful MINE_PERSON response; null until one arrives and replaced
     * on each reload. refreshUI dereferences it directly, so it is only called after getPerson has
     * checked the parsed bean for null.
     */
    private PersonBean mBean;

    @Override
    protected void initData() {
        // Each request shows the shared loading dialog and dismisses it in all three callbacks.
        // This one only toggles ivLogo, so it does not depend on getPerson finishing first.
        checkAuth();
        // Must be set before any picker opens, because both picker chains pass mThemeId to
        // theme(); the field has no initial value at its declaration.
        mThemeId = R.style.picture_default_style;
        StatusBarUtils.transparencyBar(mContext);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, false);
        // setCompoundDrawables draws a drawable with the bounds it already has, so without
        // setBounds the icon has zero size and stays invisible; the gender icon in refreshUI
        // follows the same pattern.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_write_msg);/// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTitle.setCompoundDrawables(null, null, drawable, null);
        rightTitle.setText(getResources().getString(R.string.text_user_msg));
        // The header block's height is overwritten at runtime with LiuXueApplication.getWidth()
        // while its width fills the parent, so its height follows that value rather than the
        // layout XML.
        ViewGroup.LayoutParams layoutParams = rlytTop.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = LiuXueApplication.getWidth();
        rlytTop.setLayoutParams(layoutParams);
        // Until refreshUI runs from this request's callback, the views keep their layout defaults.
        getPerson();
        // Avatar flow: the menu's single entry opens the picker with request code 188, circular
        // crop on and the previous mSelectList preselected; the pick comes back in
        // onActivityResult.
        civUserHeadImage.setOnClickListener(v -> {
                    // Sets the global dialog style before BottomMenu.show is called, so the menu
                    // is built with it.
                    initDialog();
                    BottomMenu menu =
                            BottomMenu.show(this, new String[]{"修改我的头像"},
                                    (text, position) -> PictureSelector.create(mContext)
                                            .openGallery(mChooseMode)
                                            .theme(mThemeId)
                                            .maxSelectNum(mMaxSelectNum)
                                            .minSelectNum(1)
                                            .imageSpanCount(4)
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .previewVideo(true)
                                            .enablePreviewAudio(false)
                                            .isCamera(true)
                                            .isZoomAnim(true)
                                            .enableCrop(true)
                                            .compress(true)
                                            .synOrAsy(true)
                                            .glideOverride(160, 160)
                                            .hideBottomControls(true)
                                            .isGif(false)
                                            .freeStyleCropEnabled(false)
                                            .circleDimmedLayer(true)
                                            .showCropFrame(false)
                                            .showCropGrid(false)//是否显示裁剪矩形网格
                                            .openClickSound(false)
                                            .selectionMedia(mSelectList)
                                            .minimumCompressSize(100)
                                            .forResult(188));//结果回调onActivityResult code
                    // The menu is already created by BottomMenu.show, so the text colours are
                    // applied afterwards, refreshView redraws them, and show is called again.
                    TextInfo info = new TextInfo();
                    info.setFontColor(Color.rgb(21, 201, 141));
                    menu.setMenuTextInfo(info);
                    TextInfo cancelInfo = new TextInfo();
                    cancelInfo.setFontColor(mContext.getResources().getColor(R.color.color_333333));
                    menu.setCancelButtonTextInfo(cancelInfo);//修改按钮文字设置
                    menu.refreshView();
                    menu.show();
                }
        );
    }

    /**
     * Asks EMAIL_AUTH_SUCCESS for the authentication state and shows or hides ivLogo from the
     * response's "type" value. Server errors and network failures only close the loading dialog
     * and leave ivLogo as the layout set it.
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
                            // A missing or JSON-null "type" leaves isAuth empty, which falls to
                            // the else branch and shows the logo.
                            String isAuth = "";
                            if (jsonObject.has("type") && !jsonObject.isNull("type")) {
                                isAuth = jsonObject.getString("type");
                            }
                            // Only the exact strings "-1" and "1" hide the logo; for example type
                            // "0" or an absent field shows it. A body that is not a JSON object
                            // throws JSONException, which is printed and leaves the logo
                            // unchanged.
                            if ("-1".equals(isAuth) || "1".equals(isAuth)) {
                                ivLogo.setVisibility(View.GONE);//标识
                            } else {
                                ivLogo.setVisibility(View.VISIBLE);
                            }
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
     * Fetches the current user's profile from MINE_PERSON, stores it in mBean and redraws the
     * page. It runs on start and again after UserMsgActivity returns. On failure it only closes
     * the loading dialog, so the views keep what they last showed.
     */
    private void getPerson() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_PERSON)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Because refreshUI only runs when parsing produced a bean, a response
                        // that cannot be parsed does not clear the page.
                        mBean = JSONUtils.jsonString2Bean(data, PersonBean.class);
                        if (mBean != null) {
                            refreshUI();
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
     * Copies mBean into the views: the avatar and cover through splicPic with placeholder images,
     * the nickname, the level logo and text, the stage-specific school and area lines, and a
     * gender icon.
     */
    private void refreshUI() {
        ImageUtils.getPic(NetUrlUtils.splicPic(mBean.getPic()), civUserHeadImage, mContext, R.mipmap.icon_default_avatar);
        ImageUtils.getPic(NetUrlUtils.splicPic(mBean.getImg()), ivImg, mContext, R.mipmap.ic_others_bg);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        tvUserNickName.setText("" + mBean.getName());
        // The ID shown comes from the locally stored user id, not from the profile response.
        tvUserId.setText("ID：" + LiuXueApplication.mPreferenceProvider.getUserId());///我的ID
        ivMineHonorLogo.setImageResource(VipLevelUtils.getLevelLogoResId(mBean.getLevel()));
        tvMineHonor.setText(VipLevelUtils.getLevelStringText(mBean.getLevel()));
        // is_abroad "0" selects the prospective-student wording and "1" the studying-abroad
        // wording; any other value, null included, leaves the stage, school and area views
        // unchanged.
        if ("0".equals(mBean.getIs_abroad())) {
            tvUserCurrentGeneration.setText("当前阶段：即将出国");// 0表示准备出国
            tvUserSchool.setText("意向学校：" + mBean.getSchool());// 0表示准备出国
            // An absent or empty region list shows the unknown-area text.
            if (mBean.getRegion() != null && !mBean.getRegion().isEmpty()) {
                StringBuffer stringBuffer = new StringBuffer();
                int size = mBean.getRegion().size();
                // With exactly three region entries only the first two names are joined; for
                // example [A, B, C] gives "AB", while one, two or four entries are all joined.
                // Names are appended with no separator.
                if (size == 3) {
                    size = 2;
                }
                for (int i = 0; i < size; i++) {
                    stringBuffer.append(mBean.getRegion().get(i).getName());
                }
                String area = stringBuffer.toString().trim();

                // If the trimmed result is one StringUtils reports as empty, for instance when all
                // names are blank, the unknown-area text is shown instead.
                if (!StringUtils.isEmpty(area)) {
                    tvUserArea.setText("意向地区：" + area);
                } else {
                    tvUserArea.setText("意向地区：未知区域");
                }
            } else {
                tvUserArea.setText("意向地区：未知区域");
            }
        } else if ("1".equals(mBean.getIs_abroad())) {
            tvUserCurrentGeneration.setText("当前阶段：已经出国");
            tvUserSchool.setText("在读学校：" + mBean.getSchool());
            if (mBean.getRegion() != null && !mBean.getRegion().isEmpty()) {
                StringBuffer stringBuffer = new StringBuffer();
                // In this branch every region entry is joined with no cap on the count; for
                // example [A, B, C] gives "ABC".
                for (int i = 0; i < mBean.getRegion().size(); i++) {
                    stringBuffer.append(mBean.getRegion().get(i).getName());
                }
                String area = stringBuffer.toString().trim();

                if (!StringUtils.isEmpty(area)) {
                    tvUserArea.setText("所在地区：" + area);
                } else {
                    tvUserArea.setText("所在地区：未知区域");
                }
            } else {
                tvUserArea.setText("所在地区：未知区域");
            }

        }
        //  性别  0 男
        if ("0".equals(mBean.getSex())) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_sex_boy);/// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUserNickName.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_others_gender_girl);/// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUserNickName.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound once super.onCreate has returned; the @BindView fields and the @OnClick
        // handler below depend on this call.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the cover image, the message link in the title bar and the back button, all wired by
     * ButterKnife through the bind call in onCreate.
     */
    @OnClick({R.id.iv_img, R.id.right_title, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cover flow: the same picker as the avatar but with request code 100, cropping off,
            // bottom controls shown and mSelectListCover preselected, so the avatar and cover
            // picks are tracked separately.
            case R.id.iv_img:
                initDialog();
                BottomMenu menu =
                        BottomMenu.show(this, new String[]{"修改相册封面"},
                                (text, position) -> PictureSelector.create(mContext)
                                        .openGallery(mChooseMode)
                                        .theme(mThemeId)
                                        .maxSelectNum(mMaxSelectNum)
                                        .minSelectNum(1)
                                        .imageSpanCount(4)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .previewImage(true)
                                        .previewVideo(true)
                                        .enablePreviewAudio(false)
                                        .isCamera(true)
                                        .isZoomAnim(true)
                                        .enableCrop(false)
                                        .compress(true)
                                        .synOrAsy(true)
                                        .glideOverride(160, 160)
                                        .hideBottomControls(false)
                                        .isGif(false)
                                        .freeStyleCropEnabled(false)
                                        .circleDimmedLayer(false)
                                        .showCropFrame(false)
                                        .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                        .openClickSound(false)
                                        .selectionMedia(mSelectListCover)
                                        .minimumCompressSize(100)
                                        .forResult(100));//结果回调onActivityResult code
                TextInfo info = new TextInfo();
                info.setFontColor(Color.rgb(21, 201, 141));
                menu.setMenuTextInfo(info);
                TextInfo cancelInfo = new TextInfo();
                cancelInfo.setFontColor(mContext.getResources().getColor(R.color.color_333333));
                menu.setCancelButtonTextInfo(cancelInfo);//修改按钮文字设置
                menu.refreshView();
                menu.show();

                break;
            case R.id.right_title:
                Intent intent = new Intent(mContext, UserMsgActivity.class);
                // Request code 101 makes onActivityResult reload the profile when this screen is
                // shown again, so edits made in UserMsgActivity appear here.
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_back:
                //返回，结束当前页面
                onBackPressed();
                break;
        }
    }

    /**
     * DialogSettings.style is a static, app-wide setting, so it also applies to dialogs shown
     * elsewhere afterwards.
     */
    private void initDialog() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;//设置全局主题风格

    }

    /**
     * Picker settings shared by both flows: images only, and both chains pass mMaxSelectNum
     * together with SINGLE selection mode.
     */
    private int mChooseMode = PictureMimeType.ofImage();
    private int mThemeId;
    /**
     * Last avatar pick. It is passed back to the picker as the preselection, read by uploadHeader,
     * and replaced by each new OK result.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private int mMaxSelectNum = 4;
    /**
     * Last cover pick, used in the same way by the cover flow and by uploadPhoto.
     */
    private List<LocalMedia> mSelectListCover = new ArrayList<>();

    /**
     * Codes 100 and 188 are handled only on RESULT_OK, so cancelling the picker leaves the
     * previous image and list in place. Both cases read element 0, which requires the picker to
     * return at least one item with an OK result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    mSelectListCover = PictureSelector.obtainMultipleResult(data);
                    // The cover preview loads the compressed file path, and uploadPhoto then sends
                    // that same file.
                    ImageUtils.getPic(mSelectListCover.get(0).getCompressPath(), ivImg, mContext,R.mipmap.ic_others_bg);
                    uploadPhoto();
                    break;
                case 188:
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // The avatar preview loads the cropped path, while uploadHeader sends the
                    // compressed path of the same entry.
                    ImageUtils.getPic(mSelectList.get(0).getCutPath(), civUserHeadImage, mContext, R.mipmap.icon_default_avatar);
                    uploadHeader();
                    break;
            }
        }
        // Checked outside the RESULT_OK test, so the profile reloads whatever result
        // UserMsgActivity returns.
        if (requestCode == 101){
            getPerson();
        }
    }

    /**
     * First step of saving an avatar: uploads the first entry of mSelectList as a multipart
     * "file[]" part named after the file, and on success passes the first returned file name to
     * updateHeader. The loading dialog is dismissed before the next request opens its own.
     */
    private void uploadHeader() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_IMAGE);
        builder.addFile("file[]", "" + new File(mSelectList.get(0).getCompressPath()).getName(), new File(mSelectList.get(0).getCompressPath()));
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                UploadImageBean bean = JSONUtils.jsonString2Bean(data, UploadImageBean.class);
                // A response without a parsed file list shows the server message and stops, which
                // leaves the local preview in place without saving it.
                if (bean != null && bean.getFile() != null) {
                    // Only the first returned entry is used, matching the single file sent.
                    updateHeader(bean.getFile().get(0));
                } else {
                    toast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Network failures show a generic service-error text, while server errors show the
                // server's own message.
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Second step: posts the uploaded name as "pic" to MINE_UPDATE_HEADER and shows the server
     * message whatever the outcome. mBean is not updated, so the bean carries the new avatar only
     * after the next getPerson.
     */
    private void updateHeader(String pic) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_UPDATE_HEADER)
                .addParam("pic", "" + pic)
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
     * Cover counterpart of uploadHeader: uploads the compressed file of mSelectListCover's first
     * entry in the same way, then calls updateCover with the first returned name.
     */
    private void uploadPhoto() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_IMAGE);
        builder.addFile("file[]", "" + new File(mSelectListCover.get(0).getCompressPath()).getName(), new File(mSelectListCover.get(0).getCompressPath()));
        Log.e("TAG", "PATH=" + mSelectListCover.get(0).getCompressPath());
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                UploadImageBean bean = JSONUtils.jsonString2Bean(data, UploadImageBean.class);
                if (bean != null && bean.getFile() != null) {
                    updateCover(bean.getFile().get(0));
                } else {
                    toast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Posts the uploaded name as "img" to UPDATA_COVER and reports the server message or a generic
     * error. Like updateHeader, it leaves mBean untouched.
     */
    private void updateCover(String img) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPDATA_COVER)
                .addParam("img", "" + img)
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
}
