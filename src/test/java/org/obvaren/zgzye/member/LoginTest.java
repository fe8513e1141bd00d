/*
 * Drives the buyer login screen and the register and forgotten-password screens reached from it.
 * Each outcome is checked by its toast text, by the token UserUntil stores and by the store's user
 * rows. login fills phone and password and taps the button. sendCodeAndSubmit taps the code button
 * before filling the code, so a code read from the store exists by then. Registration and password
 * reset are both confirmed by logging in on the same login screen that opened them.
 */
package org.obvaren.zgzye.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.activity.ActivityForgetPassword;
import com.activity.ActivityLogin;
import com.activity.ActivityRegister;
import com.common.UserUntil;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

public class LoginTest extends ShopTestBase {

    private void login(Activity login, String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, password);
        click(login.findViewById(R.id.login_btn));
    }

    @Test
    public void loginFromMyTabThenLogout() {
        Activity home = startApp();
        click(home.findViewById(R.id.m_rel_my));
        Activity login = follow();
        assertTrue(login instanceof ActivityLogin);
        login(login, BUYER_PHONE, PASSWORD);
        assertEquals("登录成功", latestToast());
        assertTrue(login.isFinishing());
        // The token stored after login is the seeded buyer's token.
        assertEquals(BUYER_TOKEN, UserUntil.getToken(app()));

        // With a token stored, the same tab starts nothing and shows the user's name instead.
        click(home.findViewById(R.id.m_rel_my));
        assertNull(peekStarted());
        waitForText(home, "张三");

        // After OutLogin the token reads as an empty string, and the tab starts the login screen
        // again.
        UserUntil.OutLogin(app());
        assertEquals("", UserUntil.getToken(app()));
        click(home.findViewById(R.id.m_rel_my));
        assertEquals(ActivityLogin.class.getName(), peekStarted().getComponent().getClassName());
    }

    @Test
    public void wrongInputShowsTheMessage() {
        // The bad inputs are tried in turn on one screen: an empty password, a seven-digit phone,
        // a wrong password, an unknown phone and a locked account. The last assertion shows that
        // none of them stored a token.
        ActivityLogin login = start(ActivityLogin.class);
        login(login, BUYER_PHONE, "");
        assertEquals("密码不能为空", latestToast());
        login(login, "1380000", PASSWORD);
        assertEquals("请输入正确的手机格式", latestToast());
        login(login, BUYER_PHONE, "654321");
        assertEquals("密码不正确", latestToast());
        login(login, "13911112222", PASSWORD);
        assertEquals("账号不存在", latestToast());
        login(login, LOCKED_PHONE, PASSWORD);
        assertEquals("账号异常", latestToast());
        assertEquals("", UserUntil.getToken(app()));
    }

    private void sendCodeAndSubmit(Activity screen, String phone, String code, String password) {
        type(screen, R.id.et_phone, phone);
        click(screen.findViewById(R.id.btn_code));
        // A null code means the right one: it is read from the store's sms_codes row for that
        // phone. That row is looked up only after the code button was tapped on the line above.
        type(screen, R.id.et_code, code != null ? code : store.find("sms_codes", "mphone", phone).getString("captcha"));
        type(screen, R.id.et_pwd, password);
        type(screen, R.id.et_pwd_again, password);
        click(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void registerThenLogin() {
        ActivityLogin login = start(ActivityLogin.class);
        clickText(login, "立即注册");
        Activity register = follow();
        assertEquals(ActivityRegister.class, register.getClass());
        // The seeded buyer's phone is refused as already registered, and a wrong code 000000 is
        // refused next. The screen must still be open after both.
        sendCodeAndSubmit(register, BUYER_PHONE, null, "abc123");
        assertEquals("该手机号已注册", latestToast());
        sendCodeAndSubmit(register, "13912345678", "000000", "abc123");
        assertEquals("验证码不正确", latestToast());
        assertTrue(!register.isFinishing());

        sendCodeAndSubmit(register, "13912345678", null, "abc123");
        assertEquals("注册成功", latestToast());
        assertTrue(register.isFinishing());
        // The new user gets a default name built from the last four digits of the phone, so
        // 13912345678 gives 用户5678.
        assertEquals("用户5678", store.userByPhone("13912345678").getString("username"));

        // The login screen started at the top is still used after register finishes, and the new
        // account's stored token is the one saved in its row.
        login(login, "13912345678", "abc123");
        assertEquals("登录成功", latestToast());
        assertEquals(store.userByPhone("13912345678").getString("token"), UserUntil.getToken(app()));
    }

    @Test
    public void forgetPasswordThenLoginWithTheNewOne() {
        ActivityLogin login = start(ActivityLogin.class);
        clickText(login, "忘记密码？");
        Activity forget = follow();
        assertTrue(forget instanceof ActivityForgetPassword);
        sendCodeAndSubmit(forget, BUYER_PHONE, null, "654321");
        assertEquals("密码修改成功", latestToast());
        assertTrue(forget.isFinishing());

        // After the reset, the seeded password is refused and the new one, 654321, is accepted.
        login(login, BUYER_PHONE, PASSWORD);
        assertEquals("密码不正确", latestToast());
        login(login, BUYER_PHONE, "654321");
        assertEquals("登录成功", latestToast());
    }
}
