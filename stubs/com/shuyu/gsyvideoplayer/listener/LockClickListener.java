// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Told after the fullscreen lock button was clicked; lock is the new lock state. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
