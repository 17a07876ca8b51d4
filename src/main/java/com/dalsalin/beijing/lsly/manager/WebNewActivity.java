/*
 * Hosts a WebView that loads the URL from the launching intent's extras, with the title taken from
 * another extra. The WebView is kept in a field because back handling and teardown both use it
 * after onCreate.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalsalin.beijing.lsly.R;

/**
 * Shows the page of the "url" extra under the "title" extra; links open in the same view.
 */
public class WebNewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_new);
        setBack();
        setTitleName(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_new_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the activity closes only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // After destroy the WebView must not be used again, so nothing after this point may touch
        // webView.
        webView.destroy();
        super.onDestroy();
    }
}
