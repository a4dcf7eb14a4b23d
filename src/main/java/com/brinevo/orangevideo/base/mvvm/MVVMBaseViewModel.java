/*
 * AndroidViewModel that owns a model from createModel, registers itself on it, and turns its
 * onSuccess and onError callbacks into list and LiveData state. Results fill the observable items
 * list and post a ViewStatus. Errors set errorCode and errorMessage and pick a status from the
 * code. When the model reports isRequireEvents, the first RequestOption's isFirstTime, hasFinished
 * and needRefresh flags decide list clearing and paging status.
 */
package com.brinevo.orangevideo.base.mvvm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;
import com.brinevo.orangevideo.R;

import java.util.List;

public abstract class MVVMBaseViewModel<M extends BaseViewModel, D> extends AndroidViewModel implements LifecycleObserver, DataCallback<D> {

  public ObservableList<D> items = new ObservableArrayList<>();
  public MutableLiveData<ViewStatus> status = new MutableLiveData<>();
  public MutableLiveData<String> errorMessage = new MutableLiveData<>();
  public MutableLiveData<Integer> loadingTextRes = new MutableLiveData<>();
  public MutableLiveData<Integer> errorCode = new MutableLiveData<>();

  public M model;

  public MVVMBaseViewModel(@NonNull Application application) {
    super(application);
    // createModel runs inside this constructor, before the subclass's field initializers, so it
    // cannot rely on the subclass's fields.
    model = createModel();
    if (model != null) {
      model.addObserver(this);
    }
    errorMessage.setValue("");
    errorCode.setValue(0);
    loadingTextRes.setValue(R.string.loading);
  }

  protected abstract M createModel();

  public void showLoading() {
    status.postValue(ViewStatus.LOADING);
  }

  @Override
  protected void onCleared() {
    if (null != model) {
      model.disposeAll();
      model.removeObserver(this);
      // With model null, a late callback fails the identity check in onSuccess and is ignored.
      model = null;
    }
  }

  @Override
  public void onSuccess(BaseViewModel model, D data, RequestOption... option) {
    errorMessage.setValue("");
    if (model == this.model) {
      if (data == null) {
        if (model.isRequireEvents()) {
          // For a paged empty result, the first page clears the list and shows EMPTY, while a
          // later page keeps the list and reports NO_MORE_DATA.
          if (option[0].isFirstTime) {
            items.clear();
            status.postValue(ViewStatus.EMPTY);
          } else {
            status.postValue(ViewStatus.NO_MORE_DATA);
          }
        } else {
          status.postValue(ViewStatus.EMPTY);
          return;
        }
      } else {
        if (model.isRequireEvents()) {
          RequestOption o = option[0];
          // Example: a first page with hasFinished false and needRefresh true clears the list,
          // posts SHOW_CONTENT and adds the items. A later page with hasFinished true only posts
          // NO_MORE_DATA and does not add its data.
          if (o.isFirstTime) items.clear();
          if (o.hasFinished) {
            if (o.isFirstTime) {
              status.postValue(ViewStatus.EMPTY);
            } else {
              status.postValue(ViewStatus.NO_MORE_DATA);
            }
          } else {
            // The status is posted while the list changes at once, so list callbacks run before
            // the status arrives.
            status.postValue(o.needRefresh ? ViewStatus.SHOW_CONTENT : ViewStatus.NO_MORE_DATA);
            if (data instanceof List<?>) {
              items.addAll((List<D>) data);
            } else {
              items.add(data);
            }
          }
        } else {
          status.postValue(ViewStatus.SHOW_CONTENT);
          items.clear();
          if (data instanceof List<?>) {
            items.addAll((List) data);
          } else {
            items.add(data);
          }
        }
      }
    }
  }

  @Override
  public void onError(BaseViewModel model, int code, String msg, RequestOption... option) {
    errorCode.setValue(code);
    // errorMessage is reset first, so codes that do not set it end with an empty message.
    errorMessage.setValue("");
    switch (code) {
      case -1:
        errorMessage.setValue(msg);
        status.postValue(ViewStatus.FAIL_OTHER);
        return;
      case 1:
      case 2:
      case 5:
      case 400:
        errorMessage.setValue(msg);
        break;
      case 4:
        status.postValue(ViewStatus.SIGN_IN_NEW_DEVICE);
        return;
      case 7:
        errorMessage.setValue(msg);
        status.postValue(ViewStatus.INVITATION_CODE);
        return;
      case 11:
        errorMessage.postValue(msg);
        status.postValue(ViewStatus.START_ACTIVITY);
        return;
      case 20:
      case 22:
        errorMessage.setValue(msg);
        // setValue delivers REFRESH_ERROR at once and needs the main thread, as do the setValue
        // calls below.
        status.setValue(ViewStatus.REFRESH_ERROR);
        return;
      case 401:
        MMKV.defaultMMKV().clearAll();
        status.postValue(ViewStatus.NOT_LOGIN);
        return;
      default:
        break;
    }
    // Codes 1, 2, 5, 400 and unlisted ones reach here. A paged first request gives REFRESH_ERROR,
    // a later page LOAD_MORE_FAILED, and a non-paged one REFRESH_ERROR.
    if (model.isRequireEvents()) {
      if (option[0].isFirstTime) {
        status.setValue(ViewStatus.REFRESH_ERROR);
      } else {
        status.setValue(ViewStatus.LOAD_MORE_FAILED);
      }
    } else {
      status.setValue(ViewStatus.REFRESH_ERROR);
    }
  }

  protected boolean hasUserToken() {
    return !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("x-user-token"));
  }

  /**
   * Sets NOT_LOGIN when no token is stored, and returns whether a token exists.
   */
  public boolean checkLogin() {
    String userToken = MMKV.defaultMMKV().decodeString("x-user-token");
    if (TextUtils.isEmpty(userToken)) {
      status.setValue(ViewStatus.NOT_LOGIN);
    }
    return !TextUtils.isEmpty(userToken);
  }
}
