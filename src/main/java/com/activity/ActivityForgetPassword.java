package com.activity;

import org.obvaren.zgzye.R;

/**
 * 忘记密码: 手机号 + 短信验证码 + 新密码, 成功后回到登录界面用新密码登录 (注册的表单, 提交到另一个接口)
 */
public class ActivityForgetPassword extends ActivityRegister {

    public ActivityForgetPassword() {
        // Reuses the register form and flow; only the layout, the toolbar title and the submit
        // path differ.
        super(R.layout.activity_forget_password, "忘记密码", "apps/register/forgetPassword");
    }
}
