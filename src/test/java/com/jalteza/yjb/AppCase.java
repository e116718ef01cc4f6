package com.jalteza.yjb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalteza.yjb.utils.HttpUtils;
import com.zhouyou.http.EasyHttp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the app's tests: a fresh shop-server stand-in on loopback for each test class, with the
 * app's `yjb.url` setting pointing at it, and helpers to wait for its answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /** Seed user of the server stand-in with a cart, addresses, orders and records. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected static ShopServer server;

    @BeforeClass
    public static void serve() {
        server = ShopServer.start(0);
        System.setProperty("yjb.url", server.url());
    }

    @AfterClass
    public static void close() {
        server.stop();
    }

    /**
     * Runs the main looper until every request has been answered and the condition holds; HTTP answers
     * arrive from other threads, and a screen may ask twice. A condition that throws (a view that a
     * loading page has taken out) is not met yet.
     */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException notYet = null;
            try {
                if (answered() && done.getAsBoolean()) return;
            } catch (RuntimeException e) {
                notYet = e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out", notYet);
            sleep(10);
        }
    }

    /** No request of the app is in flight and no answer waits on the main looper. */
    private static boolean answered() {
        return EasyHttp.client().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The view with this id under root, once no loading page stands in its place. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(View root, int id) {
        View[] found = {null};
        await(() -> (found[0] = root.findViewById(id)) != null);
        return (T) found[0];
    }

    /** Runs the main looper for a while, for calls whose answer changes nothing that can be polled. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs the seed user in through HttpUtils, as the login screen does. */
    protected static void login() {
        boolean[] done = {false};
        HttpUtils.with(RuntimeEnvironment.getApplication()).userLogin(PHONE, PASSWORD, () -> done[0] = true);
        await(() -> done[0]);
    }

    /** The Intent that the screen started last, or null. */
    /** A cart line of the test user, as the server's seed stores it. */
    protected static JsonObject cartLine(int id, int goodsId, int labelId, int num) {
        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        line.addProperty("userid", 1);
        line.addProperty("goodsid", goodsId);
        line.addProperty("labelid", labelId);
        line.addProperty("goodsnum", num);
        return line;
    }

    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible views under root, one a line. */
    protected static String text(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
