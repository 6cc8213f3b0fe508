/*
 * Shows a detail page in a WebView with JavaScript and zoom enabled, opening links inside it. The
 * "goBack" extra decides whether Back walks the page history before leaving, and onKeyDown checks
 * it on every press.
 */
package com.example.csplanproject.activity.plannews;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;

/**
 * Shows the page of extra "url". With extra "goBack" true, Back first walks the page's history.
 */
public class WebInfoActivity extends BaseTitleActivity {

    private WebView webView;
    private boolean goBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_info);
        setTitle("详情");
        webView = (WebView) findViewById(R.id.webView);
        // Defaults to false, so a caller that leaves out the extra gets plain Back that leaves the
        // screen even after following links.
        goBack = getIntent().getBooleanExtra("goBack", false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        // Links open here rather than in the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All three must hold: the flag, the Back key and history in the WebView. Otherwise the
        // key goes to the activity as usual.
        if (goBack && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
