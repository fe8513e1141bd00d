/*
 * Loads the existing company's details with a GET on apps/company/add and fills the form with
 * them. The picture URLs, coordinates and certificate list are kept in fields, because the save
 * posts those fields rather than reading the views. When editable, choosing a picture encodes it
 * on a worker thread, then uploads it, and the returned URLs replace the field that mImageTarget
 * selects. The save posts every field back to the same endpoint and closes the screen on success.
 * All three replies reach responseSucceed, which branches on the type number given with each
 * request: 0 is detail, 1 is upload and 2 is save.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.adapter.ListViewImageViewsAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.GetImgUrlBase64;
import com.common.UserUntil;
import com.entity.CompanyEditDetailEntity;
import com.entity.GetImageUrlEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityApplyCompanyBinding;

/**
 * 店铺设置: the company's data as entered when it applied (ActivityCompanyAdd), opened for the
 * existing company "cid" ("company_apply" empty). With "editable" the pictures (logo, background,
 * introduction picture, certificates) can be replaced and the form is saved with apps/company/add,
 * as the apply form is.
 */
public class ActivityApplyCompany extends BaseActivity implements IHttpRequest {

    /**
     * These request codes go to startActivityForResult and are also stored in mImageTarget.
     * REQUEST_MAP is the only one that is not a picture, and onActivityResult handles it on its
     * own.
     */
    private static final int REQUEST_LOGO = 1;
    private static final int REQUEST_BGIMG = 2;
    private static final int REQUEST_INTRODUCTION = 3;
    private static final int REQUEST_MAP = 4;
    private static final int REQUEST_CERT = 5;

    private ActivityApplyCompanyBinding mBinding = null;
    private CompanyEditDetailEntity mEntity = new CompanyEditDetailEntity();
    private String cid = "";
    private boolean editable = false;

    /**
     * These are the server URLs of the current pictures and the map coordinates. The detail reply
     * sets them first, and later an upload or a map pick replaces them. postApply sends them as
     * they stand, so a missing value goes out as an empty string.
     */
    private String logo = "";
    private String bgimg = "";
    private String introduction_bgimg = "";
    private String lng = "";
    private String lat = "";
    /**
     * These are the certificate picture URLs. They are split from the detail's comma list on load
     * and joined back with commas on save.
     */
    private List<String> mCert = new ArrayList<>();
    /**
     * Which picture the running upload is for (one of the request codes).
     */
    private int mImageTarget = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_apply_company);
        initToolBar(mBinding.toolbar);
        mBinding.toolTitle.setText("店铺设置");
        // Without extras, cid stays "" and editable stays false, so the screen is read-only and
        // the detail is requested with an empty id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cid = bundle.getString("cid");
            editable = bundle.getBoolean("editable");
        }
        // The company exists, so the form is shown at once, without the apply panels.
        mBinding.rlApply.setVisibility(View.GONE);
        mBinding.rlFail.setVisibility(View.GONE);
        mBinding.ivImage.setVisibility(View.GONE);
        mBinding.horizontialListview1.setVisibility(View.GONE);
        mBinding.zsvView.setVisibility(View.VISIBLE);
        // The click listeners are set only in editable mode. In read-only mode the edit buttons
        // are hidden and nothing responds to clicks.
        if (editable) {
            mBinding.toButton.setVisibility(View.VISIBLE);
            initClick();
        } else {
            mBinding.toButton.setVisibility(View.GONE);
            mBinding.editLogoHead.setVisibility(View.GONE);
            mBinding.editCompanyBgimg.setVisibility(View.GONE);
            mBinding.imgAddCert.setVisibility(View.GONE);
        }
        initData();
    }

    private void initClick() {
        mBinding.editLogoHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(REQUEST_LOGO, 1);
            }
        });
        mBinding.editCompanyBgimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(REQUEST_BGIMG, 1);
            }
        });
        mBinding.ivIntroductionBgimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(REQUEST_INTRODUCTION, 1);
            }
        });
        mBinding.imgAddCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new choice of certificates replaces the shown ones.
                selectImage(REQUEST_CERT, 5);
            }
        });
        mBinding.tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityForResult(ActivitySetAddressMap.class, REQUEST_MAP);
            }
        });
        mBinding.toButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contact person and telephone 1 are the only required fields. Both are trimmed
                // first, so text of only spaces counts as empty.
                if (mBinding.etContactMy.getText().toString().trim().equals("")) {
                    Toast("请输入联系人");
                } else if (mBinding.etPhone1.getText().toString().trim().equals("")) {
                    Toast("请输入联系电话");
                } else {
                    postApply();
                }
            }
        });
    }

    /**
     * 请求详情
     */
    private void initData() {
        startLoad(1);
        // This reply comes back to responseSucceed as type 0 and is parsed into mEntity.
        String url = "apps/company/add?token=" + UserUntil.getToken(context) + "&id=" + cid;
        httpGetRequset(this, url, null, null, 0);
    }

    private void setDetail() {
        CompanyEditDetailEntity.ListBean.DetailBean detail = mEntity.getList().getDetail();
        // Detail values may be null. value() turns them into "" for the fields that are reposted
        // and passed to showImage, which calls equals on them.
        logo = value(detail.getLogo());
        bgimg = value(detail.getBgimg());
        introduction_bgimg = value(detail.getIntroduction_bgimg());
        lng = value(detail.getLng());
        lat = value(detail.getLat());
        showImage(mBinding.ivHead, logo);
        showImage(mBinding.ivBgimg, bgimg);
        showImage(mBinding.ivIntroductionBgimg, introduction_bgimg);
        mBinding.etCompanyName.setText(detail.getName());
        mBinding.etCompanybusiness.setText(detail.getBusiness());
        mBinding.tvArea.setText(detail.getArea());
        mBinding.etAddress.setText(detail.getAddress());
        mBinding.etContactMy.setText(detail.getContact_user());
        mBinding.etPhone1.setText(detail.getTelephone());
        mBinding.etPhone2.setText(detail.getSubphone());
        mBinding.etWeChat.setText(detail.getWechat());
        mBinding.etWebsite.setText(detail.getSite());
        mBinding.etContent.setText(detail.getSummary());
        // A fresh list is built on every load so a reload replaces the shown certificates. For
        // example, cert "a.jpg,b.jpg" gives two entries. When CommonUntil.isEmpty reports the
        // string empty, the list stays empty.
        mCert = new ArrayList<>();
        if (!CommonUntil.isEmpty(detail.getCert())) {
            String[] certs = detail.getCert().split(",");
            for (int i = 0; i < certs.length; i++) {
                mCert.add(certs[i]);
            }
        }
        mBinding.horizontialListviewcert.setAdapter(new ListViewImageViewsAdapter(context, mCert));
    }

    private String value(String s) {
        return s == null ? "" : s;
    }

    private void showImage(ImageView imageView, String url) {
        // An empty URL is not loaded, so a missing picture keeps whatever the layout shows.
        if (!url.equals("")) {
            LoadImage(imageView, url);
        }
    }

    /**
     * 提交数据
     */
    private void postApply() {
        startLoad(2);
        // The detail read here is the one from the last type 0 reply, because company_category_id
        // and linkid are not on the form.
        CompanyEditDetailEntity.ListBean.DetailBean detail = mEntity.getList().getDetail();
        String cert = "";
        // This joins the certificates with commas. ["a","b","c"] becomes "a", then "a,b", then
        // "a,b,c", and an empty list sends "".
        for (int i = 0; i < mCert.size(); i++) {
            cert = i == 0 ? mCert.get(i) : cert + "," + mCert.get(i);
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", cid);
        builder.add("company_category_id", value(detail.getCompany_category_id()));
        // The name is sent untrimmed, unlike the other text fields.
        builder.add("name", mBinding.etCompanyName.getText().toString());
        builder.add("logo", logo);
        builder.add("bgimg", bgimg);
        builder.add("introduction_bgimg", introduction_bgimg);
        builder.add("business", mBinding.etCompanybusiness.getText().toString().trim());
        builder.add("summary", mBinding.etContent.getText().toString().trim());
        builder.add("linkid", value(detail.getLinkid()));
        builder.add("address", mBinding.etAddress.getText().toString().trim());
        builder.add("contact_user", mBinding.etContactMy.getText().toString().trim());
        builder.add("site", mBinding.etWebsite.getText().toString().trim());
        builder.add("subphone", mBinding.etPhone2.getText().toString().trim());
        builder.add("telephone", mBinding.etPhone1.getText().toString().trim());
        builder.add("lng", lng);
        builder.add("lat", lat);
        builder.add("wechat", mBinding.etWeChat.getText().toString().trim());
        builder.add("cert", cert);
        // The reply is type 2, and on success responseSucceed shows its hint and closes the
        // screen.
        httpPostRequset(this, "apps/company/add", builder, null, null, 2);
    }

    //选择图片
    private void selectImage(int requestCode, int maxNum) {
        // max_select_count is 1 for the logo, background and introduction pictures, and 5 for
        // certificates.
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MAP) {
            // A map result counts only if it carries an address. Missing lat or lng become "" so
            // postApply never sends null.
            if (resultCode == RESULT_OK && data != null && data.getStringExtra("address") != null) {
                mBinding.tvArea.setText(data.getStringExtra("address"));
                lat = value(data.getStringExtra("lat"));
                lng = value(data.getStringExtra("lng"));
            }
        } else if (resultCode == RESULT_OK) {
            // Any other request code with RESULT_OK is a picture pick. The target is stored before
            // the thread starts so the type 1 reply knows which field to replace.
            mImageTarget = requestCode;
            // The pictures are read and encoded off the main thread; the upload starts on message 1.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The upload starts only when getImageWay returns non-null. getImageUrl then
                    // reads the encoded data back from GetImgUrlBase64, so the two steps share
                    // that class's data.
                    if (GetImgUrlBase64.getImageWay(data) != null) {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }

    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread, so
     * getImageUrl and its view work run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getImageUrl();
            }
        }
    };

    /**
     * 上传图片
     */
    private void getImageUrl() {
        startLoad(2);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("img_stream", GetImgUrlBase64.getBase64());
        builder.add("suffix", GetImgUrlBase64.getSuffix());
        // The reply arrives as type 1 and is matched to its picture through mImageTarget.
        httpPostRequset(this, "apps/general/uploadImage", builder, null, null, 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // The loading indicator is stopped for every reply, including the failures below.
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Whatever the type, a code other than "40000" only shows the server's hint, and no
            // field or view changes.
            if (!jsonObject.optString("code").equals("40000")) {
                Toast(jsonObject.optString("hint"));
                return;
            }
            if (type == 0) {
                mEntity = JSON.parseObject(s, CompanyEditDetailEntity.class);
                setDetail();
            } else if (type == 1) {
                // A single-picture target takes the first returned URL. A certificate upload
                // replaces the whole list with every returned URL, so choosing three pictures
                // gives three URLs and mCert then holds three.
                List<String> urls = JSON.parseObject(s, GetImageUrlEntity.class).getList().getImgUrl();
                if (mImageTarget == REQUEST_LOGO) {
                    logo = urls.get(0);
                    LoadImage(mBinding.ivHead, logo);
                } else if (mImageTarget == REQUEST_BGIMG) {
                    bgimg = urls.get(0);
                    LoadImage(mBinding.ivBgimg, bgimg);
                } else if (mImageTarget == REQUEST_INTRODUCTION) {
                    introduction_bgimg = urls.get(0);
                    LoadImage(mBinding.ivIntroductionBgimg, introduction_bgimg);
                } else if (mImageTarget == REQUEST_CERT) {
                    mCert = new ArrayList<>(urls);
                    mBinding.horizontialListviewcert.setAdapter(new ListViewImageViewsAdapter(context, mCert));
                }
            } else if (type == 2) {
                Toast(jsonObject.optString("hint"));
                finish();
            }
        } catch (JSONException e) {
            // When the reply is not JSON it is only printed. Loading has already stopped and no
            // state changes.
            e.printStackTrace();
        }
    }
}
