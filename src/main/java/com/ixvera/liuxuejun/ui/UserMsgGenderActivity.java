/*
 * Third profile step: reads name and birth from the incoming intent, asks for a gender through a
 * radio group and passes all three on to the stage step. The stage step reuses this same layout,
 * with different labels.
 */
package com.ixvera.liuxuejun.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;

/**
 * 完善信息 3/5：性别
 */
public class UserMsgGenderActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.rgup_user_msg)
    RadioGroup rgupUserMsg;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.rbtn_girl)
    RadioButton rbtnGirl;
    @BindView(R.id.rbtn_boy)
    RadioButton rbtnBoy;

    /**
     * Both values arrive from the birth step and are only forwarded, never checked here.
     */
    private String mName = "";
    private String mBirth = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg_gender;
    }

    @Override
    protected void initData() {
        setStatusBar();
        centerTitle.setText("3/5");
        centerTitle.setTextColor(Color.parseColor("#15C98D"));
        mName = getIntent().getStringExtra("name");
        mBirth = getIntent().getStringExtra("birth");
    }

    @OnClick({R.id.rl_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_next_step:
                //性别 0男 1女
                String sex;
                // The checked button id picks the code: rbtn_boy gives "0" and rbtn_girl gives
                // "1". With nothing checked, getCheckedRadioButtonId returns -1, which matches
                // neither, so a toast is shown and the step stops.
                if (rgupUserMsg.getCheckedRadioButtonId() == R.id.rbtn_boy) {
                    sex = "0";
                } else if (rgupUserMsg.getCheckedRadioButtonId() == R.id.rbtn_girl) {
                    sex = "1";
                } else {
                    toast("请选择您的性别");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("name", "" + mName);
                bundle.putString("birth", "" + mBirth);
                bundle.putString("sex", sex);
                // The keys name, birth and sex are the ones UserMsgStageActivity reads back.
                LiuXueApplication.openActivity(mContext, UserMsgStageActivity.class, bundle);
                break;
        }
    }
}
