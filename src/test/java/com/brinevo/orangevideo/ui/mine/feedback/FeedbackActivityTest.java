/*
 * Tests FeedbackActivity against a fresh MockWebServer whose URL becomes ApiClient's base URL
 * before each activity is built. submit() types text, clicks the view showing the submit string
 * and runs posted main-thread work. waitUntil() polls, because the response is handled on a
 * background thread and only then posts to the main looper. Three cases are covered: blank input,
 * a successful post with its headers and signature, and a response with a non-zero code.
 */
package com.brinevo.orangevideo.ui.mine.feedback;

import static com.brinevo.orangevideo.Views.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.network.client.ApiClient;
import com.tencent.smtt.utils.Md5Utils;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final MockWebServer server = new MockWebServer();
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before the activity is built so every request it makes reaches this server.
        ApiClient.getInstance().setBaseUrl(server.url("/").toString());
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 polls of 10 ms each, about 5 seconds of real time, each followed by an idle so
        // posted results are delivered. The final assert makes a timeout fail the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void submit(String text) {
        activity.binding.etQuestion.setText(text);
        // findByText returns null if no view shows the submit string, and performClick would then
        // throw a NullPointerException.
        View submit = findByText(activity.binding.getRoot(), activity.getString(R.string.submit));
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blankFeedbackToastsTheHintAndSendsNothingAndBackCloses() throws Exception {
        assertEquals("意见反馈", activity.binding.backTitleLayout.tvTitle.getText().toString());
        assertEquals("字数：0/200", activity.binding.tvWords.getText().toString());

        // Whitespace alone counts as blank. The hint is toasted and no request is made; the 100 ms
        // sleep and idle give any stray request time to arrive, so a request count of 0 is
        // meaningful.
        submit("   ");
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.binding.etQuestion.getHint().toString(), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        activity.binding.backTitleLayout.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedFeedbackCountsWordsPostsWithAppHeadersAndToastsServerMsg() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"感谢您的反馈\",\"data\":true}"));
        submit("播放时画面卡顿");
        // Seven characters typed give the counter "字数：7/200".
        assertEquals("字数：7/200", activity.binding.tvWords.getText().toString());

        // takeRequest waits up to 5 seconds and returns null on timeout, after which
        // getRequestLine would throw.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /app/feedBack/release HTTP/1.1", request.getRequestLine());
        assertEquals("{\"content\":\"播放时画面卡顿\"}", request.getBody().readUtf8());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        // The x-user-agent header starts with the app name, the platform, the version and the
        // build type, joined by commas.
        assertTrue(request.getHeader("x-user-agent"), request.getHeader("x-user-agent").startsWith("orangevideo,Android,2.0.0,release,"));
        // sign is the MD5 of a fixed prefix followed by the request's own t header, so the test
        // recomputes it from the recorded header.
        assertEquals(Md5Utils.getMD5("orange_video_SIGN_SALT_PLACEHOLDER_Android_" + request.getHeader("t")),
                request.getHeader("sign"));

        waitUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nonZeroCodeReachesTheScreenAsAnError() throws Exception {
        // A code of 1 takes the error path even though the HTTP status is 200: the server's msg is
        // toasted, errorCode becomes 1, items stay empty and the loading dialog closes.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"提交过于频繁，请稍后再试\",\"data\":false}"));
        submit("建议增加倍速播放");

        waitUntil(() -> "提交过于频繁，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // ViewModelProviders.of(activity) returns the same FeedbackVM instance the activity holds,
        // since both use the activity's ViewModelStore.
        FeedbackVM vm = ViewModelProviders.of(activity).get(FeedbackVM.class);
        assertEquals(Integer.valueOf(1), vm.errorCode.getValue());
        assertTrue(vm.items.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
