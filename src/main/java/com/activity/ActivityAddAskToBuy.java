/*
 * Builds a purchase-request form with title, subtitle, a single price or a price range, a day
 * count, a quantity, class choices, rich-text detail and up to five carousel images. It then
 * passes everything to ActivityAddAskToBuyARelease in a Bundle instead of submitting it here. On
 * start it always loads the needAdd data for the given id. When an id came in the extras, that
 * reply also fills the form for editing. OkHttp callbacks run off the main thread and post
 * numbered messages to mHandler, which does the view work. Image picking has its own chain: a
 * selector activity, a background Base64 conversion, an upload, and then a rebuilt image strip.
 */
package com.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.DatePicker;

import com.adapter.ListViewImageViewsAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.GetImgUrlBase64;
import com.common.UserUntil;
import com.entity.EditNeddEntity;
import com.entity.GetImageUrlEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityAddAskToBuyBinding;

public class ActivityAddAskToBuy extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell apart the rich-text editor, the image
     * selector and the class picker.
     */
    private final static int REQUEST_ONE=1;
    private final static int REQUEST_IMAGE = 2;
    private static final int REQUEST_ID = 3;
    private ActivityAddAskToBuyBinding mBinding = null;
    private GetImageUrlEntity mEntity = new GetImageUrlEntity();
    /**
     * Filled from the needAdd reply; setToase reads its need id, business and company fields when
     * it builds the Bundle.
     */
    private EditNeddEntity mEditNeddEntity=new EditNeddEntity();
    /**
     * Carousel image URLs: replaced by the server list in setEditData, extended by each upload,
     * and limited to five by setToase.
     */
    private List<String> mData = new ArrayList<>();
    private String mImgTv="";
    private String mProductId="";
    private String urlString="";
    private String mCarouselUrl="";//轮播图URL
    private ListViewImageViewsAdapter adapter;
    private String mClassId="";
    private String mClassName="";
    /**
     * Last class selection, handed back to the class picker so it can show what was chosen before.
     */
    private ArrayList<String> listClassId=new ArrayList<>();
    private ArrayList<String> listClassName=new ArrayList<>();
    private List<Bitmap> list;
    private ArrayList<String> mSelectPath;
    private Intent mSelectPathdata;
    /**
     * Created on the main thread, so messages sent from network callbacks and the conversion
     * thread are handled there. Message 1 rebuilds the image strip, message 2 fills the edit form,
     * and message 3 starts the upload.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter = new ListViewImageViewsAdapter(context,mData);
                mBinding.horizontialListview.setAdapter(adapter);
            }
            // The needAdd request is also sent when the screen was opened for a new request; the
            // form is only filled when a product id came in the extras.
            if (msg.what ==2&& !mProductId.equals("")){
                setEditData();
            }
            if (msg.what ==3){
                getImageUrl();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_ask_to_buy);
        initToolBar(mBinding.toolbar);
        initBundle();
        initClick();
        initView();
    }

    private void initBundle() {
        Intent intent =getIntent();
        Bundle bundle=intent.getExtras();
        // Any extras bundle switches the screen to edit mode and the matching toolbar title.
        if (bundle!=null){
            mProductId=bundle.getString("productid");
            mBinding.tvToolBar.setText("修改求购信息");
        }
        initData();
    }

    private void initData() {
        // The empty id for a new request still goes to the server; the raw reply is kept in
        // urlString and later handed to the class picker.
        Call call = getHttpCall("apps/company/needAdd?id="+mProductId+"&token="+ UserUntil.getToken(context));
        Log("apps/company/needAdd?id="+mProductId+"&token="+ UserUntil.getToken(context));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                urlString=response.body().string();
                Log(urlString+"====data");
                try {
                    JSONObject jsonObject = new JSONObject(urlString);
                    if (jsonObject.optString("code").equals("40000")){
                        mEditNeddEntity=JSON.parseObject(urlString,EditNeddEntity.class);
                        mHandler.sendEmptyMessage(2);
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
        CommonUntil.isKeyboard(context,mBinding.etTitle);
    }

    private void initClick() {
        mBinding.ivCanecel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvadd.setVisibility(View.VISIBLE);
                mBinding.llPriceq.setVisibility(View.GONE);
            }
        });
        mBinding.tvadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvadd.setVisibility(View.GONE);
                mBinding.llPriceq.setVisibility(View.VISIBLE);
            }
        });
        mBinding.llClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle =new Bundle();
                bundle.putString("urlString",urlString);
                // Earlier choices are passed back only when both the concatenated name and id
                // strings are non-empty.
                if (!mClassName.equals("")&&!mClassId.equals("")) {
                    bundle.putStringArrayList("mClassName",listClassName);
                    bundle.putStringArrayList("mClassId", listClassId);
                }
                StartActivityForResult(ActivityAsktobuySelectionSort.class,bundle,REQUEST_ID);
            }
        });

        mBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToase();
            }
        });
        mBinding.llImageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("imgtv",mImgTv);
                StartActivityForResult(ActivityImageViewText.class,bundle,REQUEST_ONE);

            }
        });
        mBinding.imgAddDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
    }


    void setToase() {
        // Start and end are compared as doubles, so 50 and 30 are rejected. When either field is
        // empty the range check is skipped.
        if (!mBinding.etStart.getText().toString().equals("")&&!mBinding.etEnd.getText().toString().equals("")){
            if (Double.parseDouble(mBinding.etStart.getText().toString())>Double.parseDouble(mBinding.etEnd.getText().toString())){
                Toast("开始价钱不可大于结束价钱");
                return;
            }
        }

        // Checks run in order and only the first failing one is reported. For example, a day count
        // of "100" passes the empty check and then fails the limit of 99.
        if (mBinding.etTitle.getText().toString().equals("")){
            Toast("请输入标题");
        }else if (mBinding.etFTitle.getText().toString().equals("")){
            Toast("请输入副标题");
        }else if (mBinding.etStart.getText().toString().equals("")){
            Toast("请输入价钱");
        }else if (mBinding.tvDate.getText().toString().equals("")){
            Toast("请输入有效天数");
        }else if (Integer.parseInt(mBinding.tvDate.getText().toString())>99){
            Toast("有效天数不得大于99天");
        }else if (mData.size()>5){
            Toast("轮播图不能超过五张！");
        }else {
            // A single price is sent as "50", a range as "30,50"; setEditData splits the same
            // format on the comma.
            String mPrice;
            if (mBinding.etEnd.getText().toString().equals("")){
                mPrice=mBinding.etStart.getText().toString();
            }else{
                mPrice=mBinding.etStart.getText().toString()+","+mBinding.etEnd.getText().toString();
            }
            Bundle bundle=new Bundle();
            bundle.putString("price",mPrice);
            bundle.putStringArrayList("carousel", (ArrayList<String>) mData);
            bundle.putString("title",mBinding.etTitle.getText().toString());
            bundle.putString("ftitle",mBinding.etFTitle.getText().toString());
            bundle.putString("mimgtv",mImgTv);
            // These fields come from the entity loaded by initData rather than from the form.
            bundle.putString("nedd_id", mEditNeddEntity.getList().getDetail().getNeed_id());
            bundle.putString("date",mBinding.tvDate.getText().toString().trim());
            bundle.putString("num",mBinding.etNum.getText().toString().trim());
            bundle.putString("Business",mEditNeddEntity.getList().getDetail().getBusiness());
            bundle.putString("Company_logo",mEditNeddEntity.getList().getDetail().getCompany_logo());
            bundle.putString("Company_name",mEditNeddEntity.getList().getDetail().getCompany_name());
            bundle.putString("classid",mClassId);
            // The form itself is closed, so the release screen receives the data only through this
            // Bundle.
            StartActivity(ActivityAddAskToBuyARelease.class,bundle);
            finish();
        }

    }

    /**
     * 日期选择器
     */
    private void getDate(){
        // Opens at the current day and writes year, month and day joined by hyphens into tvDate.
        // The month given by the Android dialog counts from zero.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mBinding.tvDate.setText(year+"-"+monthOfYear+"-"+dayOfMonth);
            }
        }, calendar.get( Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
    /**
     * 轮播图选择图片
     */
    void selectImage() {
        // 启动MultiImageSelectorActivity
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // Limits one pick to five images; setToase enforces the same total across repeated picks,
        // because uploads append to mData.
        int carousel=5;
        // 是否显示摄像头
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", carousel);
        // 设置模式
        int type =1;
        intent.putExtra("select_count_mode", type);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // Pre-selects the earlier choice only when there is one.
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_IMAGE&&resultCode==RESULT_OK){
            mSelectPathdata=data;
            // Converting the chosen images is done off the main thread; when a result exists,
            // message 3 moves the upload back to the main thread through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    list =GetImgUrlBase64.getImageWay(mSelectPathdata);
                    if (list!=null){
                        mHandler.sendEmptyMessage(3);
                    }
                }
            }).start();
        }
        // The editor returns its content in the "name" extra, which is stored as the detail text
        // and marked as edited.
        if (requestCode==REQUEST_ONE&&data!=null){
            mImgTv=data.getStringExtra("name");
            mBinding.tvImgName.setText("图文详情已编辑");
            mBinding.tvImgName.setTextColor(ContextCompat.getColor(context, R.color.app_btn_blue));
        }
        if (requestCode==REQUEST_ID&&data!=null){
            mClassName="";
            mClassId="";
            listClassId=data.getStringArrayListExtra("id");
            listClassName=data.getStringArrayListExtra("name");
            // Names and ids are appended without a separator, so ids "3" and "7" give "37". The
            // loop follows the id list, so the name list must be at least as long.
            for (int i=0;i<listClassId.size();i++){
                mClassName+=listClassName.get(i);
                mClassId+=listClassId.get(i);
            }
            mBinding.etClass.setText(mClassName);
        }
    }
    private void getImageUrl() {
        startLoad(2);
        String suffix=GetImgUrlBase64.getSuffix();
        // A suffix longer than four characters loses its last character, so five characters become
        // four.
        if (suffix.length()>4){
            suffix=suffix.substring(0,GetImgUrlBase64.getSuffix().length()-1);
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Image data and suffix are both read from GetImgUrlBase64, where getImageWay left them
        // during the background conversion.
        builder.add("img_stream", GetImgUrlBase64.getBase64());
        builder.add("suffix", suffix);
        Call call = getHttpCall("apps/general/uploadImage", builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("图片上传失败");
            }
            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String url = response.body().string();//接收json格式的数据
                Log(url);
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    if (jsonObject.optString("code").equals("40000")){
                        mEntity = JSON.parseObject(url,GetImageUrlEntity.class);
                        // Each returned URL is appended to mData, not replacing it, so images from
                        // an edit or an earlier upload stay in the strip.
                        JSONArray jsonArray = jsonObject.optJSONObject("list").optJSONArray("imgUrl");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mData.add(jsonArray.get(i).toString());
                        }
                        Log(mData);
                        mHandler.sendEmptyMessage(1);
                    }else{
                        Toast(jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void setEditData(){
        // The server's picture list becomes mData, so later uploads append to the existing
        // carousel.
        mData=mEditNeddEntity.getList().getDetail().getPic_url();
        mData=mEditNeddEntity.getList().getDetail().getPic_url();
        adapter = new ListViewImageViewsAdapter(context,mEditNeddEntity.getList().getDetail().getPic_url());
        mBinding.horizontialListview.setAdapter(adapter);
        // Builds mCarouselUrl as the URLs joined by commas with no trailing comma, so two URLs a
        // and b give "a,b".
        for (int i = 0; i < mEditNeddEntity.getList().getDetail().getPic_url().size(); i++) {
            if (i==mEditNeddEntity.getList().getDetail().getPic_url().size()-1){
                mCarouselUrl += mEditNeddEntity.getList().getDetail().getPic_url().get(i).toString();
            }else {
                mCarouselUrl +=  mEditNeddEntity.getList().getDetail().getPic_url().get(i).toString() + ",";
            }
        }
        mBinding.etTitle.setText(mEditNeddEntity.getList().getDetail().getTitle());
        mBinding.etFTitle.setText(mEditNeddEntity.getList().getDetail().getShort_title());
        if (mEditNeddEntity.getList().getDetail().getPrice().contains(",")){
            String[] split = mEditNeddEntity.getList().getDetail().getPrice().split(",");
            mBinding.etStart.setText(split[0]);
            mBinding.etEnd.setText(split[1]);
        }else{
            mBinding.etStart.setText(mEditNeddEntity.getList().getDetail().getPrice());
        }
        // A non-empty summary counts as rich text that has already been edited, shown the same way
        // as after a return from the editor.
        if (!mEditNeddEntity.getList().getDetail().getSummary().equals("")){
            mImgTv=mEditNeddEntity.getList().getDetail().getSummary();
            mBinding.tvImgName.setText("图文详情已编辑");
            mBinding.tvImgName.setTextColor(ContextCompat.getColor(context, R.color.app_btn_blue));
        }
        mBinding.tvDate.setText(mEditNeddEntity.getList().getDetail().getDays());
        mBinding.etNum.setText(mEditNeddEntity.getList().getDetail().getNum());
    }
}
