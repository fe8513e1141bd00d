/*
 * Edits a rich-text description in which pictures appear as <img src="..."/> lines, and returns
 * the text to the caller. Picking pictures starts MultiImageSelectorActivity, and its result is
 * checked on a worker thread through GetImgUrlBase64.getImageWay. A non-null result posts message
 * 1 to the handler, which runs upload; upload posts the Base64 data and suffixes read from
 * GetImgUrlBase64. A reply with code 40000 fills urls and posts message 2, which appends the
 * addresses to the EditText. So the text change is made in the handler, not in the network
 * callback.
 */
package com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.base.BaseActivity;
import com.common.GetImgUrlBase64;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 求购的图文详情: 文字, 插入的图片上传后以 <img src="网址"/> 一行写进文字里。
 * 打开时显示传来的 "imgtv"; 点"完成"把文字作为 "name" 交回。
 */
public class ActivityImageViewText extends BaseActivity {
    /**
     * Request code that tags the picker result in onActivityResult; results with any other code
     * are ignored.
     */
    private static final int REQUEST_IMAGE = 1;
    private EditText editText;
    /**
     * Picker result kept in a field so the worker thread started in onActivityResult can read it.
     */
    private Intent mSelectPathdata;
    /**
     * Addresses from the latest upload; cleared before each fill, so message 2 appends only that
     * batch.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * 1 uploads the decoded pictures, 2 writes the uploaded pictures into the text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                upload();
            } else if (msg.what == 2) {
                // Each address goes on its own line, and a newline is added only when the text is
                // non-empty: for empty text and addresses a and b the result is <img src="a"/>, a
                // newline, then <img src="b"/>, with no leading blank line.
                StringBuilder text = new StringBuilder(editText.getText().toString());
                for (int i = 0; i < urls.size(); i++) {
                    if (text.length() > 0) {
                        text.append("\n");
                    }
                    text.append("<img src=\"").append(urls.get(i)).append("\"/>");
                }
                editText.setText(text.toString());
                // Puts the cursor at the end after setText, so further typing continues after the
                // inserted pictures.
                editText.setSelection(editText.getText().length());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_text);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "图文详情");
        editText = (EditText) findViewById(R.id.et_imgtv);
        // Pre-fills the editor with the text passed as imgtv; without it the editor starts empty.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("imgtv") != null) {
            editText.setText(getIntent().getExtras().getString("imgtv"));
        }
        findViewById(R.id.tv_imgtv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The whole text, including the img lines, goes back under the key name with
                // RESULT_OK.
                intent.putExtra("name", editText.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.btn_imgtv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                // Allows up to nine pictures per pick, with the camera shown in the picker.
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPathdata = data;
            // Decoding the pictures is slow, so it runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only a non-null result leads to upload; on null nothing is posted and the
                    // user gets no message.
                    if (GetImgUrlBase64.getImageWay(mSelectPathdata) != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }

    /**
     * apps/general/uploadImage (img_stream, suffix); the picture addresses are list.imgUrl
     */
    private void upload() {
        startLoad(2);
        String suffix = GetImgUrlBase64.getSuffix();
        // Several pictures give ".jpg,.png,"; the last comma is not sent, as ActivityAddAskToBuy does.
        if (suffix.length() > 4) {
            // Worked example: ".jpg,.png," (10 chars) becomes ".jpg,.png"; a single ".jpg," (5
            // chars) becomes ".jpg", while a bare ".jpg" (4 chars) is left as it is.
            suffix = suffix.substring(0, suffix.length() - 1);
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("img_stream", GetImgUrlBase64.getBase64());
        builder.add("suffix", suffix);
        Call call = getHttpCall("apps/general/uploadImage", builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                // This callback runs on an OkHttp background thread, which is why the new text is
                // applied through handler message 2 rather than here.
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code").equals("40000")) {
                        JSONArray array = object.optJSONObject("list").optJSONArray("imgUrl");
                        urls.clear();
                        for (int i = 0; i < array.length(); i++) {
                            urls.add(array.getString(i));
                        }
                        handler.sendEmptyMessage(2);
                    } else {
                        // Any code other than 40000 shows the server's hint and leaves the text
                        // unchanged.
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, and the text stays unchanged.
                    e.printStackTrace();
                }
            }
        });
    }
}
