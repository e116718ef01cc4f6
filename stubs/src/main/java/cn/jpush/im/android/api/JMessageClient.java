// Stand-in for JMessage (cn.jpush.im): the client API; every call goes to the in-process IMStore.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.IMStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

public class JMessageClient {
    // Unknown user (801003) or wrong password (801004) is refused.
    public static void login(String userName, String password, BasicCallback callback) {
        IMStore.login(userName, password, callback);
    }

    // A taken name is refused (898001).
    public static void register(String userName, String password, BasicCallback callback) {
        IMStore.register(userName, password, callback);
    }

    public static int getAllUnReadMsgCount() {
        return IMStore.getAllUnReadMsgCount();
    }

    // The receiver's public onEventMainThread(MessageEvent) is called on the main thread.
    public static void registerEventReceiver(Object receiver) {
        IMStore.registerEventReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        IMStore.unRegisterEventReceiver(receiver);
    }

    public static List<Conversation> getConversationList() {
        return IMStore.getConversationList();
    }

    public static Conversation getSingleConversation(String userName) {
        return IMStore.getSingleConversation(userName);
    }

    public static void enterSingleConversation(String userName) {
        IMStore.enterSingleConversation(userName);
    }

    public static void exitConversation() {
        IMStore.exitConversation();
    }

    public static void sendMessage(Message message) {
        IMStore.sendMessage(message);
    }
}
