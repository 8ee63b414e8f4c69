/*
 * Shows a recommend-a-friend card built from the signed-in user's data. initData styles the title
 * bar, then POSTs to the recommend-friend endpoint; on success the JSON becomes mPersonBean and
 * refreshUI fills the avatar, name, two counts, the URL and a QR code of that URL. onViewClicked
 * dispatches the four bound buttons: back, a toast for the copy button, sharing, and saving.
 * Sharing renders rlytContent to a timestamped PNG under SystemDir.DIR_IMAGE, then opens a
 * platform popup whose choice sends that file to shareToPlatform. Saving instead snapshots the
 * whole window.
 */
package com.ixvera.liuxuejun.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixvera.commoncore.utils.BitmapUtils;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PersonBean;
import com.ixvera.liuxuejun.config.SystemDir;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.umeng.widget.ShareMorePlatformPopupWindow;
import com.google.zxing.WriterException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class CommendGiveFriendActivity extends BaseActivity {

    @BindView(R.id.iv_back_arrow)
    ImageView ivBackArrow;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_common_title_bar)
    LinearLayout llytCommonTitleBar;
    @BindView(R.id.tv_mine_nick_name)
    TextView tvMineNickName;
    @BindView(R.id.tv_mine_worried)
    TextView tvMineWorried;
    @BindView(R.id.tv_mine_feedback)
    TextView tvMineFeedback;
    @BindView(R.id.iv_QRCode)
    ImageView ivQRCode;
    @BindView(R.id.tv_web_url)
    TextView tvWebUrl;
    @BindView(R.id.tv_copy_web_url)
    TextView tvCopyWebUrl;
    @BindView(R.id.tv_share_card)
    TextView tvShareCard;
    @BindView(R.id.tv_save_image_to_local)
    TextView tvSaveImageToLocal;
    @BindView(R.id.civ_mine_head_image)
    CircleImageView civMineHeadImage;
    @BindView(R.id.rlyt_content)
    RelativeLayout rlytContent;
    /**
     * Stays null until the request succeeds; refreshUI runs only after it is assigned, so nothing
     * reads it earlier.
     */
    private PersonBean mPersonBean;
    /**
     * Reassigned on every share click; the millisecond timestamp in the name gives each click its
     * own file.
     */
    private String mFilePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commend_give_friend;
    }

    @Override
    protected void initData() {
        viewLine.setVisibility(View.GONE);
        // The status bar and the title bar get the same color resource, so the two read as one
        // band.
        StatusBarUtils.setStatusBarColor(mContext, R.color.color_btn_bg);
        llytCommonTitleBar.setBackgroundColor(getResources().getColor(R.color.color_btn_bg));
        centerTitle.setText(getResources().getString(R.string.text_mine_commend_give_friend));
        centerTitle.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back_write);
        // Bounds come from the drawable's own minimum size, so the icon keeps its natural
        // dimensions.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ivBackArrow.setImageDrawable(drawable);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, false);
        // Called last, so the title bar is already styled while the request is pending.
        getRecommendFriendInfo();
    }

    private void getRecommendFriendInfo() {
        // The loading dialog opened here is dismissed in all three callbacks, so it closes on
        // success, on a server error or on a network failure.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_RECOMMEND_FRIEND).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // refreshUI depends on this assignment; it is not guarded against a parse that
                // yields null.
                mPersonBean = JSONUtils.jsonString2Bean(result, PersonBean.class);
                refreshUI();
            }

            @Override
            public void onError(int code, String message) {
                // Only the dialog is dismissed; the views keep their layout defaults.
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void refreshUI() {
        // splicPic turns the stored picture value into a loadable URL; the default avatar shows
        // until the image loads or if it fails.
        ImageUtils.getPic(NetUrlUtils.splicPic(mPersonBean.getPic()), civMineHeadImage, mContext, R.mipmap.icon_default_avatar);
        // Concatenating with "" turns numbers into text, e.g. 5 becomes "5", and a null value
        // becomes the text "null".
        tvMineNickName.setText("" + mPersonBean.getName());
        tvMineWorried.setText("" + mPersonBean.getArticle_num());
        tvMineFeedback.setText("" + mPersonBean.getArticle_good());
        tvWebUrl.setText("" + mPersonBean.getUrl());
        // Encoding is wrapped, so a failure only logs a stack trace and leaves the QR view empty
        // instead of crashing.
        try {
            ivQRCode.setImageBitmap(getQREncode(mPersonBean.getUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_copy_web_url, R.id.tv_save_image_to_local, R.id.tv_share_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_copy_web_url:
                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_share_card:
                // The file name is the current time in milliseconds plus ".png", inside
                // SystemDir.DIR_IMAGE.
                mFilePath = SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png";
                // rlytContent must already be laid out: Bitmap.createBitmap throws when the view's
                // width or height is 0.
                BitmapUtils.saveBitmap(loadBitmapFromView(rlytContent), mFilePath);
                // The popup is anchored to the share button, and every platform button shares this
                // same file.
                goShareCard(tvShareCard,new File(mFilePath));
                break;
            case R.id.tv_save_image_to_local:
                screenShort();
                break;
        }
    }

    private void goShareCard(View view, final File file) {
        ShareMorePlatformPopupWindow shareMorePlatformPopupWindow = new ShareMorePlatformPopupWindow(mContext);
        shareMorePlatformPopupWindow.setListener(new ShareMorePlatformPopupWindow.OnButtonClickListener() {
            @Override
            public void OnClickWeiXin() {
                shareToPlatform(SHARE_MEDIA.WEIXIN,file);
            }

            @Override
            public void OnClickPengYouQuan() {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE,file);
            }

            @Override
            public void OnClickQQ() {
                shareToPlatform(SHARE_MEDIA.QQ,file);
            }

            @Override
            public void OnClickKongJian() {
                shareToPlatform(SHARE_MEDIA.QZONE,file);
            }
        });
        // Shown at the bottom of the anchor's window, with no offset.
        shareMorePlatformPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void shareToPlatform(SHARE_MEDIA share_media, File file) {
        // The card file is the shared image; the title is the app name and the thumbnail is the
        // app logo.
        UMImage image = new UMImage(mContext, file);
        image.setTitle(mContext.getResources().getString(R.string.app_name));
        image.setThumb(new UMImage(mContext, R.mipmap.logo));
        image.setDescription("推荐好友");
        // Each outcome from the share SDK is reported with a toast; onStart does nothing.
        new ShareAction(mContext)
                .setPlatform(share_media)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .share();
    }

    public Bitmap getQREncode(String content) throws WriterException, IOException {

        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        // A null URL is encoded as the text "null" because of the "" prefix; the code is a square
        // of 120dp converted to pixels, in black.
        return QRCodeEncoder.syncEncodeQRCode("" + content, BGAQRCodeUtil.dp2px(mContext, 120), Color.parseColor("#000000"));
    }

    /**
     * 截屏
     */
    public void screenShort() {

        // Captures the decor view, so the saved image is the whole window including the title bar,
        // unlike the share path, which captures only rlytContent.
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(dView.getDrawingCache());
        if (bitmap != null) {
            try {
                // The success toast shows only if saveBitmap returns without throwing; any
                // exception shows the failure toast instead.
                BitmapUtils.saveBitmap(bitmap, SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png");
                ToastUtils.show(mContext, "保存成功");
            } catch (Exception e) {
                ToastUtils.show(mContext, "保存失败");
            }
        }
    }

    /**
     * 把一个View对象画到Bitmap上面并返回
     *
     * @param v
     * @return Bitmap
     */
    public static Bitmap loadBitmapFromView(View v) {
        // Returns a bitmap the size of v, or null if v is null.
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting the canvas by minus the scroll offset draws the visible part at the bitmap
        // origin, e.g. with scrollY 40 the content moves up 40px.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }
}
