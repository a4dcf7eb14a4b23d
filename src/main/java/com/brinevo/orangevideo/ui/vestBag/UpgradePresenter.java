/*
 * Requests the upgrade configuration from the video API and publishes the outcome through this
 * view model: the payload of a successful response goes to notifyData, and any error goes to
 * notifyError. The request is wired through ApiClient's composeResult transformer, which receives
 * the observer whose callbacks do the publishing.
 */
package com.brinevo.orangevideo.ui.vestBag;

import android.annotation.SuppressLint;

import com.brinevo.orangevideo.base.mvvm.BaseViewModel;
import com.brinevo.orangevideo.bean.BaseResp;
import com.brinevo.orangevideo.bean.params.UpgradeBean;
import com.brinevo.orangevideo.bean.params.UpgradeParams;
import com.brinevo.orangevideo.network.api.VideoApi;
import com.brinevo.orangevideo.network.client.ApiClient;
import com.brinevo.orangevideo.network.observer.BaseObserver;

public class UpgradePresenter extends BaseViewModel<UpgradeBean> {

    @SuppressLint("CheckResult")
    public void checkUpgrade() {
        UpgradeParams upgradeParams = new UpgradeParams();
        upgradeParams.setClientSource("android");
        ApiClient
                .createService(VideoApi.class)
                .getUpgradeConfig()
                .compose(ApiClient
                        .getInstance()
                        .composeResult(new BaseObserver<BaseResp<UpgradeBean>>() {

                            @Override
                            protected void onSuccess(BaseResp<UpgradeBean> upgradeBean) {
                                // Only the data inside the response wrapper is forwarded; the
                                // wrapper itself is dropped.
                                notifyData(upgradeBean.getData());
                            }

                            @Override
                            protected void onFailure(Throwable error) {
                                notifyError(error);
                            }
                        })
                );
    }
}
