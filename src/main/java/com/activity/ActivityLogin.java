/*
 * Checks the phone number and password entered, then posts them as a form to apps/login/login. On
 * code 40000 it marks the user logged in through UserUntil and stores token, rtoken and ruid. It
 * then posts message 1 to mHandler and finishes. The handler, on the thread that created it,
 * connects RongYun with the stored rtoken and sets its receiver. Codes 40001 to 40003 show fixed
 * messages, and any other code shows the server's hint. The forget-password and register links
 * open their screens with a type extra of "2".
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.rongyun.RongYun;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityLoginBinding;

/**
 * 功能概述：登陆界面<br>
 */
public class ActivityLogin extends BaseActivity {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        initToolBar();
        initClick();
    }

    private void initToolBar() {
        // The status bar is coloured before the toolbar is styled, so the two are set together on
        // creation.
        StatusBarCompat2.setStatusBarColor(context);
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        binding.toolbar.setNavigationIcon(R.mipmap.ic_back);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initClick() {
        binding.loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String loginpwd = binding.loginPwd.getText().toString();
                Log("判断是否是电话号码：---" + CommonUntil.isPhone(binding.loginPhone.getText().toString()));
                // The phone format is checked first, then the password; the request is sent only
                // when both checks pass.
                if (!CommonUntil.isPhone(binding.loginPhone.getText().toString())) {
                    Toast("请输入正确的手机格式");
                } else if (CommonUntil.isEmpty(loginpwd)) {
                    Toast("密码不能为空");
                } else {
                    loginRequest();
                }
            }
        });

        binding.loginForgetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The register link below passes the same type extra of "2".
                bundle.putString("type", "2");
                StartActivity(ActivityForgetPassword.class, bundle);
            }
        });

        binding.registerActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                StartActivity(ActivityRegister.class, bundle);
            }
        });
    }

    //登陆接口数据
    private void loginRequest() {
        // The indicator is stopped in both callbacks, so a failure does not leave it showing.
        startLoad(1);
        String url = "apps/login/login";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Both values are sent trimmed. For example, " 13800000000 " is sent without the spaces.
        builder.add("mphone", binding.loginPhone.getText().toString().trim());
        builder.add("password", binding.loginPwd.getText().toString().trim());
        Call call = getHttpCall(url, builder);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when code is missing, which falls to the last branch;
                    // there, optString returns "" if hint is missing too.
                    if (jsonObject.optInt("code") == 40000) {
                        Toast(jsonObject.optString("hint"));
                        // getJSONObject and getString throw JSONException if list, rtoken or ruid
                        // is missing. If rtoken is missing, the user has already been marked
                        // logged in with a token, but no message is sent and the screen stays
                        // open.
                        JSONObject jsonDate = jsonObject.getJSONObject("list");
                        UserUntil.Login(context);
                        UserUntil.setToken(context, jsonDate.optString("token"));
                        UserUntil.setRToken(context, jsonDate.getString("rtoken"));
                        UserUntil.setRid(context, jsonDate.getString("ruid"));

                        // The message is queued before finish(), and the handler handles it later
                        // on its own thread's queue.
                        mHandler.sendEmptyMessage(1);
                        finish();
                    } else if (jsonObject.optInt("code") == 40001) {
                        Toast("账号不存在");
                    } else if (jsonObject.optInt("code") == 40002) {
                        Toast("密码不正确");
                    } else if (jsonObject.optInt("code") == 40003) {
                        Toast("账号异常");
                    } else {
                        Toast(jsonObject.optString("hint"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; it is sent right after the tokens are saved, so getRToken
            // reads the value just stored.
            if (msg.what == 1) {
                RongYun rongYun = new RongYun(context);
                rongYun.connect(UserUntil.getRToken(context));
                rongYun.setReceive();
            }
        }
    };
}
