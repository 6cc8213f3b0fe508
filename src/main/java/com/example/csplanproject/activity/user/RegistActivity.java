/*
 * Registers a new user in two steps: request a verification code for a phone number, then submit
 * name, ID number, phone, code and password. Both buttons go through onClick, which validates the
 * EditText contents. On the first failing check it shows a toast and returns; otherwise it posts
 * form parameters with OKHttpUtil.questPost. Requesting a code also disables that button and
 * starts a once-a-second countdown, driven by handler and runnable through the shared yzm counter,
 * and onDestroy cancels pending ticks. A successful registration closes the activity.
 */
package com.example.csplanproject.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.google.gson.JsonElement;
import com.lzy.okgo.model.HttpParams;

public class RegistActivity extends BaseTitleActivity {

    @Bind(R.id.activity_regist_name)
    EditText activityRegistName;
    @Bind(R.id.activity_regist_id)
    EditText activityRegistId;
    @Bind(R.id.activity_regist_phone)
    EditText activityRegistPhone;
    @Bind(R.id.activity_regist_yzm)
    EditText activityRegistYzm;
    @Bind(R.id.activity_regist_get_yzm)
    TextView activityRegistGetYzm;
    @Bind(R.id.activity_regist_pwd)
    EditText activityRegistPwd;
    @Bind(R.id.activity_regist_submit)
    TextView activityRegistSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        setTitle("用户注册");
    }

    /**
     * Both ids route here and the switch picks the branch by the clicked view's id; any other id
     * reaches default and does nothing.
     */
    @OnClick({R.id.activity_regist_get_yzm, R.id.activity_regist_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_regist_get_yzm:
                String phone = activityRegistPhone.getText().toString();
                // A phone number passes only with exactly 11 characters. For example, "1380013800"
                // (10 characters) or an empty field stops here before any request is sent.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                HttpParams httpParams = new HttpParams();
                httpParams.put("phone", phone);
                OKHttpUtil.questPost("http://www.planning-office.example/upapp/web/webMain.aspx?paramValue=getValidateCode",
                        httpParams, this, new OKHttpUtil.httpCallBack() {
                    @Override
                    public void onSuccess(JsonElement result) {
                        showToast("验证码已发送");
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                });
                // The button is disabled and the countdown started as soon as the request is
                // queued, without waiting for its callback; only the countdown turns the button
                // back on.
                activityRegistGetYzm.setEnabled(false);
                handler.post(runnable);
                break;
            case R.id.activity_regist_submit:
                String name = activityRegistName.getText().toString();
                String id = activityRegistId.getText().toString();
                // phone reuses the declaration from the other case, since switch cases share one
                // scope, and is read again from the field here.
                phone = activityRegistPhone.getText().toString();
                String yzm = activityRegistYzm.getText().toString();
                String pwd = activityRegistPwd.getText().toString();
                // Checks run in form order and stop at the first failure, so each tap shows at
                // most one toast.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入您的姓名");
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    showToast("请输入您的身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请设置您的密码");
                    return;
                }
                // The server's parameter names differ from the field names: the ID number goes as
                // CardID and the verification code as identify.
                httpParams = new HttpParams();
                httpParams.put("name", name);
                httpParams.put("CardID", id);
                httpParams.put("pwd", pwd);
                httpParams.put("phone", phone);
                httpParams.put("identify", yzm);
                OKHttpUtil.questPost("http://www.planning-office.example/upapp/web/webMain.aspx?paramValue=registUser",
                        httpParams, this, new OKHttpUtil.httpCallBack() {
                    @Override
                    public void onSuccess(JsonElement result) {
                        showToast("注册成功");
                        finish();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Seconds left in the countdown, shared between runnable and onClick; it starts at 120 and is
     * reset to 120. The String yzm inside onClick is the typed code, a separate local.
     */
    int yzm = 120;
    Handler handler = new Handler();
    // Counts down once per second until the code can be requested again
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The label is set before the check, so it reads 120s, 119s, down to 0s, giving 121
            // ticks about a second apart. The 0 tick then resets the counter to 120, re-enables
            // the button and restores its label.
            activityRegistGetYzm.setText("重新获取 " + yzm + "s");
            if (yzm > 0) {
                --yzm;
                handler.postDelayed(runnable, 1000);
            } else {
                yzm = 120;
                activityRegistGetYzm.setEnabled(true);
                activityRegistGetYzm.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops runnable from touching the button after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
