package com.zalmevan.presenter;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmevan.view.IInformationsWeb;

/**
 * Shows a news article's web page in the detail screen's header. A tap on a picture in the page
 * opens a link carrying "&index=" and the picture's index: that link is not followed but handed to
 * getWebUrl; the page's title goes to getWebTitle.
 */
public class InformationsNewDetailWeb {
    private Context context;
    private WebView mWebView;
    private IInformationsWeb mIInformationsWeb;

    public InformationsNewDetailWeb(Context context, WebView webView, IInformationsWeb iInformationsWeb) {
        this.context = context;
        this.mWebView = webView;
        this.mIInformationsWeb = iInformationsWeb;
    }

    public void initView(String url) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Used for pages that do not state their own encoding.
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matches only "&index=", so the index must follow another query field; a link
                // with only "?index=" loads normally.
                if (url.contains("&index=")) {
                    mIInformationsWeb.getWebUrl(url);
                    return true;
                }
                // false lets the WebView load every other link itself.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mIInformationsWeb.getWebTitle(title);
            }
        });
        // The clients are set before loading, so the first link and the first title are caught.
        mWebView.loadUrl(url);
    }
}
