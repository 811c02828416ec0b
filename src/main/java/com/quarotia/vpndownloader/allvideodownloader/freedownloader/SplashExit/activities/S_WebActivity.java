package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

/**
 * The privacy policy page (AppConfig.privacyLink) in a web view.
 */
public class S_WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(AppConfig.privacyLink);
    }
}
