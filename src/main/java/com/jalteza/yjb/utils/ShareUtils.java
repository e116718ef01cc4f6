/*
 * Shares a web link through Umeng's ShareAction. The URL, title and description are wrapped in a
 * UMWeb, which is sent to the platform given by media, and back runs from the share callback.
 */
package com.jalteza.yjb.utils;

import android.app.Activity;

import com.jalteza.yjb.callback.EmptyBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享网页链接
 */
public class ShareUtils {

    /**
     * back is called only when the share succeeds.
     */
    public static void shareWeb(Activity activity, String url, String title, String text, SHARE_MEDIA media, EmptyBack back) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        new ShareAction(activity).setPlatform(media).withMedia(web)
                .setCallback(platform -> back.call())
                .share();
    }
}
