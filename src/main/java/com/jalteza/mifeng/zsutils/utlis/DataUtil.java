package com.jalteza.mifeng.zsutils.utlis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers: checks, formatting, dates, intents, keyboard and the list of open activities.
 */
public class DataUtil {

    private static final List<Activity> activityList = new ArrayList<>();
    private static long lastClickTime;

    /**
     * Screen adaptation is done by AutoSize (BaseAty.getResources and getSizeInDp), so the
     * system density is kept as it is here.
     */
    public static void setCustomDensity(Activity activity, Application application) {
    }

    public static void addActivityList(Activity activity) {
        activityList.add(activity);
    }

    public static void removeActivityList(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * String form of any value; "" for null.
     */
    public static String valueOf(Object object) {
        return object == null ? "" : String.valueOf(object);
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * An 18-character ID (17 digits and a digit or X) or an old 15-digit one.
     */
    public static boolean isIDCard(String id) {
        return id != null && (id.matches("\\d{17}[\\dXx]") || id.matches("\\d{15}"));
    }

    public static boolean notNull(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static boolean isNull(String s) {
        return !notNull(s);
    }

    public static boolean isListNo(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Two decimals, e.g. 2.5 gives "2.50".
     */
    public static String doubleToString(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /**
     * yyyy-MM-dd HH:mm of a millisecond timestamp.
     */
    public static String getDateToCoupon(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * yyyy-MM-dd of a millisecond timestamp.
     */
    public static String getDateToTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * HH:mm of a date.
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * How long ago a millisecond timestamp was: 刚刚 under a minute, then minutes, hours and days
     * (under 7 days), else the date.
     */
    public static String before(long time) {
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            return diff / day + "天前";
        }
        return getDateToTime(time);
    }

    public static String beforeTime(long time) {
        return before(time);
    }

    /**
     * True when called again within 500 ms of the previous call.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = lastClickTime > 0 && time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    /**
     * Joins each key and its value of a label like {"颜色":"红","尺寸":"L"} into "颜色红尺寸L",
     * cleaning the parts the same way LableDialog.buildTree does, so the result equals
     * LableAdp.getVale() for the matching selection.
     */
    public static String reply(String labeljson) {
        StringBuilder builder = new StringBuilder();
        for (String part : labeljson.replace("\"", "").split(",")) {
            int colon = part.indexOf(":");
            if (colon < 0) {
                continue;
            }
            builder.append(part.substring(0, colon).replace("{", ""));
            builder.append(part.substring(colon).replace(":", "").replace("}", ""));
        }
        return builder.toString();
    }

    public static void HideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens a map app at the given place.
     */
    public static void openGaoDeMap(Context context, double lng, double lat, String address) {
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(address) + ")");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callTel(Context context, String tel) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
