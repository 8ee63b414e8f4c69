/*
 * Edits the signed-in user's profile: on start it loads the profile and the region tree, and each
 * row tap opens a picker, dialog or image chooser whose result is written into the shared
 * PersonBean mBean and sent back to the server. Name, gender, birthday, stage and school changes
 * go through updatePerson. A region choice goes through completeInfo with the full path of region
 * ids. Avatar and cover images follow one chain: the gallery result comes back in
 * onActivityResult, then uploadPhoto, then updateHeader or updateCover. Each request shows the
 * shared loading dialog, and each of its callbacks dismisses it first.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.JsonBean;
import com.ixvera.liuxuejun.bean.PersonBean;
import com.ixvera.liuxuejun.bean.RegionBean;
import com.ixvera.liuxuejun.bean.SchoolBean;
import com.ixvera.liuxuejun.bean.UploadImageBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Views are bound by Butter Knife from the ids in the annotations, so every id here must exist in
 * activity_user_msg. Most handlers below read or write mBean, which stays null until the first
 * profile request succeeds.
 */
public class UserMsgActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.llyt_common_title_bar)
    LinearLayout llytCommonTitleBar;
    @BindView(R.id.llyt_compile_head_image)
    LinearLayout llytCompileHeadImage;
    @BindView(R.id.civ_compile_head_image)
    CircleImageView civCompileHeadImage;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_compile_name)
    LinearLayout llytCompileName;
    @BindView(R.id.llyt_compile_gender)
    LinearLayout llytCompileGender;
    @BindView(R.id.llyt_compile_age)
    LinearLayout llytCompileAge;
    @BindView(R.id.llyt_compile_id)
    LinearLayout llytCompileId;
    @BindView(R.id.llyt_compile_stage)
    LinearLayout llytCompileStage;
    @BindView(R.id.llyt_compile_school)
    LinearLayout llytCompileSchool;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_board)
    TextView tvBoard;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_area)
    TextView tvArea;
    //选择模式为图片
    private int mChooseMode = PictureMimeType.ofImage();
    //最大选择数量
    private int mMaxSelectNum = 4;
    /**
     * Picker theme style, assigned in initData before any gallery can be opened.
     */
    private int mThemeId;
    /**
     * Last avatar selection; passed back to the gallery through selectionMedia, and replaced in
     * onActivityResult under request code 188. uploadPhoto(1) reads its first element.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Last cover selection, the request code 100 counterpart of mSelectList; uploadPhoto(2) reads
     * its first element.
     */
    private List<LocalMedia> mSelectListCover = new ArrayList<>();
    /**
     * Profile loaded by getPerson; the edit handlers mutate it in place and the update requests
     * serialise its fields.
     */
    private PersonBean mBean;
    /**
     * Server path of the uploaded avatar, set in uploadPhoto and sent by updateHeader.
     */
    private String mHeader = "";
    /**
     * Birthday picker, built once in initData and shown on each tap of the age row.
     */
    private TimePickerView mPvTime = null;
    /**
     * Deepest region id of the current region, whether it came from the loaded profile or from a
     * picker choice. getSchool sends it as r_id, and an empty value blocks the school picker.
     */
    private String mAreaId = "";
    /**
     * Raw region tree from the server; setAddressData flattens it into the three option lists
     * below.
     */
    private List<RegionBean> mAreaList = new ArrayList<>();

    /**
     * Layout resource id supplied to the base class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg;
    }

    /**
     * Runs the setup: picker theme, status bar, title, two background requests, and the birthday
     * picker.
     */
    @Override
    protected void initData() {
        // Set here so both gallery calls in onViewClicked see a real style id rather than 0.
        mThemeId = R.style.picture_default_style;
        setStatusBar();
        centerTitle.setText(getResources().getString(R.string.text_user_msg));

        // Both requests start at once, each showing and dismissing the loading dialog on its own.
        // The region tree is loaded quietly (false) so it is ready before the area row is tapped.
        getPerson();
        getArea(false);
        /**
         * 时间
         */
        Calendar calendar = Calendar.getInstance();
        //当前年
        int year = calendar.get(Calendar.YEAR);
        //当前月 从0开始
        int i = calendar.get(Calendar.MONTH);
        int month = i + 1;
        //当前日
        int date = calendar.get(Calendar.DATE);
        // The lower bound of the picker is the same month and day exactly 100 years back; the
        // upper bound is the current moment. For example, a start in year Y, month index m, day d
        // gives the range Y-100/m/d up to today.
        Calendar startDate = Calendar.getInstance();
        //100年前的时间
        startDate.set(year - 100, i, date);
        // The selected date is shown, stored as the profile birthday and saved at once. Only the
        // year, month and day columns are enabled by setType.
        mPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The "yyyy-MM-dd" text is what refreshUI later shows as-is and what updatePerson
                // sends as birthday.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                tvAge.setText("" + time);
                // Relies on mBean being loaded; onViewClicked only opens this picker when it is.
                mBean.setBirthday(time);
                updatePerson();
            }
        }).setRangDate(startDate, Calendar.getInstance())
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setTextColorCenter(getResources().getColor(R.color.theme))
                .setTextColorOut(getResources().getColor(R.color.color_999999))
                .setTitleText("")
                .setContentTextSize(16)
                .setTitleSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setSubmitColor(getResources().getColor(R.color.theme))
                .setCancelColor(getResources().getColor(R.color.theme))
                .setSubCalSize(14)
                .isCenterLabel(true)
                .isDialog(false)
                .setLineSpacingMultiplier(2.0f)
                .build();
    }

    /**
     * 获取个人资料
     */
    private void getPerson() {
        // Posts an empty JSON body; the server answers with the current user's profile.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_PERSON)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Dismissed in every callback, so the dialog closes on success, server
                        // error and network failure alike.
                        StyledDialogUtils.getInstance().dismissLoading();
                        // If parsing gives null, the screen keeps its layout defaults and mBean
                        // stays null, so the next edit tap retries this request.
                        mBean = JSONUtils.jsonString2Bean(data, PersonBean.class);
                        if (null != mBean) {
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
     * 刷新
     */
    private void refreshUI() {
        // splicPic turns the stored paths into loadable URLs; the mipmap drawables are the
        // placeholders passed to the loader.
        ImageUtils.getPic(NetUrlUtils.splicPic(mBean.getPic()), civCompileHeadImage, mContext, R.mipmap.icon_default_avatar);
        ImageUtils.getPic(NetUrlUtils.splicPic(mBean.getImg()), ivCover, mContext, R.mipmap.ic_add_cover);
        tvName.setText("" + mBean.getName());
        // The id comes from stored preferences, not from the profile response.
        tvUserId.setText("" + LiuXueApplication.mPreferenceProvider.getUserId());
        // "1" is shown as 女 (female); any other value, including null, as 男 (male).
        if ("1".equals(mBean.getSex())) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }
        // "1" maps to "已经出国" and anything else to "即将出国". This matches the stage menu, where index
        // 0 is "即将出国" and index 1 is "已经出国".
        if ("1".equals(mBean.getIs_abroad())) {
            tvBoard.setText("已经出国");
        } else {
            tvBoard.setText("即将出国");
        }
        tvSchool.setText("" + mBean.getSchool());
        tvAge.setText(mBean.getBirthday());
        // Region names are joined with no separator, top level first. For [province P, city C,
        // district D] the text is "PCD", and mAreaId becomes D's id.
        if (null != mBean.getRegion() && mBean.getRegion().size() > 0) {
            String area = "";
            for (int i = 0; i < mBean.getRegion().size(); i++) {
                area = area + mBean.getRegion().get(i).getName();
            }
            tvArea.setText("" + area);
            // The last entry is the deepest level, the one getSchool filters by.
            mAreaId = mBean.getRegion().get(mBean.getRegion().size() - 1).getId();
        }
    }

    /**
     * One handler serves all editable rows, the cover image and the back button.
     */
    @OnClick({R.id.rl_back, R.id.iv_cover, R.id.llyt_compile_head_image, R.id.llyt_area, R.id.llyt_compile_id, R.id.llyt_compile_name, R.id.llyt_compile_gender, R.id.llyt_compile_age, R.id.llyt_compile_stage, R.id.llyt_compile_school})
    public void onViewClicked(View view) {
        // Back, avatar and cover work without a loaded profile. Every other row, area included,
        // first needs mBean, so it triggers a reload and ignores this tap.
        if (mBean == null && view.getId() != R.id.rl_back && view.getId() != R.id.llyt_compile_head_image && view.getId() != R.id.iv_cover) {
            //个人资料还没取到，改资料前先重新获取
            getPerson();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            // Avatar: crop is on with a circular dimmed layer, no crop toolbar and a fixed crop
            // box. The result returns to onActivityResult under request code 188.
            case R.id.llyt_compile_head_image:
                //头像设置
                // 进入相册 以下是例子：不需要的api可以不写
                PictureSelector.create(mContext)
                        .openGallery(mChooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(mThemeId)//主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                        .maxSelectNum(mMaxSelectNum)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(mSelectList)// 是否传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(188);//结果回调onActivityResult code
                // The cover case below uses the same settings, except that the crop toolbar is
                // shown and the crop box is free-style. It returns under request code 100.
                break;
            // Nickname is edited through an input dialog, and the save request is sent from its OK
            // button.
            case R.id.llyt_compile_name:
                //昵称设置
                InputDialog.show((AppCompatActivity) mContext, "设置昵称", "", "确定", "取消")
                        .setOkButton(new OnInputDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                // An empty input is rejected with a toast, and the profile is left
                                // untouched.
                                if (StringUtils.isEmpty(inputStr)) {
                                    Toast.makeText(mContext, "昵称不能为空", Toast.LENGTH_SHORT).show();
                                    // Both paths return false, which is the listener's reply to
                                    // the dialog library after a click.
                                    return false;
                                }
                                tvName.setText("" + inputStr);
                                mBean.setName("" + inputStr);
                                updatePerson();
                                // The new name is shown and stored before the request, so the
                                // screen shows it even if the save fails.
                                return false;
                            }
                        });

                break;
            // The birthday picker already has its range and save callback from initData.
            case R.id.llyt_compile_age:
                //年龄
                mPvTime.show();
                break;
            // The menu index is stored directly as is_abroad: 0 is "即将出国" and 1 is "已经出国", the
            // same mapping refreshUI reads back.
            case R.id.llyt_compile_stage:
                //阶段
                BottomMenu.show((AppCompatActivity) mContext, new String[]{"即将出国", "已经出国"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Only the two menu indexes update the label; the index is stored and
                        // saved whatever its value.
                        switch (index) {
                            case 0:
                            case 1:
                                tvBoard.setText(text);
                                break;
                            default:
                                break;
                        }
                        // Stored as text, for example index 1 becomes "1".
                        mBean.setIs_abroad("" + index);
                        updatePerson();
                    }
                });

                break;
            // Schools are loaded for mAreaId, so a region must be known first, either from the
            // loaded profile or from the area picker.
            case R.id.llyt_compile_school:
                //学校
                if ("".equals(mAreaId)) {
                    // Without a region id, a toast asks the user to choose an area and no request
                    // is made.
                    ToastUtils.show(mContext, "请选择地区");
                    return;
                }
                // The school list, its menu and the save all happen in getSchool's callback.
                getSchool();

                break;
            // Cover picking stores its selection separately in mSelectListCover, so avatar and
            // cover selections do not overwrite each other.
            case R.id.iv_cover:
                //封面
                PictureSelector.create(mContext)
                        .openGallery(mChooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(mThemeId)//主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                        .maxSelectNum(mMaxSelectNum)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(mSelectListCover)// 是否传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(100);//结果回调onActivityResult code
                break;
            // The region picker can only open once the tree has loaded.
            case R.id.llyt_area:
                // An empty tree triggers a reload with isShow true, so the picker opens by itself
                // when the data arrives.
                if (mAreaList == null || mAreaList.size() == 0) {
                    ToastUtils.show(mContext, "数据异常，请稍后再试...");
                    getArea(true);
                } else {
                    showPickerView();
                }

                break;
            default:
        }
    }

    /**
     * 获取地区数据
     *
     * @param isShow
     */
    private void getArea(boolean isShow) {
        // Posts an empty JSON body; the response is the full region tree.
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
                        // The parsed list replaces the field, and setAddressData rebuilds the
                        // picker options from it.
                        mAreaList = JSONUtils.jsonString2Beans(data, RegionBean.class);
                        LogUtils.e(UserMsgActivity.class.getSimpleName(), "" + mAreaList.size());
                        // The option lists must be rebuilt before showPickerView reads them.
                        setAddressData();
                        // True only when an area tap found the tree empty; the startup load passes
                        // false and shows nothing.
                        if (isShow) {
                            showPickerView();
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
     * First column of the region picker: one entry for each top-level region except those with id
     * "-1".
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Second column: for each first-column entry, its city names, always at least one entry.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Third column: for each city, its district names, always at least one entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Flattens mAreaList into three parallel lists whose indexes line up with the picker columns.
     * All three are cleared first, so a reload does not append a second copy.
     */
    private void setAddressData() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < mAreaList.size(); i++) {
            // Entries with id "-1" are left out of the picker. showPickerView shifts its first
            // index by one to match this when such an entry sits first in mAreaList.
            if ("-1".equals(mAreaList.get(i).getId())) {
                continue;
            }
            JsonBean bean = new JsonBean();
            bean.setName(mAreaList.get(i).getName());

            // Built per top-level entry. The city beans mirror cityNames and districtLists for
            // JsonBean; the two name lists become that entry's slot in columns two and three.
            List<JsonBean.CityBean> cityBeanList = new ArrayList<>();
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> districtLists = new ArrayList<>();
            // A top level with a null or empty child list still gets one "" city holding one ""
            // district (the two else branches). Every column then has an entry to point at, and
            // picker indexes never run past the lists.
            if (null != mAreaList.get(i).getChild()) {
                if (mAreaList.get(i).getChild().size() > 0) {
                    for (int i1 = 0; i1 < mAreaList.get(i).getChild().size(); i1++) {
                        JsonBean.CityBean cityBean = new JsonBean.CityBean();

                        // City names are added in server order, so position i1 here matches
                        // getChild().get(i1) in showPickerView.
                        cityNames.add(mAreaList.get(i).getChild().get(i1).getName());

                        // A city with districts gets their names in server order. A city without
                        // them gets a single "" district in the else branch below.
                        if (null != mAreaList.get(i).getChild().get(i1).getChild() &&
                                mAreaList.get(i).getChild().get(i1).getChild().size() > 0) {
                            ArrayList<String> districtNames = new ArrayList<>();
                            for (int i2 = 0; i2 < mAreaList.get(i).getChild().get(i1).getChild().size(); i2++) {
                                districtNames.add(mAreaList.get(i).getChild().get(i1).getChild().get(i2).getName());
                            }
                            districtLists.add(districtNames);
                            cityBean.setArea(districtNames);
                        } else {
                            // The loop runs exactly once and adds a one-item list holding "".
                            for (int i2 = 0; i2 < 1; i2++) {
                                //第二级中的第一个区域包含的第三级
                                ArrayList<String> districtNames = new ArrayList<>();
                                districtNames.add("");
                                districtLists.add(districtNames);
                                cityBean.setArea(districtNames);

                            }
                        }
                        cityBean.setName(mAreaList.get(i).getChild().get(i1).getName());
                        cityBeanList.add(cityBean);

                    }
                } else {
                    // The loop runs once: one "" city with one "" district, for a top level whose
                    // child list is empty.
                    for (int i1 = 0; i1 < 1; i1++) {
                        JsonBean.CityBean cityBean = new JsonBean.CityBean();
                        cityNames.add("");
                        for (int i2 = 0; i2 < 1; i2++) {
                            //第二级中的第一个区域包含的第三级
                            ArrayList<String> districtNames = new ArrayList<>();
                            districtNames.add("");
                            districtLists.add(districtNames);
                            cityBean.setArea(districtNames);
                        }
                        cityBean.setName("");
                        cityBeanList.add(cityBean);
                    }
                }
            } else {
                // The same single placeholder as the branch above, used when the child list is
                // null.
                for (int i1 = 0; i1 < 1; i1++) {
                    JsonBean.CityBean cityBean = new JsonBean.CityBean();
                    cityNames.add("");
                    for (int i2 = 0; i2 < 1; i2++) {
                        //第二级中的第一个区域包含的第三级
                        ArrayList<String> districtNames = new ArrayList<>();
                        districtNames.add("");
                        districtLists.add(districtNames);
                        cityBean.setArea(districtNames);

                    }
                    cityBean.setName("");
                    cityBeanList.add(cityBean);

                }
            }
            // Both columns get exactly one entry per added top-level region, keeping their indexes
            // in step with options1Items.
            options2Items.add(cityNames);
            options3Items.add(districtLists);

            // The city beans are attached to the top-level bean that the first column displays.
            bean.setCityList(cityBeanList);
            options1Items.add(bean);

        }
    }

    /**
     * 显示选择器
     */
    private void showPickerView() {
        // A new picker is built on each call from the current option lists. On confirm it shows
        // the chosen names, then works out the region ids from mAreaList and saves them.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                // An empty string is used when a column has no entries; placeholder "" entries
                // also come out as empty text.
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2) : "";

                // The same guard applied to the third column: it checks options2Items for
                // emptiness, then the chosen city's district list.
                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3) : "";

                // Any column reading "不限" adds nothing to the label. For example, P + "不限" + ""
                // gives "P".
                String area = ("不限".equals(opt1tx) ? "" : opt1tx) + ("不限".equals(opt2tx) ? "" : opt2tx) + ("不限".equals(opt3tx) ? "" : opt3tx);
                tvArea.setText("" + area);
                // The first column skips "-1" entries, so when mAreaList starts with one, picker
                // index 0 matches mAreaList index 1.
                if ("-1".equals(mAreaList.get(0).getId())) {
                    options1++;
                }
                // ids collects the chosen path's ids, comma-separated and top level first, and
                // mAreaId keeps the deepest one. For example, a chosen top level, city and
                // district with ids 12, 1203 and 120304 give ids "12,1203,120304" and mAreaId
                // "120304".
                String ids = "" + mAreaList.get(options1).getId();
                mAreaId = "" + mAreaList.get(options1).getId();
                // A second or third id is added only when that level exists in the raw tree. A
                // placeholder "" column adds no id.
                if (null != mAreaList.get(options1).getChild() && mAreaList.get(options1).getChild().size() > 0) {
                    mAreaId = mAreaList.get(options1).getChild().get(options2).getId();
                    ids = ids + "," + mAreaList.get(options1).getChild().get(options2).getId();
                    if (null != mAreaList.get(options1).getChild().get(options2).getChild()
                            && mAreaList.get(options1).getChild().get(options2).getChild().size() > 0) {
                        mAreaId = mAreaList.get(options1).getChild().get(options2).getChild().get(options3).getId();
                        ids = ids + "," + mAreaList.get(options1).getChild().get(options2).getChild().get(options3).getId();
                    }
                }
                // Region changes are saved through completeInfo, not updatePerson, because only
                // completeInfo sends region_id.
                completeInfo(ids);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three lists must keep the nesting built by setAddressData: options2Items[i][j] and
        // options3Items[i][j][k].
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 获取学校
     */
    private void getSchool() {
        // Loads the schools for the current region; a successful response opens a menu of their
        // names.
        StyledDialogUtils.getInstance().loading(mContext);
        // r_id is the deepest region id held in mAreaId.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_SCHOOL)
                .addParam("r_id", "" + mAreaId)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Marked final so the menu listener can map the chosen index back to its
                        // bean.
                        final List<SchoolBean> schoolBeans = JSONUtils.jsonString2Beans(data, SchoolBean.class);
                        // Menu rows follow the response order, so menu index i is
                        // schoolBeans.get(i). A null name is shown as "null".
                        String[] strings = new String[schoolBeans.size()];
                        for (int i = 0; i < schoolBeans.size(); i++) {
                            strings[i] = "" + schoolBeans.get(i).getName();
                        }
                        // Only school_id is stored in the profile; the name exists only in the
                        // label until the next profile load.
                        BottomMenu.show((AppCompatActivity) mContext, strings, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                tvSchool.setText("" + text);
                                // The id is stored as text and then saved with the other profile
                                // fields.
                                mBean.setSchool_id("" + schoolBeans.get(index).getId());
                                updatePerson();
                            }
                        });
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
     * 修改个人资料
     */
    private void updatePerson() {
        // Saves the editable profile fields in one request; the server message is shown whatever
        // the outcome.
        StyledDialogUtils.getInstance().loading(mContext);
        // Each value is built with "" +, so a null field is sent as the text "null".
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_EDITOR_PERSON)
                .addParam("sex", "" + mBean.getSex())
                .addParam("name", "" + mBean.getName())
                .addParam("birthday", "" + mBean.getBirthday())
                .addParam("is_abroad", "" + mBean.getIs_abroad())
                .addParam("school_id", "" + mBean.getSchool_id())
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
     * 完善信息
     *
     * @param regionId 区域id
     */
    private void completeInfo(String regionId) {
        // Saves the profile fields plus the stored phone number and the region path from
        // showPickerView.
        StyledDialogUtils.getInstance().loading(mContext);
        // region_id is the comma-separated id path, top level first, not a single id.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COMPLETE_USER_INFO)
                .addParam("name", "" + mBean.getName())
                .addParam("birthday", "" + mBean.getBirthday())
                .addParam("sex", "" + mBean.getSex())
                .addParam("is_abroad", "" + mBean.getIs_abroad())
                .addParam("phone", "" + LiuXueApplication.mPreferenceProvider.getMobile())
                .addParam("school_id", "" + mBean.getSchool_id())
                .addParam("region_id", "" + regionId)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + msg);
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

    /**
     * Receives gallery results; only RESULT_OK is handled, so a cancelled picker leaves the stored
     * selections and images as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the avatar request and 100 the cover request, the codes passed to forResult in
        // onViewClicked.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            switch (requestCode) {
                case 188:
                    //头像
                    // 结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // The preview uses the cropped file path, while uploadPhoto(1) sends the
                    // compressed path of the same item.
                    ImageUtils.getPic(mSelectList.get(0).getCutPath(), civCompileHeadImage, mContext, R.mipmap.icon_default_avatar);
                    //上传头像
                    uploadPhoto(1);
                    break;
                // Cover result: same flow as the avatar, under its own list and upload tag.
                case 100:
                    //封面
                    mSelectListCover = PictureSelector.obtainMultipleResult(data);
                    // The cover preview shows the compressed path, the same file that
                    // uploadPhoto(2) sends.
                    ImageUtils.getPic(mSelectListCover.get(0).getCompressPath(), ivCover, mContext, R.mipmap.ic_add_cover);
                    //上传封面
                    uploadPhoto(2);
                    break;
                default:
            }
        }

    }

    /**
     * Uploads one image as a multipart file: tag 1 for the avatar, any other value for the cover.
     * The returned server path then goes to updateHeader or updateCover, so the profile is only
     * updated after a successful upload.
     */
    private void uploadPhoto(int whichTag) {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_IMAGE);
        // Only the first item of the chosen selection list is uploaded, from its compressed path.
        if (1 == whichTag) {
            // The form field is "file[]", and the file name part is the last segment of the local
            // path.
            builder.addFile("file[]", "" + new File(mSelectList.get(0).getCompressPath()).getName(), new File(mSelectList.get(0).getCompressPath()));
            Log.e("TAG", "PATH=" + mSelectList.get(0).getCompressPath());
        } else {
            builder.addFile("file[]", "" + new File(mSelectListCover.get(0).getCompressPath()).getName(), new File(mSelectListCover.get(0).getCompressPath()));
            Log.e("TAG", "PATH=" + mSelectListCover.get(0).getCompressPath());
        }
        // Unlike the other requests, no .json() call is made here, so the builder sends the
        // attached file.
        builder.post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The response lists the stored paths, and only the first one is used.
                        UploadImageBean bean = JSONUtils.jsonString2Bean(data, UploadImageBean.class);
                        // When the response has no file list, the server message is shown and
                        // neither profile update runs.
                        if (bean != null && bean.getFile() != null) {
                            if (whichTag == 1) {
                                // The avatar path is copied only when the list is not empty.
                                // Otherwise mHeader keeps its previous value, and updateHeader
                                // still sends it.
                                if (null != bean && null != bean.getFile() && bean.getFile().size() > 0) {
                                    mHeader = bean.getFile().get(0);
                                }
                                updateHeader();
                            } else {
                                // The first returned path goes straight to the cover update; it is
                                // not kept in a field.
                                updateCover(bean.getFile().get(0));
                            }
                        } else {
                            // The server message from the upload response is shown through the
                            // base class helper.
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
     * 用户修改头像
     */
    private void updateHeader() {
        // Sends mHeader as pic, after uploadPhoto has set it from the upload response.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_UPDATE_HEADER)
                .addParam("pic", "" + mHeader)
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
     * 修改封面
     */
    private void updateCover(String img) {
        // Sends the uploaded cover path as img; called only from a successful cover upload.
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
