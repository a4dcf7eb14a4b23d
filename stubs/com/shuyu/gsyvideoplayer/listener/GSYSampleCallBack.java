// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * A VideoAllCallBack that does nothing, for callers to override only the events they need (see
 * VideoAllCallBack for what b, i, k and g mean).
 */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void b(String url, Object... objects) {
    }

    @Override
    public void i(String url, Object... objects) {
    }

    @Override
    public void k(String url, Object... objects) {
    }

    @Override
    public void g(String url, Object... objects) {
    }
}
