// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * A VideoAllCallBack that does nothing, for callers to override only the events they need.
 */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }
}
