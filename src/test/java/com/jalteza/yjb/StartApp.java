/*
 * Runs the app's first screens as a JUnit test, which main can also launch without a test tool.
 * Before the test, the shop server starts on port 0 and its URL goes into yjb.url. The test sets
 * up StartAty, polls until it starts another activity, and sets up MainActivity with that intent.
 * It then prints every visible non-empty text and renders the decor view into a PNG file. settle
 * alternates idling the main looper with short sleeps, so work finished on other threads can post
 * back.
 */
package com.jalteza.yjb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalteza.yjb.activity.MainActivity;
import com.jalteza.yjb.activity.StartAty;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import shopserver.ShopServer;

/**
 * Starts the app under Robolectric (the README's start command): the shop-server stand-in on a free
 * loopback port, StartAty, then the MainActivity it opens; prints the texts on screen and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi") // a 1080 x 2400 screen, the size of target/start.png
public class StartApp {

    public static void main(String[] args) {
        // Runs the class through JUnitCore, prints the trace of each failure, and exits with 0 on
        // success and 1 otherwise.
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void serve() {
        // Port 0 lets the OS pick a free port; the URL is set before any activity can read it.
        System.setProperty("yjb.url", ShopServer.start(0).url());
    }

    @Test
    public void start() throws Exception {
        Activity start = Robolectric.buildActivity(StartAty.class).setup().get();
        Intent next = null;
        // At most 100 rounds of about 50 ms, roughly 5 seconds, waiting for StartAty to start the
        // next screen.
        for (int i = 0; i < 100 && next == null; i++) {
            settle(1);
            next = shadowOf(start).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 60 rounds, about 3 seconds, give MainActivity time to load and show its data.
        settle(60);
        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + main.getClass().getSimpleName() + " ==\n" + texts);
        // Measuring and laying out at exactly 1080 x 2400 makes the drawing fill the bitmap,
        // matching the screen set by the qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; FileOutputStream throws if the
        // target directory does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // idle runs only what is already queued, so the sleep gives background threads time to
            // post their results.
            Thread.sleep(50);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Views that are not visible are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each text goes on its own line, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
