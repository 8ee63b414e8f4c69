/*
 * Second of five profile steps: collects a birth date with a wheel picker and forwards it,
 * together with the name from the previous step, to the gender step. initData reads the incoming
 * name and builds the picker once. Clicks then either open the picker or check that a date was
 * chosen before starting the next activity.
 */
package com.ixvera.liuxuejun.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 完善信息 2/5：生日
 */
public class UserMsgBirthActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Empty until the picker's callback fills it; the next-step check relies on that.
     */
    private String mName = "";
    private String mBirth = "";
    private TimePickerView mPvTime = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg_birth;
    }

    @Override
    protected void initData() {
        setStatusBar();
        centerTitle.setText("2/5");
        centerTitle.setTextColor(Color.parseColor("#15C98D"));
        // The name is only passed through to the next step; getStringExtra gives null if the
        // caller omitted it.
        mName = getIntent().getStringExtra("name");

        //可选范围：100年前到今天
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Same month and day as today, 100 years earlier. A run on day 5 of month 3 in year Y
        // opens the range at day 5 of month 3 in year Y−100. The range ends now, so future dates
        // cannot be picked.
        startDate.set(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Only the year, month and day wheels are shown (the last three setType flags are false),
        // and the callback both stores and displays the choice.
        mPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Month and day are zero-padded, so month 3, day 7 becomes "-03-07" after the
                // four-digit year.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mBirth = format.format(date);
                tvBirth.setText("" + mBirth);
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

    @OnClick({R.id.rl_back, R.id.tv_birth, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_birth:
                mPvTime.show();
                break;
            case R.id.tv_next_step:
                // Blocks the step until a date has been picked, since mBirth stays empty
                // otherwise.
                if (StringUtils.isEmpty(mBirth)) {
                    toast("请选择您的生日");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("name", "" + mName);
                bundle.putString("birth", "" + mBirth);
                // Hands name and birth on as string extras; the gender step reads them back under
                // the same keys.
                LiuXueApplication.openActivity(mContext, UserMsgGenderActivity.class, bundle);
                break;
        }
    }
}
