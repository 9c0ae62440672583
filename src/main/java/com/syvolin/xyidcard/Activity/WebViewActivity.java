/*
 * Shows a web page whose URL and title come from the starting intent's "url" and "title" extras,
 * under a title bar whose back button closes the screen.
 */
package com.syvolin.xyidcard.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvolin.xyidcard.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private WebView mIdWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdWebview = (WebView) findViewById(R.id.id_webview);
        mIdTitleBar.setTitle(getIntent().getStringExtra("title"));
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // Back closes the whole screen; it does not step back through the page history.
                finish();
            }

            // Menu and title taps are ignored.
            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        //页面内的链接仍在本页打开
        mIdWebview.setWebViewClient(new WebViewClient());
        // Loaded after the client is set, so redirects and followed links stay inside this
        // WebView.
        mIdWebview.loadUrl(getIntent().getStringExtra("url"));
    }
}
