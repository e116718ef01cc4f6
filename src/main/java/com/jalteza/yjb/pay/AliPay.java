/*
 * Starts an Alipay payment on a background thread, since PayTask.payV2 blocks until the user
 * finishes, and hands the result map back through a Handler. The handler reads the status: on 9000
 * it posts a PayBus event to the default EventBus and shows a success toast, and on anything else
 * it shows a failure toast. An authorization branch reads the status and result code the same way
 * and shows the auth code in either case.
 */
package com.jalteza.yjb.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.jalteza.yjb.bean.PayBus;
import com.jalteza.yjb.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliPay {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SUREPAY = 4;
    private Activity context;

    public AliPay(Activity context) {
        this.context = context;
    }

    private String orderInfo = "";          //订单信息

    public void aliPay(final String orderInfo) {

        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 返回支付结果
                PayTask alipay = new PayTask(context);
                // The second argument asks the SDK to show its loading view while paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp-------------", result.toString());
                // 把结果交给主线程处理
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The map travels as msg.obj and is cast back to Map<String, String> in the
                // handler.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built without a Looper argument, so it uses the looper of the thread that constructs AliPay;
     * creating AliPay on the main thread keeps the toasts on the UI thread.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Subscribers to PayBus learn of success this way; a failure posts nothing.
                    EventBus.getDefault().post(new PayBus("成功"));
                    ToastUtil.toast("支付成功");
                } else {
                    ToastUtil.toast("支付失败");
                }
                break;
            }
            case SDK_AUTH_FLAG: {
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();

                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    ToastUtil.toast("授权成功\n"
                            + String.format("authCode:%s", authResult.getAuthCode()));
                } else {
                    // 其他状态值则为授权失败
                    ToastUtil.toast( "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                }
                break;
            }
        }
        // Returning false lets Handler go on to its own handleMessage.
        return false;
    });
}
