/*
 * Collects a nickname and passes it on to the next screen. Clicks on the back area, the next-step
 * button and the tvClick label all go to one handler. That handler either goes back, sends the
 * typed name in a Bundle to UserMsgBirthActivity, or swaps the label for the edit field and opens
 * the keyboard. The fields are filled by ButterKnife from their @BindView ids.
 */
package com.ixvera.liuxuejun.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.SoftInputUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;

public class UserMsgNameActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.iv_page_logo)
    ImageView ivPageLogo;
    @BindView(R.id.edt_nickName)
    EditText edtNickName;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.rgup_user_msg)
    RadioGroup rgupUserMsg;
    @BindView(R.id.tv_click)
    TextView tvClick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg_name;
    }

    @Override
    protected void initData() {
        setStatusBar();
        // The title bar shows the literal text "1/5" in a fixed colour.
        centerTitle.setText("1/5");
        centerTitle.setTextColor(Color.parseColor("#15C98D"));
    }

    @OnClick({R.id.rl_back, R.id.tv_next_step, R.id.tv_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_next_step:
                String nickName = edtNickName.getText().toString();
                //姓名
                if (!StringUtils.isEmpty(nickName)) {
                    Bundle nameBundle = new Bundle();
                    // The receiving screen must read the key "name"; for input "Ann" the bundle
                    // holds name=Ann.
                    nameBundle.putString("name", "" + nickName);
                    LiuXueApplication.openActivity(mContext, UserMsgBirthActivity.class, nameBundle);
                } else {
                    toast("请填写您的昵称");
                }
                break;
            case R.id.tv_click:
                // Tapping the label hides it and shows the edit field, then opens the soft
                // keyboard on that field so the user can type at once.
                tvClick.setVisibility(View.GONE);
                edtNickName.setVisibility(View.VISIBLE);
                SoftInputUtils.showKeyboard(edtNickName);
                break;
        }
    }
}
