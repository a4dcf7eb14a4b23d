/*
 * Drives DrawerActivity end to end under Robolectric. Each test seeds a temporary DCIM folder with
 * two MP4 files, an MKV in a subfolder and a text file, and serves that folder through a
 * MediaProvider registered for the MediaStore authority; ApiClient points at a MockWebServer that
 * answers the upgrade check. Tests start the activity through start, which sets permissions and
 * the first-launch flag before setup, then act through clicks that each run the main looper for
 * two seconds. The app's lists are Gson JSON in the local_mmkv MMKV store under local_video (play
 * list), local_reset (renamed copies) and local_delete (deleted videos), so tests both seed and
 * check them there.
 */
package com.brinevo.orangevideo.ui.vestBag;

import static com.brinevo.orangevideo.Views.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.bean.response.LocalVideoBean;
import com.brinevo.orangevideo.network.client.ApiClient;
import com.brinevo.orangevideo.ui.h5.TitleH5Activity;
import com.brinevo.orangevideo.ui.mine.feedback.FeedbackActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {
    /**
     * Gives each test a fresh folder that is removed afterwards, so files deleted or added by one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Answers the app's HTTP calls; each test gets its own instance, started in setUp and shut
     * down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The DCIM folder the provider serves; tests add files to it and check for files in it.
     */
    private File videos;
    private DrawerActivity activity;
    /**
     * Kept so recreate can save state from this instance and destroy it before building the next.
     */
    private ActivityController<DrawerActivity> controller;

    @Before
    public void setUp() throws Exception {
        server.start();
        // One canned reply for the upgrade request the app sends once it is past the privacy
        // dialog; the privacy test checks that request's path.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"versionCode\":\"1.0.0\",\"downloadUrl\":\"\",\"content\":\"\",\"upgradeType\":1}}"));
        ApiClient.getInstance().setBaseUrl(server.url("/").toString());
        videos = tmp.newFolder("DCIM");
        // alpha.mp4 carries a real 65-second duration, which the local list shows as 01:05.
        mp4(new File(videos, "alpha.mp4"), 65);
        // 3 * 1024 * 1024 / 2 = 1572864 bytes, exactly 1.5 MiB, which the row shows as 1.5M.
        write(new File(videos, "beta.mp4"), 3 * 1024 * 1024 / 2);
        // An MKV one folder deeper shows that the scan takes other video types and subfolders,
        // while notes.txt must stay out, leaving three titles.
        write(new File(tmp.newFolder("DCIM", "Camera"), "gamma.mkv"), 10);
        write(new File(videos, "notes.txt"), 10);
        // Registered after the files exist; the activity's MediaStore queries resolve to this
        // provider over the DCIM folder.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(videos));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Writes size zero bytes, enough for a file that only has to exist and have a length.
     */
    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /** An ISO media file holding only moov/mvhd with the given duration (timescale 1000). */
    private static void mp4(File file, int seconds) throws IOException {
        // Layout: size 36 and type moov, then an mvhd box of size 28 holding type, version/flags
        // 0, creation time 0, modification time 0, timescale 1000 and the duration. The 8 bytes of
        // moov's header plus the 28 of mvhd give 36; for 65 seconds the duration is 65000 units of
        // 1/1000 s.
        ByteBuffer buf = ByteBuffer.allocate(36);
        buf.putInt(36).put("moov".getBytes()).putInt(28).put("mvhd".getBytes())
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buf.array());
        }
    }

    /**
     * Runs the main-looper tasks due within two seconds of virtual clock, so posted work and short
     * delays finish before assertions; waits measured in real time are not advanced by it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * firstLaunch true leaves the flag unset so the privacy dialog shows; false stores
     * first_launch=false. The permission and the flag are set before setup because the activity
     * acts on them while it starts. The controller is kept for recreate.
     */
    private void start(boolean firstLaunch, boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!firstLaunch) {
            MMKV.mmkvWithID("first_launch").putBoolean("first_launch", false);
        }
        controller = Robolectric.buildActivity(DrawerActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static List<String> titles(List<LocalVideoBean> list) {
        List<String> titles = new ArrayList<>();
        for (LocalVideoBean bean : list) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    /**
     * Decodes the Gson list stored under key in local_mmkv; when nothing is stored the string is
     * null and Gson returns null.
     */
    private static List<LocalVideoBean> stored(String key) {
        return new Gson().fromJson(MMKV.mmkvWithID("local_mmkv").decodeString(key), new TypeToken<List<LocalVideoBean>>() {
        }.getType());
    }

    /**
     * true picks the local tab's list, false the play list's.
     */
    private RecyclerView list(boolean local) {
        return local ? activity.localFragment.binding.recyclerView : activity.playListFragment.binding.recyclerView;
    }

    /**
     * Takes the child at that index among the laid-out rows, so it matches the adapter position
     * only while every row is on screen, as with the three rows here.
     */
    private View row(boolean local, int position) {
        return list(local).getChildAt(position);
    }

    /**
     * performClick runs the listener at once; idle then lets posted work such as dialog commits
     * and scans finish.
     */
    private void click(View view) {
        view.performClick();
        idle();
    }

    private void clickTab(String title) throws InterruptedException {
        Thread.sleep(150); // the app's own clock (real time) lets a tab take one click per 100 ms
        click(findByText(activity.binding.magicIndicator, title));
    }

    /**
     * Fails with the tag as its message when no fragment has that tag. Each dialog must be looked
     * up in the manager that shows it, either the activity's or a fragment's child manager.
     */
    private View dialogView(FragmentManager fm, String tag) {
        Fragment dialog = fm.findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getView();
    }

    /** Opens a row's more menu and clicks one of its actions; returns the menu's view. */
    private View more(boolean local, int position, int action) {
        click(row(local, position).findViewById(R.id.ivMore));
        // The row menu uses the tag local on both tabs; action 0 only opens it, so the caller can
        // inspect or click it itself.
        View menu = dialogView(activity.getSupportFragmentManager(), "local");
        if (action != 0) click(menu.findViewById(action));
        return menu;
    }

    /**
     * Seeds an MMKV list in the same Gson form that stored reads back.
     */
    private static void store(String key, List<LocalVideoBean> list) {
        MMKV.mmkvWithID("local_mmkv").putString(key, new Gson().toJson(list));
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void privacyDialogAgreeScansAndChecksForUpdateRefuseCloses() throws Exception {
        // First launch with permissions: the privacy dialog is up, and nothing has been scanned or
        // requested yet.
        start(true, true);
        View dialog = dialogView(activity.getSupportFragmentManager(), "firstLaunch");
        assertTrue(activity.localFragment.getPlayVideoList().isEmpty());
        TextView content = dialog.findViewById(R.id.tvContent);
        assertEquals(activity.getString(R.string.vest_bag_privacy_policy_hint), content.getText().toString());
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // There are five clickable spans; only the one starting at offset 188 is clicked, and it
        // must open the privacy page in TitleH5Activity.
        assertEquals(5, spans.length);
        for (ClickableSpan span : spans) {
            if (text.getSpanStart(span) == 188) span.onClick(content);
        }
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TitleH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://docs.example/Test/PrivacyAgreement.html", page.getStringExtra("h5_url"));
        // Following a link sends no network call, because the update check waits for agreement.
        assertEquals(0, server.getRequestCount());

        // Agreeing clears the first-launch flag, scans the three videos and sends the upgrade
        // request; takeRequest blocks for up to 10 seconds waiting for it.
        click(dialog.findViewById(R.id.tvConfirm));
        assertFalse(MMKV.mmkvWithID("first_launch").decodeBool("first_launch", true));
        assertEquals(3, activity.localFragment.getPlayVideoList().size());
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/app/config/upgrade", request.getPath());
        assertFalse(activity.isFinishing());

        // Setting the flag back to true brings the dialog up again on a new instance; refusing
        // there finishes the activity.
        MMKV.mmkvWithID("first_launch").putBoolean("first_launch", true);
        activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        idle();
        click(dialogView(activity.getSupportFragmentManager(), "firstLaunch").findViewById(R.id.tvCancel));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void localTabShowsTheFolderVideosLeavesOutDeletedTakesRenamesAndRefreshRescans() throws IOException {
        // The three videos from the seeded folder appear in this order, and notes.txt is not among
        // them.
        start(false, true);
        assertEquals("本地视频", activity.binding.tvTitle.getText().toString());
        List<LocalVideoBean> scanned = activity.localFragment.getPlayVideoList();
        assertEquals(Arrays.asList("alpha", "beta", "gamma"), titles(scanned));
        assertEquals(3, list(true).getChildCount());
        // 65 seconds are shown as minutes:seconds.
        assertNotNull(findByText(row(true, 0), "01:05"));
        assertEquals("1.5M", ((TextView) row(true, 1).findViewById(R.id.tvSize)).getText().toString());

        // A Gson round trip makes an independent copy, so setting its title leaves the scanned
        // bean unchanged.
        LocalVideoBean renamed = new Gson().fromJson(new Gson().toJson(scanned.get(0)), LocalVideoBean.class);
        renamed.setTitle("Holiday");
        // The rescan runs with alpha renamed through local_reset, beta listed in local_delete and
        // a new delta.mp4. beta is left out although its file still exists, alpha appears as
        // Holiday and delta is added, giving Holiday, delta, gamma.
        store("local_reset", Collections.singletonList(renamed));
        store("local_delete", Collections.singletonList(scanned.get(1)));
        write(new File(videos, "delta.mp4"), 10);
        click(activity.binding.ivRefresh);
        assertEquals(Arrays.asList("Holiday", "delta", "gamma"), titles(activity.localFragment.getPlayVideoList()));
        // A second refresh replaces the list rather than appending to it: there are still three
        // items and three rows.
        click(activity.binding.ivRefresh);
        assertEquals(3, activity.localFragment.getPlayVideoList().size());
        assertEquals(3, list(true).getChildCount());
    }

    @Test
    public void withoutStorageTheDialogAsksAndAGrantScans() {
        // Without storage permission nothing is scanned, and the local fragment shows its
        // GetLocalVideo dialog through its child fragment manager.
        start(false, false);
        assertTrue(activity.localFragment.getPlayVideoList().isEmpty());
        click(dialogView(activity.localFragment.getChildFragmentManager(), "GetLocalVideo").findViewById(R.id.tvConfirm));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Agreeing asks for storage with request code 1.
        assertEquals(1, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // The grant is recorded in the shadow before the result arrives, and both results are 0,
        // PERMISSION_GRANTED, so the result path scans.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{0, 0});
        idle();
        assertEquals(3, activity.localFragment.getPlayVideoList().size());
    }

    /** The system recreates the screen, e.g. on rotation: it saves its state and builds it anew. */
    private void recreate() {
        // State is saved first, then the old instance goes through pause, stop and destroy in
        // order. The new controller is set up from the same bundle, so restored fragments and
        // dialogs come back.
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        controller = Robolectric.buildActivity(DrawerActivity.class).setup(state);
        activity = controller.get();
        idle();
    }

    private String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecreatedScreenKeepsItsTabsAndDialogs() {
        // First launch without storage permission, so the privacy dialog comes first.
        start(true, false);
        recreate();
        View privacy = dialogView(activity.getSupportFragmentManager(), "firstLaunch");
        assertEquals(activity.getString(R.string.vest_bag_privacy_policy_hint), text(privacy, R.id.tvContent));
        click(privacy.findViewById(R.id.tvConfirm));
        // After agreeing, the storage dialog must survive recreation with its texts intact.
        recreate();
        View permission = dialogView(activity.localFragment.getChildFragmentManager(), "GetLocalVideo");
        assertEquals("同意", text(permission, R.id.tvConfirm));
        assertEquals("拒绝", text(permission, R.id.tvCancel));
        assertTrue(text(permission, R.id.tvContent).contains("存储"));

        // Permission is granted behind the dialog; refresh then scans.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.binding.ivRefresh);
        assertEquals(3, list(true).getChildCount());
        // A row menu opened before recreation still acts on its video: adding from it stores alpha
        // in local_video.
        click(row(true, 0).findViewById(R.id.ivMore));
        recreate();
        click(dialogView(activity.getSupportFragmentManager(), "local").findViewById(R.id.tvAdd));
        assertEquals(Collections.singletonList("alpha"), titles(stored("local_video")));

        // The rename dialog survives recreation and keeps its prefilled title; confirming updates
        // both the list and local_reset.
        more(true, 0, R.id.tvRename);
        recreate();
        View rename = dialogView(activity.getSupportFragmentManager(), "rename");
        EditText input = rename.findViewById(R.id.etRename);
        assertEquals("alpha", input.getText().toString());
        input.setText("Holiday");
        click(rename.findViewById(R.id.tvConfirm));
        assertEquals("Holiday", activity.localFragment.getPlayVideoList().get(0).getTitle());
        assertEquals(Collections.singletonList("Holiday"), titles(stored("local_reset")));
    }

    @Test
    public void tabsSwitchFragmentsAndThePlayListShowsSavedVideosRenamed() throws InterruptedException {
        start(false, true);
        // gamma, the third scanned video, is seeded as the only play-list entry, with a renamed
        // copy titled Trip.
        LocalVideoBean saved = activity.localFragment.getPlayVideoList().get(2);
        store("local_video", Collections.singletonList(saved));
        LocalVideoBean renamed = new Gson().fromJson(new Gson().toJson(saved), LocalVideoBean.class);
        renamed.setTitle("Trip");
        store("local_reset", Collections.singletonList(renamed));

        // Switching tabs changes the title and hides the local fragment; the play list applies the
        // rename from local_reset.
        clickTab("播放列表");
        assertEquals("播放列表", activity.binding.tvTitle.getText().toString());
        assertTrue(activity.localFragment.isHidden());
        assertTrue(activity.playListFragment.isVisible());
        assertEquals(Collections.singletonList("Trip"), titles(activity.playListFragment.getPlayVideoList()));

        // All three videos are stored; autoRefresh reloads them from MMKV, with gamma still shown
        // as Trip.
        store("local_video", activity.localFragment.getPlayVideoList());
        activity.playListFragment.binding.refreshLayout.autoRefresh();
        idle();
        assertEquals(Arrays.asList("alpha", "beta", "Trip"), titles(activity.playListFragment.getPlayVideoList()));
        assertEquals(3, list(false).getChildCount());

        clickTab("本地视频");
        assertEquals("本地视频", activity.binding.tvTitle.getText().toString());
        assertTrue(activity.playListFragment.isHidden());
        assertTrue(activity.localFragment.isVisible());
    }

    @Test
    public void editModeShowsChecksAndBottomBarSelectAllAndRowTapsToggle() throws InterruptedException {
        // Outside edit mode a row tap plays the video: the intent carries the title and the file's
        // absolute path.
        start(false, true);
        click(row(true, 0));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoVestBagActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("alpha", play.getStringExtra("title"));
        assertEquals(new File(videos, "alpha.mp4").getAbsolutePath(), play.getStringExtra("video_data"));

        // Edit mode changes the button text and shows the bottom bar with Move and the row
        // checkboxes.
        click(activity.binding.tvEdit);
        assertEquals("完成", activity.binding.tvEdit.getText().toString());
        assertTrue(shown(activity.binding.llBottom) && shown(activity.binding.tvMove));
        assertTrue(shown(row(true, 2).findViewById(R.id.cb)));
        // Select-all checks every bean and its box. Unchecking one row clears select-all, and
        // checking it again sets select-all back, so cbAll follows whether all rows are checked.
        click(activity.binding.cbAll);
        for (LocalVideoBean bean : activity.localFragment.getPlayVideoList()) assertTrue(bean.isCheck());
        assertTrue(((CheckBox) row(true, 1).findViewById(R.id.cb)).isChecked());
        click(row(true, 1));
        assertFalse(activity.localFragment.getPlayVideoList().get(1).isCheck());
        assertFalse(((CheckBox) row(true, 1).findViewById(R.id.cb)).isChecked());
        assertFalse(activity.binding.cbAll.isChecked());
        click(row(true, 1));
        assertTrue(activity.binding.cbAll.isChecked());
        // Taps in edit mode only toggled checks; no player was started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Leaving edit mode hides the bar and the checkboxes.
        click(activity.binding.tvEdit);
        assertEquals("编辑", activity.binding.tvEdit.getText().toString());
        assertFalse(shown(activity.binding.llBottom));
        assertFalse(shown(row(true, 2).findViewById(R.id.cb)));

        // On the play list, edit mode shows the bar without Move.
        clickTab("播放列表");
        click(activity.binding.tvEdit);
        assertTrue(shown(activity.binding.llBottom));
        assertFalse(shown(activity.binding.tvMove));
        click(activity.binding.cbAll); // select-all on the empty play list
    }

    @Test
    public void moveAddsCheckedVideosToThePlayListWithoutDuplicates() throws InterruptedException {
        start(false, true);
        // alpha and beta are checked and moved: a toast shows, both are stored in local_video, and
        // edit mode ends.
        click(activity.binding.tvEdit);
        click(row(true, 0));
        click(row(true, 1));
        click(activity.binding.tvMove);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("alpha", "beta"), titles(stored("local_video")));
        assertEquals("编辑", activity.binding.tvEdit.getText().toString());
        assertFalse(shown(activity.binding.llBottom));

        // A second move with gamma checked leaves the stored list as exactly alpha, beta, gamma,
        // with no repeats, and the play list holds three.
        click(activity.binding.tvEdit);
        click(row(true, 2));
        click(activity.binding.tvMove);
        assertEquals(Arrays.asList("alpha", "beta", "gamma"), titles(stored("local_video")));
        clickTab("播放列表");
        assertEquals(3, activity.playListFragment.getPlayVideoList().size());
    }

    @Test
    public void deleteRemovesFilesOnTheLocalTabAndOnlyEntriesOnThePlayList() throws InterruptedException {
        start(false, true);
        List<LocalVideoBean> scanned = activity.localFragment.getPlayVideoList();
        // alpha and beta are seeded on the play list; the copy keeps the stored list apart from
        // the live one.
        store("local_video", new ArrayList<>(scanned.subList(0, 2)));
        click(activity.binding.tvEdit);
        click(row(true, 1));
        // Deleting beta on the local tab removes the file, takes it off the local list, records it
        // in local_delete and drops it from local_video; edit mode ends.
        click(activity.binding.tvDelete);
        assertFalse(new File(videos, "beta.mp4").exists());
        assertEquals(Arrays.asList("alpha", "gamma"), titles(activity.localFragment.getPlayVideoList()));
        assertEquals(Collections.singletonList("beta"), titles(stored("local_delete")));
        assertEquals(Collections.singletonList("alpha"), titles(stored("local_video")));
        assertFalse(shown(activity.binding.llBottom));

        // a file this app may not remove (procfs refuses every unlink) stays a video on both lists
        activity.localFragment.getPlayVideoList().get(0).setData("/proc/self/status");
        click(activity.binding.tvEdit);
        click(row(true, 0));
        // After the failed removal, local_delete and local_video are both unchanged.
        click(activity.binding.tvDelete);
        assertEquals(Collections.singletonList("beta"), titles(stored("local_delete")));
        assertEquals(Collections.singletonList("alpha"), titles(stored("local_video")));

        // On the play list, delete removes only the stored entry: local_video empties and
        // alpha.mp4 stays on disk.
        clickTab("播放列表");
        click(activity.binding.tvEdit);
        click(row(false, 0));
        click(activity.binding.tvDelete);
        assertTrue(stored("local_video").isEmpty());
        assertTrue(activity.playListFragment.getPlayVideoList().isEmpty());
        assertTrue(new File(videos, "alpha.mp4").exists());
    }

    @Test
    public void moreMenuPlaysAddsAndDeletesForLocalAndPlayListVideos() throws InterruptedException {
        start(false, true);
        // The local menu shows Add, and the first add toasts success.
        View menu = more(true, 0, R.id.tvAdd);
        assertTrue(shown(menu.findViewById(R.id.tvAdd)));
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        // Reset so that any second toast would be seen: adding alpha again shows none and stores
        // no duplicate.
        ShadowToast.reset();
        more(true, 0, R.id.tvAdd);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("alpha"), titles(stored("local_video")));

        // Play in the menu starts the player with the row's title.
        more(true, 0, R.id.tvPlayVideo);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoVestBagActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("alpha", play.getStringExtra("title"));

        // Delete in the menu removes beta's file and records it as deleted, like the bottom bar
        // does.
        more(true, 1, R.id.tvDelete);
        assertFalse(new File(videos, "beta.mp4").exists());
        assertEquals(Collections.singletonList("beta"), titles(stored("local_delete")));
        assertEquals(Arrays.asList("alpha", "gamma"), titles(activity.localFragment.getPlayVideoList()));
        activity.localFragment.getPlayVideoList().get(0).setData("/proc/self/status"); // can't be removed
        // The failed delete leaves local_delete as it was.
        more(true, 0, R.id.tvDelete);
        assertEquals(Collections.singletonList("beta"), titles(stored("local_delete")));

        clickTab("播放列表");
        // Opened with no action, the play-list menu is checked for a hidden Add; its delete
        // removes only the entry and the file stays.
        menu = more(false, 0, 0);
        assertFalse(shown(menu.findViewById(R.id.tvAdd)));
        click(menu.findViewById(R.id.tvDelete));
        assertTrue(stored("local_video").isEmpty());
        assertTrue(new File(videos, "alpha.mp4").exists());
    }

    /**
     * Renames the first local row through its menu. It checks that the field was prefilled with
     * the current title and that confirming closes the dialog for every input, blank included.
     */
    private void rename(String title) {
        more(true, 0, R.id.tvRename);
        View dialog = dialogView(activity.getSupportFragmentManager(), "rename");
        EditText input = dialog.findViewById(R.id.etRename);
        assertEquals(activity.localFragment.getPlayVideoList().get(0).getTitle(), input.getText().toString());
        input.setText(title);
        click(dialog.findViewById(R.id.tvConfirm));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("rename"));
    }

    @Test
    public void renameKeepsANewTitleAndSavesNothingForBlankOrUnchanged() throws InterruptedException {
        start(false, true);
        // alpha is seeded on the play list so the rename can be seen there too.
        store("local_video", new ArrayList<>(activity.localFragment.getPlayVideoList().subList(0, 1)));
        // Blank input and the unchanged title save nothing, so local_reset stays absent.
        rename("   ");
        rename("alpha");
        assertNull(MMKV.mmkvWithID("local_mmkv").decodeString("local_reset"));
        // Surrounding spaces are trimmed, so Holiday is stored, listed, drawn in the row and shown
        // on the play list.
        rename(" Holiday ");
        assertEquals(Collections.singletonList("Holiday"), titles(stored("local_reset")));
        assertEquals("Holiday", activity.localFragment.getPlayVideoList().get(0).getTitle());
        assertNotNull(findByText(row(true, 0), "Holiday"));
        clickTab("播放列表");
        assertEquals(Collections.singletonList("Holiday"), titles(activity.playListFragment.getPlayVideoList()));
    }

    @Test
    public void menuButtonOpensTheDrawerWhoseItemsOpenTheirScreensAndBackTwiceExits() throws InterruptedException {
        start(false, true);
        // The menu button opens the drawer.
        click(activity.binding.ivScreen);
        // Robolectric lays windows out but draws no frames; the drawer slides in from computeScroll
        // while it is drawn, so draw the frames here.
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Forty frames of 16 ms each give 640 ms of clock, with a draw before each step.
        for (int i = 0; i < 40; i++) {
            activity.getWindow().getDecorView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The drawer items open the service agreement and privacy pages in TitleH5Activity, and
        // the feedback screen.
        click(activity.binding.tvAgreement);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TitleH5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("h5_url").endsWith("serviceAgreement.html"));
        click(activity.binding.tvPrivacy);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("h5_url").endsWith("PrivacyAgreement.html"));
        click(activity.binding.tvFeedback);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The first back press, down and up, only shows the exit hint toast.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出橙子视频", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the window is timed with System.currentTimeMillis, real time here
        // Past the window this press starts over and does not finish; the next press, inside the
        // new window, finishes the activity.
        activity.dispatchKeyEvent(back);
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }
}
