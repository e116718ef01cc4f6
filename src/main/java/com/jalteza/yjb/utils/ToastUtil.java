/*
 * Shows a short toast through the shared APP.context, so no Activity is needed.
 */
package com.jalteza.yjb.utils;

import android.widget.Toast;

import com.jalteza.yjb.APP;

public class ToastUtil {

    public static void toast(String msg) {
        Toast.makeText(APP.context, msg, Toast.LENGTH_SHORT).show();
    }
}
