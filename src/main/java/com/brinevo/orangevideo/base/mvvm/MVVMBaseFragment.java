/*
 * Base Fragment that inflates a data-binding layout and wires the subclass's view model to the UI,
 * and also tracks visibility. onViewCreated attaches the view model as a lifecycle observer, a
 * callback on its items and an observer on its status. onChanged maps each status to a fresh
 * loading dialog per LOADING, refresh-layout stops, toasts and hooks. onStart, onResume, onStop
 * and setUserVisibleHint feed setVisible, which keeps visibleState, calls onFirstVisible once per
 * view and onVisible or onInvisible on each change, and passes the change to eligible child
 * fragments of this type. onDestroyView detaches listeners and resets the flags.
 */
package com.brinevo.orangevideo.base.mvvm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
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
import java.util.List;

/**
 * V is the binding, VM the view model whose items and status drive the UI, and D its list item
 * type; the raw Observer hands onChanged an Object.
 */
public abstract class MVVMBaseFragment<V extends ViewDataBinding, VM extends MVVMBaseViewModel, D> extends Fragment implements Observer {
  private static final String savedFragmentsKey = "androidx:fragments";
  /**
   * 是否尚未首次可见
   */
  private boolean firstShow = true;
  /**
   * 视图是否已创建
   */
  private boolean viewCreated = false;
  /**
   * 当前Fragment是否可见
   */
  private boolean visibleState = false;
  public V binding;
  public VM viewModel;
  protected Dialog loadingDialog;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Log.e(getClass().getSimpleName(), "-----> onCreateView");
    // Set before inflation, so setUserVisibleHint calls from here on act at once instead of
    // waiting for onStart.
    viewCreated = true;
    binding = DataBindingUtil.inflate(inflater, getContentLayout(), container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel = getViewModel();
    if (viewModel != null) {
      getLifecycle().addObserver(viewModel);
      viewModel.items.addOnListChangedCallback(listChangeCallback);
      // Observed with the fragment as owner, so onDestroyView removes it explicitly; values are
      // delivered once the fragment is started.
      viewModel.status.observe(this, this);
    }
    initView(savedInstanceState);
  }

  @Override
  public void onChanged(Object o) {
    if (o instanceof ViewStatus) {
      ViewStatus status = (ViewStatus) o;
      switch (status) {
        case LOADING:
          // Each LOADING replaces the previous dialog, so the current loadingTextRes is shown
          // every time.
          showLoadingDialog();
          Log.e("Fragment", "LOADING");
          break;
        case EMPTY:
          Log.e("Fragment", "EMPTY");
          onEmptyData();
          finishLoading(status);
          break;
        case NO_MORE_DATA:
          Log.e("Fragment", "NO_MORE_DATA");
          finishLoading(status);
          setLoadMoreEnabled(true);
          break;
        case LOAD_MORE_FAILED:
          Log.e("Fragment", "LOAD_MORE_FAILED");
          onLoadMoreFailed();
          finishLoading(status);
          break;
        case REFRESH_ERROR:
          Log.e("Fragment", "REFRESH_ERROR");
          showToast((String) viewModel.errorMessage.getValue());
          finishLoading(status);
          break;
        case SHOW_CONTENT:
          Log.e("Fragment", "SHOW_CONTENT");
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
        // LOGIN_FAILURE only stops loading; LOGIN_SUCCESS falls to default.
        case LOGIN_FAILURE:
          finishLoading(status);
          break;
        default:
          break;
      }
    }
  }

  /**
   * 创建Fragment需要的布局。
   *
   * @return 布局的ResId。
   */
  @LayoutRes
  protected abstract int getContentLayout();

  /**
   * 初始化View，可以是在Fragment中的点击事件，或者其他。
   */
  protected abstract void initView(@Nullable Bundle savedInstanceState);

  /**
   * 监听数据改变。
   */
  protected abstract void onDataChanged(ObservableArrayList<D> items);

  private BaseOnListChangeCallback<D> listChangeCallback = new BaseOnListChangeCallback<D>() {
    @Override
    protected void onListItemsChanged(ObservableArrayList<D> sender, int positionStart, int itemCount) {
      // An empty list is not passed on, so clearing items for an empty first page never reaches
      // onDataChanged; onEmptyData is where that case shows.
      if (sender.size() == 0) return;
      onDataChanged(sender);
    }
  };

  /**
   * 获取SmartRefreshLayout，主要用于处理加载停止操作。
   */
  protected abstract SmartRefreshLayout getSmartRefreshLayout();

  // 显示加载框
  private void showLoadingDialog() {
    // Dismissed before being replaced, otherwise the old dialog would stay on screen with no
    // reference left to close it.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
    // Passing false keeps touches outside the dialog from cancelling it.
    loadingDialog = buildLoadingDialog((Integer) viewModel.loadingTextRes.getValue(), false);
    loadingDialog.show();
  }

  /**
   * 加载完成。
   */
  protected void finishLoading(ViewStatus status) {
    if (getSmartRefreshLayout() != null) {
      getSmartRefreshLayout().finishRefresh();
      getSmartRefreshLayout().finishLoadMore();
    }
    // Only dismissed; the reference stays until the next LOADING or onDestroyView.
    if (loadingDialog != null) loadingDialog.dismiss();
  }

  /**
   * 当查询到空数据时的回调函数。
   */
  protected void onEmptyData() {
  }

  /**
   * 加载更多失败时的回调函数。
   */
  protected void onLoadMoreFailed() {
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
   * 显示toast错误消息。
   */
  protected void showToast(String msg) {
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.show(getContext(), msg);
    }
  }

  /**
   * 邀请码错误。
   */
  protected void onInvitationCode(String msg) {

  }

  /**
   * 其他错误。
   */
  protected void onFailOther(String msg) {

  }

  /**
   * 视图创建后，根据用户可见提示分发可见状态。
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // A hint that arrives before the view exists is only stored by super. onStart() applies it later
    // through getUserVisibleHint.
    if (viewCreated) {
      // setVisible is only called for a real change: a true hint while invisible, or a false hint
      // while visible.
      if (isVisibleToUser && !visibleState) {
        setVisible(true);
      } else if (!isVisibleToUser && visibleState) {
        setVisible(false);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // A fragment whose hint is false stays invisible here until setUserVisibleHint(true) arrives
    // after the view exists.
    if (!isHidden() && getUserVisibleHint()) {
      setVisible(true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Only applies after the first show has happened. This keeps the first visibility with onStart() and
    // setUserVisibleHint. A fragment whose hint is true and that is not visible turns visible again.
    if (!firstShow && !isHidden() && getUserVisibleHint() && !visibleState) {
      setVisible(true);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Mirrors onStart. setVisible(false) on a fragment that is already invisible does nothing.
    if (!isHidden() && getUserVisibleHint()) {
      setVisible(false);
    }
  }


  @Override
  public void onDestroyView() {
    if (viewModel != null) {
      viewModel.items.removeOnListChangedCallback(listChangeCallback);
      viewModel.status.removeObserver(this);
    }
    // The loading dialog is closed and dropped along with the view.
    if (loadingDialog != null) loadingDialog.dismiss();
    loadingDialog = null;
    super.onDestroyView();
    // Both flags are reset after super.onDestroyView(), so a recreated view ignores hints until inflated and
    // calls onFirstVisible again.
    viewCreated = false;
    firstShow = true;
  }

  public void setVisible(boolean isVisible) {
    // A child cannot turn visible while a parent of this type is invisible, but turning invisible
    // is always allowed. The parent later sends true down through dispatchVisibleToChildren.
    if (isVisible && isParentInvisible()) return;
    // Repeated states are ignored, so onVisible and onInvisible fire once per change. Example:
    // onStart sets true and calls onVisible, and onResume then finds visibleState true and skips.
    if (visibleState == isVisible) return;
    visibleState = isVisible;
    if (isVisible) {
      // firstShow goes back to true only in onDestroyView, so onFirstVisible runs once per created
      // view and always before onVisible.
      if (firstShow) {
        firstShow = false;
        onFirstVisible();
      }
      onVisible();
      // visibleState is already updated here, so each child's isParentInvisible check sees the new
      // value.
      dispatchVisibleToChildren(true);
    } else {
      onInvisible();
      dispatchVisibleToChildren(false);
    }
  }

  private void dispatchVisibleToChildren(boolean isVisible) {
    List<Fragment> childList = getChildFragmentManager().getFragments();
    if (childList.isEmpty()) return;
    for (Fragment child : childList) {
      if (!(child instanceof MVVMBaseFragment)) continue;
      // Children whose hint is false, or whose isHidden() is true, keep their own state.
      if (child.isHidden() || !child.getUserVisibleHint()) continue;
      ((MVVMBaseFragment) child).setVisible(isVisible);
    }
  }

  /**
   * 当Fragment首次可见时回调。
   */
  public void onFirstVisible() {
    // Runs once per view, just before the first onVisible; this base version and the two below
    // only log.
    Log.e(getClass().getSimpleName(), "首次可见");
  }

  /**
   * 当Fragment可见时回调。
   */
  public void onVisible() {
    Log.e(getClass().getSimpleName(), "可见");

  }

  /**
   * 当Fragment不可见时回调。
   */
  public void onInvisible() {
    Log.e(getClass().getSimpleName(), "不可见");
  }

  /**
   * 是否父Fragment不可见
   */
  private boolean isParentInvisible() {
    // A parent that is not an MVVMBaseFragment, or no parent at all, counts as visible.
    if (getParentFragment() instanceof MVVMBaseFragment) {
      MVVMBaseFragment parentFragment = (MVVMBaseFragment) getParentFragment();
      return !parentFragment.getCurrentVisibleState();
    }
    return false;
  }

  private boolean getCurrentVisibleState() {
    return visibleState;
  }

  /**
   * 获取ViewModel
   *
   * @param owner      VM所在的界面
   * @param modelClass ViewModel class
   */
  public VM obtainViewModel(Fragment owner, Class<VM> modelClass) {
    // Caches the first instance, and later calls return it whatever owner or class they pass.
    // onViewCreated overwrites the field with getViewModel's result.
    if (viewModel == null) viewModel = ViewModelProviders.of(owner).get(modelClass);
    return viewModel;
  }

  /**
   * 获取ViewModel
   */
  public VM obtainViewModelByKey(Fragment owner, String key, Class<VM> modelClass) {
    if (viewModel == null) viewModel = ViewModelProviders.of(owner).get(key, modelClass);
    return viewModel;
  }

  /**
   * 获取初始化的ViewModel实例。
   *
   * @return ViewModel
   */
  protected abstract VM getViewModel();

  /**
   * 获取加载框
   */
  public Dialog getLoadingDialog() {
    // Builds a new cancelable dialog on each call, separate from loadingDialog, so the caller must
    // dismiss it.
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
    // Resource ids are positive, so 0 picks the fixed default text.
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
    // Sides are given in dp and stored in pixels through DimenUtils.dp2px.
    spaces.put("top_decoration", DimenUtils.dp2px(getContext(), top));
    spaces.put("bottom_decoration", DimenUtils.dp2px(getContext(), bottom));
    spaces.put("left_decoration", DimenUtils.dp2px(getContext(), left));
    spaces.put("right_decoration", DimenUtils.dp2px(getContext(), right));
    return new RecyclerViewSpacesItemDecoration(spaces);
  }

  /**
   * True when the default MMKV store has a non-empty x-user-token; isLoggedIn repeats the check.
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
    // Removes every key of the default MMKV store, the user token included.
    MMKV.defaultMMKV().clearAll();
  }

  /**
   * 防止暴力连续动作默认300ms
   */
  private long lastClickTime = 0L;

  /**
   * 防止暴力连续点击
   */
  protected boolean checkDoubleClick() {
    // lastClickTime is shared with checkClickInterval. Example: a pass at 5000 ms stores 5000, and
    // a call at 5250 ms gives 250 < 300 and returns false without updating the time.
    long curTime = Math.abs(System.currentTimeMillis());
    if (curTime - lastClickTime < 300L) {
      return false;
    }
    lastClickTime = curTime;
    return true;
  }

  /**
   * 防止暴力连续点击
   */
  protected boolean checkClickInterval(int interval) {
    // Same rule with a caller-chosen window in milliseconds, sharing lastClickTime with
    // checkDoubleClick.
    long curTime = Math.abs(System.currentTimeMillis());
    if (curTime - lastClickTime < interval) {
      return false;
    }
    lastClickTime = curTime;
    return true;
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
      // The target reads it with getBundleExtra("bundle"); request code 1 sends the result to this
      // fragment's onActivityResult.
      intent.putExtra("bundle", bundle);
    }
    startActivityForResult(intent, 1);
  }
}
