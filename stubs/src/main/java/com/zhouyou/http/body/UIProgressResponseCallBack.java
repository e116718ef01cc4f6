// Stand-in for RxEasyHttp (com.zhouyou.http): upload progress, called on the main thread.
package com.zhouyou.http.body;

public abstract class UIProgressResponseCallBack {
    public abstract void onUIResponseProgress(long bytesWrite, long contentLength, boolean done);
}
