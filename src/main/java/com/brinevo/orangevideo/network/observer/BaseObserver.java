/*
 * Adapts an Rx Observer so subclasses implement just onSuccess for each item and onFailure for the
 * error. The subscription's Disposable is not kept, and completion is ignored.
 */
package com.brinevo.orangevideo.network.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T s) {
        onSuccess(s);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T s);

    protected abstract void onFailure(Throwable e);


}
