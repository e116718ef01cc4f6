/*
 * Checks the start screen's automatic login. With a logged-in status, phone and password saved in
 * preferences, StartAty logs in again and starts MainActivity, and the home tab then shows the
 * goods section with prices.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalteza.yjb.activity.MainActivity;
import com.jalteza.yjb.activity.StartAty;
import com.jalteza.yjb.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppCase {

    @Test
    public void startLogsInAgainAndOpensTheHomeTab() {
        SpUtils.with(RuntimeEnvironment.getApplication()).put("status", true).put("phone", PHONE).put("password", PASSWORD);
        StartAty start = open(StartAty.class);
        // A one-slot array lets the lambda store the started intent, because a lambda can only
        // capture effectively final locals.
        Intent[] next = {null};
        await(() -> (next[0] = started(start)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(server.tokens.size() > 0);
        MainActivity main = open(MainActivity.class, next[0]);
        await(() -> text(main).contains("热门商品") && text(main).contains("¥"));
    }
}
