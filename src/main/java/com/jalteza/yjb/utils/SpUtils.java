package com.jalteza.yjb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper. Keys in use: token, phone, password, status, type, head, name,
 * refreeToken, userDataStatus, openId.
 */
public class SpUtils {
    private SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences("yjb", Context.MODE_PRIVATE);
    }

    public static SpUtils with(Context context) {
        return new SpUtils(context);
    }

    public SpUtils put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
        return this;
    }

    /**
     * Returns the stored value with the type of the default value.
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Logged in when a token is stored: every login, register and become-seller call of
     * HttpUtils stores the server's token through addHead.
     */
    public boolean isLogin() {
        String token = sp.getString("token", "");
        return token != null && !token.isEmpty();
    }
}
