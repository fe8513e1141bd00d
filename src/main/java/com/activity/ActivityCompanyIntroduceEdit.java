/*
 * Edits a company's introduction: name, summary text and logo, pre-filled from the launching
 * intent's extras and saved with a form POST. Picking a logo chains several steps. The picker
 * result is converted by GetImgUrlBase64 on a worker thread, then message 3 starts the upload on
 * the handler's thread. A successful upload stores the parsed entity and sends message 1, which
 * shows the first returned URL and keeps it in mImageUrl. The save request later sends that URL as
 * the logo field.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.common.GetImgUrlBase64;
import com.common.UserUntil;
import com.entity.GetImageUrlEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityCompanyIntroduceEditBinding;

/**
 * 编辑公司介绍界面
 */
public class ActivityCompanyIntroduceEdit extends BaseActivity {

    private ActivityCompanyIntroduceEditBinding mBinding = null;

    /**
     * Request code that onActivityResult checks to recognise the image picker's result.
     */
    private static final int REQUEST_IMAGE = 2;

    private String mCompanyId = "";
    private List<Bitmap> list;
    private ArrayList<String> mSelectPath;
    private Intent mSelectPathdata;

    /**
     * Replaced by the parsed upload response before message 1 is sent, so the handler reads this
     * call's URLs.
     */
    private GetImageUrlEntity mEntity = new GetImageUrlEntity();
    /**
     * Holds the logo URL sent on save: first the one from the extras, then the latest uploaded
     * image.
     */
    private String mImageUrl = "";

    /**
     * Created as a field on the activity's thread with the default constructor, so its messages
     * run on that thread's looper. This lets the worker thread and network callbacks hand back
     * view and request work.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Only the first returned URL is used; if the response listed two images, the
                // second would be ignored.
                LoadImage(mBinding.ivLogo, mEntity.getList().getImgUrl().get(0));
                mImageUrl = mEntity.getList().getImgUrl().get(0);
            }
            if (msg.what == 3) {
                getImageUrl();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_company_introduce_edit);
        initToolBar(mBinding.toolbar);
        initBundle();
        initClick();
    }

    private void initClick() {
        mBinding.ivAddLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        mBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upIntroduce();
            }
        });
    }

    private void upIntroduce() {
        // The form fields are read when the request is built, so later edits to the text boxes are
        // not sent.
        startLoad(2);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", mCompanyId).
                add("name", mBinding.etName.getText().toString().trim()).
                add("summary", mBinding.etContent.getText().toString().trim()).
                add("logo", mImageUrl).
                add("token", UserUntil.getToken(context));
        Call call = getHttpCall("apps/company/introductionEdit", builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Loading stops before the body is parsed, so it ends even when the JSON is
                // malformed.
                stopLoad();
                String url = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    // Success is recognised only by the code string 40000. In either case the
                    // server's hint is shown, and the screen closes only on success.
                    if (jsonObject.optString("code").equals("40000")) {
                        Toast(jsonObject.optString("hint"));
                        finish();
                    } else {
                        Toast(jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only logged, and the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }
    //多图片选择功能
    void selectImage() {
        int selectedMode = 1;
         // One is passed as the picker's max_select_count, so a single image comes back.
         int maxNum = 1;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", selectedMode);
        if(mSelectPath != null && mSelectPath.size()>0){
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Kept in a field because the worker Runnable reads the result after this method
            // returns.
            mSelectPathdata=data;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Image conversion runs off the main thread. A null list sends no message, so
                    // no upload happens.
                    list = GetImgUrlBase64.getImageWay(mSelectPathdata);
                    if (list != null) {
                        mHandler.sendEmptyMessage(3);
                    }
                }
            }).start();
        }
    }

    private void getImageUrl() {
        startLoad(2);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Both values come from no-argument calls, so the upload relies on what GetImgUrlBase64
        // holds after getImageWay ran on the worker thread.
        builder.add("img_stream", GetImgUrlBase64.getBase64());
        builder.add("suffix", GetImgUrlBase64.getSuffix());
        Call call = getHttpCall("apps/general/uploadImage", builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String url = response.body().string();
                Log(url);
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    if (jsonObject.optString("code").equals("40000")) {
                        // The full body is parsed again into the entity only after the code check
                        // passes.
                        mEntity = JSON.parseObject(url, GetImageUrlEntity.class);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        Toast(jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, the fields stay empty and mCompanyId stays the empty string, which is
        // then sent as the id on save.
        if (bundle != null) {
            String logoUrl = bundle.getString("logo");
            mBinding.etName.setText(bundle.getString("companyname"));
            mBinding.etContent.setText(bundle.getString("companyin"));
            mCompanyId = bundle.getString("id");
            // Seeding mImageUrl from the extras means a save without picking a new image resubmits
            // the existing logo.
            mImageUrl = bundle.getString("logo");
            LoadImage(mBinding.ivLogo, bundle.getString("logo"));
        }
    }
}
