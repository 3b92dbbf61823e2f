package com.pelvivel.webpage.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.UrlConfig;

/** A web view for the app's pages: links open inside it, and JavaScript is on for the page's bridge. */
public class LoadingWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public LoadingWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    /** Loads the auto-login page, which signs the web pages in with a session cookie. */
    public void loadAutoLoginUrl() {
        loadUrl(UrlConfig.autoLoginUrl());
    }

    public void loadWebUrl(String url) {
        loadUrl(url);
    }

    public void destroyWebView() {
        stopLoading();
        removeAllViews();
        destroy();
    }
}
