/*
 * Builds one share address from the intent's url, title and info plus the app key held by
 * WeiBoShareHelper, then loads it in a JavaScript-enabled WebView. While the page loads, the
 * client shows a progress bar fed by the chrome client. On an error it swaps the web view for a
 * retry layout, whose button calls load again with the same address. WeiBoShareHelper.registApi
 * has to have run first, because the key is read from its field at creation.
 */
package com.norvifen.sharelibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shares a web page to Weibo on Weibo's share page, shown in a WebView. Extras: "url" (the page),
 * "title" and "info" (the text of the post).
 */
public class WeiboShareActivity extends Activity {
    private static final String SHARE_PAGE = "http://service.weibo.com/share/share.php";

    private WebView webView;
    private ProgressBar loadBar;
    private View retryLayout;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_weibo_share);
        ((TextView) findViewById(R.id.title_text)).setText("分享到微博");
        webView = (WebView) findViewById(R.id.web_view);
        loadBar = (ProgressBar) findViewById(R.id.load_bar);
        retryLayout = findViewById(R.id.retry_layout);
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });

        // A missing extra becomes the text "null" through concatenation, e.g. no info extra gives
        // "Title null".
        String text = getIntent().getStringExtra("title") + " " + getIntent().getStringExtra("info");
        // appendQueryParameter percent-encodes each value, so the spaces and Chinese text of the
        // post travel intact inside the share page's query.
        shareUrl = Uri.parse(SHARE_PAGE).buildUpon()
                .appendQueryParameter("url", getIntent().getStringExtra("url"))
                .appendQueryParameter("title", text)
                .appendQueryParameter("appkey", WeiBoShareHelper.getInstance().appKey)
                .build().toString();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webView.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches ProgressBar's default maximum
                // unless the layout sets another.
                loadBar.setProgress(newProgress);
            }
        });
        load();
    }

    /**
     * Resets the error view before loading so that a successful retry shows the page; a repeated
     * failure hides it again through onReceivedError.
     */
    private void load() {
        retryLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(shareUrl);
    }
}
