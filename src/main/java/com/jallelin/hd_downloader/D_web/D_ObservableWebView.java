package com.jallelin.hd_downloader.D_web;

import android.content.Context;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableWebView;

/**
 * The browser's WebView, which reports its scrolling to the browser screen.
 */
public class D_ObservableWebView extends ObservableWebView {
    public D_ObservableWebView(Context context) {
        super(context);
    }

    public D_ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public D_ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
