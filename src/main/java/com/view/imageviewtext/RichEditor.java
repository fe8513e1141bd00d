package com.view.imageviewtext;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich-text editor on a WebView: the page holds one editable area whose font size, colour and
 * padding are set through JavaScript. Settings made before the page has loaded are kept and
 * applied once it has.
 */
public class RichEditor extends WebView {
    private static final String EDITOR_HTML = "<html><head><meta name=\"viewport\" content=\"width=device-width, "
            + "initial-scale=1\"></head><body style=\"margin:0\"><div id=\"editor\" contenteditable=\"true\" "
            + "style=\"outline:0;min-height:100%\"></div></body></html>";

    private boolean isReady = false;
    private List<String> mPending = new ArrayList<String>();

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every setting below is a javascript: URL run against the page, so JavaScript must be on.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Settings made before loading run here, in the order they were made. Later ones
                // run at once in exec.
                isReady = true;
                for (String script : mPending) {
                    loadUrl(script);
                }
                mPending.clear();
            }
        });
        loadDataWithBaseURL(null, EDITOR_HTML, "text/html", "utf-8", null);
    }

    /**
     * Font size of the editable area, in CSS pixels.
     */
    public void setEditorFontSize(int px) {
        exec("javascript:document.getElementById('editor').style.fontSize='" + px + "px';");
    }

    public void setEditorFontColor(int color) {
        // Alpha is dropped. For example, 0xFF3F8EF7 gives "#3F8EF7".
        String hex = String.format("#%06X", 0xFFFFFF & color);
        exec("javascript:document.getElementById('editor').style.color='" + hex + "';");
    }

    /**
     * Pads the view itself and the text inside the editable area.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // CSS padding order is top, right, bottom, left, unlike the argument order here.
        exec("javascript:document.getElementById('editor').style.padding='" + top + "px " + right + "px "
                + bottom + "px " + left + "px';");
    }

    private void exec(String script) {
        if (mPending == null) {
            // Called from the WebView's own constructor, before this class's fields exist.
            return;
        }
        // Ending in void(0) keeps loadUrl from replacing the page with the string the assignment
        // returns.
        script = script + "void(0);";
        if (isReady) {
            loadUrl(script);
        } else {
            mPending.add(script);
        }
    }
}
