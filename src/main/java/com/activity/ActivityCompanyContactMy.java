package com.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.CompanyNewEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 联系我们("id" 企业id, "url" 企业logo): 联系人、电话(点击拨打)、地址
 */
public class ActivityCompanyContactMy extends BaseActivity {
    private String companyId = "";
    /**
     * Stays "" until the detail loads. Until then a tap on the phone row does nothing.
     */
    private String phone = "";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the CompanyNewEntity parsed in requestData. This runs on the main thread,
            // where the Handler was created.
            CompanyNewEntity.ListBean.CompanyInfoBean info = ((CompanyNewEntity) msg.obj).getList().getCompany_info();
            // A null telephone becomes "", so the click check and the dialog never see null.
            phone = info.getTelephone() == null ? "" : info.getTelephone();
            ((TextView) findViewById(R.id.tv_contact_name)).setText(info.getName());
            ((TextView) findViewById(R.id.tv_contact_user)).setText(info.getContact_user());
            ((TextView) findViewById(R.id.tv_contact_phone)).setText(phone);
            ((TextView) findViewById(R.id.tv_contact_address)).setText(info.getAddress());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_contact_my);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "联系我们");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            companyId = bundle.getString("id");
            LoadImage((ImageView) findViewById(R.id.iv_contact_logo), bundle.getString("url"));
        }
        findViewById(R.id.ll_contact_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens before the detail loads, or when there is no number.
                if (!phone.equals("")) {
                    callPhone();
                }
            }
        });
        startLoad(4);
        requestData();
    }

    private void callPhone() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("确定拨打电话 " + phone + " 吗？")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in. It does not
                        // place the call, so no call permission is needed.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * apps/company/detail?id=&token= , list.company_info (name, contact_user, telephone, address)
     */
    private void requestData() {
        Call call = getHttpCall("apps/company/detail?id=" + companyId + "&token=" + UserUntil.getToken(context));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code").equals("40000")) {
                        // Parsed on the OkHttp thread. The Handler then fills the views on the
                        // main thread.
                        Message message = handler.obtainMessage(1, JSON.parseObject(result, CompanyNewEntity.class));
                        handler.sendMessage(message);
                    } else {
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
