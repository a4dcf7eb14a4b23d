/*
 * Keeps a set of DataCallback observers through weak references and sends each live one results of
 * type T or server errors. It also collects RxJava disposables so they can be disposed together,
 * and builds okhttp multipart bodies and parts from image files. Each observer is wrapped in a
 * WeakReference tied to refQueue; once the callback is garbage-collected, its reference is queued
 * and the next addObserver call drops it. notifyData and notifyServerError walk the observers
 * under the same lock as removeObserver and skip cleared references. When requireEvents is set,
 * notifications without RequestOption arguments are dropped before any observer is reached.
 */
package com.brinevo.orangevideo.base.mvvm;

import androidx.annotation.CallSuper;

import com.brinevo.orangevideo.network.errorHandler.ExceptionHandler;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * T is the result type passed to notifyData and onData; getTClass reads it back from the
 * subclass's declaration.
 */
public abstract class BaseViewModel< T> {
    public int page = 1;

    /**
     * Receives each WeakReference in observers once its callback has been garbage-collected;
     * addObserver polls it and removes those references from observers.
     */
    protected ReferenceQueue<DataCallback> refQueue;
    //同步，多线程
    protected ConcurrentLinkedQueue<WeakReference<DataCallback>> observers;

    //为 true 时，只有带请求选项的通知才会发给观察者
    private boolean requireEvents;

    /**
     * requireEvents stays false here, so notifications with no options still reach observers.
     */
    public BaseViewModel() {
        refQueue = new ReferenceQueue<>();
        observers = new ConcurrentLinkedQueue<>();
    }

    public BaseViewModel(boolean requireEvents) {
        this.requireEvents = requireEvents;
        refQueue = new ReferenceQueue<>();
        observers = new ConcurrentLinkedQueue<>();
    }

    public boolean isRequireEvents() {
        return requireEvents;
    }

    /**
     * Returns true unconditionally in this class.
     */
    protected boolean isActive() {
        return true;
    }

    /**
     * 对于多个观察者，使用弱引用保存
     */
    public void addObserver(DataCallback callback) {

        if (null == callback) {
            return;
        }

        // The queue hands back the same WeakReference objects that were added, so remove finds
        // them by identity; without this drain, cleared entries would stay in observers.
        synchronized (this) {
            Reference<? extends DataCallback> ref;
            while (null != (ref = refQueue.poll())) {
                observers.remove(ref);  // 移除
            }
        }

        // An observer that is already registered is not added twice.
        for (WeakReference<DataCallback> or : observers) {
            DataCallback observer = or.get();
            if (observer == callback) {
                return;
            }
        }

        // Passing refQueue is what lets the collector enqueue this reference for the purge at the
        // top of this method.
        WeakReference<DataCallback> observer = new WeakReference<>(callback, refQueue);
        observers.add(observer);
    }

    public void removeObserver(DataCallback callback) {

        if (null == callback) {
            return;
        }

        // Matches by identity and removes its entry; addObserver never adds the same observer
        // twice.
        synchronized (this) {
            for (WeakReference<DataCallback> or : observers) {
                DataCallback observer = or.get();
                if (callback == observer) {
                    observers.remove(or);
                    break;
                }
            }
        }
    }

    /**
     * 获取ViewModel T的类型
     */
    protected Type getTClass() {
        // T is resolved from the subclass's declaration, e.g. BaseResp for
        // FeedbackModel extends BaseViewModel<BaseResp>.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void onData(T t) {

    }

    public void getCachedDataAndLoad() {

    }

    @CallSuper
    public void disposeAll() {
        if (null != disposables && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Created lazily on the first addDisposable, so it is null until then; disposeAll checks for
     * that.
     */
    private CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {

        if (null == disposable) {
            return;
        }

        if (null == disposables) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    /**
     * With options, observers get onSuccess(this, data, opts); without them, onSuccess(this,
     * data). Example: with requireEvents true, notifyData(data) with no options returns before the
     * loop, so no observer is called.
     */
    protected void notifyData(T data, RequestOption... opts) {
        if (requireEvents) {
            if (null == opts || opts.length < 1) {
                return;
            }
        }
        synchronized (this) {
            for (WeakReference<DataCallback> or : observers) {
                DataCallback observer = or.get();
                if (observer != null) {
                    if (null != opts && opts.length > 0) {
                        observer.onSuccess(this, data, opts);
                    } else {
                        observer.onSuccess(this, data);
                    }
                }
            }
        }
    }

    /**
     * Only ExceptionHandler.ResponseThrowable is forwarded, as its code and msg; any other
     * Throwable reaches no observer.
     */
    protected void notifyError(Throwable e, RequestOption... options) {
        if (e instanceof ExceptionHandler.ResponseThrowable) {
            ExceptionHandler.ResponseThrowable ex = (ExceptionHandler.ResponseThrowable) e;
            notifyServerError(ex.code, ex.msg, options);
        }
    }

    /**
     * Applies the same requireEvents filter and the same choice of overload by options as
     * notifyData, but calls onError.
     */
    protected void notifyServerError(int code, String errorMsg, RequestOption... opts) {
        if (requireEvents) {
            if (null == opts || opts.length < 1) {
                return;
            }
        }
        synchronized (this) {
            for (WeakReference<DataCallback> or : observers) {
                DataCallback observer = or.get();
                if (observer != null) {
                    if (null != opts && opts.length > 0) {
                        observer.onError(this, code, errorMsg, opts);
                    } else {
                        observer.onError(this, code, errorMsg);
                    }

                }
            }
        }
    }

    /**
     * 对请求参数为Map<String, File>构建 multipart
     */
    public MultipartBody buildMultipartBody(Map<String, File> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (String key : params.keySet()) {
            File file = params.get(key);
            if (null != file) {
                RequestBody multiPartFile = RequestBody.create(MediaType.parse("image/*"), file);
                builder.addFormDataPart(key, file.getName(), multiPartFile);
            }
        }
        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * Builds the same parts as buildMultipartBody but returns them as a list instead of one body.
     */
    public List<MultipartBody.Part> buildImageParts(Map<String, File> params) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String key : params.keySet()) {
            File file = params.get(key);
            if (null != file) {
                RequestBody multiPartFile = RequestBody.create(MediaType.parse("image/*"), file);
                parts.add(MultipartBody.Part.createFormData(key, file.getName(), multiPartFile));
            }
        }
        return parts;
    }

    /**
     * Every part uses the same key: a list of three files with key "img" yields three parts all
     * named "img"; null entries are skipped.
     */
    public List<MultipartBody.Part> buildImagePartsFromList(String key, List<File> paramList) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : paramList) {
            if (null != file) {
                RequestBody multiPartFile = RequestBody.create(MediaType.parse("image/*"), file);
                parts.add(MultipartBody.Part.createFormData(key, file.getName(), multiPartFile));
            }
        }
        return parts;
    }
}
