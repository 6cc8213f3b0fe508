/*
 * Lets the user type a title and body and send them with their token as a new message; the
 * right-side title button starts the send.
 */
package com.example.csplanproject.activity.yjfk.jzxx;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.Content;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.google.gson.JsonElement;
import com.lzy.okgo.model.HttpParams;

public class JZXXSubmitActivity extends BaseTitleActivity {


    @Bind(R.id.include_ly_submit_title)
    EditText includeLySubmitTitle;
    @Bind(R.id.include_ly_submit_info)
    EditText includeLySubmitInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jzxxsubmit);
        ButterKnife.bind(this);
        // Sets the screen title and shows the right-side button with its send label; taps on it
        // reach rightClick.
        setTitle("我要写信");
        setRightViewText("发送");
        showRightView(true);
    }

    @Override
    public void rightClick() {
        // Fields are sent as typed, empty ones included; the token comes from Content.user, which
        // must already be set when this runs.
        String title = includeLySubmitTitle.getText().toString();
        String info = includeLySubmitInfo.getText().toString();
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", Content.user.getToken());
        httpParams.put("title", title);
        httpParams.put("content", info);
        OKHttpUtil.questPost("http://www.cityplan.example/upapp/web/webMain.aspx?paramValue=setMailInfo", httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement json) {
                showToast(json.getAsJsonObject().get("msg").getAsString());
                finish();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
