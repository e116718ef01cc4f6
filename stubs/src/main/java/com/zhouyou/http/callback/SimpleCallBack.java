// Stand-in for RxEasyHttp (com.zhouyou.http): CallBack that only needs onError/onSuccess.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
