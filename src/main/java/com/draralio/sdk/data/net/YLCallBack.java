/*
 * Base for request callbacks: subclasses supply onSuccess and onError, and onErrorWithInfo does
 * nothing. Its type argument is what YLCommonRequest reads to parse data.
 */
package com.draralio.sdk.data.net;

import com.draralio.sdk.common.net.YLICallBack;

public abstract class YLCallBack<T> implements YLICallBack<T> {
    @Override
    public abstract void onSuccess(T data);

    @Override
    public abstract void onError(int code, String msg, String hint);

    @Override
    public void onErrorWithInfo(int code, String msg, String detail, String timestamp, String reqId) {
    }
}
