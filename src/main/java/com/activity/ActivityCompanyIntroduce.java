package com.activity;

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
 * 商铺简介("id" 企业id): logo、名称、主营、简介。店主本人(融云id "c_"+企业id)可点"编辑",
 * 在 ActivityCompanyIntroduceEdit 改名称、简介和logo, 回来后重新读取。
 */
public class ActivityCompanyIntroduce extends BaseActivity {
    private String companyId = "";
    private CompanyNewEntity entity;
    private TextView edit;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // entity is set by requestData before message 1 is sent.
                CompanyNewEntity.ListBean.CompanyInfoBean info = entity.getList().getCompany_info();
                ((TextView) findViewById(R.id.tv_introduce_name)).setText(info.getName());
                ((TextView) findViewById(R.id.tv_introduce_business)).setText("主营：" + info.getBusiness());
                ((TextView) findViewById(R.id.tv_introduce_summary)).setText(info.getSummary());
                LoadImage((ImageView) findViewById(R.id.iv_introduce_logo), info.getLogo());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_introduce);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "商铺简介");
        if (getIntent().getExtras() != null) {
            companyId = getIntent().getExtras().getString("id");
        }
        edit = (TextView) findViewById(R.id.tv_introduce_edit);
        // A shop owner's id is "c_" plus the company id, e.g. company 12 gives "c_12". Only that
        // user sees 编辑.
        if (UserUntil.getRid(context).equals("c_" + companyId)) {
            edit.setVisibility(View.VISIBLE);
        }
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entity is null until the first load succeeds, so until then the button does
                // nothing.
                if (entity == null) {
                    return;
                }
                CompanyNewEntity.ListBean.CompanyInfoBean info = entity.getList().getCompany_info();
                Bundle bundle = new Bundle();
                // The current logo, name and summary go along under "logo", "companyname" and
                // "companyin".
                bundle.putString("id", companyId);
                bundle.putString("logo", info.getLogo());
                bundle.putString("companyname", info.getName());
                bundle.putString("companyin", info.getSummary());
                StartActivity(ActivityCompanyIntroduceEdit.class, bundle);
            }
        });
    }

    /**
     * Loaded on every return, so an edit shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLoad(4);
        requestData();
    }

    /**
     * apps/company/detail?id=&token= , list.company_info (name, logo, business, summary)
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
                        // Written on the OkHttp thread and read on the main thread after message
                        // 1.
                        entity = JSON.parseObject(result, CompanyNewEntity.class);
                        handler.sendEmptyMessage(1);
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
