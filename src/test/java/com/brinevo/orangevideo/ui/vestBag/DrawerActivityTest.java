package com.brinevo.orangevideo.ui.vestBag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.android.providers.media.MediaProvider;
import com.brinevo.orangevideo.bean.response.LocalVideoBean;
import com.brinevo.orangevideo.databinding.ItemLocalVideoBinding;
import com.brinevo.orangevideo.network.client.ApiClient;
import com.brinevo.orangevideo.ui.h5.TitleH5Activity;
import com.brinevo.orangevideo.ui.popup.GetLocalVideoDialog;
import com.brinevo.orangevideo.ui.popup.TipsIIDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    private File videos;
    private DrawerActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"versionCode\":\"1.0.0\",\"downloadUrl\":\"\",\"content\":\"\",\"upgradeType\":1}}"));
        ApiClient.getInstance().setBaseUrl(server.url("/").toString());
        videos = tmp.newFolder("DCIM");
        mp4(new File(videos, "alpha.mp4"), 65);
        write(new File(videos, "beta.mp4"), 3 * 1024 * 1024 / 2);
        write(new File(tmp.newFolder("DCIM", "Camera"), "gamma.mkv"), 10);
        write(new File(videos, "notes.txt"), 10);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(videos));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /** An ISO media file holding only moov/mvhd with the given duration (timescale 1000). */
    private static void mp4(File file, int seconds) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(36);
        buf.putInt(36).put("moov".getBytes()).putInt(28).put("mvhd".getBytes())
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buf.array());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void start(boolean firstLaunch, boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!firstLaunch) {
            MMKV.mmkvWithID("first_launch").putBoolean("first_launch", false);
        }
        activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        idle();
    }

    private static List<String> titles(List<LocalVideoBean> list) {
        List<String> titles = new ArrayList<>();
        for (LocalVideoBean bean : list) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    private static List<LocalVideoBean> stored(String key) {
        return new Gson().fromJson(MMKV.mmkvWithID("local_mmkv").decodeString(key), new TypeToken<List<LocalVideoBean>>() {
        }.getType());
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void localTabListsTheFolderVideos() {
        start(false, true);
        assertEquals("本地视频", activity.binding.tvTitle.getText().toString());
        assertEquals(java.util.Arrays.asList("alpha", "beta", "gamma"), titles(activity.localFragment.getPlayVideoList()));
        RecyclerView rv = activity.localFragment.binding.recyclerView;
        assertEquals(3, rv.getChildCount());
    }
}
