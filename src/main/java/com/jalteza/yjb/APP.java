package com.jalteza.yjb;

import android.app.Application;
import android.content.Context;

import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.MyLocation;
import com.jalteza.yjb.utils.SpUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

/**
 * Application: sets up the HTTP client, the stored login token and the location helper.
 */
public class APP extends Application {
    // Used by ToastUtil, which is called without a Context.
    public static Context context;
    public static MyLocation myLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        EasyHttp.init(this);
        // Every request path in HttpUtils is relative to this base URL.
        EasyHttp.getInstance().setBaseUrl(System.getProperty("yjb.url", HttpUtils.url));
        // Send the token of an earlier login again, under the header HttpUtils.addHead uses.
        String token = (String) SpUtils.with(this).get("token", "");
        if (!token.isEmpty()) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("FilterToken_MT", token);
            getEasyHttp().addCommonHeaders(headers);
        }
        myLocation = new MyLocation(this);
    }

    public static EasyHttp getEasyHttp() {
        return EasyHttp.getInstance();
    }
}
