/*
 * Drives the login, register, forgotten-password, third-party binding and agreement screens
 * against the server from AppCase. Each test types into the form, taps, waits for the screen to
 * finish or for a toast, then checks the toast, the stored preferences and the server's own state.
 * That state is read through helpers: issued verification codes, the users array and the count of
 * issued tokens. Form-check tests also confirm that a rejected form sends nothing, by comparing
 * counts before and after.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalteza.yjb.forget.ForGetAty;
import com.jalteza.yjb.login.BoundAty;
import com.jalteza.yjb.login.LoginAty;
import com.jalteza.yjb.login.ProtocolAty;
import com.jalteza.yjb.mine.RecommendMenAty;
import com.jalteza.yjb.register.RegisterAty;
import com.jalteza.yjb.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-6: log in, register, forgot password, third-party login with phone binding, agreement text. */
public class AccountTest extends AppCase {

    /**
     * The server keys codes as phone|type, e.g. "13912345678|REGISTER". The result stays null
     * until the server has handled a get-code request for that phone and purpose. The lock on
     * server is held as in tokens().
     */
    static String code(String phone, String type) {
        synchronized (server) {
            return server.codes.get(phone + "|" + type);
        }
    }

    /**
     * Linear search of the server's users array by phone; returns null when no user has that
     * phone.
     */
    static JsonObject user(String phone) {
        for (JsonElement e : server.db.getAsJsonArray("users"))
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject();
        return null;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each started screen can be read
     * only once; null when nothing was started.
     */
    private static String next(Activity screen) {
        Intent intent = started(screen);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Each successful login or bind adds a token, so tests compare this count before and after an
     * action.
     */
    private static int tokens() {
        synchronized (server) {
            return server.tokens.size();
        }
    }

    @Test
    public void loginWithPasswordOrCodeAndLinks() {
        LoginAty login = open(LoginAty.class);
        // Each link starts its screen at once, and next() takes that Intent off the queue before
        // the login below.
        tap(login, R.id.register);
        assertEquals(RegisterAty.class.getName(), next(login));
        tap(login, R.id.forget);
        assertEquals(ForGetAty.class.getName(), next(login));

        // Counted after the links, so only the two logins below can raise it.
        int before = tokens();
        type(login, R.id.tel, PHONE);
        type(login, R.id.password, PASSWORD);
        tap(login, R.id.btn_commit);
        // The screen finishes itself only after a successful answer.
        await(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(before + 1, tokens());
        // A Boolean default makes get use getBoolean, so this checks that a real true was stored.
        assertEquals(true, SpUtils.with(login).get("status", false));
        assertEquals(PHONE, SpUtils.with(login).get("phone", ""));

        LoginAty sms = open(LoginAty.class);
        // The type switch hides the password row and shows the code row, giving SMS-code login.
        tap(sms, R.id.type);
        assertEquals(View.GONE, sms.findViewById(R.id.passwordLL).getVisibility());
        assertEquals(View.VISIBLE, sms.findViewById(R.id.codeLL).getVisibility());
        type(sms, R.id.tel, PHONE);
        tap(sms, R.id.getCode);
        // The code arrives through an HTTP round trip, so the test polls the server until it
        // exists.
        await(() -> code(PHONE, "LOGIN") != null);
        type(sms, R.id.code, code(PHONE, "LOGIN"));
        tap(sms, R.id.btn_commit);
        await(sms::isFinishing);
        // One token per login: before + 1 from the password login, before + 2 after this one.
        assertEquals(before + 2, tokens());
    }

    @Test
    public void wrongPasswordShowsTheServersDesc() {
        LoginAty login = open(LoginAty.class);
        type(login, R.id.tel, PHONE);
        type(login, R.id.password, "000000");
        tap(login, R.id.btn_commit);
        // The toast appears only after the HTTP answer, and its text is the server's description,
        // not a local message.
        await(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals(false, SpUtils.with(login).get("status", false));
    }

    @Test
    public void loginFormChecks() {
        int before = tokens();
        LoginAty login = open(LoginAty.class);
        // With every field empty, the phone check fires first.
        tap(login, R.id.btn_commit);
        assertEquals("请输入手机号", toast());
        // Seven digits fail the format check before any request is made.
        type(login, R.id.tel, "1380000");
        tap(login, R.id.btn_commit);
        assertEquals("请输入正确的手机号", toast());
        // Reset, so the next assertion cannot pass on the identical toast already shown.
        ShadowToast.reset();
        tap(login, R.id.getCode);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.tel, PHONE);
        tap(login, R.id.btn_commit);
        assertEquals("请输入密码", toast());
        // In code mode the typed password no longer satisfies the form, so the missing code is
        // reported.
        tap(login, R.id.type);
        type(login, R.id.password, PASSWORD);
        tap(login, R.id.btn_commit);
        assertEquals("请输入验证码", toast());
        // Settle gives any request that slipped through time to be answered, so the unchanged
        // token count proves none was sent.
        settle();
        assertEquals(before, tokens());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithCodeLogsInAndClosesLogin() {
        String phone = "13912345678";
        // Login is opened first so the test can check that a successful register also closes it.
        LoginAty login = open(LoginAty.class);
        RegisterAty register = open(RegisterAty.class);
        type(register, R.id.tel, phone);
        tap(register, R.id.getCode);
        await(() -> code(phone, "REGISTER") != null);
        type(register, R.id.code, code(phone, "REGISTER"));
        type(register, R.id.password, "abc123");
        tap(register, R.id.btn_commit);
        await(register::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("注册成功", toast());
        // The server holds the password exactly as typed on the form.
        assertEquals("abc123", user(phone).get("password").getAsString());
        assertEquals(true, SpUtils.with(register).get("status", false));
        assertEquals(phone, SpUtils.with(register).get("phone", ""));
    }

    @Test
    public void registerFormChecks() {
        int users = server.db.getAsJsonArray("users").size();
        RegisterAty register = open(RegisterAty.class);
        tap(register, R.id.getCode);
        assertEquals("请输入正确的手机号", toast());
        ShadowToast.reset();
        tap(register, R.id.btn_commit);
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.tel, "13911112222");
        tap(register, R.id.btn_commit);
        assertEquals("请输入验证码", toast());
        // Any code passes the local check; only the server checks its value.
        type(register, R.id.code, "1234");
        tap(register, R.id.btn_commit);
        assertEquals("请输入密码", toast());
        // PHONE is the seed user, so the server refuses it and the users array keeps its size.
        type(register, R.id.tel, PHONE);
        type(register, R.id.password, "abc123");
        tap(register, R.id.btn_commit);
        await(() -> "该手机号已注册".equals(toast()));
        assertFalse(register.isFinishing());
        assertEquals(users, server.db.getAsJsonArray("users").size());
    }

    @Test
    public void forgotPasswordSetsTheNewOne() {
        String phone = "13800000003";
        ForGetAty forget = open(ForGetAty.class);
        type(forget, R.id.tel, phone);
        tap(forget, R.id.getCode);
        await(() -> code(phone, "FORGETPASSWORD") != null);
        type(forget, R.id.code, code(phone, "FORGETPASSWORD"));
        type(forget, R.id.password, "new456");
        type(forget, R.id.password_two, "new456");
        tap(forget, R.id.btn_commit);
        await(forget::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("new456", user(phone).get("password").getAsString());
    }

    @Test
    public void forgotPasswordFormChecks() {
        String phone = "13900000005";
        ForGetAty forget = open(ForGetAty.class);
        tap(forget, R.id.getCode);
        assertEquals("请输入正确的手机号", toast());
        ShadowToast.reset();
        tap(forget, R.id.btn_commit);
        assertEquals("请输入正确的手机号", toast());
        type(forget, R.id.tel, phone);
        tap(forget, R.id.btn_commit);
        assertEquals("请输入验证码", toast());
        // With the code filled in and both password fields empty, the form reports a mismatch
        // rather than a missing password.
        type(forget, R.id.code, "0000");
        tap(forget, R.id.btn_commit);
        assertEquals("密码不一致", toast());
        ShadowToast.reset();
        type(forget, R.id.password, "new456");
        type(forget, R.id.password_two, "new457");
        tap(forget, R.id.btn_commit);
        assertEquals("密码不一致", toast());
        settle();
        // getCode was tapped only with an empty phone, so no code was ever requested for this
        // number.
        assertNull(code(phone, "FORGETPASSWORD"));
        type(forget, R.id.password_two, "new456");
        // A wrong code reaches the server, which rejects it and leaves the stored password at
        // PASSWORD.
        type(forget, R.id.code, "x");
        tap(forget, R.id.btn_commit);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());
        assertEquals(PASSWORD, user(phone).get("password").getAsString());
    }

    @Test
    public void wechatLoginBindsAPhoneThenLogsInDirectly() {
        String phone = "13900000004";
        LoginAty login = open(LoginAty.class);
        // This phone's account has no openid yet, so the login screen opens the bind screen
        // instead of finishing.
        tap(login, R.id.wx);
        Intent[] bound = {null};
        // started() consumes the Intent, so it is kept in an array that the lambda can assign to.
        await(() -> (bound[0] = started(login)) != null);
        assertEquals(BoundAty.class.getName(), bound[0].getComponent().getClassName());
        assertFalse(login.isFinishing());

        // The bind screen is built from that exact Intent, so it receives what the login screen
        // put in it.
        BoundAty bind = open(BoundAty.class, bound[0]);
        type(bind, R.id.tel, phone);
        tap(bind, R.id.getCode);
        await(() -> code(phone, "BOUND") != null);
        type(bind, R.id.code, code(phone, "BOUND"));
        tap(bind, R.id.btn_commit);
        await(bind::isFinishing);
        assertTrue(login.isFinishing());
        // Binding stores the third-party openid on the user with this phone and closes the login
        // screen too.
        assertEquals("openid-WEIXIN", user(phone).get("openid").getAsString());
        assertEquals(phone, SpUtils.with(bind).get("phone", ""));

        // Now the openid is bound, so a second tap logs in directly: one new token and no screen
        // started.
        int before = tokens();
        LoginAty again = open(LoginAty.class);
        tap(again, R.id.wx);
        await(again::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(before + 1, tokens());
        assertNull(started(again));
    }

    @Test
    public void agreementTextFromAboutUs() {
        RecommendMenAty form = open(RecommendMenAty.class);
        // The agreement link opens the protocol screen; the asserted sentence is the text the
        // server returns for it.
        tap(form, R.id.xy);
        Intent[] next = {null};
        await(() -> (next[0] = started(form)) != null);
        ProtocolAty protocol = open(ProtocolAty.class, next[0]);
        assertTrue(text(protocol).contains("推荐人获得被推荐人消费的抽成。"));
    }
}
