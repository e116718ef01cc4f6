// Stand-in for RxEasyHttp (com.zhouyou.http): result callback of a request; every method runs on the main thread.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {
    public abstract void onStart();

    // Called after onSuccess or onError.
    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
