/*
 * MVVMBaseViewModel implements this to receive a model's data or its error code, each with request
 * options.
 */
package com.brinevo.orangevideo.base.mvvm;

public interface DataCallback<T> {

  void onSuccess(BaseViewModel model, T data, RequestOption... option);

  void onError(BaseViewModel model, int code, String msg, RequestOption... option);
}
