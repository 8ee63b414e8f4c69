/*
 * Edits the user's chosen areas using three check boxes. On start it fetches the saved value and
 * checks each box whose digit appears in it. On confirm it builds a comma-separated list of digits
 * from the boxes and posts it. Each request shows a loading dialog, and every callback path
 * dismisses it. Nothing is sent when no box is checked.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ImproveFieldActivity extends BaseActivity {
    @BindView(R.id.iv_improve_cancel)
    ImageView ivImproveCancel;
    @BindView(R.id.rg_improve_field)
    RadioGroup rgImproveField;
    @BindView(R.id.tv_confirm_improve)
    TextView tvConfirmImprove;
    @BindView(R.id.cb_study)
    CheckBox cbStudy;
    @BindView(R.id.cb_live)
    CheckBox cbLive;
    @BindView(R.id.cb_tree)
    CheckBox cbTree;

    /**
     * Rebuilt from an empty string on every confirm click, so it never keeps digits from an
     * earlier attempt.
     */
    private String mField = ""; //1学习，2生活，3树林

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_field;
    }

    @Override
    protected void initData() {
        setStatusBar();
        getOriginData();
    }
    private void getOriginData(){
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.WATCH_SETTING_AREA).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Defaults to "0" when the field key is missing or JSON null. That default
                    // contains none of 1, 2 or 3, so no box gets checked.
                    String strField = "0";
                    if (jsonObject.has("field") && !jsonObject.isNull("field")){
                        strField = jsonObject.getString("field");
                    }
                    // Each box is matched by substring, so a saved "1,3" checks study and tree and
                    // leaves live unchecked. Boxes are only ever set to checked here, never
                    // cleared.
                    if (strField.indexOf("1") != -1){
                        cbStudy.setChecked(true);
                    }
                    if (strField.indexOf("2") != -1){
                        cbLive.setChecked(true);
                    }
                    if (strField.indexOf("3") != -1){
                        cbTree.setChecked(true);
                    }

                } catch (JSONException e) {
                    // A malformed body is only logged; the loading dialog was already dismissed
                    // above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error and failure paths only close the dialog and leave the boxes as they
                // were.
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
    @OnClick({R.id.iv_improve_cancel, R.id.tv_confirm_improve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_improve_cancel:
                onBackPressed();
                break;
            case R.id.tv_confirm_improve:
                // Digits are added in the fixed order 1, 2, 3, with a comma before every digit
                // except the first one added. Study plus tree gives "1,3"; live alone gives "2".
                mField = "";
                if (cbStudy.isChecked()){
                    mField = "1";
                }
                if (cbLive.isChecked()){
                    if ("".equals(mField)){
                        mField = "2";
                    } else {
                        mField  = mField +",2";
                    }
                }
                if (cbTree.isChecked()){
                    if ("".equals(mField)){
                        mField = "3";
                    } else {
                        mField  = mField +",3";
                    }
                }
                // If no box is checked, a toast appears and setField is not called.
                if ("".equals(mField)){
                    ToastUtils.show(mContext,"请选择擅长领域");
                    return;
                }
                setField();
                break;
        }
    }
    private void setField(){
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SETTING_AREA)
                .addParam("field",mField +"")
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The screen stays open after saving. Success and server errors both show the
                // server's message, while a network failure shows a general string resource.
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext,msg);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext,msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext,getResources().getString(R.string.toast_service_error));
            }
        });
    }
}
