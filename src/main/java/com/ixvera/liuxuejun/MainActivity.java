/*
 * Main screen of the app, with four tabs shown as fragments in one container and a panel for
 * publishing a new order. Tabs switch by hiding every created fragment and then showing the chosen
 * one; each fragment is created the first time its tab is opened. The publish panel takes the
 * place of the main layout and asks the server how many free publishes remain. A type button then
 * opens AddWorriesOrderActivity straight away, or only after a wallet check. initData also starts
 * chat login, push registration, a single location fix and an incoming-call receiver, and
 * onDestroy undoes the listener, location client and receiver.
 */
package com.ixvera.liuxuejun;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.frag.FriendFragment;
import com.ixvera.liuxuejun.frag.HomeFragment;
import com.ixvera.liuxuejun.frag.MineFragment;
import com.ixvera.liuxuejun.frag.WorriesFragment;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.receiver.CallReceiver;
import com.ixvera.liuxuejun.ui.AddMoneyActivity;
import com.ixvera.liuxuejun.ui.AddWorriesOrderActivity;
import com.ixvera.liuxuejun.ui.LoginActivity;
import com.ixvera.liuxuejun.utils.LoginCheckUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.LatLng;
import com.hyphenate.util.NetUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * View fields are injected by ButterKnife by id from the layout that getLayoutId returns.
     */
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    /**
     * Unread-message badge, refreshed in onResume.
     */
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_worries)
    RadioButton rbMainWorries;
    @BindView(R.id.rb_add)
    RadioButton rbAdd;
    @BindView(R.id.rb_main_tea)
    RadioButton rbMainTea;
    @BindView(R.id.rb_main_mine)
    RadioButton rbMainMine;
    @BindView(R.id.main_radiogroup)
    RadioGroup mainRadiogroup;
    @BindView(R.id.tv_more_study)
    TextView tvMoreStudy;
    @BindView(R.id.tv_more_tree_hole)
    TextView tvMoreTreeHole;
    @BindView(R.id.tv_more_life)
    TextView tvMoreLife;
    @BindView(R.id.rlyt_more_cancel)
    RelativeLayout rlytMoreCancel;
    /**
     * The publish panel and llytMain take turns on screen: every path here sets one VISIBLE and
     * the other GONE together.
     */
    @BindView(R.id.rlyt_publish_worries)
    RelativeLayout rlytPublishWorries;
    @BindView(R.id.llyt_main)
    LinearLayout llytMain;
    /**
     * Holds the free-count text written by getFreeNumber.
     */
    @BindView(R.id.tv_free)
    TextView tvFree;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always exceed the 2000 ms window.
     */
    private long mPressedTime = 0;
    /**
     * Tab fragments are created lazily, so null means the fragment was never added to fl_main.
     * hideAllFragment and the click branches depend on that.
     */
    private HomeFragment mHomeFragment;
    private WorriesFragment mWorriesFragment;
    private FriendFragment mFriendFragment;
    private MineFragment mMineFragment;
    private FragmentManager mFragmentManager;
    /**
     * Used only for the first add of the home fragment in initData; later switches begin their own
     * transactions.
     */
    private FragmentTransaction mFragmentTransaction;

    /**
     * Registered at the end of initData and unregistered in onDestroy.
     */
    private CallReceiver mCallReceiver;
    /**
     * Kept as a single instance so onDestroy can remove the same object it added.
     */
    private MyConnectionListener mConnectionListener = new MyConnectionListener();
    /**
     * Holds the "Time" extra returned from the publish screen; "1" means go back to the worries
     * tab.
     */
    private String mTime;
    /**
     * Stays null until initMao runs, which is why onDestroy checks it before destroying.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new MyAMapLocationListener();
    public AMapLocationClientOption mLocationOption = null;

    /**
     * mFragmentManager is set here first, because onViewClicked and hideAllFragment both
     * dereference it.
     */
    @Override
    protected void initData() {
        //设置状态栏
        setStatusBar();
        // Adds the home fragment without an explicit show, because a newly added fragment is
        // visible. A later home-tab click finds mHomeFragment non-null and does not add it again.
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mHomeFragment = new HomeFragment();
        mFragmentTransaction.add(R.id.fl_main, mHomeFragment);
        mFragmentTransaction.commit();

        // Runtime permissions are asked for only on API 23 and above. Request code 123 identifies
        // this request.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES,
                    Manifest.permission.WRITE_APN_SETTINGS,
            }, 123);
        }
        ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


//注册监听器
        EMPushHelper.getInstance().setPushListener(new PushListener() {

            // Push errors are only logged, with the push type and numeric error code.
            @Override
            public void onError(EMPushType pushType, long errorCode) {
                Log.e("TAG", "onError**************");
                EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
            }

            // Keeps the default support decision and only adds a log line.
            @Override
            public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
                Log.e("TAG", "isSupportPush**************");
                return super.isSupportPush(pushType, pushConfig);
            }
        });

        // Chat login is tried only when the stored chat user name is not the empty string. The ""
        // + prefix turns each value into a String before it is passed.
        if (!"".equals(LiuXueApplication.mPreferenceProvider.getHxName())) {
            // 登录聊天服务器
            EMClient.getInstance().login("" + LiuXueApplication.mPreferenceProvider.getHxName(), "" + LiuXueApplication.mPreferenceProvider.getHxPwd(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Loads groups and conversations into the chat client after login, so later
                    // unread counts come from loaded data.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtils.e("TAG", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    // A login failure is only logged; the screen carries on without chat.
                    LogUtils.e("TAG", "登录聊天服务器失败！");
                }
            });
        }

        // Added whether or not login was attempted, so disconnect events are handled either way.
        EMClient.getInstance().addConnectionListener(mConnectionListener);

        /*添加JPUSHid*/
        updateJpush();

        /*开始定位请求*/
        initMao();

        //方法注册广播接收者
        mCallReceiver = new CallReceiver();
        // The filter uses the chat SDK's own incoming-call action, so CallReceiver receives call
        // invitations while this activity lives.
        IntentFilter intentFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        // Tied to this activity's context, so it must be unregistered in onDestroy.
        registerReceiver(mCallReceiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that initData added.
        EMClient.getInstance().removeConnectionListener(mConnectionListener);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }

        //注销广播接受者
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The try/catch keeps onDestroy from failing on that.
            if (mCallReceiver != null) {
                unregisterReceiver(mCallReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //判断所有未读信息
        try {
            // Recomputed on every resume, so returning from a chat updates the badge. For example,
            // 150 shows "99+", 7 shows "7", and 0 hides the badge.
            int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
            if (count > 0) {
                tvUnread.setVisibility(View.VISIBLE);
                if (count > 99) {
                    tvUnread.setText("99+");
                } else {
                    tvUnread.setText("" + count);
                }
            } else {
                tvUnread.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the chat client hides the badge instead of leaving a stale count.
            tvUnread.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    //监听当前连接状态
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
            Log.e("TAG", "onConnected");
        }

        /**
         * The callback may arrive off the main thread, so the UI work is posted with
         * runOnUiThread. USER_REMOVED is ignored, login on another device forces a logout, and any
         * other error only calls NetUtils.hasNetwork.
         */
        @Override
        public void onDisconnected(final int error) {
            Log.e("TAG", "onDisconnected=" + error);
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    //帐号被移除时不处理
                    if (error == EMError.USER_REMOVED) {
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        //显示帐号在其他设备登录
                        ToastUtils.show(mContext, "账号在其他设备登录");
                        // Login state is cleared before every activity is finished, and only then
                        // is the login screen opened. The login screen therefore starts with no
                        // stored session.
                        LoginCheckUtils.exit();
                        AppManager.getInstance().finishAllActivity();
                        LiuXueApplication.openActivity(mContext, LoginActivity.class);
                        finish();
                    } else {
                        NetUtils.hasNetwork(MainActivity.this);
                    }
                }
            });
        }
    }

    /**
     * One handler covers the tab buttons and the publish panel. A transaction is begun on every
     * click and committed at the end, even when the branch only changes visibility.
     */
    @OnClick({R.id.tv_more_study, R.id.tv_more_tree_hole, R.id.tv_more_life, R.id.rlyt_more_cancel, R.id.rb_main_home, R.id.rb_main_worries, R.id.rb_add, R.id.rb_main_tea, R.id.rb_main_mine, R.id.llyt_more_type})
    public void onViewClicked(View view) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.rb_main_home:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fl_main, mHomeFragment);
                }
                // hideAllFragment commits its own transaction first. This transaction then adds
                // the fragment if needed and shows it.
                hideAllFragment();
                transaction.show(mHomeFragment);
                break;
            case R.id.rb_main_worries:
                if (mWorriesFragment == null) {
                    mWorriesFragment = new WorriesFragment();
                    transaction.add(R.id.fl_main, mWorriesFragment);
                }
                hideAllFragment();
                transaction.show(mWorriesFragment);
                break;
            // Makes no fragment change: it swaps the main layout for the publish panel and
            // refreshes the free count.
            case R.id.rb_add:
                llytMain.setVisibility(View.GONE);
                rlytPublishWorries.setVisibility(View.VISIBLE);
                getFreeNumber();
                break;
            case R.id.rb_main_tea:
                if (mFriendFragment == null) {
                    mFriendFragment = new FriendFragment();
                    transaction.add(R.id.fl_main, mFriendFragment);
                }
                hideAllFragment();
                // refreshView runs on every selection of this tab, including the first one, right
                // after the fragment is added.
                mFriendFragment.refreshView();
                transaction.show(mFriendFragment);
                break;
            case R.id.rb_main_mine:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.fl_main, mMineFragment);
                }
                hideAllFragment();
                transaction.show(mMineFragment);
                break;
            // mNumber > 0 means free publishes remain, so the order screen opens with type 1;
            // otherwise getWallet decides. The three buttons pass types 1, 2 and 3.
            case R.id.tv_more_study:
                if (mNumber > 0) {
                    Intent intent1 = new Intent(mContext, AddWorriesOrderActivity.class);
                    intent1.putExtra("publish_worries_type", 1);
                    // Request code 1000 is the one onActivityResult matches.
                    mContext.startActivityForResult(intent1, 1000);
                } else {
                    getWallet(1);
                }
                break;
            case R.id.tv_more_tree_hole:
                if (mNumber > 0) {
                    Intent intent3 = new Intent(mContext, AddWorriesOrderActivity.class);
                    intent3.putExtra("publish_worries_type", 2);
                    mContext.startActivityForResult(intent3, 1000);
                } else {
                    getWallet(2);
                }
                break;
            case R.id.tv_more_life:
                if (mNumber > 0) {
                    Intent intent2 = new Intent(mContext, AddWorriesOrderActivity.class);
                    intent2.putExtra("publish_worries_type", 3);
                    mContext.startActivityForResult(intent2, 1000);
                } else {
                    getWallet(3);
                }
                break;
            // Closes the publish panel and brings back the main layout and tabs.
            case R.id.rlyt_more_cancel:
                llytMain.setVisibility(View.VISIBLE);
                rlytPublishWorries.setVisibility(View.GONE);
                break;
        }
        transaction.commit();
    }

    /**
     * Remaining free publishes from the server. It stays 0 until getFreeNumber succeeds, so a type
     * click before the reply takes the wallet path.
     */
    private int mNumber = 0;

    /**
     * 获取免费次数
     */
    private void getFreeNumber() {
        // Posts a JSON request for the free count. It updates tvFree and mNumber only when
        // "number" is present and not null. For example, {"number":2} gives a text ending in 2 and
        // mNumber = 2; a missing field leaves both unchanged.
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.GET_FREE_NUMBER).
                json().post().build().
                enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("number") && !jsonObject.isNull("number")) {
                                tvFree.setText("每日免费3次，超过3次，每次收费5个星星\n今日剩余：" + jsonObject.getString("number") + "次");
                                mNumber = jsonObject.getInt("number");
                            }
                        } catch (Exception e) {
                            // Parse errors are swallowed, so the previous mNumber stays in force.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A server error shows the server's message; mNumber is not changed.
                        ToastUtils.show(mContext, message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 获取钱包信息
     */
    private void getWallet(int type) {
        // The loading dialog is shown before the request, and each of the three callbacks
        // dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.MINE_WALLET).
                post().json().build().
                enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // money defaults to 0 when the field is missing or null, which leads
                            // to the not-enough-stars dialog.
                            double money = 0;
                            if (jsonObject.has("money") && !jsonObject.isNull("money")) {
                                money = jsonObject.getDouble("money");
                            }
                            // The threshold of 5 matches the per-publish price given in the tvFree
                            // text. For example, 4.5 shows the dialog, while 5.0 opens the order
                            // screen with the tapped type.
                            if (money < 5) {
                                MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您的星星数不够，请选择获取星星方式", "去充值", "解忧问题", "取消")
                                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                            @Override
                                            public boolean onClick(BaseDialog baseDialog, View v) {
                                                // Each dialog button first brings back the main
                                                // layout and hides the publish panel.
                                                llytMain.setVisibility(View.VISIBLE);
                                                rlytPublishWorries.setVisibility(View.GONE);
                                                // The OK listener also opens the recharge screen.
                                                LiuXueApplication.openActivity(mContext, AddMoneyActivity.class);
                                                return false;
                                            }
                                        }).setOnOtherButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        llytMain.setVisibility(View.VISIBLE);
                                        rlytPublishWorries.setVisibility(View.GONE);
                                        return false;
                                    }
                                }).setCancelButton(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        // The cancel-button listener does the same steps as a
                                        // worries-tab click, in its own transaction.
                                        llytMain.setVisibility(View.VISIBLE);
                                        rlytPublishWorries.setVisibility(View.GONE);
                                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                                        if (mWorriesFragment == null) {
                                            mWorriesFragment = new WorriesFragment();
                                            transaction.add(R.id.fl_main, mWorriesFragment);
                                        }
                                        hideAllFragment();
                                        transaction.show(mWorriesFragment);
                                        transaction.commit();
                                        // Checks the worries radio button by hand, because the tab
                                        // was switched in code and not by a tap.
                                        rbMainWorries.setChecked(true);
                                        return false;
                                    }
                                });
                            } else {
                                // Enough stars: opens the order screen with the type passed in
                                // from onViewClicked, under the same request code 1000.
                                Intent intent = new Intent(mContext, AddWorriesOrderActivity.class);
                                intent.putExtra("publish_worries_type", type);
                                mContext.startActivityForResult(intent, 1000);
                            }
                        } catch (JSONException e) {
                            // The loading dialog was already dismissed above, so a parse error
                            // leaves no dialog open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Server errors and network failures only close the loading dialog, with
                        // no message shown.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the publish screen (request code 1000) is handled.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            mTime = data.getStringExtra("Time");
            Log.i("TAGINT", mTime + "");
            //返回解忧列表
            if (mTime.equals("1")) {
                rlytPublishWorries.setVisibility(View.GONE);
                llytMain.setVisibility(View.VISIBLE);
                // performClick goes through onViewClicked and checks the button, so the return
                // uses the normal tab-switch path.
                rbMainWorries.performClick();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at 10000 shows the toast; a second
        // at 11500 (difference 1500) exits, but one at 12500 (difference 2500) shows the toast
        // again.
        long timeMillis = System.currentTimeMillis();//当前时间毫秒数
        if (timeMillis - mPressedTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mPressedTime = timeMillis;
        } else {
            finish();
            // finish() closes this activity, and System.exit(0) then ends the whole process.
            System.exit(0);
        }
    }

    /**
     * Hides every fragment created so far in a separate transaction that is committed at once.
     * Callers then show one fragment in their own transaction.
     */
    private void hideAllFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mWorriesFragment != null) {
            transaction.hide(mWorriesFragment);
        }
        if (mFriendFragment != null) {
            transaction.hide(mFriendFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
        transaction.commit();
    }


    /**
     * 添加JPUSHid
     */
    private void updateJpush() {
        // Sends the JPush registration id and the stored mobile number to the server. String
        // concatenation turns a null value into the text "null". All three callbacks are empty, so
        // the result has no effect on the screen.
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.ADD_JPUSH_ID).
                addParam("rid", "" + JPushInterface.getRegistrationID(mContext)).
                addParam("phone", "" + LiuXueApplication.mPreferenceProvider.getMobile()).
                json().post().build().
                enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    /*定位开始*/
    private void initMao() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        // 设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否单次定位
        mLocationOption.setOnceLocation(true);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(50000);
        // 获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Handles the fix from initMao's single-shot request. A null location is ignored, and error
     * code 0 means success.
     */
    private class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // LatLng from the chat SDK is used here only to hold the two coordinates.
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    Log.e("TAG", "当地信息：" + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getAddress());
                    Log.e("TAG", "latitude：" + latLng.latitude);
                    Log.e("TAG", "longitude：" + latLng.longitude);
                    // Coordinates are stored in preferences as decimal strings for later reads
                    // elsewhere in the app.
                    LiuXueApplication.mPreferenceProvider.setLatitude("" + latLng.latitude);
                    LiuXueApplication.mPreferenceProvider.setLongitude("" + latLng.longitude);
                } else {
                    // A failed fix is only logged with its code and info, so any coordinates
                    // stored earlier stay as they were.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    }
}
