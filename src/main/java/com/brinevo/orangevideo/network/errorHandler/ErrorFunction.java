/*
 * Maps any Throwable to an Observable that emits only an error, namely the ResponseThrowable from
 * ExceptionHandler, so subscribers see one error type.
 */
package com.brinevo.orangevideo.network.errorHandler;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * 为了异常的统一处理，重写的error置换
 */

public class ErrorFunction<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return toObservable(throwable);

    }


    public Observable<T> toObservable(Throwable throwable) throws Exception {
        return Observable.error(ExceptionHandler.toResponseThrowable(throwable));
    }
}
