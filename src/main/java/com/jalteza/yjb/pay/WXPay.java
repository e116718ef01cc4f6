/*
 * Turns a server prepay reply into a WeChat PayReq and sends it through a newly created IWXAPI,
 * showing a toast before the request goes out.
 */
package com.jalteza.yjb.pay;

import android.content.Context;
import android.widget.Toast;

import com.jalteza.yjb.bean.WXBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPay {
    private IWXAPI api;
    private Context context;

    public WXPay(Context context){
        this.context=context;
    }

    public void weChatPay(WXBean wxBean) {
        api = WXAPIFactory.createWXAPI(context, null);
        // The app is registered under a fixed id, while the request's appId is taken from the
        // server reply.
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wxBean.result.appid;
        request.partnerId = wxBean.result.partnerid;
        request.prepayId= wxBean.result.prepayid;
        request.nonceStr= wxBean.result.noncestr;
        request.timeStamp= wxBean.result.timestamp;
        // packageX supplies the request's package value.
        request.packageValue = wxBean.result.packageX;
        request.sign= wxBean.result.sign;
        Toast.makeText(context, "正常调起支付", Toast.LENGTH_SHORT).show();
        api.sendReq(request);
    }
}
