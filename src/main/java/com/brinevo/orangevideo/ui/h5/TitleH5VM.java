/*
 * View model for the titled web page; createModel returns null, so it has no data model, and all
 * content comes straight from the WebView.
 */
package com.brinevo.orangevideo.ui.h5;

import android.app.Application;

import androidx.annotation.NonNull;

import com.brinevo.orangevideo.base.mvvm.BaseViewModel;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseViewModel;

public class TitleH5VM extends MVVMBaseViewModel<BaseViewModel, String> {

    public TitleH5VM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected BaseViewModel createModel() {
        return null;
    }
}
