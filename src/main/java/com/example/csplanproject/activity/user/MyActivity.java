/*
 * Personal centre with two states, chosen by whether the shared Content.user is null: a login
 * form, or the user's name with links to profile, letters and reports. showUser switches between
 * them and runs on every onResume, so a change made on another screen shows on return. login posts
 * phone and password; on success it builds a UserBean, stores it in Content.user and saves four of
 * its fields through SpManager. Logout deletes those four keys and clears Content.user.
 * YJFKActivity reads the same field to decide whether a login comes first.
 */
package com.example.csplanproject.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.Content;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.bean.UserBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

/**
 * 个人中心：未登录时登录，登录后进入个人资料、我的信件、我的举报
 */
public class MyActivity extends BaseTitleActivity {

    @Bind(R.id.activity_my_login_ll)
    LinearLayout activityMyLoginLl;
    @Bind(R.id.activity_my_phone)
    EditText activityMyPhone;
    @Bind(R.id.activity_my_pwd)
    EditText activityMyPwd;
    @Bind(R.id.activity_my_user_ll)
    LinearLayout activityMyUserLl;
    @Bind(R.id.activity_my_name)
    TextView activityMyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        setTitle("个人中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        // The two panels always show opposite states: with no user the login panel is VISIBLE and
        // the user panel GONE, and after login the reverse.
        activityMyLoginLl.setVisibility(Content.user == null ? View.VISIBLE : View.GONE);
        activityMyUserLl.setVisibility(Content.user == null ? View.GONE : View.VISIBLE);
        if (Content.user != null) {
            // The name is written only when a user exists; while logged out the panel holding it
            // is hidden.
            activityMyName.setText(Content.user.getUser_name());
        }
    }

    @OnClick({R.id.activity_my_login, R.id.activity_my_regist, R.id.activity_my_forget, R.id.activity_my_user_info,
            R.id.activity_my_letter, R.id.activity_my_report, R.id.activity_my_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_my_login:
                login();
                break;
            case R.id.activity_my_regist:
                startActivity(new Intent(context, RegistActivity.class));
                break;
            case R.id.activity_my_forget:
                startActivity(new Intent(context, ForgetPwdActivity.class));
                break;
            case R.id.activity_my_user_info:
                startActivity(new Intent(context, UserInfoActivity.class));
                break;
            case R.id.activity_my_letter:
                startActivity(new Intent(context, MyLetterActivity.class));
                break;
            case R.id.activity_my_report:
                startActivity(new Intent(context, MyReportActivity.class));
                break;
            case R.id.activity_my_logout:
                // Deletes the same four keys that login saves, then clears Content.user so every
                // screen that checks it sees a visitor. showUser redraws at once without waiting
                // for onResume.
                SpManager.getInstances().delete("user_name");
                SpManager.getInstances().delete("user_pwd");
                SpManager.getInstances().delete("user_token");
                SpManager.getInstances().delete("user_phone");
                Content.user = null;
                showUser();
                break;
        }
    }

    private void login() {
        // Both values are taken as typed, without trimming, so a field holding only spaces passes
        // the empty checks below.
        final String phone = activityMyPhone.getText().toString();
        final String pwd = activityMyPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("pwd", pwd);
        OKHttpUtil.questPost("http://www.city-planning.example/upapp/web/webMain.aspx?paramValue=login", httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                // A successful answer carries a "data" object whose "name" and "msg" fill the
                // user, next to the phone and password typed here.
                JsonObject data = element.getAsJsonObject().getAsJsonObject("data");
                UserBean bean = new UserBean();
                bean.setAccount(phone);
                bean.setPwd(pwd);
                bean.setUser_name(data.get("name").getAsString());
                // The server's "msg" value is what gets kept as the token.
                bean.setToken(data.get("msg").getAsString());
                Content.user = bean;
                // These four keys are the ones the logout branch deletes, so renaming one means
                // changing both places.
                SpManager.getInstances().save("user_name", bean.getUser_name());
                SpManager.getInstances().save("user_pwd", bean.getPwd());
                SpManager.getInstances().save("user_token", bean.getToken());
                SpManager.getInstances().save("user_phone", bean.getAccount());
                // Redraws at once, because a login made on this screen does not trigger onResume.
                showUser();
            }

            @Override
            public void onError(String error) {
                // On failure the form keeps what was typed and Content.user is left as it was.
                showToast(error);
            }
        });
    }
}
