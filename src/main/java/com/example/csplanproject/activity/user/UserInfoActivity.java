/*
 * Shows the signed-in user's profile. onCreate binds the three text views, then posts the token
 * that SpManager stores under "user_token". The success callback copies name, phone and ID number
 * from the response's "data" object into those views. On error the views keep the text the layout
 * gives them, since onError does nothing.
 */
package com.example.csplanproject.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.SpManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

public class UserInfoActivity extends BaseTitleActivity {

    @Bind(R.id.activity_user_info_name)
    TextView activityUserInfoName;
    @Bind(R.id.activity_user_info_phone)
    TextView activityUserInfoPhone;
    @Bind(R.id.activity_user_info_id)
    TextView activityUserInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding comes before the request, so the views are set by the time the callback writes
        // to them.
        ButterKnife.bind(this);
        setTitle("个人资料");
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", SpManager.getInstances().getString("user_token"));
        OKHttpUtil.questPost("http://www.planning-office.example/upapp/web/webMain.aspx?paramValue=getUserInfo",
                httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement result) {
                // The response must be a JSON object whose "data" member holds UserName, UserPhone
                // and CardID, each read as a string.
                JsonObject user_data = result.getAsJsonObject().getAsJsonObject("data");
                activityUserInfoName.setText(user_data.get("UserName").getAsString());
                activityUserInfoPhone.setText(user_data.get("UserPhone").getAsString());
                activityUserInfoId.setText(user_data.get("CardID").getAsString());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
