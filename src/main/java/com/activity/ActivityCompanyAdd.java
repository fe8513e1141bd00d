/*
 * Runs a company-membership application screen: it shows either an "apply" prompt, the current
 * review status, or an editable form, and submits the form to the server. Work is split between
 * OkHttp callbacks on background threads and a main-thread Handler. The callbacks store parsed
 * results in fields such as mStatusEntity, companyEditDetailEntity, mData and mCarouselUrl, then
 * post a numbered message. The Handler reads those fields and updates views, so a message must
 * only be sent after its field has been written. Certificate images flow from the image selector
 * through goImageWay (background compression) to getImageCert (upload), and postApply sends the
 * resulting URLs as "cert".
 */
package com.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.adapter.ListViewImageViewsAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.GetImgUrlBase64;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.CompanyEditDetailEntity;
import com.entity.CompanyStatusEntity;
import com.entity.GetImageUrlEntity;
import com.squareup.okhttp.Call;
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
import org.obvaren.zgzye.databinding.ActivityCompanyAddBinding;

/**
 * Implements IHttpRequest so the status call made through httpGetRequset returns in
 * responseSucceed, tagged with request type 0.
 */
public class ActivityCompanyAdd extends BaseActivity implements IHttpRequest {
    private ActivityCompanyAddBinding mBinding = null;
    /**
     * Replaced by responseSucceed on each status reply; read later by Handler message 1 and, at
     * tap time, by the customer-service call dialog.
     */
    private CompanyStatusEntity mStatusEntity = new CompanyStatusEntity();
    /**
     * Holds the server's status code as a string ("-1", "1", "2" or "3"); btnApply's behaviour and
     * the visible panels depend on it.
     */
    private String status = "";
    private String service_phone = "";
    private String notice = "";
    private String reason = "";
    /**
     * Stays empty until Handler message 1 copies company_id from the status reply; sent as "id" by
     * both requestDetail and postApply, so the apply path sends an empty id.
     */
    private String cid = "";
    private CompanyEditDetailEntity companyEditDetailEntity = new CompanyEditDetailEntity();//请求详情类
    /**
     * Request code for the image selector, kept distinct from the map picker (0) and the category
     * result (6) checked in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CERT = 5;
    private List<Bitmap> list = new ArrayList<>();//选择的图片
    private GetImageUrlEntity mEntity = new GetImageUrlEntity();
    /**
     * Comma-joined URLs from the most recent certificate upload, e.g. "u1,u2"; empty until an
     * upload succeeds and sent as "cert" on submit.
     */
    private String mCarouselUrl = "";
    private List<String> mData = new ArrayList<>();
    private ArrayList<String> mSelectPath;
    private ListViewImageViewsAdapter adapter;
    private String companyName = "";//企业名称
    private String etCompanybusiness = "";//经营范围
    private String etContactMy = "";//联系人
    private String etPhone1 = "";//联系电话

    /**
     * Coordinates come from shared preferences in initData or from the map picker result, and are
     * posted with the application.
     */
    private String lng = "";
    private String lat = "";
    /**
     * Set only from a request-code-6 result and posted as company_category_id; stays empty
     * otherwise.
     */
    private String company_category_id = "";

    //判断申请请求哪个方法  分为 点击申请进入 和 申请信息 进入
    String company_apply = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initBundle runs, because both of its branches touch
        // mBinding views.
        mBinding = DataBindingUtil.setContentView(context, R.layout.activity_company_add);
        initToolBar(mBinding.toolbar);
        initBundle();
    }


    /**
     * Chooses the entry mode from the "company_apply" extra; with no extras, or any other value,
     * no click listeners are wired.
     */
    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            company_apply = bundle.getString("company_apply");
            if (company_apply.equals("company_apply")) {
                initData();
                initClick();
            } else if (company_apply.equals("company_status")) {
                getCompanyStatus();
                initClick();
            }
        }

    }

    /**
     * Prepares the direct "apply" entry: it loads stored coordinates, shows the apply prompt and
     * prefetches existing details to prefill the form.
     */
    private void initData() {
        lat = LSharePreference.getInstance(context).getString("locLat");
        lng = LSharePreference.getInstance(context).getString("loclng");
        Log(lat + "sssss");
        // The net effect of each pair of branches is that a null preference value becomes an empty
        // string, while a non-empty value is kept.
        if (lat != null && !lat.equals("")) {
            lat = LSharePreference.getInstance(context).getString("locLat");
        } else {
            lat = "";
        }

        if (lng != null && !lng.equals("")) {
            lng = LSharePreference.getInstance(context).getString("loclng");
        } else {
            lng = "";
        }
        // Setting status to "-1" locally, without asking the server, makes btnApply reveal the
        // form.
        status = "-1";
        mBinding.toButton.setVisibility(View.GONE);
        mBinding.scroll.setVisibility(View.GONE);
        mBinding.rlApply.setVisibility(View.VISIBLE);
        mBinding.tvNotice.setText("您还没有成为我们的企业会员哦");
        requestDetail();
    }

    private void initClick() {

        mBinding.tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 makes onActivityResult take lat, lng and address from the map
                // screen.
                StartActivityForResult(ActivitySetAddressMap.class, 0);
            }
        });

        mBinding.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "-1" swaps the prompt for the form, while "1" and "2" (submitted or approved)
                // just close the screen. "3" does nothing here, because the failure panel uses
                // btnFail instead.
                if (status.equals("-1")) {
                    mBinding.rlApply.setVisibility(View.GONE);
                    mBinding.scroll.setVisibility(View.VISIBLE);
                    mBinding.toButton.setVisibility(View.VISIBLE);
                } else if (status.equals("1")) {
                    finish();
                } else if (status.equals("2")) {
                    finish();
                }
            }
        });
        mBinding.btnFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after a rejection re-fetches details for the current cid and shows the
                // form at once; the fields fill in later when message 3 arrives.
                requestDetail();
                handler.sendEmptyMessage(2);
            }
        });
        mBinding.imgAddCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddCert();
            }
        });

        mBinding.btnServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomDialog customDialog = new CustomDialog.Builder(context)
                        .setMessage("确定拨打客服电话咨询？")
                        .setNegativeButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The number is read at tap time from the latest status response,
                                // not from the field set by Handler message 1.
                                service_phone = mStatusEntity.getList().getInfo().getService_phone();
                                Log("ss 拨打电话 " + service_phone);
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, which needs the CALL_PHONE permission.
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + service_phone);
                                intent.setData(data);
                                startActivity(intent);

                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                customDialog.show();
            }
        });

        /**
         * 发送信息，提交信息
         */
        mBinding.toButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postApply();
            }
        });

    }

    /**
     * 提交数据
     */
    private void postApply() {
        // These values are trimmed, but the business field below is sent exactly as typed.
        companyName = mBinding.etCompanyName.getText().toString().trim();//企业名称
        etContactMy = mBinding.etContactMy.getText().toString().trim();//联系人
        etPhone1 = mBinding.etPhone1.getText().toString().trim();//联系电话

        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));//token
        // cid is empty on the direct apply path and holds the company id when the status path
        // loaded it.
        builder.add("id", cid);//company id
        builder.add("company_category_id", company_category_id);
        builder.add("name", companyName);//商家名称
        builder.add("logo", "");
        builder.add("bgimg", "");//背景图片
        builder.add("introduction_bgimg", "");//活动详情图片
        builder.add("business", mBinding.etYe.getText().toString());//经营范围
        builder.add("summary", "");
        builder.add("linkid", "");
        Log("xx linkid  " + companyEditDetailEntity.getList().getDetail().getLinkid());
        builder.add("address", "");
        builder.add("contact_user", etContactMy);
        builder.add("site", "");
        builder.add("subphone", etPhone1);
        builder.add("telephone", "");
        builder.add("lng", lng);
        builder.add("lat", lat);
        builder.add("wechat", "");
        // If no upload has completed, this sends an empty string.
        builder.add("cert", mCarouselUrl);//证件图片链接


        // Posts the form to the same path that requestDetail reads with GET.
        Call mCall = getHttpCall("apps/company/add", builder);

        mCall.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String json = response.body().string();

                Log("xx jsonh  " + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // "40000" is the success code used by every response check in this class. The
                    // finish is routed through Handler message 6 because this callback runs off
                    // the main thread.
                    if (jsonObject.optString("code").equals("40000")) {
                        //提交完成跳出
                        Toast(jsonObject.optString("hint"));
                        Log("xx提交成功  " + jsonObject.optString("hint"));
                        handler.sendEmptyMessage(6);
                    } else {
                        //提交失败  返回提示信息
                        Toast(jsonObject.optString("hint"));
                        Log("xx返回提示信息  " + jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 选择证件图片
     */
    private void setAddCert() {
        // Allows up to five images in selection mode 1, with camera capture offered.
        int maxNum = 5;
        int selectedMode = 1;

        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);

        // 最大图片选择数量
        intent.putExtra("max_select_count", maxNum);

        // 选择模式
        intent.putExtra("select_count_mode", selectedMode);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // Earlier selections are pre-checked only when the list is non-empty.
            intent.putExtra("default_list", mSelectPath);
        }

        // The result comes back to onActivityResult with code 5.
        startActivityForResult(intent, REQUEST_IMAGE_CERT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Dispatches on the request code: 5 is the images, 0 is the map location, and 6 (accepted
        // only with result code 7) is the company category.
        if (requestCode == REQUEST_IMAGE_CERT) {
            if (resultCode == RESULT_OK) {
                goImageWay(data);
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
            mBinding.tvArea.setText(data.getStringExtra("address"));
        } else if (requestCode == 6) {
            if (resultCode == 7) {
                company_category_id = data.getStringExtra("category_id");
                Log("xx  company_category_id " + company_category_id);
            }
        }
    }

    /**
     * Compresses the selected images on a worker thread so the UI stays responsive, then posts
     * message 7 to start the upload from the Handler.
     */
    private void goImageWay(final Intent mSelectPathdata) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //循环压缩图片集合list 完成后通知主线程上传
                list.clear();
                list = GetImgUrlBase64.getImageWay(mSelectPathdata);

                handler.sendEmptyMessage(7);
            }
        }).start();

    }

    /**
     * 上传营业执照
     */
    private void getImageCert() {

        // Reset so that the URL string contains only this upload's results, not ones from earlier
        // uploads.
        mCarouselUrl = "";
        startLoad(2);
        //后缀超过4个字符时去掉最后一个字符
        String substring;
        // A suffix longer than four characters loses its last character; a five-character suffix
        // is sent as four, and one of four or fewer is sent unchanged.
        if (GetImgUrlBase64.getSuffix().length() > 4) {
            substring = GetImgUrlBase64.getSuffix().substring(0, GetImgUrlBase64.getSuffix().length() - 1);
        } else {
            substring = GetImgUrlBase64.getSuffix();
        }
        /*FormData*/
        FormEncodingBuilder builder = new FormEncodingBuilder();

        // The image data and suffix come from GetImgUrlBase64's static getters, not from the list
        // filled in goImageWay.
        builder.add("img_stream", GetImgUrlBase64.getBase64());//图片 base64
        builder.add("suffix", substring);//后缀

        Log(substring + "===");
        Call mCall = getHttpCall("apps/general/uploadImage", builder);

        mCall.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("图片上传失败");
            }

            @Override
            public void onResponse(Response response) throws IOException {

                // The loading indicator is stopped before parsing, so it clears on any reply,
                // including a non-success code.
                stopLoad();
                String url = response.body().string();

                Log(url);
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    if (jsonObject.optString("code").equals("40000")) {
                        mEntity = JSON.parseObject(url, GetImageUrlEntity.class);
                        // The loop joins entries with commas and puts none after the last, so
                        // ["u1","u2"] becomes "u1,u2".
                        JSONArray jsonArray = jsonObject.optJSONObject("list").optJSONArray("imgUrl");
                        mData = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (i == jsonArray.length() - 1) {
                                mCarouselUrl = mCarouselUrl + jsonArray.get(i).toString();
                            } else {
                                mCarouselUrl = mCarouselUrl + jsonArray.get(i).toString() + ",";
                            }
                            // mData is rebuilt for each upload, so the displayed cert list matches
                            // mCarouselUrl, which holds only the latest upload.
                            mData.add(jsonArray.get(i).toString());
                        }

                        Log(jsonArray.length());
                        Log(mCarouselUrl);

                        // Message 5 rebuilds the certificate list adapter from mData on the main
                        // thread.
                        handler.sendEmptyMessage(5);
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
     * 请求详情
     */
    private void requestDetail() {
        // Token and id are passed in the query string, using GET on the same path that postApply
        // posts to.
        String url = "apps/company/add?token=" + UserUntil.getToken(context) + "&id=" + cid;
        Log("ss url apps/company/add?id=" + cid);
        Call mCall = getHttpCall(url);

        mCall.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                String hh = response.body().string();
                Log("xx 企业申请、修改请求详情数据  " + hh);

                try {
                    JSONObject jsonObject = new JSONObject(hh);

                    // Only success replies replace companyEditDetailEntity; any other code, or a
                    // network failure, leaves the form untouched.
                    if (jsonObject.optString("code").equals("40000")) {
                        companyEditDetailEntity = JSON.parseObject(hh, CompanyEditDetailEntity.class);
                        handler.sendEmptyMessage(3);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 根据状态status
     */
    private void getCompanyStatus() {
        // Type 0 tags this request so that responseSucceed can recognise its reply.
        String url = "apps/company/status?token=" + UserUntil.getToken(context);
        httpGetRequset(this, url, null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        if (type == 0) {
            mStatusEntity = JSON.parseObject(s, CompanyStatusEntity.class);
            // Any non-success code is treated as "not applied": status becomes "-1" and message 9
            // shows the apply prompt, so btnApply then opens the form.
            if (mStatusEntity.getCode().equals("40000")) {
                handler.sendEmptyMessage(1);
            } else {
                status = "-1";
                handler.sendEmptyMessage(9);
            }
        }
    }

    /**
     * Created with the default constructor on the activity's thread, so every message runs on the
     * main thread. The codes are: 1 status, 2 show form, 3 fill form, 5 certificate list, 6 close,
     * 7 start upload, 9 apply prompt.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Copies the status fields that btnApply, the call dialog and later requests
                // depend on; cid here feeds requestDetail and postApply.
                status = mStatusEntity.getList().getInfo().getStatus();
                service_phone = mStatusEntity.getList().getInfo().getService_phone();
                notice = mStatusEntity.getList().getInfo().getNotice();
                reason = mStatusEntity.getList().getInfo().getReason();
                cid = mStatusEntity.getList().getInfo().getCompany_id();

                Log(status + "ddd");

                if (status.equals("-1")) {//未申请
                    mBinding.scroll.setVisibility(View.GONE);
                    mBinding.toButton.setVisibility(View.GONE);
                    mBinding.rlApply.setVisibility(View.VISIBLE);
                    mBinding.tvNotice.setText(notice);
                } else if (status.equals("1")) {//和2 申请成功
                    mBinding.tvNotice.setText(notice);
                    mBinding.rlApply.setVisibility(View.VISIBLE);
                    mBinding.btnApply.setText("确定");
                    mBinding.toButton.setVisibility(View.GONE);
                    mBinding.scroll.setVisibility(View.GONE);
                    mBinding.ivApply.setBackgroundResource(R.mipmap.ic_apply_post_suc);

                } else if (status.equals("2")) {//和2 申请成功
                    mBinding.rlApply.setVisibility(View.VISIBLE);//审核成功模块
                    mBinding.toButton.setVisibility(View.GONE);
                    mBinding.scroll.setVisibility(View.GONE);
                    mBinding.btnApply.setText("确定");

                    mBinding.tvNotice.setText(notice);
                    mBinding.ivApply.setBackgroundResource(R.mipmap.ic_apply_suc);
                } else if (status.equals("3")) {//提交申请失败
                    // On rejection the failure panel and reason are shown, and btnFail is the way
                    // back into the form.
                    mBinding.rlFail.setVisibility(View.VISIBLE);//失败模块
                    mBinding.toButton.setVisibility(View.GONE);
                    mBinding.tvFailReson.setText(reason);//失败原因
                    //初始化控件
                    mBinding.scroll.setVisibility(View.GONE);

                    mBinding.ivFail.setBackgroundResource(R.mipmap.ic_apply_fail);

                }
            } else if (msg.what == 2) {//准备申请
                mBinding.scroll.setVisibility(View.VISIBLE);
                mBinding.toButton.setVisibility(View.VISIBLE);//申请模块


            } else if (msg.what == 3) {//赋值
                // Only non-empty values are written, so blank server fields do not clear what the
                // user has already typed.
                companyName = companyEditDetailEntity.getList().getDetail().getName();
                if (!CommonUntil.isEmpty(companyName)) {
                    mBinding.etCompanyName.setText(companyName);
                }

                etContactMy = companyEditDetailEntity.getList().getDetail().getContact_user();
                if (!CommonUntil.isEmpty(etContactMy)) {
                    mBinding.etContactMy.setText(etContactMy);
                }
                // The detail's telephone fills etPhone1, which postApply later sends as
                // "subphone".
                etPhone1 = companyEditDetailEntity.getList().getDetail().getTelephone();
                if (!CommonUntil.isEmpty(etPhone1)) {
                    mBinding.etPhone1.setText(etPhone1);
                }

            } else if (msg.what == 5) {
                //显示证件列表
                adapter = new ListViewImageViewsAdapter(context, mData);
                // A new adapter is created each time, matching mData as rebuilt by the latest
                // upload.
                mBinding.horizontialListviewcert.setAdapter(adapter);
            } else if (msg.what == 6) {//提交成功  finish 退出

                finish();
            } else if (msg.what == 7) {
                // Runs the upload after goImageWay's worker thread has finished compressing.
                getImageCert();
            } else if (msg.what == 9) {
                // Shows the apply prompt with its apply label and icon; status was already set to
                // "-1" in responseSucceed.
                mBinding.rlApply.setVisibility(View.VISIBLE);
                mBinding.btnApply.setText("申请企业会员");
                mBinding.toButton.setVisibility(View.GONE);
                mBinding.ivApply.setBackgroundResource(R.mipmap.ic_apply);
            }
        }
    };

}
