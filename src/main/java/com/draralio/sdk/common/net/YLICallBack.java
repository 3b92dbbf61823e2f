/*
 * Receives a request's result: the parsed data, or an error code, message and detail.
 */
package com.draralio.sdk.common.net;

public interface YLICallBack<T> {
    void onSuccess(T data);

    void onError(int code, String msg, String detail);

    void onErrorWithInfo(int code, String msg, String detail, String timestamp, String reqId);
}
