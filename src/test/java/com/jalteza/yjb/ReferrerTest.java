/*
 * Covers the RecommendMenAty form for becoming a referrer and the RecommendFg referral lists,
 * using SellerTest's pictures, pickPicture and type helpers to supply photos and fill fields. The
 * form checks its fields in a fixed order and stops at the first problem. A valid form uploads
 * both ID pictures and saves the real name, address, ID number and picture paths to the first
 * user. It also sets userDataStatus to 1. Each list type is hosted in its own bare
 * FragmentActivity.
 */
package com.jalteza.yjb;

import static com.jalteza.yjb.SellerTest.pickPicture;
import static com.jalteza.yjb.SellerTest.pictures;
import static com.jalteza.yjb.SellerTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.jalteza.yjb.mine.RecommendFg;
import com.jalteza.yjb.mine.RecommendMenAty;
import com.jalteza.yjb.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 29: become a referrer (RecommendMenAty) and the referral lists (RecommendFg). */
public class ReferrerTest extends AppCase {

    @Test
    public void userBecomesReferrer() {
        login();
        RecommendMenAty form = open(RecommendMenAty.class);
        assertTrue(text(form).contains("成为推荐人"));
        click(form.findViewById(R.id.xy));
        Intent[] protocol = {null};
        await(() -> (protocol[0] = started(form)) != null);
        // The agreement link passes the server's refereeprotocol text as the "text" extra.
        assertEquals(server.db.getAsJsonObject("about").get("refereeprotocol").getAsString(), protocol[0].getStringExtra("text"));

        pictures();
        // The two uploads must take indexes files and files + 1, joined by a comma in idimg with
        // the face picture first.
        int files = server.files.size();
        click(form.findViewById(R.id.faceLL));
        pickPicture(form);
        click(form.findViewById(R.id.national));
        pickPicture(form);
        type(form, R.id.name, "张小明");
        type(form, R.id.address, "泉州市中山路1号");
        type(form, R.id.idCare, "35050219900101123X");
        click(form.findViewById(R.id.btn));
        await(form::isFinishing);
        assertEquals("上传成功", toast());
        JsonObject me = server.db.getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("张小明", me.get("realname").getAsString());
        assertEquals("泉州市中山路1号", me.get("nowaddress").getAsString());
        assertEquals("35050219900101123X", me.get("idnum").getAsString());
        assertTrue(me.get("idimg").getAsString().matches(".*/files/\\d+_" + files + "_pic[^,]*,.*/files/\\d+_" + (files + 1) + "_pic.*"));
        assertEquals(1, SpUtils.with(RuntimeEnvironment.getApplication()).get("userDataStatus", 0));
    }

    @Test
    public void referrerFormStopsAtTheFirstProblem() {
        login();
        // A snapshot of the user row proves that no failed submit writes anything.
        String before = server.db.getAsJsonArray("users").get(0).toString();
        RecommendMenAty form = open(RecommendMenAty.class);
        pictures();
        // fill[i] fixes problem i, so the next click shows problem i + 1. A 16-digit number still
        // fails, so the ID message appears twice. The last problem has no fix, and the loop ends
        // after six clicks.
        Runnable[] fill = {
                () -> type(form, R.id.name, "张小明"),
                () -> type(form, R.id.address, "中山路1号"),
                () -> type(form, R.id.idCare, "3505021990010112"),
                () -> type(form, R.id.idCare, "350502199001011234"),
                () -> {
                    click(form.findViewById(R.id.face));
                    pickPicture(form);
                },
        };
        String[] problems = {"姓名不能为空", "地址不能为空", "请输入正确的身份证", "请输入正确的身份证", "请上传身份证人脸面",
                "请上传身份证国徽"};
        for (int i = 0; i < problems.length; i++) {
            click(form.findViewById(R.id.btn));
            assertEquals(problems[i], toast());
            if (i < fill.length) fill[i].run();
        }
        settle();
        assertFalse(form.isFinishing());
        assertEquals(before, server.db.getAsJsonArray("users").get(0).toString());
    }

    @Test
    public void referralListsByType() {
        login();
        // For each type, the names that must show, plus one name from another type that must not.
        String[][] shown = {{"老王", "用户06", "56.0"}, {"开元茶舍", "鲤城KTV"}, {"丰泽健身", "洗衣坊"}};
        String[] others = {"开元茶舍", "丰泽健身", "开元茶舍"};
        for (int type = 1; type <= 3; type++) {
            // A fresh host for each type keeps the lists from mixing.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RecommendFg.with(type)).commitNow();
            String[] rows = shown[type - 1];
            await(() -> {
                for (String row : rows) if (!text(host).contains(row)) return false;
                return true;
            });
            assertFalse(text(host).contains(others[type - 1]));
        }
    }
}
