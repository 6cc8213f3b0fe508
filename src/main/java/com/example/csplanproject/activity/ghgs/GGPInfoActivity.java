/*
 * Shows the detail of one notice-board entry. onCreate shortens the title passed in the Intent,
 * then calls loadData. loadData posts the entry id and, on success, points the WebView at the
 * returned content path and shows the issue date. The back key first steps back through the
 * WebView's history before leaving the screen.
 */
package com.example.csplanproject.activity.ghgs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

public class GGPInfoActivity extends BaseTitleActivity {


    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.activity_ggpinfo_time)
    TextView activityGgpinfoTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggpinfo);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // Titles of six or more characters are cut to their first six characters. For example, a
        // 10-character title shows 6, while a 5-character title is kept whole.
        if(title.length() > 5)title  = title.substring(0,6);
        setTitle(title);
        loadData();
    }


    @Override
    public void loadData() {
        HttpParams httpParams = new HttpParams();
        // Defaults to -1 when the Intent carries no id, so the request is still sent with that
        // value.
        httpParams.put("id", getIntent().getIntExtra("id", -1));
        OKHttpUtil.questPost("http://www.csup.gov.cn/upapp/web/webMain.aspx?paramValue=getbroadInfo", httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                JsonObject object = element.getAsJsonObject().getAsJsonObject("data");
                String time = "公示时间:" + object.get("issueDate").getAsString();
                // publicityContent is a path relative to the site root and is appended to the
                // fixed base address.
                String url = "http://www.csup.gov.cn/" + object.get("publicityContent").getAsString();
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setUseWideViewPort(true);
                // An initial scale of 100 means 100 percent, used together with the wide viewport
                // and the zoom controls enabled above.
                webView.setInitialScale(100);
                webView.loadUrl(url);
                activityGgpinfoTime.setText(time);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back while the page has history; only when canGoBack is false does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
