// Stand-in for RxEasyHttp (com.zhouyou.http): shows the IProgressDialog's dialog while the call runs.
package com.zhouyou.http.callback;

import android.app.Dialog;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

/**
 * Shows the supplied dialog in onStart and hides it in onCompleted; onError does nothing here.
 */
public abstract class ProgressDialogCallBack<T> extends CallBack<T> {
    private final IProgressDialog progressDialog;
    private Dialog dialog;

    public ProgressDialogCallBack(IProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onStart() {
        dialog = progressDialog == null ? null : progressDialog.getDialog();
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    @Override
    public void onCompleted() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onError(ApiException e) {
    }
}
