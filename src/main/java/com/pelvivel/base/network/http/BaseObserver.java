/*
 * An RxJava Observer of the BaseResponse envelope, which subclasses complete by implementing
 * onSuccess and onFailure.
 */
package com.pelvivel.base.network.http;

import com.pelvivel.base.network.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Unwraps the server's envelope: a success code gives onSuccess(data); any other code or an error gives onFailure. */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    /**
     * This code is passed to onFailure when the stream errors instead of delivering a response.
     */
    public static final int ERROR_CODE = -1;

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, int code, String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            // A failure reported by the server carries no Throwable, so e is null here and
            // subclasses must check it before use.
            onFailure(null, response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // e.getMessage() may be null, so msg can be null on this path.
        onFailure(e, ERROR_CODE, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
