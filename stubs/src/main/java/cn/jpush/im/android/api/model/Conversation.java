// Stand-in for JMessage (cn.jpush.im): one user's single chat with a target user, held in IMStore.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    final String owner;
    private final UserInfo target;
    final List<Message> messages = new ArrayList<>();
    int unread;
    long last;

    Conversation(String owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    // The logged-in user's conversation with userName (created when missing); null when nobody is logged in.
    public static Conversation createSingleConversation(String userName) {
        return IMStore.me == null ? null : IMStore.conversation(IMStore.me, userName);
    }

    public Object getTargetInfo() {
        return target;
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    // The new message is stored here at once; JMessageClient.sendMessage delivers it to the target.
    public Message createSendMessage(MessageContent content) {
        Message message = new Message(IMStore.userInfo(owner), target.getUserName(), content);
        messages.add(message);
        last = ++IMStore.clock;
        return message;
    }

    // Also marks the target's messages as read.
    public void resetUnreadCount() {
        unread = 0;
        for (Message m : messages)
            if (m.from == target)
                m.read = true;
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }
}
