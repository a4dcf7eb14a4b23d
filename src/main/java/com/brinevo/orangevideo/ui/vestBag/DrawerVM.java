/*
 * Checks for an app upgrade for DrawerActivity: the model is an UpgradePresenter, and reload shows
 * the loading state before asking that presenter to check.
 */
package com.brinevo.orangevideo.ui.vestBag;

import android.app.Application;

import androidx.annotation.NonNull;

import com.brinevo.orangevideo.base.mvvm.MVVMBaseViewModel;
import com.brinevo.orangevideo.base.mvvm.BaseViewModel;

public class DrawerVM extends MVVMBaseViewModel {

    @Override
    protected BaseViewModel createModel() {
        return createUpgradePresenter();
    }

    public DrawerVM(@NonNull Application application) {
        super(application);
    }

    protected UpgradePresenter createUpgradePresenter() {
        return new UpgradePresenter();
    }

    public void reload() {
        showLoading();
        ((UpgradePresenter) model).checkUpgrade();
    }

}
