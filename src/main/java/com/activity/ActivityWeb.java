/*
 * Shows a web page inside the app: either the URL the caller passes or, when flag is "invitecode",
 * the invite page built from the uid and the user's token. The toolbar title follows the loaded
 * page, except on the invite page, which keeps its fixed title. Both the toolbar arrow and the
 * hardware back key go through back, so they step back through the page history before the screen
 * closes.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.UserUntil;

import org.obvaren.zgzye.R;

/**
 * 网页: 打开调用方传来的"url"; "flag"为"invitecode"时打开邀请码页面(带"uid")。标题用网页的标题。
 */
public class ActivityWeb extends BaseActivity {
    private static final String INVITE_URL = "http://shop.example/apps/member/invite";

    private Toolbar toolbar;
    private WebView webView;
    private ProgressBar pbWeb;
    /**
     * Set only for the invite page; it stops onReceivedTitle from overwriting the fixed title.
     */
    private boolean invite = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webView);
        pbWeb = (ProgressBar) findViewById(R.id.pbWeb);
        // The title starts empty and is filled in by onReceivedTitle once the page reports one.
        initToolBar(toolbar, "");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        initWeb();

        String url = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The invite flag wins over any "url" extra; a missing uid is sent as an empty
            // parameter.
            if ("invitecode".equals(bundle.getString("flag"))) {
                invite = true;
                toolbar.setTitle("邀请码");
                String uid = bundle.getString("uid") == null ? "" : bundle.getString("uid");
                url = INVITE_URL + "?uid=" + uid + "&token=" + UserUntil.getToken(context);
            } else if (bundle.getString("url") != null) {
                url = bundle.getString("url");
            }
        }
        // With no extras, or with neither flag nor url, url stays empty and only a toast is shown
        // while the empty page stays open.
        if (CommonUntil.isEmpty(url)) {
            Toast("链接不存在");
        } else {
            webView.loadUrl(url);
        }
    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 链接在本页里打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link into the same view and returning true keeps every followed link
                // inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWeb.setProgress(newProgress);
                // The bar is hidden once progress reaches 100 and shown again when a new load
                // reports less.
                pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!invite && title != null) {
                    toolbar.setTitle(title);
                }
            }
        });
    }

    /**
     * 网页能后退时先后退, 否则关闭
     */
    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // After this point nothing may use webView, because the view has been destroyed.
        webView.destroy();
        super.onDestroy();
    }
}
