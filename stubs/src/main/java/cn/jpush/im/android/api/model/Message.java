// Stand-in for JMessage (cn.jpush.im): one message; the same object sits in the sender's and the receiver's conversation.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.api.BasicCallback;

public class Message {
    final UserInfo from;
    final String target;
    private final MessageContent content;
    boolean read;
    BasicCallback sendCompleteCallback;

    Message(UserInfo from, String target, MessageContent content) {
        this.from = from;
        this.target = target;
        this.content = content;
    }

    public UserInfo getFromUser() {
        return from;
    }

    // True once the receiver has opened the conversation (resetUnreadCount).
    public boolean haveRead() {
        return read;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageContent getContent() {
        return content;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCompleteCallback = callback;
    }
}
