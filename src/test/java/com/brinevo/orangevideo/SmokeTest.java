package com.brinevo.orangevideo;

import android.app.Application;
import android.view.LayoutInflater;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.brinevo.orangevideo.databinding.ActivityLauncherBinding;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
  @Test
  public void inflates() {
    AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    ActivityLauncherBinding b = ActivityLauncherBinding.inflate(LayoutInflater.from(a), null, false);
    assertNotNull(b.splashContainer);
    assertEquals("橙子视频", a.getString(R.string.app_name));
  }
}
