/*
 * Plays a city video inside a WebView. onCreate turns on JavaScript, zoom and wide viewports, then
 * loads the page named by the "url" extra. onKeyDown turns Back into a step through the page
 * history while the WebView has any.
 */
package com.example.csplanproject.activity.mlcs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;

/**
 * Shows the video player page whose address arrives in the "url" extra.
 */
public class CSYXInfoActivity extends BaseTitleActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_info);
        setTitle("城市影像");
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        // The player page needs a chrome client to play its video.
        webView.setWebChromeClient(new WebChromeClient());
        // Fixes the starting scale at 100 percent instead of leaving it to the WebView.
        webView.setInitialScale(100);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the pages visited. Only with no history left does it reach
        // the activity's normal Back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
