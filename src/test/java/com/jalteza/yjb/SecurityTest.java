/*
 * Exercises the account and security screens against the shared test server. The tests cover
 * showing and saving payment accounts, reacting to an invalid token, changing the login password,
 * and setting a second password with a verification code. Each test logs in first, through
 * AppCase's login or through loginAs with a chosen phone, then drives a screen with the tap, type,
 * code and user helpers from AccountTest. The form checks report one toast at a time in a fixed
 * order, so each step fills in just enough to reach the next message. The server-side effects are
 * read back from the user record.
 */
package com.jalteza.yjb;

import static com.jalteza.yjb.AccountTest.tap;
import static com.jalteza.yjb.AccountTest.code;
import static com.jalteza.yjb.AccountTest.type;
import static com.jalteza.yjb.AccountTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalteza.yjb.login.LoginAty;
import com.jalteza.yjb.mine.ChangeAty;
import com.jalteza.yjb.mine.SafeAty;
import com.jalteza.yjb.mine.SettingPasswordAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 30: account and security, change password, second password; HttpUtils on an invalid token. */
public class SecurityTest extends AppCase {

    /**
     * Logs in through HttpUtils directly instead of the login screen; the one-element array lets
     * the callback lambda set the flag, and await polls it until the reply arrives.
     */
    private static void loginAs(String phone) {
        boolean[] done = {false};
        HttpUtils.with(RuntimeEnvironment.getApplication()).userLogin(phone, PASSWORD, () -> done[0] = true);
        await(() -> done[0]);
    }

    @Test
    public void safeShowsAndSavesTheAccountsWithWechatBound() {
        login();
        // Seeds the account on the server before the screen opens, so the screen's first load
        // shows it.
        user(PHONE).addProperty("aliAccount", "ming@alipay.example");
        SafeAty safe = open(SafeAty.class);
        TextView zfb = safe.findViewById(R.id.zfb);
        await(() -> zfb.getText().toString().equals("ming@alipay.example"));
        assertEquals(PHONE, ((TextView) safe.findViewById(R.id.tel)).getText().toString());
        // Tapping the WeChat row binds an account, which then appears as openid-WEIXIN and is
        // saved together with the Alipay account.
        tap(safe, R.id.wxLL);
        assertEquals("openid-WEIXIN", ((TextView) safe.findViewById(R.id.wx)).getText().toString());
        type(safe, R.id.zfb, "ming2@alipay.example");
        tap(safe, R.id.right);
        // The screen finishes only after the server confirms the save, hence the wait.
        await(safe::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("ming2@alipay.example", user(PHONE).get("aliAccount").getAsString());
        assertEquals("openid-WEIXIN", user(PHONE).get("wxAccount").getAsString());
    }

    @Test
    public void invalidTokenOpensLogin() {
        login();
        // Locked on server because requests are served on another thread; once the tokens are
        // cleared, the logged-in token no longer matches.
        synchronized (server) {
            server.tokens.clear();
        }
        SafeAty safe = open(SafeAty.class);
        Intent[] next = {null};
        // Assigns inside the condition, so the intent that ended the wait is kept for the asserts.
        await(() -> (next[0] = started(safe)) != null);
        assertEquals(LoginAty.class.getName(), next[0].getComponent().getClassName());
        assertEquals("请重新登录", toast());
    }

    @Test
    public void changePasswordWithItsChecks() {
        // Uses its own phone, so changing the password leaves the PHONE account's password as it
        // was.
        String phone = "13900000006";
        loginAs(phone);
        ChangeAty change = open(ChangeAty.class);
        tap(change, R.id.btn_commit);
        assertEquals("请输入原密码", toast());
        // The old password "999999" is wrong, but the five-character new password is reported
        // first because the length check runs on the client.
        type(change, R.id.old_password, "999999");
        type(change, R.id.password, "12345");
        tap(change, R.id.btn_commit);
        assertEquals("新密码不能少于6位", toast());
        type(change, R.id.password, "abcdef");
        type(change, R.id.password_two, "abcdeg");
        tap(change, R.id.btn_commit);
        assertEquals("两次输入的密码不一致", toast());
        type(change, R.id.password_two, "abcdef");
        tap(change, R.id.btn_commit);
        // Only the server can tell that the old password is wrong, so the test waits for that
        // reply, and the stored password stays PASSWORD.
        await(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        assertEquals(PASSWORD, user(phone).get("password").getAsString());

        type(change, R.id.old_password, PASSWORD);
        tap(change, R.id.btn_commit);
        await(change::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("abcdef", user(phone).get("password").getAsString());
        // A successful change also stores the new password locally under the key "password".
        assertEquals("abcdef", SpUtils.with(change).get("password", ""));
    }

    @Test
    public void secondPasswordFromSafeWithCode() {
        login();
        SafeAty safe = open(SafeAty.class);
        tap(safe, R.id.password);
        // The password row opens ChangeAty; the second-password row opens SettingPasswordAty,
        // which is then opened from the intent it started.
        assertEquals(ChangeAty.class.getName(), started(safe).getComponent().getClassName());
        tap(safe, R.id.two_password);
        SettingPasswordAty set = open(SettingPasswordAty.class, started(safe));
        assertTrue(text(set).contains("设置二级密码"));
        tap(set, R.id.codeTv);
        // A disabled code button shows that the send request went through.
        await(() -> !set.findViewById(R.id.codeTv).isEnabled());
        type(set, R.id.password, "112233");
        type(set, R.id.password_two, "112233");
        // code(PHONE, "SETUSERTWOPASSWORD") reads the code the server issued to that phone for
        // that purpose.
        type(set, R.id.code, code(PHONE, "SETUSERTWOPASSWORD"));
        tap(set, R.id.btn);
        await(set::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("112233", user(PHONE).get("twopassword").getAsString());
    }

    @Test
    public void secondPasswordChecks() {
        // Opened before any login, so asking for a code finds no phone and the code button stays
        // enabled.
        SettingPasswordAty change = open(SettingPasswordAty.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingPasswordAty.class).putExtra("title", "修改二级密码"));
        tap(change, R.id.codeTv);
        await(() -> "请输入手机号".equals(toast()));
        assertTrue(change.findViewById(R.id.codeTv).isEnabled());
        type(change, R.id.password, "112233");
        type(change, R.id.password_two, "999999");
        tap(change, R.id.btn);
        // Although the two passwords differ, this screen asks for the missing code rather than
        // reporting the mismatch.
        assertEquals("验证码不能为空", toast());

        login();
        SettingPasswordAty set = open(SettingPasswordAty.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingPasswordAty.class).putExtra("title", "设置二级密码"));
        // After login, the screen titled 设置二级密码 checks the length first, then whether the two
        // passwords match, and only then the code.
        type(set, R.id.password, "11223");
        tap(set, R.id.btn);
        assertEquals("二级密码不能少于6位", toast());
        type(set, R.id.password, "112233");
        type(set, R.id.password_two, "112234");
        tap(set, R.id.btn);
        assertEquals("二次密码不一致", toast());
        type(set, R.id.password_two, "112233");
        tap(set, R.id.btn);
        assertEquals("验证码不能为空", toast());
        type(set, R.id.code, "x");
        tap(set, R.id.btn);
        // A code the server did not issue is rejected by the server, and the screen stays open.
        await(() -> "验证码错误".equals(toast()));
        assertFalse(set.isFinishing());
    }
}
