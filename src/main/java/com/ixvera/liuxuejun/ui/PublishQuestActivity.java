/*
 * Composes and posts a question with a title, body text, an optional reward, one or more labels
 * and up to six picked images. Labels come back from AddNewTopicActivity under request code 101
 * and are kept as id strings in mLabels. Picked media come back from PictureSelector under request
 * code 188 and replace mSelectList. Publishing runs submitQuestion, which validates the form. If
 * media are picked but not yet uploaded, it hands off to uploadPhoto, which fills mPhotos and
 * calls submitQuestion again to post the question. An empty mPhotos is what marks the current
 * selection as not yet uploaded.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.SoftInputUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.liuxuejun.adapter.GridImageAdapter;
import com.ixvera.liuxuejun.adapter.SelectedLabelAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PublishQuestBean;
import com.ixvera.liuxuejun.bean.UploadImageBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.utils.FullyGridLayoutManager;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 发布问题
 */
public class PublishQuestActivity extends BaseActivity {

    @BindView(R.id.tv_publish_cancel)
    TextView tvPublishCancel;
    @BindView(R.id.tv_publish_ok)
    TextView tvPublishOk;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.rlv_topic)
    CustomRecyclerView rlvTopic;
    @BindView(R.id.llyt_add_new_topic)
    LinearLayout llytAddNewTopic;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rv_photo)
    CustomRecyclerView rvPhoto;
    private SelectedLabelAdapter mTopicAdapter;
    //已选择照片的网络地址组合
    private String mPhotos = "";
    private GridImageAdapter mAdapter;
    //选择模式
    private int mChooseMode = PictureMimeType.ofImage();
    /**
     * The same cap goes to both pickers and to the grid adapter through setSelectMax.
     */
    private int mMaxSelectNum = 6;//图片可选张数
    /**
     * Assigned in initData; before that it holds 0.
     */
    private int mThemeId;
    /**
     * Label ids as strings, kept in the same order as mTopicAdapter's list so that removing by one
     * position keeps both lists aligned.
     */
    private List<String> mLabels = new ArrayList<>();
    //已选择的图片列表
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_quest;
    }

    @Override
    protected void initData() {
        mThemeId = R.style.picture_default_style;
        setStatusBar();
        mTopicAdapter = new SelectedLabelAdapter(mContext);
        rlvTopic.setAdapter(mTopicAdapter);
        // Tapping a label chip removes it from mLabels and from the adapter at the same position.
        // When the last chip goes, the placeholder label text is shown again and the chip list is
        // hidden.
        mTopicAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<PublishQuestBean>() {
            @Override
            public void onItemClick(View view, int position, PublishQuestBean publishQuestBean) {
                mLabels.remove(position);
                mTopicAdapter.getList().remove(position);
                mTopicAdapter.notifyDataSetChanged();
                if (mTopicAdapter.getItemCount() == 0) {
                    tvLabel.setVisibility(View.VISIBLE);
                    rlvTopic.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, PublishQuestBean publishQuestBean) {

            }
        });
        // A horizontal strip of selected label chips.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvTopic.setLayoutManager(manager);
        //设置输入框自动获取焦点
        SoftInputUtils.showKeyboard(edtTitle);
        // The photo grid has four columns.
        FullyGridLayoutManager photoManager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rvPhoto.setLayoutManager(photoManager);
        // onAddPicClickListener is set by its field initializer when the activity is constructed,
        // so it is already non-null here.
        mAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mAdapter.setList(mSelectList);
        mAdapter.setSelectMax(mMaxSelectNum);
        rvPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a tap when nothing is selected; position indexes mSelectList
                // directly.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    // The case chosen opens an image preview over the whole selection, a video
                    // player or an audio player. Any other value does nothing.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            PictureSelector.create(mContext)
                                    .themeStyle(mThemeId)
                                    .openExternalPreview(position, mSelectList);
                            break;
                        case 2:
                            PictureSelector.create(mContext).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(mContext).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }


    @OnClick({R.id.iv_add_photo, R.id.iv_add_camera, R.id.tv_label, R.id.tv_publish_cancel, R.id.tv_publish_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_photo:
                // Request code 188 must match the check in onActivityResult. selectionMedia
                // pre-checks the current picks, so the result carries the full selection, which
                // then replaces mSelectList.
                PictureSelector.create(mContext).openGallery(mChooseMode)
                        .theme(mThemeId).maxSelectNum(mMaxSelectNum)
                        .minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE).previewImage(true)
                        .previewVideo(true).enablePreviewAudio(false).isCamera(true).isZoomAnim(true).enableCrop(false)
                        .compress(true).synOrAsy(true).glideOverride(160, 160).hideBottomControls(false).isGif(false)
                        .freeStyleCropEnabled(false).circleDimmedLayer(false).showCropFrame(false).showCropGrid(false)
                        .openClickSound(false).selectionMedia(mSelectList)
                        .minimumCompressSize(100)
                        .forResult(188);
                break;
            case R.id.iv_add_camera:
                // Camera capture reports back under the same code 188 and goes through the same
                // result branch as the gallery.
                PictureSelector.create(mContext).openCamera(mChooseMode)
                        .theme(mThemeId).maxSelectNum(mMaxSelectNum)
                        .minSelectNum(1).selectionMode(PictureConfig.MULTIPLE).previewImage(true)
                        .previewVideo(true).enablePreviewAudio(false).isCamera(true)
                        .enableCrop(false).compress(true).glideOverride(160, 160)
                        .openClickSound(false).selectionMedia(mSelectList).previewEggs(false)
                        .minimumCompressSize(100).videoMaxSecond(15).videoMinSecond(1)
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.tv_label:
                // The label picker returns its choice under request code 101.
                LiuXueApplication.openActivityForResult(mContext, AddNewTopicActivity.class, 101);
                break;
            case R.id.tv_publish_cancel:
                // Cancel leaves the screen through the normal back handling and sets no result.
                onBackPressed();
                break;
            case R.id.tv_publish_ok:
                // Runs validation, and uploads photos first when that is needed.
                submitQuestion();
                break;
        }
    }

    /**
     * Invoked by the grid adapter's add tile. It opens the gallery with the same settings as the
     * add-photo button, including code 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            Log.e("TAG", "selectList---->" + JSONUtils.toJsonString(mSelectList));
            PictureSelector.create(mContext).openGallery(mChooseMode)
                    .theme(mThemeId).maxSelectNum(mMaxSelectNum)
                    .minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE).previewImage(true)
                    .previewVideo(true).enablePreviewAudio(false).isCamera(true).isZoomAnim(true).enableCrop(false)
                    .compress(true).synOrAsy(true).glideOverride(160, 160).hideBottomControls(false).isGif(false)
                    .freeStyleCropEnabled(false).circleDimmedLayer(false).showCropFrame(false).showCropGrid(false)
                    .openClickSound(false).selectionMedia(mSelectList)
                    .minimumCompressSize(100)
                    .forResult(188);//结果回调onActivityResult code
        }
    };


    //上传图片
    private void uploadPhoto() {
        // The loading dialog stays up until one of the three callbacks below dismisses it.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_IMAGE);
        for (int i = 0; i < mSelectList.size(); i++) {
            // Each picked file is sent under the repeated field "file[]" from its compressed path,
            // which the pickers produce because compress(true) is set.
            builder.addFile("file[]", "" + new File(mSelectList.get(i).getCompressPath()).getName(),
                    new File(mSelectList.get(i).getCompressPath()));
            Log.e("TAG", "PATH=" + mSelectList.get(i).getCompressPath());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The returned addresses are joined in order, so ["a.jpg","b.jpg"] becomes
                // "a.jpg,b.jpg".
                UploadImageBean bean = JSONUtils.jsonString2Bean(data, UploadImageBean.class);
                if (bean != null && bean.getFile() != null) {
                    for (int i = 0; i < bean.getFile().size(); i++) {
                        if (i == 0) {
                            mPhotos = bean.getFile().get(i);
                        } else {
                            mPhotos = mPhotos + "," + bean.getFile().get(i);
                        }
                    }
                    // Re-entering submitQuestion re-reads the form. With mPhotos now non-empty, it
                    // posts the question instead of uploading again.
                    submitQuestion();
                } else {
                    // A response with no parsable file list leaves mPhotos unchanged and only
                    // shows the server message.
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
                // A transport failure shows a generic service-error message rather than the
                // server's own message.
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }

    //提交问题
    private void submitQuestion() {
        // Label ids are joined with commas, so ids 3 and 7 become "3,7". No labels leave an empty
        // string, which the check below rejects.
        String labelStr = "";
        for (int i = 0; i < mLabels.size(); i++) {
            if (i == 0) {
                labelStr = mLabels.get(i);
            } else {
                labelStr = labelStr + "," + mLabels.get(i);
            }
        }
        // Title, body and reward are all trimmed, so input made only of spaces counts as empty.
        String title = edtTitle.getText().toString().trim();
        String content = etQuestion.getText().toString().trim();
        String mMoney = edtMoney.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.show(mContext, "请输入标题");
            return;
        }
        // Counts characters after trimming: "abc" is rejected and "abcd" passes.
        if (title.length() < 4) {
            ToastUtils.show(mContext, "标题至少四个字");
            return;
        }
        // An empty reward field is sent as "0".
        if (StringUtils.isEmpty(mMoney)) {
            mMoney = "0";
        }
        if ("".equals(labelStr)) {
            ToastUtils.show(mContext, "请选择标签");
            return;
        }
        // Picked media with no uploaded addresses yet means the upload goes first. Its success
        // path calls this method again.
        if (mSelectList.size() > 0 && "".equals(mPhotos)) {
            uploadPhoto();
            return;
        }
        // The title is sent with a full-width question mark appended, and photo is "" when no
        // media were picked.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_PUBLIC_QUESTION)
                .addParam("t_id", "" + labelStr)
                .addParam("title", title + "？")
                .addParam("content", "" + content)
                .addParam("photo", "" + mPhotos)
                .addParam("money_reward", "" + mMoney == null ? "0" : mMoney)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Every callback dismisses the loading dialog shown just before the
                        // request.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + msg);
                        // RESULT_OK tells the calling screen that a question was posted.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned list replaces the shown chips, and mLabels is rebuilt from the bean ids, so
        // a second pick replaces the first rather than adding to it.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            List<PublishQuestBean> beans = (List<PublishQuestBean>) data.getSerializableExtra("bean");
            mTopicAdapter.refreshList(beans);
            tvLabel.setVisibility(View.GONE);
            rlvTopic.setVisibility(View.VISIBLE);
            mLabels.clear();
            for (int i = 0; i < beans.size(); i++) {
                mLabels.add(beans.get(i).getId() + "");
            }
        }
        // Every picker result resets mPhotos, so a changed selection is uploaded again on the next
        // publish.
        if (resultCode == RESULT_OK && requestCode == 188) {
            mSelectList = PictureSelector.obtainMultipleResult(data);
            mPhotos = "";
            for (LocalMedia e : mSelectList) {
                Log.e("TAG", "压缩---->" + e.getCompressPath());
                Log.e("TAG", "裁剪---->" + JSONUtils.toJsonString(mSelectList));
            }
            // The adapter is given the new list because mSelectList was reassigned above.
            mAdapter.setList(mSelectList);
            mAdapter.notifyDataSetChanged();
        }
    }

}
