/*
 * Lets the member view and edit profile details: name, avatar, phone, company and mail. initView
 * fills the screen from a "myInfo" JSON extra parsed with Gson. Tapping the avatar opens an image
 * picker. On its result a worker thread prepares the image, then handler message 4 starts
 * getImageUrl, which uploads it as base64. On success, message 1 stores the returned URL in
 * head_pic and displays it. Saving posts the name, head_pic and token to memberInfoEdit, and the
 * screen closes only when the server replies with code 40000.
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
import com.common.CommonUntil;
import com.common.GetImgUrlBase64;
import com.common.UserUntil;
import com.entity.GetImageUrlEntity;
import com.entity.MyNewEntity;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityPersonDataBinding;

public class ActivityPersonData extends BaseActivity {
    private ActivityPersonDataBinding mBinding = null;
    private MyNewEntity myInfo = null;
    private String p_head_pic_url;
    private String p_username;
    private String p_company_name;
    private String p_mail;
    private String p_mobile;
    /**
     * The avatar URL sent on save. It starts as the current avatar from the extra and is replaced
     * by the uploaded URL after a successful upload. It stays empty if the screen opened without
     * extras.
     */
    private String head_pic = "";
    private GetImageUrlEntity mEntity = new GetImageUrlEntity();
    /**
     * Request code used to match the picker's reply in onActivityResult.
     */
    private final static int REQUEST_IMAGE = 1;  // 图片相关请求码
    private ArrayList<String> mSelectPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_person_data);
        initToolBar(mBinding.toolbar);
        initView();
        initClick();
    }

    private void initClick() {
        // 选择头像
        mBinding.rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log("xx初始化点击 编辑图片");
                selectImage();
            }
        });

        // 保存 点击事件
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The upload is asynchronous, so setResult(1) runs immediately, before the server
               // answers. Closing the screen happens later, in the callback, and only on success.
               upLoadData();
                setResult(1);   // 返回值为1
                Log("xx上传资料");
            }
        });
    }

    private void upLoadData() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("name", mBinding.etUsername.getText().toString().trim());
        builder.add("head_pic",head_pic);
        builder.add("token",UserUntil.getToken(context));
        Call call = getHttpCall("apps/member/memberInfoEdit", builder);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log("xxonFailure");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both logging and
                // parsing.
                String url = response.body().string();
                Log("xx"+url);
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    // optString returns an empty string when code is missing, so a reply without a
                    // code is handled as a failure. The server's hint is shown in both cases.
                    if(jsonObject.optString("code").equals("40000")){
                        Toast(jsonObject.optString("hint"));
                        Log("xx成功");
                        finish();
                    }else{
                        Toast(jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Every field comes from myInfo.getList().getMember_info(). The avatar URL also seeds
        // head_pic, so saving without picking a new picture resends the same avatar.
        if (bundle != null) {
            String url = bundle.getString("myInfo");
            myInfo = new Gson().fromJson(url, MyNewEntity.class);
            p_head_pic_url = myInfo.getList().getMember_info().getHead_pic();
            head_pic = myInfo.getList().getMember_info().getHead_pic();
            p_username = myInfo.getList().getMember_info().getUsername();
            p_company_name = myInfo.getList().getMember_info().getCompany_name();
            p_mobile = myInfo.getList().getMember_info().getMobile();
            if (!CommonUntil.isEmpty(p_mail)) {
                mBinding.rlMail.setVisibility(View.VISIBLE);
                mBinding.tvMail.setText(p_mail);
            }
            if (!CommonUntil.isEmpty(p_mobile)) {
                mBinding.tvPhone.setText(p_mobile);
            }
            if (!CommonUntil.isEmpty(p_username)) {
                mBinding.etUsername.setText(p_username);
            } else {
                // The placeholder is written into the editable name field itself, so it is sent as
                // the name if the user saves without changing it.
                mBinding.etUsername.setText("姓名");
            }
            if (!CommonUntil.isEmpty(p_head_pic_url)) {
                LoadImage(mBinding.ivHeadPic, p_head_pic_url, CommonUntil.dip2px(context, 50),
                        CommonUntil.dip2px(context, 50));
            } else {
                mBinding.ivHeadPic.setBackgroundResource(R.mipmap.ic_acquiescent);
            }
            if (!CommonUntil.isEmpty(p_company_name)) {
                mBinding.rlCompany.setVisibility(View.VISIBLE);
                mBinding.tvCompanyName.setText(p_company_name);
            } else {
                mBinding.tvCompanyName.setText("公司名称");
            }
        }else if(!CommonUntil.isEmpty(myInfo.getList().getMember_info().getCompany_id())){
            mBinding.rlCompany.setVisibility(View.VISIBLE);
            mBinding.rlMail.setVisibility(View.VISIBLE);
            mBinding.tvCompanyName.setText("公司名称");
            mBinding.ivHeadPic.setBackgroundResource(R.mipmap.ic_acquiescent);
            mBinding.etUsername.setText("姓名");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The result intent is kept in a field so the worker thread below can read it.
                mSelectPathdata = data;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Image preparation runs off the main thread. Only a non-null result moves
                        // on to the upload, and a null result ends the flow silently.
                        list = GetImgUrlBase64.getImageWay(mSelectPathdata);
                        if (list != null) {
                            handler.sendEmptyMessage(4);
                        }
                    }
                }).start();
            }
        }
    }

    private Intent mSelectPathdata;
    private List<Bitmap> list;
    /**
     * Message 4 means the picked image is ready to upload, and message 1 means the upload
     * succeeded and mEntity holds the new URL. The image view is updated here rather than in the
     * network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Only the first returned URL is used, which matches the single-image picker.
                head_pic = mEntity.getList().getImgUrl().get(0);
                LoadImage(mBinding.ivHeadPic,head_pic);
            }
            if (msg.what == 4) {
                getImageUrl();
            }
        }
    };


    private void getImageUrl() {
        // The loading indicator started here is stopped in both the failure and response
        // callbacks.
        startLoad(2);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Base64 data and suffix come from static getters on GetImgUrlBase64. They depend on
        // getImageWay having already run for the picked image.
        builder.add("img_stream", GetImgUrlBase64.getBase64());
        builder.add("suffix", GetImgUrlBase64.getSuffix());
        Call call = getHttpCall("apps/general/uploadImage", builder);
        call.enqueue(new com.squareup.okhttp.Callback() {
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
                        // The parsed entity is stored before message 1 is sent, because the
                        // handler reads the URL from mEntity.
                        mEntity = JSON.parseObject(url, GetImageUrlEntity.class);
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast(jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the picker for a single image with the camera option shown. If mSelectPath holds
     * earlier picks, they are passed as default selections, and the reply arrives in
     * onActivityResult under REQUEST_IMAGE.
     */
    void selectImage() {
        // 选择图片
        int selectedMode = 1;// 1 单张  0多张
        int maxNum = 1;  // 选择图片的数量

        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
		/*是否显示拍摄图片*/
        intent.putExtra("show_camera", true);
		/*最大可选择图片数量*/
        intent.putExtra("max_select_count", maxNum);
		/*选择模式*/
        intent.putExtra("select_count_mode", selectedMode);
		/*默认选择*/
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

}
