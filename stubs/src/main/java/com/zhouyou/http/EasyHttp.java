// Stand-in for RxEasyHttp (com.zhouyou.http): one OkHttp client, a base url and common headers for all requests.
package com.zhouyou.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class EasyHttp {
    private static EasyHttp instance;
    private final OkHttpClient client = new OkHttpClient();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private Application context;
    private String baseUrl;

    public static void init(Application app) {
        getInstance().context = app;
    }

    public static synchronized EasyHttp getInstance() {
        if (instance == null)
            instance = new EasyHttp();
        return instance;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public static PostRequest post(String path) {
        return new PostRequest(path);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    // Plumbing for the request classes (not part of the library's API).
    public static OkHttpClient client() {
        return getInstance().client;
    }

    public static HttpHeaders commonHeaders() {
        return getInstance().commonHeaders;
    }

    // A relative path resolves against the base url; an absolute url is kept.
    public static HttpUrl url(String path) {
        String base = getInstance().baseUrl;
        HttpUrl url = base == null ? HttpUrl.parse(path) : HttpUrl.get(base).resolve(path);
        if (url == null)
            throw new IllegalArgumentException("bad url: " + path);
        return url;
    }

    public static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
