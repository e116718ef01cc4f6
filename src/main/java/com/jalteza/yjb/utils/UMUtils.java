/*
 * Runs third-party sign-in through UMShareAPI. login asks the chosen platform for the user's info
 * and hands the returned map to the callback that setCallback stored. onActivityResult passes the
 * owning Activity's results on to the same UMShareAPI instance.
 */
package com.jalteza.yjb.utils;

import android.app.Activity;
import android.content.Intent;

import com.jalteza.yjb.callback.SuccessBack;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录：登录成功后把平台返回的用户信息（openid、name）交给回调
 */
public class UMUtils {
    private Activity activity;
    private SuccessBack<Map<String, String>> callback;

    public UMUtils(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(SuccessBack<Map<String, String>> callback) {
        this.callback = callback;
    }

    public void login(SHARE_MEDIA media) {
        UMShareAPI.get(activity).getPlatformInfo(activity, media, (platform, action, data) -> {
            // With no callback set when the platform answers, the returned data is dropped, so
            // setCallback has to come before login.
            if (callback != null) {
                callback.call(data);
            }
        });
    }

    /**
     * The owning Activity must forward its results here; some platforms finish the sign-in through them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
