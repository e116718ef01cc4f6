/*
 * Sends each JPush action to the app as a broadcast and compares the whole "JPush" log, in order,
 * with the lines MyReceiver should write. push builds the action from its suffix and adds the
 * app's category and package so the broadcast reaches the app's receiver. It puts one extra with
 * the type the receiver reads, then settles so each broadcast is handled before the next is sent.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/**
 * Job 24: service.MyReceiver gets each JPush broadcast it is registered for and reads its extras.
 */
public class ReceiverTest extends AppCase {

    private static void push(String action, String key, Object value) {
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory("com.jalteza.yjb").setPackage("com.jalteza.yjb");
        // The unboxing casts pick the int and boolean overloads of putExtra; a null value puts no
        // extra at all.
        if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
        else if (value instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) value);
        else if (value != null) intent.putExtra(key, (String) value);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent);
        settle();
    }

    @Test
    public void eachPushActionIsHandledWithItsExtras() {
        push("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1");
        push("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "hello");
        // A received notification logs two lines, the second with its id 7.
        push("NOTIFICATION_RECEIVED", "cn.jpush.android.NOTIFICATION_ID", 7);
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{}");
        push("ACTION_RICHPUSH_CALLBACK", "cn.jpush.android.EXTRA", "rich");
        push("CONNECTION", "cn.jpush.android.CONNECTION_CHANGE", true);
        // Joining every message with a line break means the order of handling is checked as well
        // as the text.
        String log = ShadowLog.getLogsForTag("JPush").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertEquals("[MyReceiver] 接收Registration Id : reg-1\n"
                + "[MyReceiver] 接收到推送下来的自定义消息: hello\n"
                + "[MyReceiver] 接收到推送下来的通知\n"
                + "[MyReceiver] 接收到推送下来的通知的ID: 7\n"
                + "[MyReceiver] 用户点击打开了通知\n"
                + "[MyReceiver] 用户收到到RICH PUSH CALLBACK: rich\n"
                + "[MyReceiver]cn.jpush.android.intent.CONNECTION connected state change to true", log);
    }
}
