/*
 * Shows one consultation as a web page loaded from the caller's "url" extra. The right title
 * button either sends a logged-out user to MyActivity or opens MYZJSubmitActivity, passing on the
 * same "id" and "title" extras.
 */
package com.example.csplanproject.activity.yjfk.myzj;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.user.MyActivity;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.Content;

/**
 * One consultation's page, with 我要留言 to comment on it.
 */
public class MYZJInfoActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes first, because findViewById below searches it.
        setContentView(R.layout.activity_web_info);
        setTitle("民意征集");
        setRightViewText("我要留言");
        showRightView(true);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Nothing checks the extra before it is loaded.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void rightClick() {
        // MYZJSubmitActivity posts the user's token, so a visitor logs in first.
        if (Content.user == null) {
            startActivity(new Intent(context, MyActivity.class));
            // The form is not opened after logging in, so the user taps again.
            return;
        }
        Intent intent = new Intent(context, MYZJSubmitActivity.class);
        intent.putExtra("id", getIntent().getIntExtra("id", -1));
        intent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(intent);
    }
}
