/*
 * Base activity that binds its content layout, hands a subclass-supplied view model to the
 * lifecycle and listens to two of its streams. Status changes drive the loading dialog, error
 * toasts and the end of a refresh, and the activity itself is the status Observer. Item-list
 * changes go to onListChanged only when the list is not empty. The list callback is added in
 * onCreate and removed in onDestroy, so a view model that outlives the activity stops calling into
 * it.
 */
package com.brinevo.orangevideo.base.mvvm;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brinevo.orangevideo.utils.LoadingDialogs;
import com.brinevo.orangevideo.utils.ToastUtils;

/**
 * Base activity with the same view model wiring as MVVMBaseFragment and MVVMBaseDialog: the
 * binding from the content layout, the view model's status observed here and its list changes
 * reported to onListChanged.
 */
public abstract class MVVMBaseActivity<V extends ViewDataBinding, VM extends MVVMBaseViewModel, D> extends AppCompatActivity implements Observer {
    public V binding;
    protected VM viewModel;
    protected Dialog loadingDialog;
    /**
     * Starting at 0 makes the first click always allowed, since now minus 0 exceeds any interval.
     */
    private long lastClickTime = 0L;

    private final BaseOnListChangeCallback<D> listChangeCallback = new BaseOnListChangeCallback<D>() {
        @Override
        protected void onListItemsChanged(ObservableArrayList<D> sender, int positionStart, int itemCount) {
            // As in the fragment, a change that leaves the list empty is reported through EMPTY.
            if (sender.size() == 0) return;
            onListChanged(sender);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is ready before getViewModel runs, and both are ready before initData runs.
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        viewModel = getViewModel();
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
            viewModel.items.addOnListChangedCallback(listChangeCallback);
            // LiveData delivers only while this activity is at least started and removes the
            // observer when it is destroyed.
            viewModel.status.observe(this, this);
        }
        initData();
    }

    @Override
    public void onChanged(Object o) {
        // The raw Observer can receive any value; anything other than a ViewStatus is ignored.
        if (!(o instanceof ViewStatus)) return;
        ViewStatus status = (ViewStatus) o;
        switch (status) {
            case LOADING:
                showLoadingDialog();
                break;
            case REFRESH_ERROR:
            case FAIL_OTHER:
                // A null or empty error message shows no toast, because showToast checks for it.
                showToast((String) viewModel.errorMessage.getValue());
                finishLoading(status);
                break;
            case LOGIN_SUCCESS:
                // LOGIN_SUCCESS leaves the dialog and the refresh layout as they are.
                break;
            default:
                // Every other status ends the loading state.
                finishLoading(status);
                break;
        }
    }

    @LayoutRes
    protected abstract int getContentLayout();

    /**
     * Runs once the binding and the view model are ready.
     */
    protected abstract void initData();

    protected abstract VM getViewModel();

    protected abstract SmartRefreshLayout getSmartRefreshLayout();

    /**
     * The view model's item list changed and is not empty.
     */
    protected abstract void onListChanged(ObservableArrayList<D> items);

    protected VM createViewModel(FragmentActivity activity, Class<VM> modelClass) {
        // ViewModelProviders.of(activity) scopes the model to the activity, so the same instance
        // survives configuration changes.
        return ViewModelProviders.of(activity).get(modelClass);
    }

    /**
     * Shows the loading dialog with the view model's loading text, or the default text without a
     * view model. Only one is shown at a time.
     */
    protected void showLoadingDialog() {
        if (loadingDialog != null) {
            // Dismissing the old dialog keeps repeated LOADING statuses from stacking dialogs.
            loadingDialog.dismiss();
        }
        // An unset, null or 0 text resource falls back to the default text.
        Integer textRes = viewModel == null ? null : (Integer) viewModel.loadingTextRes.getValue();
        loadingDialog = textRes != null && textRes > 0
                ? LoadingDialogs.createLoadingDialogById(this, textRes)
                : LoadingDialogs.createLoadingDialog(this, "加载中...");
        loadingDialog.show();
    }

    protected void finishLoading(ViewStatus status) {
        // Screens without a refresh layout return null; the method is called three times, so it
        // should return the same instance each time.
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh();
            getSmartRefreshLayout().finishLoadMore();
        }
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }

    /**
     * False within interval milliseconds of the last allowed click.
     */
    protected boolean isClickAllowed(int interval) {
        long now = System.currentTimeMillis();
        // With interval 500 and the last allowed click at 1000 ms, a click at 1300 is refused and
        // lastClickTime stays 1000, so a click at 1500 is allowed; refused clicks do not extend
        // the wait.
        if (now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.items.removeOnListChangedCallback(listChangeCallback);
        }
        // A dialog still showing when its activity is destroyed would be reported as a leaked
        // window, so it is dismissed before super.onDestroy.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
