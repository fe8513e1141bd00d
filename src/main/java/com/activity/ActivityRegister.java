/*
 * Runs a phone, SMS code and password form, shared with a subclass through a protected constructor
 * that sets the layout, title and submit endpoint. Asking for a code starts a 60-second countdown
 * on the button and posts the phone number with request tag 1. Submitting checks the fields and
 * posts them with tag 0. responseSucceed tells the two apart by tag: a successful submit closes
 * the screen, and a failed code request stops the countdown and re-enables the button.
 */
package com.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 注册: 手机号 + 短信验证码 + 密码, 成功后回到登录界面用新账号登录。
 * ActivityForgetPassword 用同一张表单, 只是布局、标题和提交的接口不同。
 */
public class ActivityRegister extends BaseActivity implements IHttpRequest {

    /**
     * The code endpoint is the same for every subclass; only the submit endpoint varies.
     */
    private static final String MURL_PHONE = "apps/register/smsVerify";
    /**
     * Fixed at construction and used only in onCreate, so the subclass decides them through the
     * constructor.
     */
    private final int layout;
    private final String title;
    private final String submitUrl;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPwd;
    private EditText etPwdAgain;
    private Button btnCode;
    private CountDownTimer countDownTimer;

    /**
     * Android creates activities through a no-argument constructor, so this one supplies the
     * register values.
     */
    public ActivityRegister() {
        this(R.layout.activity_register, "注册", "apps/register/register");
    }

    protected ActivityRegister(int layout, String title, String submitUrl) {
        this.layout = layout;
        this.title = title;
        this.submitUrl = submitUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        initToolBar((Toolbar) findViewById(R.id.toolbar), title);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwdAgain = (EditText) findViewById(R.id.et_pwd_again);
        btnCode = (Button) findViewById(R.id.btn_code);
        initClick();
    }

    private void initClick() {
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked before the timer starts, so an invalid number leaves the
                // button usable.
                if (!CommonUntil.isPhone(etPhone.getText().toString().trim())) {
                    Toast("请输入正确的手机格式");
                    return;
                }
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shows the whole seconds left; for example 45300 ms left shows "45".
                        btnCode.setText(millisUntilFinished / 1000 + "");
                    }

                    @Override
                    public void onFinish() {
                        btnCode.setText("获取验证码");
                        btnCode.setEnabled(true);
                    }
                };
                countDownTimer.start();
                // Disabled until the countdown ends or the code request fails, which blocks repeat
                // requests.
                btnCode.setEnabled(false);
                startLoad(1);
                FormEncodingBuilder builder = new FormEncodingBuilder();
                builder.add("mphone", etPhone.getText().toString().trim());
                // Tag 1 marks this as the code request in responseSucceed.
                httpPostRequset(ActivityRegister.this, MURL_PHONE, builder, null, null, 1);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is trimmed, so leading and trailing spaces are never part of it.
                String pwd = etPwd.getText().toString().trim();
                if (!CommonUntil.isPhone(etPhone.getText().toString().trim())) {
                    Toast("请输入正确的手机格式");
                } else if (CommonUntil.isEmpty(etCode.getText().toString().trim())) {
                    Toast("验证码不能为空");
                } else if (CommonUntil.isEmpty(pwd)) {
                    Toast("密码不能为空");
                } else if (!pwd.equals(etPwdAgain.getText().toString().trim())) {
                    Toast("两次输入的密码不一致");
                } else if (!CommonUntil.onClick()) {
                    startLoad(1);
                    FormEncodingBuilder builder = new FormEncodingBuilder();
                    builder.add("mphone", etPhone.getText().toString().trim());
                    builder.add("captcha", etCode.getText().toString().trim());
                    builder.add("password", pwd);
                    // Tag 0 marks the submit, sent to the endpoint given at construction.
                    httpPostRequset(ActivityRegister.this, submitUrl, builder, null, null, 0);
                }
            }
        });
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // optString returns an empty string for a missing key rather than throwing, so only
            // malformed JSON reaches the catch.
            Toast(jsonObject.optString("hint"));
            if (jsonObject.optString("code").equals("40000")) {
                // A successful code request (tag 1) keeps the countdown running; only a successful
                // submit closes the screen.
                if (type == 0) {
                    finish();
                }
            } else if (type == 1) {
                // countDownTimer is set before every tag-1 request is sent, so it exists here.
                countDownTimer.cancel();
                btnCode.setText("获取验证码");
                btnCode.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested; cancelling keeps ticks from touching the button
        // after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
