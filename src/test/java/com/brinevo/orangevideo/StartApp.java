/*
 * Runs the whole app once under Robolectric, as a person would start it. It first fills a temp
 * folder with three tiny MP4 files and registers a MediaProvider over that folder under the
 * MediaStore authority. It grants both storage permissions and points ApiClient at a local
 * ApiServerStub, and all of this must happen before LauncherActivity is set up, since the app
 * reads it from then on. The launcher's started intent is then built into the next screen, a
 * showing dialog is confirmed, and the screen's texts and a drawing of its decor view are printed
 * and saved. Between steps runClock advances the main looper in small steps with real sleeps.
 */
package com.brinevo.orangevideo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.brinevo.orangevideo.network.client.ApiClient;
import com.brinevo.orangevideo.server.ApiServerStub;
import com.brinevo.orangevideo.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start example (README: mvn -B -q test -Dtest=StartApp). It does the phone's part: a few
 * videos in a folder behind the MediaStore stand-in, storage granted, the API server stand-in on
 * 127.0.0.1 given to the app as its address. Then Robolectric starts the app from its manifest,
 * the clock runs until DrawerActivity is on top, and the screen's texts and a picture of it
 * (target/start-screen.png) are what a person would see.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The native graphics set up their JNI class table on first use; doing that here, on the
        // main thread, keeps Glide's decoder threads from racing to do it.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // Each file gets a different length (95, 312 and 48 seconds) written into its mvhd header,
        // so the app can read a distinct duration for each of the three videos.
        File videos = Files.createTempDirectory("videos").toFile();
        writeVideo(new File(videos, "海边日落.mp4"), 95);
        writeVideo(new File(videos, "生日聚会.mp4"), 312);
        writeVideo(new File(videos, "猫咪.mp4"), 48);
        // Registered before the launcher starts so every MediaStore query the app makes resolves
        // to a MediaProvider over this folder rather than to an empty provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(videos));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ApiServerStub server = new ApiServerStub();
        // server.start() returns the stub's base URL; setting it on the ApiClient singleton now
        // means the app's first request already goes to the stub.
        ApiClient.getInstance().setBaseUrl(server.start());

        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Robolectric records a started activity but does not create it, so after the launcher's
        // delayed work has run for a simulated second the test takes the recorded intent and
        // builds that class itself, passing the intent so its extras carry over. If nothing was
        // started, next is null and the test fails here.
        runClock(1000);
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        runClock(1000);
        System.out.println("Activity on top: " + screen.getClass().getName());

        // getLatestDialog can be null or an older dialog that was already closed, so the confirm
        // button is clicked only when one is actually showing. The clock runs afterwards so work
        // posted by the click completes before the screen is read.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println("Dialog: " + texts(privacy.getWindow().getDecorView()));
            privacy.findViewById(R.id.tvConfirm).performClick();
            runClock(1000);
        }
        System.out.println("Screen: " + texts(screen.getWindow().getDecorView()));

        View root = screen.getWindow().getDecorView();
        // The decor view has its size from the layout pass in setup(); a width or height of 0
        // would make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder does not exist there.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
        server.stop();
    }

    /** Lets the main looper and the app's background requests run for about that long. */
    private static void runClock(long millis) throws InterruptedException {
        // Each pass sleeps 20 ms of real time, letting background threads deliver their results,
        // then advances the looper by 100 ms. runClock(1000) therefore makes 10 passes: 1000 ms of
        // looper time for about 200 ms of real time. A value that is not a multiple of 100 rounds
        // up (250 gives 3 passes, 300 ms), and 0 gives none.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Walks the tree depth-first, parent before children. A view that is INVISIBLE or GONE is
     * skipped together with its whole subtree, and TextViews with empty text add nothing; buttons
     * are TextViews, so their labels are included.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A small MP4 header (ftyp, moov with mvhd) that says the video lasts that many seconds. */
    private static void writeVideo(File file, int seconds) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(16);
            out.writeBytes("ftypisom");
            out.writeInt(0);
            out.writeInt(8 + 108);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(1000);
            out.writeInt(seconds * 1000);
            out.write(new byte[108 - 28]);
        }
    }
}
