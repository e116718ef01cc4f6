// Stand-in for JMessage (cn.jpush.im): an IM user; the nickname is the user name and there are no avatars.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

public class UserInfo {
    private final String userName;

    UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return userName;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(1, "no avatar", null));
    }
}
