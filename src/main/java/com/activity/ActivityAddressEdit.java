/*
 * Creates an address, or edits one when an "id" extra is given; in edit mode it first GETs
 * apps/Address/detail and fills the fields. Save checks the name, phone and address, then posts to
 * apps/Address/add without an id or to apps/Address/edit with one. responseSucceed treats type 0
 * as the detail load and any other type as the save, which closes the screen on success.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 新增收货地址; 带 "id" 打开时编辑这条地址
 */
public class ActivityAddressEdit extends BaseActivity implements IHttpRequest {

    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;
    private CheckBox cbDefault;
    /**
     * "" means a new address; the check against "" decides the title, whether details load and
     * which endpoint save uses.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etAddress = (EditText) findViewById(R.id.et_address);
        cbDefault = (CheckBox) findViewById(R.id.cb_default);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("id") != null) {
            id = bundle.getString("id");
        }
        if (id.equals("")) {
            initToolBar((Toolbar) findViewById(R.id.toolbar), "新增收货地址");
        } else {
            initToolBar((Toolbar) findViewById(R.id.toolbar), "编辑收货地址");
            startLoad(1);
            httpGetRequset(this, "apps/Address/detail?id=" + id + "&token=" + UserUntil.getToken(context), null, null, 0);
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // The checks run in order, and only the first one that fails shows its toast.
        if (CommonUntil.isEmpty(name)) {
            Toast("请填写收货人");
        } else if (!CommonUntil.isPhone(phone)) {
            Toast("请输入正确的手机格式");
        } else if (CommonUntil.isEmpty(address)) {
            Toast("请填写详细地址");
        } else if (!CommonUntil.onClick()) {
            startLoad(1);
            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("token", UserUntil.getToken(context));
            builder.add("name", name);
            builder.add("phone", phone);
            builder.add("address", address);
            // The checkbox maps to "1" or "0"; the load branch reads "1" back the same way.
            builder.add("type", cbDefault.isChecked() ? "1" : "0");
            if (id.equals("")) {
                httpPostRequset(this, "apps/Address/add", builder, null, null, 1);
            } else {
                builder.add("id", id);
                httpPostRequset(this, "apps/Address/edit", builder, null, null, 1);
            }
        }
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Any non-success code shows the hint for both the load and the save, and the screen
            // stays open.
            if (!jsonObject.optString("code").equals("40000")) {
                Toast(jsonObject.optString("hint"));
            } else if (type == 0) {
                JSONObject address = jsonObject.getJSONObject("list");
                etName.setText(address.optString("name"));
                etPhone.setText(address.optString("phone"));
                etAddress.setText(address.optString("address"));
                // Only "1" checks the box; any other value, or a missing one, leaves it unchecked.
                cbDefault.setChecked(address.optString("type").equals("1"));
            } else {
                Toast(jsonObject.optString("hint"));
                // After closing, ActivityAddress reloads in its onResume, so the saved address
                // appears there.
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
