// Stand-in for JMessage (cn.jpush.im): the in-process IM service behind JMessageClient. Users, the logged-in user,
// conversations and event receivers live in static memory of this JVM; nothing goes over the network.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IMStore {
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, UserInfo> users = new HashMap<>();
    // owner user name -> target user name -> conversation
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final List<Object> receivers = new ArrayList<>();
    static String me;
    private static String entered;
    static long clock;

    private IMStore() {
    }

    public static void login(String userName, String password, BasicCallback callback) {
        if (!passwords.containsKey(userName)) {
            result(callback, 801003, "user not exist");
        } else if (!passwords.get(userName).equals(password)) {
            result(callback, 801004, "invalid password");
        } else {
            me = userName;
            entered = null;
            result(callback, 0, "Success");
        }
    }

    public static void register(String userName, String password, BasicCallback callback) {
        if (passwords.containsKey(userName)) {
            result(callback, 898001, "user exist");
        } else {
            passwords.put(userName, password);
            result(callback, 0, "Success");
        }
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        if (me != null)
            for (Conversation c : conversations.getOrDefault(me, new HashMap<>()).values())
                count += c.unread;
        return count;
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver))
            receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    // Newest conversation first; null when nobody is logged in.
    public static List<Conversation> getConversationList() {
        if (me == null)
            return null;
        List<Conversation> list = new ArrayList<>(conversations.getOrDefault(me, new HashMap<>()).values());
        list.sort((a, b) -> Long.compare(b.last, a.last));
        return list;
    }

    public static Conversation getSingleConversation(String userName) {
        return me == null ? null : conversations.getOrDefault(me, new HashMap<>()).get(userName);
    }

    // While the logged-in user is in the conversation with userName, its messages do not count as unread.
    public static void enterSingleConversation(String userName) {
        entered = userName;
    }

    public static void exitConversation() {
        entered = null;
    }

    // Puts the message into the target's conversation with the sender, reports 0 to its send-complete callback,
    // and posts a MessageEvent to the receivers when the target is the logged-in user.
    public static void sendMessage(Message message) {
        String from = message.from.getUserName();
        if (!message.target.equals(from)) {
            Conversation theirs = conversation(message.target, from);
            theirs.messages.add(message);
            theirs.last = ++clock;
            if (!(message.target.equals(me) && from.equals(entered)))
                theirs.unread++;
        }
        if (message.sendCompleteCallback != null)
            result(message.sendCompleteCallback, 0, "Success");
        if (message.target.equals(me)) {
            MessageEvent event = new MessageEvent(message);
            for (Object receiver : new ArrayList<>(receivers))
                main(() -> deliver(receiver, event));
        }
    }

    static UserInfo userInfo(String userName) {
        return users.computeIfAbsent(userName, UserInfo::new);
    }

    static Conversation conversation(String owner, String target) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>())
                .computeIfAbsent(target, k -> {
                    Conversation c = new Conversation(owner, userInfo(target));
                    c.last = ++clock;
                    return c;
                });
    }

    private static void deliver(Object receiver, MessageEvent event) {
        try {
            Method method = receiver.getClass().getMethod("onEventMainThread", MessageEvent.class);
            method.invoke(receiver, event);
        } catch (NoSuchMethodException e) {
            // this receiver takes no message events
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void result(BasicCallback callback, int code, String desc) {
        main(() -> callback.gotResult(code, desc));
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
