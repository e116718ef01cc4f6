/*
 * Drives MainActivity's version check against the test server's db. When the versionnum of the
 * second versions entry is raised, the page shows an update dialog. Its download button saves the
 * package under /sdcard/yjb and starts the installer. An equal or lower versionnum shows no
 * dialog. The tests edit that entry in place, and removeDownload puts its url back and deletes the
 * saved file and folders after each test.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalteza.yjb.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 32: MainActivity's update check, download and install.
 */
public class UpdateTest extends AppCase {
    // DownloadDialog saves under /sdcard/yjb
    private static final File APK = new File("/sdcard/yjb/yjb-1.0.1.apk");

    @After
    public void removeDownload() {
        // and the seed names its update package again
        latest().addProperty("url", "yjb-1.0.1.apk");
        // The file is deleted before its two parent folders, because File.delete removes a folder
        // only when it is empty.
        APK.delete();
        APK.getParentFile().delete();
        APK.getParentFile().getParentFile().delete();
    }

    private static JsonObject latest() {
        // Index 1, the second entry, is the entry every test here edits.
        return server.db.getAsJsonArray("versions").get(1).getAsJsonObject();
    }

    @Test
    public void newerServerVersionIsDownloadedAndInstalled() throws Exception {
        byte[] apk = server.files.get("yjb-1.0.1.apk");
        latest().addProperty("versionnum", "1.0.1");
        // The install-packages permission is granted before the page opens, so the download can go
        // on to the install intent asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        MainActivity main = open(MainActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1. 修复已知问题\n2. 优化购物车", ((TextView) dialog.findViewById(R.id.info)).getText().toString());

        click(dialog.findViewById(R.id.down));
        Intent[] install = {null};
        await(() -> (install[0] = started(main)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.jalteza.yjb.fileprovider", install[0].getData().getAuthority());
        // The saved file must hold exactly the bytes the server serves under that name.
        assertArrayEquals(apk, Files.readAllBytes(APK.toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedDownloadIsShownAndCanBeTriedAgain() {
        latest().addProperty("versionnum", "1.0.1");
        latest().addProperty("url", "nothing-here.apk");
        MainActivity main = open(MainActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.down));
        await(() -> "下载失败".equals(toast()));
        // The latest dialog must be a different dialog from the update dialog, since one is closed
        // and the other still showing. The update dialog stays up so its button can be pressed
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialog.isShowing());
        assertNull(started(main));
    }

    @Test
    public void sameOrOlderServerVersionShowsNoDialog() {
        for (String version : new String[]{"1.0", "0.9.9"}) {
            latest().addProperty("versionnum", version);
            MainActivity main = open(MainActivity.class);
            RecyclerView sale = main.findViewById(R.id.sale_rc);
            // Waiting for the sale list to fill gives the page time to run its startup requests,
            // and settle runs what is left. A null dialog then means none was opened, not that
            // none was opened yet.
            await(() -> sale.getAdapter() != null && sale.getAdapter().getItemCount() > 0);
            settle();
            assertNull(version, ShadowDialog.getLatestDialog());
        }
    }
}
