// Stand-in for RxEasyHttp (com.zhouyou.http): GET a url into savePath/<last url segment>, reporting progress.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a url into savePath under its last path segment; execute returns nothing here, unlike
 * the library, whose execute returns a Disposable the caller can use to cancel, so a download
 * started here cannot be stopped.
 */
public class DownloadRequest {
    private final String url;
    private String savePath;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public void execute(DownloadProgressCallBack<String> callBack) {
        HttpUrl httpUrl = EasyHttp.url(url);
        List<String> segments = httpUrl.pathSegments();
        String name = segments.get(segments.size() - 1);
        File file = new File(savePath, name.isEmpty() ? "download" : name);
        Request.Builder request = new Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> h : EasyHttp.commonHeaders().headersMap.entrySet())
            request.header(h.getKey(), h.getValue());
        EasyHttp.onMain(callBack::onStart);
        EasyHttp.client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EasyHttp.onMain(() -> callBack.onError(new ApiException(-1, e.toString())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        int code = response.code();
                        EasyHttp.onMain(() -> callBack.onError(new ApiException(code, "HTTP " + code)));
                        return;
                    }
                    long total = response.body().contentLength();
                    file.getParentFile().mkdirs();
                    long read = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            read += n;
                            long now = read;
                            EasyHttp.onMain(() -> callBack.update(now, total, false));
                        }
                    }
                    long done = read;
                    EasyHttp.onMain(() -> {
                        callBack.update(done, total < 0 ? done : total, true);
                        callBack.onComplete(file.getAbsolutePath());
                    });
                } catch (IOException e) {
                    EasyHttp.onMain(() -> callBack.onError(new ApiException(-1, e.toString())));
                } finally {
                    response.close();
                }
            }
        });
    }
}
