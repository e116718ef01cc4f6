// Stand-in for RxEasyHttp (com.zhouyou.http): supplies the dialog ProgressDialogCallBack shows during a call.
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
