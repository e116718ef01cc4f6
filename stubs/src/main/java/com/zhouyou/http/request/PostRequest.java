// Stand-in for RxEasyHttp (com.zhouyou.http): a form (or multipart, when a file is added) POST run on OkHttp.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Builds a POST from the saved params, sent as a URL-encoded form, or as a multipart form once any
 * file is added, and runs it on EasyHttp's OkHttp client. Callbacks run on the main thread, with
 * onStart first and onCompleted last. A 2xx body reaches onSuccess as the raw string cast to T, so
 * any T but String fails at runtime in this stub, unlike RxEasyHttp, which parses the response
 * into T.
 */
public class PostRequest {
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, FilePart> files = new LinkedHashMap<>();

    public PostRequest(String path) {
        this.path = path;
    }

    // Null values are left out, as the library does.
    public PostRequest params(String key, String value) {
        if (key != null && value != null)
            params.put(key, value);
        return this;
    }

    public PostRequest params(String key, File file, String fileName, UIProgressResponseCallBack callBack) {
        files.put(key, new FilePart(file, fileName, callBack));
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(CallBack<T> callBack) {
        Request.Builder request = new Request.Builder().url(EasyHttp.url(path)).post(body());
        for (Map.Entry<String, String> h : EasyHttp.commonHeaders().headersMap.entrySet())
            request.header(h.getKey(), h.getValue());
        EasyHttp.onMain(callBack::onStart);
        EasyHttp.client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EasyHttp.onMain(() -> {
                    callBack.onError(new ApiException(-1, e.toString()));
                    callBack.onCompleted();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body().string();
                } finally {
                    response.close();
                }
                int code = response.code();
                EasyHttp.onMain(() -> {
                    if (code >= 200 && code < 300)
                        callBack.onSuccess((T) body);
                    else
                        callBack.onError(new ApiException(code, "HTTP " + code + " " + response.message()));
                    callBack.onCompleted();
                });
            }
        });
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet())
                form.add(p.getKey(), p.getValue());
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : params.entrySet())
            multi.addFormDataPart(p.getKey(), p.getValue());
        for (Map.Entry<String, FilePart> f : files.entrySet())
            multi.addFormDataPart(f.getKey(), f.getValue().name, f.getValue());
        return multi.build();
    }

    // A file body that reports the bytes written to its UIProgressResponseCallBack on the main thread.
    private static class FilePart extends RequestBody {
        final File file;
        final String name;
        final UIProgressResponseCallBack callBack;

        FilePart(File file, String name, UIProgressResponseCallBack callBack) {
            this.file = file;
            this.name = name;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return MediaType.get("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = written;
                    if (callBack != null)
                        EasyHttp.onMain(() -> callBack.onUIResponseProgress(now, total, now == total));
                }
            });
            counting.writeAll(Okio.source(file));
            counting.flush();
        }
    }
}
