/*
 * Base DialogFragment that inflates a data-binding layout, obtains the subclass's view model and
 * turns its state into UI actions. onViewCreated registers the view model as a lifecycle observer,
 * hooks its items list and observes its status LiveData. onChanged maps each ViewStatus to a
 * reused loading dialog, stopping the SmartRefreshLayout, toasts or overridable hooks, and list
 * changes reach onDataChanged. onDestroyView detaches both listeners, and onStart positions and
 * sizes the window through the gravity and layout hooks. Helpers cover item spacing, the stored
 * user token, opening activities and click throttling.
 */
package com.brinevo.orangevideo.base.mvvm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.brinevo.orangevideo.base.adapter.RecyclerViewSpacesItemDecoration;
import com.brinevo.orangevideo.utils.DimenUtils;
import com.brinevo.orangevideo.utils.LoadingDialogs;
import com.brinevo.orangevideo.utils.ToastUtils;

import java.util.HashMap;

/**
 * V is the generated binding, VM the view model whose items and status drive the UI, and D the
 * item type of its list. Observer is implemented raw, so onChanged receives Object and checks the
 * type itself.
 */
public abstract class MVVMBaseDialog<V extends ViewDataBinding, VM extends MVVMBaseViewModel, D> extends DialogFragment implements Observer {

  protected V binding;
  protected VM viewModel;
  /**
   * Built at the first LOADING and reused for later ones until onDestroyView drops it;
   * finishLoading only dismisses it.
   */
  private Dialog loadingDialog;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to run before the dialog is created, which DialogFragment does after onCreate,
    // so the theme from getStyle applies to it.
    setStyle(STYLE_NORMAL, getStyle());
  }

  @Override
  public void onStart() {
    super.onStart();
    applyWindowLayout();
  }

  @LayoutRes
  protected abstract int getContentLayout();

  protected abstract void initView(@Nullable Bundle savedInstanceState);

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, getContentLayout(), container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getViewModel is called again for each new view. When it returns null, no listener is
    // attached and onChanged never runs, but initView still does.
    viewModel = getViewModel();
    if (viewModel != null) {
      getLifecycle().addObserver(viewModel);
      viewModel.items.addOnListChangedCallback(listChangeCallback);
      viewModel.status.observe(this, this);
    }
    // initView runs after the listeners are attached, so items it changes reach listChangeCallback
    // at once; status values wait until LiveData sees the fragment started.
    initView(savedInstanceState);
  }

  @Override
  public void onChanged(Object o) {
    if (o instanceof ViewStatus) {
      ViewStatus status = (ViewStatus) o;
      switch (status) {

        case LOADING:
          // The dialog takes loadingTextRes as it is at the first LOADING. A later change of that
          // text is not shown until onDestroyView clears the dialog and a new one is built.
          // Passing false keeps touches outside from cancelling it.
          if (loadingDialog == null)
            loadingDialog = buildLoadingDialog((Integer) viewModel.loadingTextRes.getValue(), false);
          loadingDialog.show();
          break;
        case EMPTY:
          onEmptyData();
          finishLoading(status);
          break;
        case NO_MORE_DATA:
          finishLoading(status);
          setLoadMoreEnabled(true);
          break;
        case LOAD_MORE_FAILED:
          onLoadMoreFailed();
          finishLoading(status);
          break;
        case REFRESH_ERROR:
          // errorMessage is read when the status arrives. The view model sets it before
          // REFRESH_ERROR, and an empty message shows no toast.
          showToast((String) viewModel.errorMessage.getValue());
          finishLoading(status);
          break;
        case SHOW_CONTENT:
          finishLoading(status);
          setLoadMoreEnabled(false);
          break;
        case NOT_LOGIN:
          finishLoading(status);
          break;
        case INVITATION_CODE:
          onInvitationCode((String) viewModel.errorMessage.getValue());
          finishLoading(status);
          break;
        // Unlike INVITATION_CODE, loading is finished before the hook runs, so onFailOther sees
        // the dialog already dismissed.
        case FAIL_OTHER:
          finishLoading(status);
          onFailOther((String) viewModel.errorMessage.getValue());
          break;
        case SIGN_IN_NEW_DEVICE:
          finishLoading(status);
          break;
        case START_ACTIVITY:
          finishLoading(status);
          break;
        default:
          break;
      }
    }
  }


  /**
   * When a binding variable is set, only the first item of the list is bound to it, and nothing is
   * bound while the list is empty. The whole list still goes to onDataChanged.
   */
  private BaseOnListChangeCallback<D> listChangeCallback = new BaseOnListChangeCallback<D>() {
    @Override
    protected void onListItemsChanged(ObservableArrayList<D> sender, int positionStart, int itemCount) {
      // A binding variable id of 0 or less turns binding off. Otherwise the first item is set, and
      // executePendingBindings applies it now instead of on the next frame.
      if (getBindingVariable() > 0 && !sender.isEmpty()) {
        binding.setVariable(getBindingVariable(), sender.get(0));
        binding.executePendingBindings();
      }
      // Reached even when the list has just been cleared, so onDataChanged may get an empty list,
      // for example after a first page with no data.
      onDataChanged(sender);
    }
  };

  /**
   * 获取BindingVariable，例如：BR.viewModel。
   */
  protected int getBindingVariable() {
    return 0;
  }

  @Override
  public void onDestroyView() {
    if (viewModel != null) {
      // Detached before super.onDestroyView so no list or status change arrives for a view that is
      // being torn down.
      viewModel.items.removeOnListChangedCallback(listChangeCallback);
      viewModel.status.removeObserver(this);
    }
    // A loading dialog still shown goes with the view. Dropping it makes the next LOADING build a
    // new one.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    loadingDialog = null;
    super.onDestroyView();
  }

  public VM obtainViewModel(DialogFragment owner, Class<VM> modelClass) {
    // The first instance obtained is cached, and later calls return it whatever owner or class
    // they pass. onViewCreated overwrites the field with getViewModel's result, so a getViewModel
    // that calls this returns the cached instance when the view is recreated.
    if (viewModel == null) {
      viewModel = ViewModelProviders.of(owner).get(modelClass);
    }
    return viewModel;
  }

  public VM obtainViewModelByKey(DialogFragment owner, String key, Class<VM> modelClass) {
    if (viewModel == null) {
      viewModel = ViewModelProviders.of(owner).get(key, modelClass);
    }
    return viewModel;
  }

  protected abstract VM getViewModel();

  /**
   * 获取 SmartRefreshLayout，主要用于处理加载停止操作。
   */
  protected abstract SmartRefreshLayout getSmartRefreshLayout();

  /**
   * 监听数据改变。
   */
  protected abstract void onDataChanged(ObservableArrayList<D> items);

  protected void onEmptyData() {
  }

  /**
   * 加载完成。
   */
  protected void finishLoading(ViewStatus status) {
    // A null layout means the dialog has no pull-to-refresh. Both finish calls are made so that
    // whichever of refresh or load-more is running stops.
    if (getSmartRefreshLayout() != null) {
      getSmartRefreshLayout().finishRefresh();
      getSmartRefreshLayout().finishLoadMore();
    }
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  /**
   * 是否开启加载更多。
   *
   * @param enable true：开启，false：关闭
   */
  protected void setLoadMoreEnabled(boolean enable) {
    if (getSmartRefreshLayout() != null) {
      getSmartRefreshLayout().setEnableLoadMore(enable);
    }
  }

  /**
   * 加载更多失败时调用。
   */
  protected void onLoadMoreFailed() {
  }

  /**
   * 显示toast错误消息。
   */
  protected void showToast(String msg) {
    // TextUtils.isEmpty covers both null and "", so the empty errorMessage the view model sets on
    // success never produces a toast.
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.show(getContext(), msg);
    }
  }

  /**
   * 邀请码错误回调函数。
   */
  protected void onInvitationCode(String msg) {

  }

  /**
   * 其他错误回调方法。
   */
  protected void onFailOther(String msg) {

  }

  /**
   * 设置弹窗样式Style
   */
  protected abstract int getStyle();


  /**
   * 禁止弹出框取消
   */
  protected void disableCancel() {
    getDialog().setCancelable(false);
    getDialog().setCanceledOnTouchOutside(false);
  }

  /**
   * 屏蔽返回键
   */
  protected void blockBackKey() {
    //屏蔽返回键
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
        // closes the dialog; other keys return false and get default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
      }
    });
  }

  /**
   * 设置窗口大小
   */
  protected void applyWindowLayout() {
    Window window = getDialog().getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    WindowManager.LayoutParams params = window.getAttributes();

    // Gravity, width and height come from hooks. By default the dialog spans the full width and
    // wraps its height, and a subclass may return a pixel size instead.
    params.gravity = getGravity();
    params.width = getWidthLayout();
    params.height = getHeightLayout();
    window.setAttributes(params);
  }

  /**
   * 获取布局gravity
   */
  protected abstract int getGravity();

  /**
   * 获取布局内容高
   */
  protected int getHeightLayout() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  /**
   * 获取布局宽
   */
  protected int getWidthLayout() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  /**
   * 获取加载框
   */
  public Dialog getLoadingDialog() {
    // Builds a new cancelable dialog with the default text on every call. It is not the instance
    // onChanged shows and dismisses, so the caller must dismiss it.
    return buildLoadingDialog(0, true);
  }

  /**
   * 创建加载框
   */
  public Dialog createLoadingDialog(boolean cancelable) {
    return buildLoadingDialog(0, cancelable);
  }

  /**
   * 创建加载框
   *
   * @param messageResId 加载提示内容
   * @param cancelable   点击周边是否取消弹框显示
   */
  protected Dialog buildLoadingDialog(int messageResId, boolean cancelable) {
    Dialog dialog;
    // Resource ids are positive, so 0 selects the fixed default text; loadingTextRes normally
    // holds R.string.loading and takes the first branch.
    if (messageResId > 0) {
      dialog = LoadingDialogs.createLoadingDialogById(getContext(), messageResId);
    } else {
      dialog = LoadingDialogs.createLoadingDialog(getContext(), "加载中...");
    }
    dialog.setCanceledOnTouchOutside(cancelable);
    return dialog;
  }

  /**
   * @param left   左间隔
   * @param top    顶部间隔
   * @param right  右间隔
   * @param bottom 底部间隔
   * @return decoration item装饰器
   */
  protected RecyclerView.ItemDecoration createSpacesDecoration(int left, int top, int right, int bottom) {
    HashMap<String, Integer> spaces = new HashMap<>();
    spaces.put("top_decoration", DimenUtils.dp2px(getContext(), top));
    spaces.put("bottom_decoration", DimenUtils.dp2px(getContext(), bottom));
    spaces.put("left_decoration", DimenUtils.dp2px(getContext(), left));
    spaces.put("right_decoration", DimenUtils.dp2px(getContext(), right));
    return new RecyclerViewSpacesItemDecoration(spaces);
  }

  /**
   * True when the default MMKV store holds a non-empty string under x-user-token; isLoggedIn makes
   * exactly the same check.
   */
  protected boolean hasUserToken() {
    return !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("x-user-token"));
  }

  protected boolean isLoggedIn() {
    return !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("x-user-token"));
  }

  /**
   * 清除sp缓存
   */
  public void clearCache() {
    MMKV.defaultMMKV().clearAll();
  }

  /**
   * 打开其他activity
   *
   * @param clz 目标Activity.class
   */
  protected void openPage(Class<?> clz) {
    openPage(clz, null);
  }

  /**
   * 打开其他activity
   *
   * @param clz    目标Activity.class
   * @param bundle 数据
   */
  protected void openPage(Class<?> clz, Bundle bundle) {
    Intent intent = new Intent(getContext(), clz);
    if (bundle != null) {
      intent.putExtra("bundle", bundle);
    }
    // Started for result with request code 1, so the result comes back to this fragment's
    // onActivityResult.
    startActivityForResult(intent, 1);
  }

  /**
   * 防止暴力连续动作默认300ms
   */
  private long lastClickTime = 0L;

  /**
   * 防止暴力连续点击
   */
  protected boolean checkDoubleClick() {
    // lastClickTime is shared with checkClickInterval, so a pass in either one restarts the window
    // for both. Example: a pass at 1000 ms stores 1000. A call at 1200 ms gives 200 < 300 and
    // returns false without updating, and a call at 1300 ms passes and stores 1300.
    long curTime = Math.abs(System.currentTimeMillis());
    if (curTime - lastClickTime < 300L)
      return false;
    lastClickTime = curTime;
    return true;
  }

  /**
   * 防止暴力连续点击
   */
  protected boolean checkClickInterval(int interval) {
    long curTime = Math.abs(System.currentTimeMillis());
    if (curTime - lastClickTime < interval)
      return false;
    lastClickTime = curTime;
    return true;
  }

}
