/*
 * Fourth profile step: reuses the gender layout and relabels its title and two radio buttons for
 * the current-stage question. It then forwards name, birth, sex and the chosen stage to
 * SchoolMsgActivity.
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
 * 完善信息 4/5：目前阶段（计划出国 / 已在国外），与性别页共用布局
 */
public class UserMsgStageActivity extends BaseActivity {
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
    /**
     * The layout ids keep their gender names: rbtn_girl now means planning to go abroad, and
     * rbtn_boy means already abroad.
     */
    @BindView(R.id.rbtn_girl)
    RadioButton rbtnPlan;//计划出国
    @BindView(R.id.rbtn_boy)
    RadioButton rbtnAbroad;//已在国外

    private String mName = "";
    private String mBirth = "";
    /**
     * Received from the gender step and forwarded unchanged.
     */
    private String mSex = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg_gender;
    }

    @Override
    protected void initData() {
        setStatusBar();
        centerTitle.setText("4/5");
        centerTitle.setTextColor(Color.parseColor("#15C98D"));
        // The text is set here because the layout is shared with the gender step.
        tvPageTitle.setText("你目前的阶段是？");
        rbtnPlan.setText("计划出国");
        rbtnAbroad.setText("已在国外");
        mName = getIntent().getStringExtra("name");
        mBirth = getIntent().getStringExtra("birth");
        mSex = getIntent().getStringExtra("sex");
    }

    @OnClick({R.id.rl_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_next_step:
                //0 计划出国 1 已在国外
                String schoolType;
                // The mapping follows the relabelled buttons, not the id names. rbtn_girl
                // (planning) gives "0" and rbtn_boy (abroad) gives "1", the reverse of the gender
                // step, where rbtn_boy gave "0". No selection reads as -1 and falls through to the
                // toast.
                if (rgupUserMsg.getCheckedRadioButtonId() == R.id.rbtn_girl) {
                    schoolType = "0";
                } else if (rgupUserMsg.getCheckedRadioButtonId() == R.id.rbtn_boy) {
                    schoolType = "1";
                } else {
                    toast("请选择您目前的阶段");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("name", "" + mName);
                bundle.putString("birth", "" + mBirth);
                bundle.putString("sex", "" + mSex);
                bundle.putString("schoolType", schoolType);
                // Adds schoolType as a fourth extra on top of the three received.
                LiuXueApplication.openActivity(mContext, SchoolMsgActivity.class, bundle);
                break;
        }
    }
}
