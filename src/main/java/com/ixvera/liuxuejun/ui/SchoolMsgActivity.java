/*
 * The last step (5/5) of a profile flow. It takes the name, birth date, sex and school type passed
 * in by the earlier steps, loads a region tree for a three-level area picker, and then loads the
 * schools of the chosen area into a bottom menu. The user can also authenticate a school email. It
 * then posts the whole profile. When the post succeeds, every open activity is finished and the
 * main screen or the login screen is opened, depending on whether the reply parses as login info.
 */
package com.ixvera.liuxuejun.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.JsonBean;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.bean.RegionBean;
import com.ixvera.liuxuejun.bean.SchoolBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.pop.AuthEmailPopup;
import com.ixvera.liuxuejun.utils.LoginCheckUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * describe：留学 完善求学信息页
 */
public class SchoolMsgActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_jump_this)
    TextView tvJumpThis;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Tapping this label opens the area picker, and it shows the chosen area path once the user
     * has picked one.
     */
    @BindView(R.id.tv_now_area)
    TextView tvNowArea;
    @BindView(R.id.tv_now_school)
    TextView tvNowSchool;
    @BindView(R.id.tv_auth)
    TextView tvAuth;//认证邮箱
    /**
     * The explanation divider and link are hidden together with the email auth button when the
     * school type is "0".
     */
    @BindView(R.id.view_explain)
    View viewExplain;
    @BindView(R.id.tv_auth_explain)
    TextView tvAuthExplain;
    /**
     * These are filled from intent extras in initData, which overwrites the "" defaults, possibly
     * with null. completeInfo sends them unchanged.
     */
    private String mName = "";
    private String mBirth = "";
    private String mSex = "";
    /**
     * The value "0" switches the screen to planning wording and hides email auth. The value is
     * sent as is_abroad.
     */
    private String mSchoolType = "";

    /**
     * setAddressData fills these three parallel picker lists. Entry i of options2Items holds the
     * city names under options1Items entry i. Entry j of options3Items.get(i) holds that city's
     * district names. Regions with id "-1" are left out.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private String mUpdateArea = "";//提交的地区
    private String mAreaId = "";//请求学校列表的地区id
    private String mSchoolId = "";
    /**
     * This is the raw region tree from the server. It stays null until getArea parses it and
     * becomes null again if parsing throws. Its indices run one ahead of the picker's when its
     * first entry has id "-1".
     */
    private List<RegionBean> mAreaList;
    private AuthEmailPopup mAuthEmailPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_msg;
    }

    @Override
    protected void initData() {
        mName = getIntent().getStringExtra("name");
        mBirth = getIntent().getStringExtra("birth");
        mSex = getIntent().getStringExtra("sex");
        mSchoolType = getIntent().getStringExtra("schoolType");
        setStatusBar();
        // The title shows step progress instead of a screen name.
        centerTitle.setText("5/5");
        centerTitle.setTextColor(Color.parseColor("#15C98D"));

        // In planning mode both prompts ask where the user plans to study, and every email auth
        // control is removed.
        if ("0".equals(mSchoolType)) {
            tvNowArea.setText("计划去哪里学习？");
            tvNowSchool.setText("计划去哪所学校？");
            tvAuthExplain.setVisibility(View.GONE);
            viewExplain.setVisibility(View.GONE);
            tvAuth.setVisibility(View.GONE);
        }
        // The region list is requested as soon as the screen loads, so the area picker usually has
        // data by the first tap.
        getArea();
    }

    @OnClick({R.id.rl_back, R.id.tv_jump_this, R.id.tv_next_step, R.id.tv_now_area, R.id.tv_now_school, R.id.tv_auth, R.id.tv_auth_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_jump_this:
                // Skipping submits at once with no check, so the school and area fields may go out
                // as empty strings.
                completeInfo();
                break;
            case R.id.tv_next_step:
                // Next step needs both an area and a school. mSchoolId is cleared on every new
                // area pick, so a stale school cannot pass this check.
                if ("".equals(mUpdateArea)) {
                    ToastUtils.show(mContext, "请选择地区");
                    return;
                }
                if ("".equals(mSchoolId)) {
                    ToastUtils.show(mContext, "请选择学校");
                    return;
                }
                completeInfo();
                break;
            case R.id.tv_now_area:
                // If the region request failed or has not returned yet, the list is fetched again
                // and the user is asked to retry instead of seeing an empty picker.
                if (mAreaList == null) {
                    ToastUtils.show(mContext, "数据异常，请稍后再试...");
                    getArea();
                    return;
                }
                showPickerView();
                break;
            case R.id.tv_now_school:
                // mAreaId is set only by the picker, so schools can only be requested after an
                // area is chosen.
                if ("".equals(mAreaId)) {
                    ToastUtils.show(mContext, "请选择地区...");
                    return;
                }
                // Each tap requests the school list again for the current deepest area id.
                getSchool(mAreaId);
                break;
            case R.id.tv_auth:
                // The popup passes back the entered email and code, and sendAuthEmail posts them.
                // The outcome is only shown as a toast and changes no state on this screen.
                mAuthEmailPopup = new AuthEmailPopup(mContext, new AuthEmailPopup.OnPayCommissionCallback() {
                    @Override
                    public void setOnCallback(String email, String code) {
                        sendAuthEmail(email, code);
                    }
                });
                mAuthEmailPopup.showAtLocation(tvAuthExplain, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_auth_explain:
                LiuXueApplication.openActivity(mContext, AuthExplainActivity.class);
                break;
        }
    }

    /**
     * Posts the collected profile. The loading dialog is dismissed on every callback path.
     */
    private void completeInfo() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Each value is built by "" + value, so a null extra goes out as the text "null". The
        // chosen school and comma-joined area ids are sent both as the planned and the current
        // school and region.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COMPLETE_USER_INFO)
                .addParam("name", "" + mName)
                .addParam("birthday", "" + mBirth)
                .addParam("sex", "" + mSex)
                .addParam("is_abroad", "" + mSchoolType)
                .addParam("phone", "" + LiuXueApplication.mPreferenceProvider.getMobile())
                .addParam("plan_school_id", "" + mSchoolId)
                .addParam("plan_region_id", "" + mUpdateArea)
                .addParam("school_id", "" + mSchoolId)
                .addParam("region_id", "" + mUpdateArea)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String message, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + msg);
                        // The reply body is parsed as login info, and the user is signed in with
                        // it when parsing works.
                        LoginInfoBean bean = JSONUtils.jsonString2Bean(message, LoginInfoBean.class);
                        // Every activity is finished before the next screen opens, so the new
                        // screen starts with no earlier profile steps behind it. A reply that
                        // doesn't parse sends the user to login.
                        AppManager.getInstance().finishAllActivity();
                        if (bean != null) {
                            LoginCheckUtils.saveLoginInfo(bean);
                            LiuXueApplication.openActivity(mContext, MainActivity.class);
                        } else {
                            LiuXueApplication.openActivity(mContext, LoginActivity.class);
                        }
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

    /**
     * Shows the three-level area picker built from the option lists. On selection it records the
     * display text, the comma-joined ids to submit and the deepest id used to look up schools.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String area = (options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "")
                        + (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "")
                        + (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "");
                tvNowArea.setText("" + area);
                // A new area invalidates the chosen school, so both the id and the label are
                // reset.
                mSchoolId = "";
                tvNowSchool.setText("计划去哪所学校？");
                // setAddressData left out the "-1" region, so picker index 0 matches mAreaList
                // index 1 here. For example, with entries [-1, A, B], picking the first row
                // resolves to A.
                if ("-1".equals(mAreaList.get(0).getId())) {
                    options1++;
                }
                // Ids are joined top-down. With region 12, city 34 and district 56, mUpdateArea
                // becomes "12,34,56" and mAreaId ends as "56", the deepest level present.
                mUpdateArea = mAreaList.get(options1).getId() + "";
                mAreaId = mAreaList.get(options1).getId() + "";
                // The child lookups use the picker's options2 and options3 indices directly,
                // because the city and district lists map one to one onto the region children.
                if (mAreaList.get(options1).getChild() != null && mAreaList.get(options1).getChild().size() > 0) {
                    mAreaId = mAreaList.get(options1).getChild().get(options2).getId();
                    mUpdateArea += "," + mAreaList.get(options1).getChild().get(options2).getId();
                    if (mAreaList.get(options1).getChild().get(options2).getChild() != null
                            && mAreaList.get(options1).getChild().get(options2).getChild().size() > 0) {
                        mAreaId = mAreaList.get(options1).getChild().get(options2).getChild().get(options3).getId();
                        mUpdateArea += "," + mAreaList.get(options1).getChild().get(options2).getChild().get(options3).getId();
                    }
                }
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The picker gets the same list objects. setAddressData clears and refills them in place,
        // so a later getArea changes what the next picker shows.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Fetches the full region tree and builds the picker lists from it.
     */
    private void getArea() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_AREA)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String message, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        try {
                            // If parsing or list building throws, mAreaList is reset to null, so
                            // the next area tap shows the retry toast and fetches again.
                            mAreaList = JSONUtils.jsonString2Beans(message, RegionBean.class);
                            setAddressData(mAreaList);
                        } catch (Exception e) {
                            e.getMessage();
                            mAreaList = null;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server and network errors are silent here and leave mAreaList as it was.
                        // The area tap handles the null case.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Fetches the schools for a region id and shows their names in a bottom menu.
     */
    private void getSchool(String id) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_SCHOOL)
                .addParam("r_id", "" + id)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String message, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<SchoolBean> schoolBeans = JSONUtils.jsonString2Beans(message, SchoolBean.class);
                        // The names array keeps the order of schoolBeans, so the menu index chosen
                        // by the user maps straight back to a bean.
                        String[] mSchoolNames = new String[schoolBeans.size()];
                        for (int i = 0; i < schoolBeans.size(); i++) {
                            mSchoolNames[i] = "" + schoolBeans.get(i).getName();
                        }
                        // The cast requires mContext to be an AppCompatActivity.
                        BottomMenu.show((AppCompatActivity) mContext, mSchoolNames, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                tvNowSchool.setText("" + text);
                                // Only the id is stored. Submission sends this id, and the label
                                // shows the chosen name.
                                mSchoolId = "" + schoolBeans.get(index).getId();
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
     * Posts the school email and code with the stored phone number, then shows the server message
     * whatever the result.
     */
    private void sendAuthEmail(String schoolEmail, String code) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_AUTH_EMAIL)
                .addParam("email", "" + schoolEmail)
                .addParam("code", "" + code)
                .addParam("phone", "" + LiuXueApplication.mPreferenceProvider.getMobile())
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String message, String msg) {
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
     * Turns the region tree into the three parallel picker lists. Each list is cleared first, so a
     * repeat fetch replaces the data instead of adding to it.
     */
    private void setAddressData(List<RegionBean> regionBeans) {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < regionBeans.size(); i++) {
            // A region with id "-1" never enters the picker, which is the reason for the index
            // offset in showPickerView.
            if (!"-1".equals(regionBeans.get(i).getId())) {
                JsonBean bean = new JsonBean();
                bean.setName(regionBeans.get(i).getName());
                List<JsonBean.CityBean> cityBeans = new ArrayList<>();
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> districtLists = new ArrayList<>();
                if (regionBeans.get(i).getChild() != null && regionBeans.get(i).getChild().size() > 0) {
                    for (int j = 0; j < regionBeans.get(i).getChild().size(); j++) {
                        JsonBean.CityBean city = new JsonBean.CityBean();
                        cityNames.add(regionBeans.get(i).getChild().get(j).getName());
                        if (regionBeans.get(i).getChild().get(j).getChild() != null &&
                                regionBeans.get(i).getChild().get(j).getChild().size() > 0) {
                            ArrayList<String> districtNames = new ArrayList<>();
                            for (int k = 0; k < regionBeans.get(i).getChild().get(j).getChild().size(); k++) {
                                districtNames.add(regionBeans.get(i).getChild().get(j).getChild().get(k).getName());
                            }
                            districtLists.add(districtNames);
                            city.setArea(districtNames);
                        } else {
                            // This loop runs exactly once. A city with no districts gets a single
                            // "" district, so options3Items has an entry at every city index.
                            for (int k = 0; k < 1; k++) {
                                ArrayList<String> districtNames = new ArrayList<>();
                                districtNames.add("");
                                districtLists.add(districtNames);
                                city.setArea(districtNames);
                            }
                        }
                        city.setName(regionBeans.get(i).getChild().get(j).getName());
                        cityBeans.add(city);
                    }
                } else {
                    // This runs once too. A region with no cities gets one "" city holding one ""
                    // district, so every picker level has at least one selectable row.
                    for (int j = 0; j < 1; j++) {
                        JsonBean.CityBean city = new JsonBean.CityBean();
                        cityNames.add("");
                        for (int k = 0; k < 1; k++) {
                            ArrayList<String> districtNames = new ArrayList<>();
                            districtNames.add("");
                            districtLists.add(districtNames);
                            city.setArea(districtNames);
                        }
                        city.setName("");
                        cityBeans.add(city);
                    }
                }

                // Exactly one entry goes into each list per kept region, so index i lines up
                // across options1Items, options2Items and options3Items.
                options2Items.add(cityNames);
                options3Items.add(districtLists);
                bean.setCityList(cityBeans);
                options1Items.add(bean);
            }
        }
    }

}
