/*
 * Password reset screen: the user enters a phone number, requests a verification code and submits
 * the code with a new password. Both buttons reach onClick through the generated binder. Asking
 * for a code disables that button and starts a Handler-driven countdown that re-enables it. A
 * successful submit closes the screen, and onDestroy cancels any pending countdown tick.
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

public class ForgetPwdActivity extends BaseTitleActivity {

    @Bind(R.id.activity_forget_phone)
    EditText activityForgetPhone;
    @Bind(R.id.activity_forget_yzm)
    EditText activityForgetYzm;
    @Bind(R.id.activity_forget_pwd)
    EditText activityForgetPwd;
    @Bind(R.id.activity_forget_get_yzm)
    TextView activityForgetGetYzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        setTitle("忘记密码");
    }

    /**
     * Dispatches by view id. Both branches treat a phone number as valid only if it is non-empty
     * and exactly 11 characters long; anything else shows the same error toast.
     */
    @OnClick({R.id.activity_forget_get_yzm, R.id.activity_forget_submit})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.activity_forget_get_yzm:
                String phone = activityForgetPhone.getText().toString();
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("phone", phone);
                    // The request is posted with the activity as context, and success or failure
                    // is only reported by a toast.
                    OKHttpUtil.questPost("http://www.planning-portal.example/upapp/web/webMain.aspx?paramValue=getValidateCode",
                            httpParams, this, new OKHttpUtil.httpCallBack() {
                                @Override
                                public void onSuccess(JsonElement data) {
                                    showToast("验证码已发送");
                                }

                                @Override
                                public void onError(String error) {
                                    showToast(error);
                                }
                            });
                    //倒计时
                    activityForgetGetYzm.setEnabled(false);
                    // The countdown starts at once, whether or not the request later succeeds. The
                    // disabled button blocks a second tap from starting a parallel countdown
                    // chain.
                    handler.post(runnable);
                } else
                    showToast("请输入正确的手机号");
                break;
            case R.id.activity_forget_submit:
                String phone2 = activityForgetPhone.getText().toString();
                String yzm = activityForgetYzm.getText().toString();
                String pwd = activityForgetPwd.getText().toString();
                // Checks run in order (phone, then code, then password), and only the first
                // failing check is shown to the user.
                if (!TextUtils.isEmpty(phone2) && phone2.length() == 11) {
                    if (!TextUtils.isEmpty(yzm)) {
                        if (!TextUtils.isEmpty(pwd)) {
                            HttpParams httpParams = new HttpParams();
                            httpParams.put("pwd", pwd);
                            httpParams.put("phone", phone2);
                            httpParams.put("identify", yzm);
                            // Sends the new password, the phone and the entered code as
                            // "identify"; on success the screen closes after a toast.
                            OKHttpUtil.questPost("http://www.planning-portal.example/upapp/web/webMain.aspx?paramValue=validateCodelogin",
                                    httpParams, this, new OKHttpUtil.httpCallBack() {
                                        @Override
                                        public void onSuccess(JsonElement data) {
                                            showToast("修改成功");
                                            finish();
                                        }

                                        @Override
                                        public void onError(String error) {
                                        }
                                    });
                        } else {
                            showToast("请设置您的密码");
                        }
                    } else {
                        showToast("请输入验证码");
                    }
                } else
                    showToast("请输入正确的手机号");
                break;
        }

    }

    /**
     * Seconds left in the countdown, shared between the runnable and its resets.
     */
    int yzm=120;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the current value and then decrements. From 120 the label shows
            // 120s, 119s … 1s at one-second steps. The run that finds 0 resets the count to 120,
            // re-enables the button and restores the label in the same pass, so "0s" is never
            // visible and the wait lasts 120 seconds.
            activityForgetGetYzm.setText("重新获取 "+yzm+"s");
            if(yzm>0) {
                yzm--;
                handler.postDelayed(runnable,1000);
            } else {
                yzm = 120;
                activityForgetGetYzm.setEnabled(true);
                activityForgetGetYzm.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes a queued tick so the runnable does not touch the views after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
