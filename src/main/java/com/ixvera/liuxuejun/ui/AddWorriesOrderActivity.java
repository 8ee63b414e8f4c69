/*
 * Screen where the user writes a post with a title, content, reward amount, optional pictures and
 * an audience rule (sex and area ids), then publishes it to the server. On start it sets hints by
 * the launch type, builds the picture grid and fetches the area list that the settings popup later
 * offers. Pictures come back from the picker through onActivityResult with request code 188, which
 * replaces the selection and clears any earlier upload result. Publishing runs in two passes when
 * pictures exist: publishWorries first calls uploadPhoto, whose success handler stores the
 * comma-joined file names in mPhotos and calls publishWorries again. On the second pass the post
 * is sent, and the activity returns RESULT_OK and finishes.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.SoftInputUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.GridImageAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PublishQuestBean;
import com.ixvera.liuxuejun.bean.RegionBean;
import com.ixvera.liuxuejun.bean.UploadImageBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.pop.AddWorriesPopup;
import com.ixvera.liuxuejun.utils.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddWorriesOrderActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back_arrow)
    ImageView ivBackArrow;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.edt_publish_worries_title)
    EditText edtPublishWorriesTitle;
    @BindView(R.id.edt_publish_worries_content)
    EditText edtPublishWorriesContent;
    @BindView(R.id.edt_publish_worries_price)
    EditText edtPublishWorriesPrice;
    @BindView(R.id.iv_open_camera)
    ImageView ivOpenCamera;
    @BindView(R.id.iv_open_photo_list)
    ImageView ivOpenPhotoList;
    @BindView(R.id.rlv_photo_list)
    RecyclerView rlvPhotoList;
    @BindView(R.id.iv_open_setting)
    ImageView ivOpenSetting;
    @BindView(R.id.right_title)
    TextView rightTitle;

    /**
     * Comma-joined names returned by the image upload. An empty value tells publishWorries the
     * current selection has not been uploaded yet, so it must keep its initial empty value until
     * an upload succeeds.
     */
    private String mPhotos = "";
    /**
     * Ids from the request 101 result, stored as strings; the list is cleared before each refill
     * so it holds only the latest result.
     */
    private List<String> mLabels = new ArrayList<>();

    private GridImageAdapter mAdapter;
    private AddWorriesPopup mAddWorriesPopup;
    /**
     * Image-only mode, shared by the gallery and camera pickers.
     */
    private int mChooseMode = PictureMimeType.ofImage();
    /**
     * One limit of six, given to both the grid adapter and the pickers so the grid and the picker
     * agree on how many items fit.
     */
    private int mMaxSelectNum = 6;
    private int mThemeId;
    /**
     * Current picks. It is passed to the pickers through selectionMedia so earlier picks open
     * preselected, and onActivityResult replaces it with a new list object.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Starts empty and is replaced when getArea succeeds, so opening the settings popup before
     * that response gives the popup an empty list.
     */
    private List<RegionBean> mAreaList = new ArrayList<>();
    /**
     * Launch type from the intent; it picks the hint texts and is sent as the type parameter.
     */
    int mType;
    /**
     * Both rule values stay at -1 and are sent that way unless the settings popup is confirmed.
     */
    private String mSex = "-1";
    private String mStrAreaId = "-1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_worries_order;
    }

    /**
     * Runs when the adapter's add cell is tapped. It opens the same gallery setup as the photo
     * list button, and its result returns under request code 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            Log.e("TAG","selectList---->"+JSONUtils.toJsonString(mSelectList));
            PictureSelector.create(mContext)
                    .openGallery(mChooseMode)
                    .theme(mThemeId)
                    .maxSelectNum(mMaxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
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
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(mSelectList)
                    .minimumCompressSize(100)
                    .forResult(188);
        }
    };

    @Override
    protected void initData() {
        setStatusBar();
        // The theme is stored here before any picker can open, because every picker call and the
        // preview read mThemeId.
        mThemeId = R.style.picture_default_style;
        ivBackArrow.setVisibility(View.GONE);
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setText(getResources().getString(R.string.text_cancel));
        rightTitle.setText(getResources().getString(R.string.text_publish_comment));
        rightTitle.setTextColor(getResources().getColor(R.color.color_btn_bg));
        SoftInputUtils.showKeyboard(edtPublishWorriesTitle);
        mType = getIntent().getExtras().getInt("publish_worries_type");
        Log.i("TAG", mType + "");
        // Type 1 and type 2 get their own hint pair. Any other value, including a missing int
        // extra read as 0, gets the third pair.
        if (mType == 1) {
            edtPublishWorriesTitle.setHint("遇到了什么问题呢？");
            edtPublishWorriesContent.setHint("描述一下让我更好的帮助你");
        } else if (mType == 2) {
            edtPublishWorriesTitle.setHint("遇到了什么烦恼呢？");
            edtPublishWorriesContent.setHint("把想说的话留给懂你的\u2f08");
        } else {
            edtPublishWorriesTitle.setHint("遇到了什么困难呢？");
            edtPublishWorriesContent.setHint("描述一下让我更好的帮助你");
        }
        // Four-column vertical grid for the selected thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rlvPhotoList.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        // The adapter is given the current list object. onActivityResult must call setList again
        // because it swaps in a new list rather than filling this one.
        mAdapter.setList(mSelectList);
        mAdapter.setSelectMax(mMaxSelectNum);
        rlvPhotoList.setAdapter(mAdapter);
        // Tapping a thumbnail previews that item by media kind. Kind 1 opens the image viewer over
        // the whole list at that position, 2 plays the file as video and 3 as audio; any other
        // kind does nothing.
        mAdapter.setOnItemClickListener((position, view) -> {
            if (mSelectList.size() > 0) {
                LocalMedia media = mSelectList.get(position);
                int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (pictureType) {
                    case 1:
                        PictureSelector.create(mContext).themeStyle(mThemeId).openExternalPreview(position, mSelectList);
                        break;
                    case 2:
                        PictureSelector.create(mContext).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        PictureSelector.create(mContext).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        // Fetched at the end of setup so the area list is ready when the settings popup is opened.
        getArea();
    }

    /**
     * 获取地区列表
     */
    private void getArea() {
        // The loading dialog opened here is closed in each of the three callbacks, so it never
        // stays up after the request ends.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_AREA)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The list is replaced, not merged, so each successful call gives the
                        // popup the server's latest list.
                        mAreaList = JSONUtils.jsonString2Beans(data, RegionBean.class);
                        LogUtils.e("UserMsgActivity", mAreaList.size() + "");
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


    @OnClick({R.id.rl_back, R.id.iv_open_camera, R.id.iv_open_photo_list, R.id.iv_open_setting, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // The keyboard opened in initData is closed before leaving.
                ScreenUtils.closeKeybord(edtPublishWorriesTitle, mContext);
                onBackPressed();
                break;
            case R.id.iv_open_camera:

                // Camera capture uses request code 188 and passes the current selection, so its
                // result goes through the same handler and replaces mSelectList like a gallery
                // pick.
                PictureSelector.create(mContext).openCamera(mChooseMode).theme(mThemeId)
                        .maxSelectNum(mMaxSelectNum)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .glideOverride(160, 160)
                        .openClickSound(false)
                        .selectionMedia(mSelectList)
                        .previewEggs(false)
                        .minimumCompressSize(100)
                        .videoMaxSecond(15)
                        .videoMinSecond(1)
                        .forResult(188);
                break;
            case R.id.iv_open_photo_list:
                PictureSelector.create(mContext)
                        .openGallery(mChooseMode)
                        .theme(mThemeId)
                        .maxSelectNum(mMaxSelectNum)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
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
                        .showCropGrid(false)
                        .openClickSound(false)
                        .selectionMedia(mSelectList)
                        .minimumCompressSize(100)
                        .forResult(188);
                break;
            case R.id.iv_open_setting:
                // A new popup is built on each tap with the current area list. Its confirm
                // callback stores the sex as a string and the area ids as given, and
                // publishWorries sends them.
                mAddWorriesPopup = new AddWorriesPopup(mContext, mAreaList);
                mAddWorriesPopup.showAtLocation(ivOpenSetting, Gravity.TOP, 0, 0);
                mAddWorriesPopup.setOnClickSureListener(new AddWorriesPopup.OnClickSureListener() {
                    @Override
                    public void onClickSure(int sexType, String areaIds) {
                        mSex = sexType + "";
                        mStrAreaId = areaIds;
                    }
                });
                break;
            case R.id.right_title:
                publishWorries();
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto() {
        // Each picked item is sent as a "file[]" part under its compressed file's name. This
        // relies on the pickers' compress(true) having filled getCompressPath.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_IMAGE);
        for (int i = 0; i < mSelectList.size(); i++) {
            builder.addFile("file[]", "" + new File(mSelectList.get(i).getCompressPath()).getName(), new File(mSelectList.get(i).getCompressPath()));
            Log.e("TAG", "PATH=" + mSelectList.get(i).getCompressPath());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                UploadImageBean imageBean = JSONUtils.jsonString2Bean(data, UploadImageBean.class);
                if (imageBean != null && imageBean.getFile() != null) {
                    // The returned names are joined with commas in order. For example, a.jpg and
                    // b.jpg give "a.jpg,b.jpg".
                    for (int i = 0; i < imageBean.getFile().size(); i++) {
                        if (i == 0) {
                            mPhotos = imageBean.getFile().get(i);
                        } else {
                            mPhotos = mPhotos + "," + imageBean.getFile().get(i);
                        }
                    }
                    // mPhotos is now filled, so this second call skips the upload branch and sends
                    // the post.
                    publishWorries();
                } else {
                    // A reply that parses without a file list is shown as its message, and nothing
                    // is published.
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
     * Reads and trims the three fields. Only the title is required; empty content and an empty
     * amount are sent as they are.
     */
    private void publishWorries() {
        String title = edtPublishWorriesTitle.getText().toString().trim();
        String content = edtPublishWorriesContent.getText().toString().trim();
        String money = edtPublishWorriesPrice.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            toast("请输入标题");
            return;
        }
        // Pictures are uploaded once per selection. A selection whose upload already filled
        // mPhotos goes straight to sending, and the post waits for uploadPhoto to call back here.
        if (mSelectList.size() > 0) {
            if ("".equals(mPhotos)) {
                uploadPhoto();
                return;
            }
        }
        // The post carries the stored location from preferences, the audience rule from the popup,
        // and mPhotos, which is empty when no pictures were picked.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEND_WORRIES)
                .addParam("title", title)
                .addParam("content", content)
                .addParam("money_reward", money)
                .addParam("photo", mPhotos)
                .addParam("type", mType)
                .addParam("longitude", LiuXueApplication.mPreferenceProvider.getLongitude())
                .addParam("latitude", LiuXueApplication.mPreferenceProvider.getLatitude())
                .addParam("rule_sex", mSex)
                .addParam("rule_region_id", mStrAreaId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        // The caller gets RESULT_OK with a "Time" extra of "1", and the screen
                        // closes only after the server accepts the post.
                        Intent intent =new Intent();
                        intent.putExtra("Time","1");
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns a serialized list of PublishQuestBean. Only their ids are kept, as
        // strings in mLabels.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                List<PublishQuestBean> answerBeanList = (List<PublishQuestBean>) data.getSerializableExtra("bean");
                mLabels.clear();
                for (int i = 0; i < answerBeanList.size(); i++) {
                    mLabels.add(answerBeanList.get(i).getId() + "");
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == 188) {
            // The picker result fully replaces the selection, including removals made inside the
            // picker, because the old list was passed in as preselected.
            mSelectList = PictureSelector.obtainMultipleResult(data);
            // The upload result is cleared so the next publish uploads the new selection instead
            // of reusing names from an older one.
            mPhotos = "";
            for (LocalMedia media : mSelectList) {
                Log.e("TAG", "压缩---->" + media.getCompressPath());
                Log.e("TAG", "裁剪---->" +JSONUtils.toJsonString(mSelectList));
            }
            // The new list object must be handed to the adapter before the refresh, because the
            // adapter still holds the previous one.
            mAdapter.setList(mSelectList);
            mAdapter.notifyDataSetChanged();
        }
    }
}
