/*
 * Shows a bottom sheet of share targets that shares a web link through ShareUtils. show stores the
 * link and opens the sheet. Each of the four platform buttons passes the same title, text and link
 * with a different SHARE_MEDIA value, and calls the optional callback when the share finishes.
 * Only the no button or dismiss() closes the sheet.
 */
package com.jalteza.yjb.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.utlis.DialogStyle;
import com.jalteza.mifeng.zsutils.utlis.PopupLayout;
import com.jalteza.yjb.R;
import com.jalteza.yjb.callback.EmptyBack;
import com.jalteza.yjb.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog {
    /**
     * These fields are static, so they are shared by every ShareDialog. The last call to show sets
     * the url that all instances share.
     */
    private static String title = "欢乐狗";
    private static String text = "";
    private static String imageurl = "";
    private static String url = "";
    private EmptyBack back;
    private DialogStyle dialogStyle;
    private Activity context;


    public static ShareDialog with(Activity context) {
        return new ShareDialog(context);
    }

    private ShareDialog(Activity context) {
        this.context = context;
    }

    public void show(String url) {
        dialogStyle = DialogStyle.with(context);
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        ButterKnife.bind(this, view);
        ShareDialog.url = url;
        // This listener replaces the one bound by ButterKnife on the same view, and both only
        // dismiss.
        view.findViewById(R.id.no).setOnClickListener(v -> dialogStyle.dismiss());
        dialogStyle.setView(view).setPosition(PopupLayout.POSITION_BOTTOM).show();
    }

    public ShareDialog setCallBack(EmptyBack back) {
        this.back = back;
        return this;
    }

    /**
     * Requires show to have run first; before that dialogStyle is null.
     */
    public void dismiss() {
        dialogStyle.dismiss();
    }

    @OnClick({R.id.zone, R.id.wx, R.id.qq, R.id.py, R.id.no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Share buttons leave the sheet open after sharing.
            case R.id.qq:
                ShareUtils.shareWeb(context, url, title, text, SHARE_MEDIA.QQ, () -> {
                    if (back != null) {
                        back.call();
                    }

                });
                break;
            case R.id.zone:
                ShareUtils.shareWeb(context, url, title, text, SHARE_MEDIA.QZONE, () -> {
                    if (back != null) {
                        back.call();
                    }
                });
                break;
            case R.id.wx:
                ShareUtils.shareWeb(context, url, title, text, SHARE_MEDIA.WEIXIN, () -> {
                    if (back != null) {
                        back.call();
                    }

                });
                break;
            case R.id.py:
                ShareUtils.shareWeb(context, url, title, text, SHARE_MEDIA.WEIXIN_CIRCLE, () -> {
                    if (back != null) {
                        back.call();
                    }
                });
                break;
            case R.id.no:
                dialogStyle.dismiss();
                break;
        }
    }
}
