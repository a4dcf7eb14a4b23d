/*
 * Sends feedback to the server and reports the outcome to its owner: a successful response goes to
 * notifyData and an error goes to notifyError.
 */
package com.brinevo.orangevideo.ui.mine.feedback;

import android.annotation.SuppressLint;

import com.brinevo.orangevideo.base.mvvm.BaseViewModel;
import com.brinevo.orangevideo.bean.BaseResp;
import com.brinevo.orangevideo.bean.params.FeedBackParams;
import com.brinevo.orangevideo.network.api.VideoApi;
import com.brinevo.orangevideo.network.client.ApiClient;
import com.brinevo.orangevideo.network.observer.BaseObserver;

/**
 * The value returned by compose is not kept, which is what the CheckResult lint check would flag.
 */
@SuppressLint("CheckResult")
public class FeedbackModel extends BaseViewModel<BaseResp> {

    public void submit(FeedBackParams params) {
        // A new service instance is created on every submit call.
        VideoApi videoApi = ApiClient.createService(VideoApi.class);
        videoApi.releaseFeedback(params)
                .compose(ApiClient.getInstance().composeResult(new BaseObserver<BaseResp<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResp<Boolean> response) {
                        notifyData(response);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        notifyError(e);
                    }

                }));
    }

}
