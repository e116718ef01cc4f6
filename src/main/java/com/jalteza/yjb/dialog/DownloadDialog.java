/*
 * Update prompt. show displays the version notes with cancel and download buttons. Download
 * fetches the file with EasyHttp into /sdcard/yjb while a horizontal progress dialog tracks the
 * percentage. On completion the prompt closes and the file goes to the system installer. From
 * Android M on, the install first waits for RxPermiss to grant REQUEST_INSTALL_PACKAGES.
 * dialogStyle is a field so the download callback can close the prompt that show opened.
 */
package com.jalteza.yjb.dialog;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalteza.mifeng.zsutils.utlis.DialogStyle;
import com.jalteza.mifeng.zsutils.utlis.RxPermiss;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.VersionBean;
import com.jalteza.yjb.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;

public class DownloadDialog {
    private Context context;

    public DownloadDialog(Context context) {
        this.context = context;
    }

    private DialogStyle dialogStyle;
    private String[] needPermissions = new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES};

    public void show(VersionBean.ResultBean bean) {
        dialogStyle = new DialogStyle(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dowmload, null);
        ((TextView) view.findViewById(R.id.info)).setText(bean.updatebody);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dialogStyle.dismiss());
        view.findViewById(R.id.down).setOnClickListener(v -> download(bean.url));
        dialogStyle.setUseRadius(true).setWidth(300).setView(view).show();
    }

    private void download(String url) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("正在下载");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The maximum is 100 because update reports progress as a whole percentage.
        dialog.setMax(100);
        EasyHttp.downLoad(url).savePath("/sdcard/yjb").execute(new DownloadProgressCallBack<String>() {

            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Percentage by integer math, multiplying before dividing so early progress is not
                // lost. Example: 5,000,000 of 20,000,000 bytes gives 500,000,000 / 20,000,000 =
                // 25. Dividing first would yield 0 until the download finished.
                long current = bytesRead * 100 / contentLength;
                dialog.setProgress((int) current);
                // The progress dialog closes as soon as the transfer reports done.
                if (done) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onComplete(String path) {
                // The update prompt closes only after a successful download, just before the
                // install step.
                dialogStyle.dismiss();
                checkIsAndroidO(path);
            }

            @Override
            public void onError(ApiException e) {
                // The update dialog stays, so the download can be tried again.
                dialog.dismiss();
                ToastUtil.toast("下载失败");
            }
        });
    }


    private void checkIsAndroidO(String apkPath) {
        // Runtime permission requests exist from API 23 onward, so older versions go straight to
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // context is cast to FragmentActivity here, so this dialog must be created with one
            // when running on M or later.
            new RxPermiss().permissAty((FragmentActivity) context, needPermissions, () -> install(apkPath));
        } else {
            install(apkPath);
        }
    }

    private void install(String apkPath) {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from a context that is not itself an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri =
                    FileProvider.getUriForFile(context, "com.jalteza.yjb.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
