// Stand-in for JMessage (cn.jpush.im): result of an IM call (0 = success), delivered on the main thread.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
