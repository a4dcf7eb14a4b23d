/*
 * Checks DrawerActivity's upgrade flow against ApiServerStub, whose start returns the base URL
 * handed to ApiClient. start grants storage, skips the privacy dialog and serves an empty DCIM
 * folder, so only the update check matters. The check and the download run in real time, so
 * waitUntil alternates short sleeps with looper idles until a condition holds.
 */
package com.brinevo.orangevideo.ui.vestBag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.android.providers.media.MediaProvider;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.network.client.ApiClient;
import com.brinevo.orangevideo.server.ApiServerStub;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ApiServerStub server;

    @After
    public void tearDown() {
        // Every test calls start, which sets server, before this runs.
        server.stop();
    }

    private DrawerActivity start(ApiServerStub stub) throws Exception {
        server = stub;
        ApiClient.getInstance().setBaseUrl(server.start());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(tmp.newFolder("DCIM")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MMKV.mmkvWithID("first_launch").putBoolean("first_launch", false);
        return Robolectric.buildActivity(DrawerActivity.class).setup().get();
    }

    /**
     * Polls up to 500 rounds of 10 ms, about five seconds, then fails if done is still false.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void newerVersionGoesThroughTheInstallDialogToTheDownload() throws Exception {
        DrawerActivity activity = start(new ApiServerStub());
        // The default stub's upgrade reply leads to the updateInstall dialog.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("updateInstall") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("updateInstall");
        assertEquals(activity.getString(R.string.app_update_hint),
                ((TextView) dialog.getDialog().findViewById(R.id.tvContent)).getText().toString());

        // Confirming asks for REQUEST_INSTALL_PACKAGES with request code 2.
        dialog.getDialog().findViewById(R.id.tvConfirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, request.requestedPermissions);

        // Cleared so that the next started activity is the installer intent; granting the
        // permission starts the download.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded orangeVideo.apk must match the stub's resource byte for byte.
        File apk = new File(install.getData().getPath());
        assertEquals("orangeVideo.apk", apk.getName());
        try (InputStream served = ApiServerStub.class.getResourceAsStream("/api-server/orangeVideo.apk")) {
            assertArrayEquals(readAll(served), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void manualCheckWithNothingNewerToastsUpToDate() throws Exception {
        File data = tmp.newFolder("api");
        // upgrade.json sets version 2.0.0 with a ${baseUrl} placeholder in the download URL, and
        // the stub serves it from this folder.
        Files.write(new File(data, "upgrade.json").toPath(), ("{\"code\":0,\"msg\":\"success\",\"data\":{\"versionCode\":\"2.0.0\","
                + "\"downloadUrl\":\"${baseUrl}download/orangeVideo.apk\",\"content\":\"\",\"upgradeType\":1}}").getBytes(StandardCharsets.UTF_8));
        DrawerActivity activity = start(new ApiServerStub(data));
        // One item in the view model marks the automatic check as done; that check shows no toast.
        DrawerVM vm = ViewModelProviders.of(activity).get(DrawerVM.class);
        waitUntil(() -> vm.items.size() == 1);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Tapping the version runs the check by hand; the same reply now toasts the up-to-date
        // text and opens no install dialog.
        activity.binding.tvVersion.performClick();
        waitUntil(() -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("updateInstall"));
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
