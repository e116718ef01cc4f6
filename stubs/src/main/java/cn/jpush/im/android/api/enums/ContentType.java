// Stand-in for JMessage (cn.jpush.im): the kinds of message content the app shows.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, prompt
}
