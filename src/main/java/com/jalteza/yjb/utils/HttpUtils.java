/*
 * Turns each backend endpoint into a single method call. Most public methods post form parameters
 * through EasyHttp.post and hand the JSON reply string to isSuccess, which reads its "code" and
 * "desc" fields. When that check passes, the method parses the reply with Gson into a bean and
 * passes it to the caller's callback. Login-type replies do more: addHead installs the returned
 * token as a global request header and stores it in SpUtils, while login saves profile fields and
 * signs into JMessage, registering the IM account when that sign-in fails. Instances come from
 * with(context); the context serves dialogs, toasts, preferences and activity starts.
 */
package com.jalteza.yjb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.APP;
import com.jalteza.yjb.activity.MainActivity;
import com.jalteza.yjb.activity.StartAty;
import com.jalteza.yjb.bean.AboustBean;
import com.jalteza.yjb.bean.AddressBean;
import com.jalteza.yjb.bean.BecomeSellerBean;
import com.jalteza.yjb.bean.CollectionBean;
import com.jalteza.yjb.bean.CommentBean;
import com.jalteza.yjb.bean.ForGiveBean;
import com.jalteza.yjb.bean.GoodsDetailBean;
import com.jalteza.yjb.bean.InvoiceBean;
import com.jalteza.yjb.bean.LikenBean;
import com.jalteza.yjb.bean.MapBean;
import com.jalteza.yjb.bean.MsgBean;
import com.jalteza.yjb.bean.MyInfoBean;
import com.jalteza.yjb.bean.NewsTypeBean;
import com.jalteza.yjb.bean.OrderBean;
import com.jalteza.yjb.bean.OrderDtailBean;
import com.jalteza.yjb.bean.PubBean;
import com.jalteza.yjb.bean.RecordBean;
import com.jalteza.yjb.bean.RefreeListBean;
import com.jalteza.yjb.bean.RegisterBean;
import com.jalteza.yjb.bean.SearchBean;
import com.jalteza.yjb.bean.SearchListBean;
import com.jalteza.yjb.bean.SellerBean;
import com.jalteza.yjb.bean.SellerDetailBean;
import com.jalteza.yjb.bean.SellerMenuBean;
import com.jalteza.yjb.bean.SetTowPasswordBean;
import com.jalteza.yjb.bean.ShoppingBean;
import com.jalteza.yjb.bean.SwitchBean;
import com.jalteza.yjb.bean.VersionBean;
import com.jalteza.yjb.callback.EmptyBack;
import com.jalteza.yjb.callback.SuccessBack;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.classif.MenuLinkBean;
import com.jalteza.yjb.login.BoundAty;
import com.jalteza.yjb.login.LoginAty;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only a context and a dialog factory. Create one per use through with(context) so the
 * dialogs, toasts and activity starts of each request belong to the screen that made it. The token
 * header it installs lives in the shared EasyHttp client, not in this object.
 */
@SuppressWarnings("unused")
public class HttpUtils {
    /**
     * Public base-address constant. The requests in this class pass only the relative path
     * constants below to EasyHttp.post, so this string is not joined into them here.
     */
    public static final String url = "https://203.0.113.1/yjb/";
    /**
     * The endpoint constants that follow are relative paths with no scheme or host. A field name
     * does not always equal its path: isSetTwoPass maps to user/selectUserTwoPassword and
     * delAddress to address/deleteAddress. Check the string, not the name, when matching a method
     * to a backend route.
     */
    private static final String aboutUs = "home/aboutUs";
    private static final String menuToGoods = "goods/menuToGoods";
    private static final String addCart = "cart/addCart";
    private static final String collectionObject = "collection/collectionObject";
    private static final String deleteCart = "cart/deleteCart";
    private static final String selectCart = "cart/selectCart";
    private static final String selectOrder = "order/selectOrder";
    private static final String selectInvoice = "order/selectInvoice";
    private static final String saveInvoice = "order/saveInvoice";
    private static final String orderPay = "order/orderPay";
    private static final String orderOperation = "order/orderOperation";
    private static final String selectOrderDetail = "order/selectOrderDetail";
    private static final String selectAccountRecord = "account/selectAccountRecord";
    private static final String saveAddress = "address/saveAddress";
    private static final String updateAddress = "address/updateAddress";
    private static final String selectAddress = "address/selectAddress";
    private static final String delAddress = "address/deleteAddress";
    private static final String selectNewsList = "news/selectNewsList";
    private static final String selectNewsType = "news/selectNewsType";
    private static final String sendComment = "comment/sendComment";
    private static final String selectComment = "comment/selectComment";
    private static final String replayComment = "comment/replayComment";
    private static final String commentPraise = "comment/commentPraise";
    private static final String selectCollection = "collection/selectCollection";
    private static final String cartToSaveOrder = "order/cartToSaveOrder";
    private static final String saveOrder = "order/saveOrder";
    private static final String selectOrderYourLike = "order/selectOrderYourLike";
    private static final String selectMenuLinkage = "menu/selectMenuLinkage";
    private static final String goodsDetail = "goods/goodsDetail";
    private static final String homeMenuToGoods = "home/homeMenuToGoods";
    private static final String versionUpdate = "home/versionUpdate";
    private static final String newsSignRead = "news/newsSignRead";
    private static final String deleteNews = "news/deleteNews";
    private static final String setUserTwoPassword = "user/setUserTwoPassword";
    private static final String updateSellerInfo = "seller/updateSellerInfo";
    private static final String updatePassword = "user/updatePassword";
    private static final String userLogin = "user/userLogin";
    private static final String forgetPassword = "user/forgetPassword";
    private static final String updateUserInfo = "user/updateUserInfo";
    private static final String addFeedback = "user/addFeedback";
    private static final String sendCode = "smscode/sendCode";
    private static final String selectRefreeList = "user/selectRefreeList";
    private static final String selectSeller = "seller/selectSeller";
    private static final String homeLoading = "home/homeLoading";
    private static final String userSmscodeLogin = "user/userSmscodeLogin";
    private static final String verificationTwoPass = "user/verificationTwoPass";
    private static final String searchKey = "home/searchKey";
    private static final String userRegister = "user/userRegister";
    private static final String isSetTwoPass = "user/selectUserTwoPassword";
    private static final String homeMyInfo = "user/homeMyInfo";
    private static final String selectSellerDetail = "seller/selectSellerDetail";
    private static final String selectSellerMenu = "seller/selectSellerMenu";
    private static final String fileupload = "file/fileupload";
    private static final String userOpenLogin = "user/userOpenLogin";
    private static final String selectAccountForGive = "account/selectAccountForGive";
    private static final String identitySwitch = "user/identitySwitch";
    private static final String underPay = "order/underPay";
    private static final String saveUnderOrder = "order/saveUnderOrder";
    private static final String applyCashapply = "cashapply/applyCashapply";
    private static final String applyBecomeSeller = "seller/applyBecomeSeller";
    private static final String giveCurrency = "account/giveCurrency";
    private static final String setAccount = "account/setAccount";
    /**
     * Context given at construction. It builds ProgressDialogs, opens SpUtils and starts LoginAty,
     * MainActivity and BoundAty. The first updateUserInfo overload casts it to Activity, so that
     * method throws ClassCastException for any other kind of context.
     */
    private Context context;
    /**
     * Dialog factory passed to every ProgressDialogCallBack in this class. Each getDialog call
     * builds a new ProgressDialog on the stored context with the waiting message, so the dialog a
     * request shows belongs to the screen whose context created this instance.
     */
    private IProgressDialog dialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            // ProgressDialog needs a context that can host windows, in practice an Activity. An
            // application context here would fail once the callback tries to show the dialog.
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("请稍等");
            return dialog;
        }
    };

    /**
     * Keeps the caller's context for the object's whole life. Nothing here releases it, so an
     * instance should not outlive the screen that made it.
     */
    public HttpUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on every call with nothing cached or shared. Two calls with different
     * contexts therefore show dialogs and toasts on their own screens.
     */
    public static HttpUtils with(Context context) {
        return new HttpUtils(context);
    }

    /**
     * Installs the session token for every later request by adding header FilterToken_MT to the
     * common headers of the app-wide EasyHttp client, and also saves it under key "token" in
     * SpUtils. userLogin, both userOpenLogin overloads, userRegister, userSmscodeLogin,
     * identitySwitch and applyBecomeSeller call it with the token from their reply. A request sent
     * before one of these succeeds carries no token, or the previous one.
     */
    private void addHead(String value) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("FilterToken_MT", value);
        APP.getEasyHttp().addCommonHeaders(headers);
        SpUtils.with(context).put("token", value);
    }

    /**
     * Signs into JMessage using the phone string as both user name and password. A response code
     * of 0 means success and ends the chain. Any other code calls IMRegister, whose success calls
     * IMlogin again. Results are only logged, so callers never learn whether IM sign-in worked.
     */
    public void IMlogin(final String phone) {
        JMessageClient.login(phone, phone, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, final String responseMsg) {
                Log.i("极光登录:", responseCode + ":" + responseMsg);
                // Any nonzero code, not only an unknown-account code, leads to a registration
                // attempt with the same phone string.
                if (responseCode != 0)
                    IMRegister(phone);
            }
        });
    }

    /**
     * Registers the JMessage account with the phone string as user name and password. On code 0 it
     * retries IMlogin; on any other code, for example an account that already exists, the chain
     * stops with only a log line.
     */
    private void IMRegister(final String phone) {
        JMessageClient.register(phone, phone, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, final String msg) {
                Log.i("极光注册:", responseCode + ":" + msg);
                if (responseCode == 0)
                    IMlogin(phone);
            }
        });
    }

    /**
     * Shared tail of the login flows. It writes the profile fields to SpUtils, with refreeToken
     * receiving the reply's sockettoken, then starts the IM sign-in. The first argument is used
     * both as the stored "phone" and as the IM identity; userOpenLogin's first overload passes the
     * reply's id there, not a phone number.
     */
    private void login(String phone, String head, String name, String type, String refreeToken, int userDataStatus) {
        SpUtils.with(context).put("phone", phone)
                .put("type", type)
                .put("head", head)
                .put("name", name)
                .put("refreeToken", refreeToken)//记录推荐人token
                .put("userDataStatus", userDataStatus);//是否完善个人信息
        // IM sign-in runs last, after preferences are written, and finishes asynchronously after
        // login returns.
        IMlogin(phone);
    }

    // 上传文件
    public void load(String filePath, final SuccessBack<PubBean> back) {
        // The path is not checked here. A missing file only surfaces when the upload body is built
        // or sent.
        File file = new File(filePath);
        // Upload progress callback with an empty body. Progress is still computed by the library,
        // but nothing is shown to the user beyond the waiting dialog.
        UIProgressResponseCallBack progressResponseCallBack = new UIProgressResponseCallBack() {
            //该方法是调用的主线程所以可以更新ui
            @Override
            public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {
            }
        };
        // Multipart upload: the file goes under form field "file" with its own name as the file
        // name. On success the reply is parsed into PubBean, whose content the caller reads, for
        // example as an uploaded image address for updateUserInfo or applyBecomeSeller.
        EasyHttp.post(fileupload)
                .params("file", file, file.getName(), progressResponseCallBack)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("文件上传", s.trim());
                        // If isSuccess fails, the callback is never called. The user only sees the
                        // toast or login redirect from isSuccess, and the caller must not wait for
                        // a result.
                        if (isSuccess(s)) {
                            PubBean bean = new Gson().fromJson(s, PubBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 用户登录
    public void userLogin(final String phone, String pass, final EmptyBack back) {
        // Password login, used both from a login screen and silently from the start screen. It
        // sends userPhone and userPassword. On success it installs the token, saves profile data
        // and calls back. It does not set "status" to true here; that is left to the caller.
        EasyHttp.post(userLogin)
                .params("userPhone", phone)
                .params("userPassword", pass)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A transport failure marks the user logged out in preferences. When the
                        // call came from StartAty, the app still moves on to MainActivity, so
                        // startup never stalls on a failed automatic login.
                        SpUtils.with(context).put("status", false);
                        if (context instanceof StartAty)
                            context.startActivity(new Intent(context, MainActivity.class));
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("用户登录", s.trim());
                        if (isSuccess(s)) {
                            RegisterBean bean = new Gson().fromJson(s, RegisterBean.class);
                            // The token header must be installed before back.call, so any request
                            // the caller sends from the callback already carries the new token.
                            addHead(bean.result.token);
                            login(phone, bean.result.userheadimg, bean.result.usernickname, bean.result.opentype, bean.result.sockettoken, bean.result.userDataStatus);
                            back.call();
                        } else {
                            // A server-side refusal, such as a wrong password, takes the same path
                            // as a transport error. Status is set to false and StartAty proceeds
                            // to MainActivity, while isSuccess has already shown the server's
                            // message.
                            SpUtils.with(context).put("status", false);
                            if (context instanceof StartAty)
                                context.startActivity(new Intent(context, MainActivity.class));
                        }
                    }
                });
    }

    // 第三方登录
    public void userOpenLogin(final String id, final String type, final EmptyBack back) {
        // Third-party login with an open id and platform type. On success it logs the user in
        // under the reply's id, stores openId and calls back. When the server says the account has
        // no bound phone, it opens BoundAty with the same id and type; that screen finishes
        // through the five-argument overload.
        EasyHttp.post(userOpenLogin)
                .params("openId", id)
                .params("openType", type)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("第三方登录", s.trim());
                        if (isSuccess(s)) {
                            ToastUtil.toast("登录成功");
                            RegisterBean bean = new Gson().fromJson(s, RegisterBean.class);
                            addHead(bean.result.token);
                            // Here the reply's id, not a phone, becomes the stored "phone" and the
                            // JMessage identity.
                            login(bean.result.id, bean.result.userheadimg, bean.result.usernickname, bean.result.opentype, bean.result.sockettoken, bean.result.userDataStatus);
                            SpUtils.with(context).put("openId", id);
                            back.call();
                        } else if (Msg(s).contains("请绑定手机号")) {
                            // 暂无绑定的手机号,去绑定手机号
                            BoundAty.actionAty(context, id, type);
                        }
                    }
                });
    }


    /**
     * Completes a third-party login by binding a phone: the open id and type are sent with the
     * phone and its SMS code. On success the typed phone, not the reply's id, becomes the stored
     * phone and IM identity, and openId is saved as in the shorter overload.
     */
    public void userOpenLogin(String id, String type, final String phone, String code, final EmptyBack back) {
        EasyHttp.post(userOpenLogin)
                .params("openId", id)
                .params("openType", type)
                .params("userPhone", phone)
                .params("code", code)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("第三方登录", s.trim());
                        if (isSuccess(s)) {
                            ToastUtil.toast("登录成功");
                            RegisterBean bean = new Gson().fromJson(s, RegisterBean.class);
                            addHead(bean.result.token);
                            login(phone, bean.result.userheadimg, bean.result.usernickname, bean.result.opentype, bean.result.sockettoken, bean.result.userDataStatus);
                            SpUtils.with(context).put("openId", id);
                            back.call();
                        }
                    }
                });
    }

    // 用户注册
    public void userRegister(final String phone, String code, String pass, final EmptyBack back) {
        // Creates an account from phone, SMS code and password, and logs straight in with the
        // returned token and profile. Transport errors are only logged, so the caller's callback
        // never fires on failure.
        EasyHttp.post(userRegister)
                .params("userPhone", phone)
                .params("code", code)
                .params("userPassword", pass)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("用户注册", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("用户注册", s.trim());
                        if (isSuccess(s)) {
                            RegisterBean bean = new Gson().fromJson(s, RegisterBean.class);
                            addHead(bean.result.token);
                            login(phone, bean.result.userheadimg, bean.result.usernickname, bean.result.opentype, bean.result.sockettoken, bean.result.userDataStatus);
                            ToastUtil.toast("注册成功");
                            back.call();
                        }
                    }
                });
    }

    // 忘记密码
    public void forgetPassword(String phone, String code, String pass, final EmptyBack back) {
        // Resets the password using an SMS code. Nothing is stored locally and no token is
        // installed, so the user still has to log in after back.call.
        EasyHttp.post(forgetPassword)
                .params("phone", phone)
                .params("code", code)
                .params("newPassword", pass)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("忘记密码", s.trim());
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 修改用户信息
    public void updateUserInfo(final boolean isHead, final String info, final EmptyBack back) {
        // 页面正在关闭时不发请求
        if (((Activity) context).isFinishing())
            return;
        // isHead selects both the form field and the matching SpUtils key. true sends userHeadImg
        // and updates "head"; false sends userNickName and updates "name". The local copy changes
        // only after the server confirms.
        EasyHttp.post(updateUserInfo)
                .params(isHead ? "userHeadImg" : "userNickName", info)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("修改用户信息", s.trim());
                        if (isSuccess(s)) {
                            SpUtils.with(context).put(isHead ? "head" : "name", info);
                            back.call();
                        }
                    }
                });
    }

    /**
     * Submits real-name data: name, current address, ID number and an ID image value, usually from
     * an earlier load upload. The server's new userDataStatus from the reply is saved so screens
     * that check whether the profile is complete see the change.
     */
    public void updateUserInfo(final String realName, String address, String idnum, String idimg, final EmptyBack back) {
        EasyHttp.post(updateUserInfo)
                .params("userRealName", realName)
                .params("userNowAddress", address)
                .params("userIdNum", idnum)
                .params("userIdNumImg", idimg)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("修改用户信息", s.trim());
                        if (isSuccess(s)) {
                            RegisterBean bean = new Gson().fromJson(s, RegisterBean.class);
                            SpUtils.with(context).put("userDataStatus", bean.result.userDataStatus);
                            back.call();
                        }
                    }
                });
    }

    // 修改密码
    public void updatePassword(String oldPass, final String newPass, final EmptyBack back) {
        // The same new password goes in both newPassword and confirmPassword, so matching
        // confirmation must be checked on the screen before this call. On success the new password
        // is saved under "password", the key applyBecomeSeller also writes.
        EasyHttp.post(updatePassword)
                .params("password", oldPass)
                .params("newPassword", newPass)
                .params("confirmPassword", newPass)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("修改密码", s.trim());
                        if (isSuccess(s)) {
                            SpUtils.with(context).put("password", newPass);
                            back.call();
                        }
                    }
                });
    }

    // 意见反馈
    public void addFeedback(String content, final EmptyBack back) {
        // Sends feedback text as field "body" and shows a success toast before calling back.
        EasyHttp.post(addFeedback)
                .params("body", content)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("意见反馈", s.trim());
                        if (isSuccess(s)) {
                            ToastUtil.toast("提交成功");
                            back.call();
                        }
                    }
                });
    }

    // 身份切换
    public void identitySwitch(final EmptyBack back) {
        // Switches the account's identity on the server. The reply carries a new token, which
        // replaces the common header and the stored "token" before back.call, so later requests
        // act as the new identity.
        EasyHttp.post(identitySwitch)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("身份切换", s.trim());
                        if (isSuccess(s)) {
                            SwitchBean bean = new Gson().fromJson(s, SwitchBean.class);
                            addHead(bean.result.token);
                            back.call();
                        }
                    }
                });
    }

    // 查询推荐用户列表
    public void selectRefreeList(String id, final SuccessErrorBack<RefreeListBean> back) {
        // List queries like this one report through SuccessErrorBack. error() fires both on
        // transport failure and when isSuccess rejects the reply, so a pull-to-refresh or
        // load-more view can always stop its spinner.
        EasyHttp.post(selectRefreeList)
                .params("id", id)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询推荐用户列表", e.getMessage());
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询推荐用户列表", s.trim());
                        if (isSuccess(s)) {
                            RefreeListBean bean = new Gson().fromJson(s, RefreeListBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }

    // 发送验证码
    public void sendCode(String phone, String type, final EmptyBack back) {
        // Requests an SMS code. type is passed through unchanged and tells the server which flow
        // the code is for; back.call fires only after the server accepts, which is when a
        // countdown should start.
        EasyHttp.post(sendCode)
                .params("phone", phone)
                .params("type", type)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("发送验证码", s.trim());
                        if (isSuccess(s))
                            back.call();
                    }
                });
    }

    // 申请成为商家
    public void applyBecomeSeller(String kind, String phone, String code, final String pass, String img, String storeName,
                                  String storeSheng, String storeShi, String storeQu, String storeCode, String storeAddress, String lng, String lat
            , String storeMenuId, String storeMenuName, String storeBusinessLicense, final EmptyBack back) {
        // Seller application: the store's type, contact, credentials, location, category and
        // licence values are sent as flat form fields. lng and lat arrive already as strings. On
        // success the user is logged in as the new seller.
        EasyHttp.post(applyBecomeSeller)
                .params("corporation", kind)
                .params("phone", phone)
                .params("code", code)
                .params("password", pass)
                .params("shopHeadImg", img)
                .params("shopName", storeName)
                .params("shopPro", storeSheng)
                .params("shopCity", storeShi)
                .params("shopArea", storeQu)
                .params("shopAreaCode", storeCode)
                .params("shopAddress", storeAddress)
                .params("shopLng", lng)
                .params("shopLat", lat)
                .params("shopType", storeMenuId)
                .params("shopTypeText", storeMenuName)
                .params("shopLicense", storeBusinessLicense)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("申请成为商家", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("申请成为商家", s.trim());
                        if (isSuccess(s)) {
                            BecomeSellerBean bean = new Gson().fromJson(s, BecomeSellerBean.class);
                            // After the token is installed, IM sign-in uses the application phone,
                            // and the phone, password, type "PHONE", userDataStatus and status
                            // true are saved. That record is what later automatic password logins
                            // read.
                            addHead(bean.result.token);
                            IMlogin(phone);
                            SpUtils.with(context).put("phone", phone)
                                    .put("password", pass)
                                    .put("type", "PHONE")
                                    .put("userDataStatus", bean.result.userDataStatus)
                                    .put("status", true);
                            ToastUtil.toast("申请成功");
                            back.call();
                        }
                    }
                });
    }

    // 查询商家分类菜单
    public void selectSellerMenu(final SuccessBack<SellerMenuBean> back) {
        // Loads the seller category tree. Failures are only logged and the callback does not fire,
        // so the caller keeps whatever it showed before.
        EasyHttp.post(selectSellerMenu)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询商家分类菜单", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询商家分类菜单", s.trim());
                        if (isSuccess(s)) {
                            SellerMenuBean bean = new Gson().fromJson(s, SellerMenuBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 商家详情
    public void selectSellerDetail(String id, final SuccessBack<SellerDetailBean> back) {
        // Seller detail by id. As with the other SuccessBack queries, failure ends with a log line
        // or a toast, never a callback.
        EasyHttp.post(selectSellerDetail)
                .params("id", id)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("商家详情", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("商家详情", s);
                        if (isSuccess(s)) {
                            SellerDetailBean bean = new Gson().fromJson(s, SellerDetailBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 查询商家
    public void selectSeller(double lng, double lat, int status, String menuId, String key, int number, final SuccessBack<SellerBean> back) {
        // Nearby seller search. The coordinates are sent as String.valueOf of the doubles, for
        // example 113.25 becomes "113.25". status is the sort order, menuId and key filter, and
        // number is the page, with a fixed page size of 20. A page with fewer than 20 items is
        // therefore the last.
        EasyHttp.post(selectSeller)
                .params("lng", String.valueOf(lng))
                .params("lat", String.valueOf(lat))
                .params("orderBy", String.valueOf(status))
                .params("menuId", menuId)
                .params("key", key)
                .params("startPage", String.valueOf(number))
                .params("pageSize", "20")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询商家", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询商家", s);
                        if (isSuccess(s)) {
                            SellerBean bean = new Gson().fromJson(s, SellerBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 线下支付
    public void underPay(String no, int type, final SuccessBack<String> back) {
        // Pays an offline order. The raw reply string is passed on unparsed, so the caller decides
        // how to read the payment data for the chosen payMold.
        EasyHttp.post(underPay)
                .params("payMold", String.valueOf(type))
                .params("orderNums", no)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("线下支付", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("线下支付", s);
                        if (isSuccess(s)) {
                            back.call(s);
                        }
                    }
                });
    }

    // 线下支付-生成订单
    public void saveUnderOrder(String id, double money, final SuccessBack<PubBean> back) {
        // Creates an offline order for a seller. The amount is sent as String.valueOf(double), so
        // 10 becomes "10.0" and 12.5 becomes "12.5"; the server must accept that form. The PubBean
        // reply is what the caller passes on to underPay.
        EasyHttp.post(saveUnderOrder)
                .params("sellerId", id)
                .params("price", String.valueOf(money))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("线下支付-生成订单", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("线下支付-生成订单", s);
                        if (isSuccess(s)) {
                            PubBean bean = new Gson().fromJson(s, PubBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 短信验证码登录
    public void userSmscodeLogin(final String phone, String code, final EmptyBack back) {
        // SMS-code login. It follows the same sequence as userLogin's success branch, token header
        // then profile and IM sign-in, but shows the waiting dialog and a success toast. It leaves
        // no trace on failure other than isSuccess's toast.
        EasyHttp.post(userSmscodeLogin)
                .params("userPhone", phone)
                .params("code", code)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("短信验证码登录", s.trim());
                        if (isSuccess(s)) {
                            RegisterBean bean = new Gson().fromJson(s, RegisterBean.class);
                            ToastUtil.toast("登录成功");
                            addHead(bean.result.token);
                            login(phone, bean.result.userheadimg, bean.result.usernickname, bean.result.opentype, bean.result.sockettoken, bean.result.userDataStatus);
                            back.call();
                        }
                    }
                });
    }

    // 修改商店信息
    public void updateSellerInfo(String head, String bg, String name, String desc, String address, String time, final EmptyBack back) {
        // Updates the store profile. Every field is sent even if unchanged, so callers should pass
        // the current value rather than null or empty for fields the user did not edit.
        EasyHttp.post(updateSellerInfo)
                .params("shopHeadImg", head)// 店铺头像
                .params("shopImgs", bg)// 店铺展示图
                .params("shopName", name)// 店铺名
                .params("shopBody", desc)// 店铺描述
                .params("shopAddress", address)// 店铺详细地址
                .params("shopBusinessDate", time)// 营业时间
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("修改商店信息", s.trim());
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 我的
    public void homeMyInfo(final SuccessBack<MyInfoBean> back) {
        // Loads the "mine" page data. Errors are logged only.
        EasyHttp.post(homeMyInfo)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("我的", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("我的", s);
                        if (isSuccess(s)) {
                            MyInfoBean bean = new Gson().fromJson(s, MyInfoBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 首页加载
    public void homeLoading(final int type, int number, final SuccessBack<String> back) {
        // Paged home feed. type selects which feed and also tags the log lines. The page size is
        // fixed at 10, unlike the 20 used by most other lists. The raw reply is handed on so the
        // caller can parse it into the shape that matches type.
        EasyHttp.post(homeLoading)
                .params("type", String.valueOf(type))
                .params("startPage", String.valueOf(number))
                .params("pageSize", "10")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("首页加载" + type, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("首页加载" + type, s);
                        if (isSuccess(s)) {
                            back.call(s);
                        }
                    }
                });
    }

    // 关于我们
    public void aboutUs(final SuccessBack<AboustBean> back) {
        // Loads the about page behind the waiting dialog.
        EasyHttp.post(aboutUs)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("关于我们", s);
                        if (isSuccess(s)) {
                            AboustBean bean = new Gson().fromJson(s, AboustBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 搜索发现
    public void searchKey(final SuccessBack<SearchBean> back) {
        // Search suggestions always ask for page 1, 10 items, orderBy 1. There is no paging
        // parameter, so only this first page can be loaded.
        EasyHttp.post(searchKey)
                .params("pageNum", "1")
                .params("pageSize", "10")
                .params("orderBy", "1")
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("搜索发现", s);
                        if (isSuccess(s)) {
                            SearchBean bean = new Gson().fromJson(s, SearchBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 查询菜单列表-联动
    public void selectMenuLinkage(final SuccessBack<MenuLinkBean> back) {
        // Loads the linked category menus used to drive the category lists.
        EasyHttp.post(selectMenuLinkage)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询菜单列表-联动", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询菜单列表-联动", s);
                        if (isSuccess(s)) {
                            MenuLinkBean bean = new Gson().fromJson(s, MenuLinkBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 菜单加载商品
    public void menuToGoods(String id, int orderBy, String key, int startPage, final SuccessErrorBack<SearchListBean> back) {
        // Category goods list with sort order, keyword and page; the page size is 20. error() on
        // every failure path lets the list end its refresh or load-more state.
        EasyHttp.post(menuToGoods)
                .params("menuId", id)
                .params("orderBy", String.valueOf(orderBy))
                .params("key", key)
                .params("startPage", String.valueOf(startPage))
                .params("pageSize", "20")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        back.error();
                        Log.e("加载商品", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("加载商品", s);
                        if (isSuccess(s)) {
                            SearchListBean bean = new Gson().fromJson(s, SearchListBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }

    // 首页菜单加载商品
    public void homeMenuToGoods(String id, int orderBy, String key, int startPage, final SuccessErrorBack<SearchListBean> back) {
        // Same parameters and bean as menuToGoods but posted to the home menu endpoint, so the two
        // lists can differ in content while sharing one parser.
        EasyHttp.post(homeMenuToGoods)
                .params("menuId", id)
                .params("orderBy", String.valueOf(orderBy))
                .params("key", key)
                .params("startPage", String.valueOf(startPage))
                .params("pageSize", "20")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        back.error();
                        Log.e("首页菜单加载商品", e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("首页菜单加载商品", s);
                        if (isSuccess(s)) {
                            SearchListBean bean = new Gson().fromJson(s, SearchListBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }

    // 商品详情
    public void goodsDetail(int id, final SuccessBack<GoodsDetailBean> back) {
        // Goods detail. The int id is sent as its decimal string under goodsId.
        EasyHttp.post(goodsDetail)
                .params("goodsId", String.valueOf(id))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("商品详情", s.trim());
                        if (isSuccess(s)) {
                            GoodsDetailBean bean = new Gson().fromJson(s, GoodsDetailBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 收藏/取消收藏
    public void collectionObject(int id, int type, final EmptyBack back) {
        // Toggles a favourite for an object. type tells the server what kind of object the id
        // refers to, the same kind value selectCollection lists by. The callback carries no
        // result, so the caller must flip its own icon.
        EasyHttp.post(collectionObject)
                .params("objectId", String.valueOf(id))
                .params("type", String.valueOf(type))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("收藏/取消收藏", s.trim());
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 加入购物车
    public void addCart(final int id, int num, final int labelId, final EmptyBack back) {
        // Adds num units of a goods item with the chosen label to the cart. The reply is only
        // checked for success.
        EasyHttp.post(addCart)
                .params("goodsId", String.valueOf(id))
                .params("goodsNum", String.valueOf(num))
                .params("labelId", String.valueOf(labelId))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("加入购物车", s);
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }


    // 移除购物车
    public void deleteCart(int id, final EmptyBack back) {
        // The endpoint takes "cartIds", but this method sends a single id. Removing several items
        // means one request per item.
        EasyHttp.post(deleteCart)
                .params("cartIds", String.valueOf(id))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("移除购物车", s.trim());
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 查询购物车
    public void selectCart(final SuccessErrorBack<ShoppingBean> back) {
        // Loads the cart. error() runs on both failure kinds so an empty or failed cart can be
        // shown the same way.
        EasyHttp.post(selectCart)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询购物车", e.getMessage());
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询购物车", s.trim());
                        if (isSuccess(s)) {
                            ShoppingBean bean = new Gson().fromJson(s, ShoppingBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }

    // 查询订单
    public void selectOrder(String status, int number, final SuccessErrorBack<OrderBean> back) {
        // Paged order list filtered by a status string passed unchanged, 20 per page.
        EasyHttp.post(selectOrder)
                .params("status", status)
                .params("startPage", String.valueOf(number))
                .params("pageSize", "20")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询订单", e.getMessage());
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询订单", s.trim());
                        if (isSuccess(s)) {
                            OrderBean bean = new Gson().fromJson(s, OrderBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }

    // 查询默认的发票信息（用于填写发票时的信息回显）
    public void selectInvoice(String id, final SuccessBack<InvoiceBean> back) {
        // Loads saved invoice details for the given order number so the invoice form can be
        // prefilled.
        EasyHttp.post(selectInvoice)
                .params("orderNum", id)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询默认的发票信息（用于填写发票时的信息回显）", s);
                        if (isSuccess(s)) {
                            InvoiceBean bean = new Gson().fromJson(s, InvoiceBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 填写发票信息
    public void saveInvoice(String id, int kind, String thtle, String code, String note,
                            String email, final EmptyBack back) {
        // Invoice type is always sent as "1". The caller's kind chooses only the title type, for
        // example personal or company as the screen defines it. All other values pass through
        // unchanged.
        EasyHttp.post(saveInvoice)
                .params("orderNum", id)// 订单号
                .params("invoiceType", "1")//发票类型
                .params("titleType", String.valueOf(kind))// 抬头类型
                .params("title", thtle)// 抬头
                .params("taxNum", code)// 税号
                .params("note", note)// 备注
                .params("email", email)// 邮箱
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("填写发票信息", s);
                        if (isSuccess(s))
                            back.call();
                    }
                });

    }

    // 立即购买
    public void saveOrder(int labelId, int num, int addressId, String money, String mark, final SuccessBack<PubBean> back) {
        // Buy-now order for one label of one goods item. money is the deduction amount as the
        // caller formatted it and is sent unchanged. The PubBean reply holds what orderPay needs
        // next.
        EasyHttp.post(saveOrder)
                .params("labelId", String.valueOf(labelId))
                .params("goodsNum", String.valueOf(num))
                .params("addressId", String.valueOf(addressId))
                .params("deduPrice", money)
                .params("remarks", mark)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("生成订单", s.trim());
                        if (isSuccess(s)) {
                            PubBean bean = new Gson().fromJson(s, PubBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 购物车生成订单
    public void cartToSaveOrder(String json, int addressId, final SuccessBack<PubBean> back) {
        // Builds an order from cart items. The caller serialises the selected cart lines into json
        // themselves; this method only forwards that string with the address id.
        EasyHttp.post(cartToSaveOrder)
                .params("addressId", String.valueOf(addressId))
                .params("cartJson", json)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("购物车生成订单", s.trim());
                        if (isSuccess(s)) {
                            PubBean bean = new Gson().fromJson(s, PubBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 订单支付
    public void orderPay(String id, int type, final SuccessBack<String> back) {
        // Pays one or more orders by number with payment mode type. The raw reply is passed on so
        // the caller can read the mode-specific payment data.
        EasyHttp.post(orderPay)
                .params("orderNums", id)
                .params("payMold", String.valueOf(type))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("订单支付", s.trim());
                        if (isSuccess(s)) {
                            back.call(s);
                        }
                    }
                });
    }

    // 订单操作
    public void orderOperation(String id, int status, final EmptyBack back) {
        // Changes an order's state. status is a numeric action code the server interprets; the
        // caller refreshes its list from back.call.
        EasyHttp.post(orderOperation)
                .params("orderNum", id)
                .params("status", String.valueOf(status))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("订单操作", s.trim());
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 订单详情
    public void selectOrderDetail(String id, final SuccessBack<OrderDtailBean> back) {
        // Order detail by order number, behind the waiting dialog.
        EasyHttp.post(selectOrderDetail)
                .params("orderNum", id)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("订单详情", s.trim());
                        if (isSuccess(s)) {
                            OrderDtailBean bean = new Gson().fromJson(s, OrderDtailBean.class);
                            back.call(bean);
                        }
                    }
                });
    }


    // 查询收货地址
    public void selectAddress(final SuccessErrorBack<AddressBean> back) {
        // Lists delivery addresses. error() on both failure kinds lets an empty-address screen
        // appear.
        EasyHttp.post(selectAddress)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询收货地址", e.getMessage());
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询收货地址", s.trim());
                        if (isSuccess(s)) {
                            AddressBean bean = new Gson().fromJson(s, AddressBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }

    // 订单-猜你喜欢
    public void selectOrderYourLike(int id, final SuccessErrorBack<LikenBean> back) {
        // Recommendations keyed on a goods id, shown on order pages.
        EasyHttp.post(selectOrderYourLike)
                .params("goodsId", String.valueOf(id))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("订单物流页面猜你喜欢", e.getMessage());
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("订单物流页面猜你喜欢", s.trim());
                        if (isSuccess(s)) {
                            LikenBean bean = new Gson().fromJson(s, LikenBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }

    // 查询账户记录
    public void selectAccountRecord(String type, int status, int number, final SuccessErrorBack<RecordBean> back) {
        // Paged account history. type selects the record kind and status the recordToUserStatus
        // filter; both are sent unchanged, 20 per page.
        EasyHttp.post(selectAccountRecord)
                .params("recordType", type)//记录类型
                .params("startPage", String.valueOf(number))//分页起始页
                .params("pageSize", "20")//分页大小
                .params("recordToUserStatus", String.valueOf(status))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询账户记录", e.getMessage());
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询账户记录", s.trim());
                        if (isSuccess(s)) {
                            RecordBean bean = new Gson().fromJson(s, RecordBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }

    // 添加收货地址
    public void saveAddress(String name, String phone, String address, MapBean bean, int status, final EmptyBack back) {
        // Saves a new address. Coordinates and region names come from the MapBean shop* fields, so
        // bean must not be null or the field reads throw before any request is sent.
        EasyHttp.post(saveAddress)
                .params("name", name)
                .params("phone", phone)
                .params("address", address)
                .params("lng", String.valueOf(bean.shopLng))
                .params("lat", String.valueOf(bean.shopLat))
                .params("pro", bean.shopPro)
                .params("city", bean.shopCity)
                .params("area", bean.shopArea)
                .params("status", String.valueOf(status))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("添加收货地址", s);
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 修改收货地址
    public void updateAddress(int id, String name, String phone, String address, MapBean bean, int status, final EmptyBack back) {
        // Full edit of an existing address: the same fields as saveAddress plus the id.
        EasyHttp.post(updateAddress)
                .params("id", String.valueOf(id))
                .params("name", name)
                .params("phone", phone)
                .params("address", address)
                .params("lng", String.valueOf(bean.shopLng))
                .params("lat", String.valueOf(bean.shopLat))
                .params("pro", bean.shopPro)
                .params("city", bean.shopCity)
                .params("area", bean.shopArea)
                .params("status", String.valueOf(status))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("修改收货地址", s);
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 修改收货地址
    public void updateAddress(int id, int status, final EmptyBack back) {
        // Partial edit that sends only the id and status. Other fields are left to the server to
        // keep, which lets a list toggle one address's status without reloading its details.
        EasyHttp.post(updateAddress)
                .params("id", String.valueOf(id))
                .params("status", String.valueOf(status))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("修改收货地址", s);
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }


    // 删除收货地址
    public void delAddress(String id, final EmptyBack back) {
        // id goes in "ids" as given, so the caller may pass one id or whatever list format the
        // server accepts. The log line does not include the reply text.
        EasyHttp.post(delAddress)
                .params("ids", id)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("删除收货地址", "onSuccess: ");
                        if (isSuccess(s)) {
                            ToastUtil.toast("删除成功");
                            back.call();
                        }
                    }
                });
    }

    // 查询消息列表
    public void SelectNewsList(int number, String key, final SuccessErrorBack<MsgBean> back) {
        // Paged message list. key is sent as "title", which filters by title; 20 per page.
        EasyHttp.post(selectNewsList)
                .params("title", key)
                .params("startPage", String.valueOf(number))
                .params("pageSize", "20")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询消息列表", e.getMessage());
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询消息列表", s);
                        if (isSuccess(s)) {
                            MsgBean bean = new Gson().fromJson(s, MsgBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }


    // 查询消息分类
    public void SelectNewsType(final SuccessErrorBack<NewsTypeBean> back) {
        // Loads message categories. Errors are not logged here, only reported through error().
        EasyHttp.post(selectNewsType)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询消息分类", s);
                        if (isSuccess(s)) {
                            NewsTypeBean bean = new Gson().fromJson(s, NewsTypeBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }


    // 发布评论
    public void sendComment(String content, int score, int id, String img, int sellerSorce, final EmptyBack back) {
        // Posts a review with type fixed at "1". A sellerSorce of 0 is sent as an empty string,
        // for example 0 gives "" and 4 gives "4", so a caller with no seller rating passes 0. img
        // is sent unchanged as "imgs".
        EasyHttp.post(sendComment)
                .params("content", content)
                .params("score", String.valueOf(score))
                .params("objectId", String.valueOf(id))
                .params("type", "1")
                .params("imgs", img)
                .params("sellerSorce", sellerSorce == 0 ? "" : String.valueOf(sellerSorce))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("发布评论", s);
                        if (isSuccess(s))
                            back.call();
                    }
                });
    }

    // 查询评论/回复评论
    public void selectComment(int id, final int status, int number, int pageSize, final SuccessErrorBack<CommentBean> back) {
        // Paged comments or replies for an object; status chooses which. Unlike the other lists,
        // the caller sets pageSize. type "1" and orderBy "1" are fixed, matching sendComment's
        // type.
        EasyHttp.post(selectComment)
                .params("objectId", String.valueOf(id))
                .params("type", "1")
                .params("status", String.valueOf(status))
                .params("startPage", String.valueOf(number))
                .params("pageSize", String.valueOf(pageSize))
                .params("orderBy", "1")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询评论/回复评论", e.getMessage());
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i(status + "查询评论/回复评论", s);
                        if (isSuccess(s)) {
                            CommentBean bean = new Gson().fromJson(s, CommentBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }

    // 评论回复评论
    public void replayComment(String content, int id, final EmptyBack back) {
        // Blank replies are stopped before any request. The user gets a toast and back is never
        // called.
        if (DataUtil.isNull(content)) {
            ToastUtil.toast("回复不能为空");
            return;
        }
        EasyHttp.post(replayComment)
                .params("content", content)
                .params("commentId", String.valueOf(id))//被评论/回复的id
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("回复评论", s.trim());
                        if (isSuccess(s))
                            back.call();
                    }
                });
    }


    // 评论点赞
    public void commentPraise(int id, final EmptyBack back) {
        // Toggles a like on a comment; the callback carries no new count or state.
        EasyHttp.post(commentPraise)
                .params("commentId", String.valueOf(id))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("评论点赞/取消点赞", s);
                        if (isSuccess(s))
                            back.call();
                    }
                });
    }

    // 查询收藏
    public void selectCollection(int type, int number, double lng, double lat, final SuccessErrorBack<CollectionBean> back) {
        // Paged favourites of one type with the user's position, which the server can use for
        // distance. type also tags the success log.
        EasyHttp.post(selectCollection)
                .params("type", String.valueOf(type))
                .params("startPage", String.valueOf(number))
                .params("pageSize", "20")
                .params("lng", String.valueOf(lng))
                .params("lat", String.valueOf(lat))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询收藏", e.getMessage());
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询收藏" + type, s);
                        if (isSuccess(s)) {
                            CollectionBean bean = new Gson().fromJson(s, CollectionBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }

    // 设置二级密码
    public void setUserTwoPassword(final String pass, String code, final EmptyBack back) {
        // Sets the second password, confirmed by SMS code. Unlike updatePassword, nothing is saved
        // locally.
        EasyHttp.post(setUserTwoPassword)
                .params("userTwoPassword", pass)
                .params("code", code)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("设置二级密码", s);
                        if (isSuccess(s))
                            back.call();
                    }
                });
    }

    // 是否设置二级密码
    public void isSetTwoPass(final SuccessBack<SetTowPasswordBean> back) {
        // Asks whether a second password is set, so the caller can choose between the setup screen
        // and verificationTwoPass.
        EasyHttp.post(isSetTwoPass)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("是否设置了二级密码", s.trim());
                        if (isSuccess(s)) {
                            SetTowPasswordBean bean = new Gson().fromJson(s, SetTowPasswordBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 验证二级密码
    public void verificationTwoPass(String pass, final EmptyBack back) {
        // Checks the second password. back.call means the server accepted it, which is the gate
        // callers use before sensitive actions such as withdrawal or transfer.
        EasyHttp.post(verificationTwoPass)
                .params("userTwoPassword", pass)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("验证二级密码", s.trim());
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 申请提现
    public void applyCashapply(String num, String way, final EmptyBack back) {
        // Withdrawal request: amount and method are sent as the caller's strings unchanged.
        EasyHttp.post(applyCashapply)
                .params("price", num)
                .params("type", way)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("申请提现", s.trim());
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 绑定微信和支付宝
    public void setAccount(String ali, String wx, final EmptyBack back) {
        // Sets both payout accounts in one request; both values are always sent.
        EasyHttp.post(setAccount)
                .params("aliAccount", ali)
                .params("wxAccount", wx)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("绑定微信和支付宝", s.trim());
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 用户赠送易进币
    public void giveCurrency(String id, String num, final EmptyBack back) {
        // Transfers currency to another user by id. The amount string is sent unchanged.
        EasyHttp.post(giveCurrency)
                .params("userId", id)
                .params("currency", num)
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("用户赠送易进币", s.trim());
                        if (isSuccess(s)) {
                            back.call();
                        }
                    }
                });
    }

    // 查询赠送易进币目标账户
    public void selectAccountForGive(String phone, int num, final SuccessErrorBack<ForGiveBean> back) {
        // Finds transfer targets by phone. This endpoint pages with "pageNum" rather than the
        // "startPage" used elsewhere; 20 per page.
        EasyHttp.post(selectAccountForGive)
                .params("telephone", phone)
                .params("pageNum", String.valueOf(num))
                .params("pageSize", "20")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("查询赠送易进币目标账户", e.getMessage());
                        back.error();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("查询赠送易进币目标账户", s.trim());
                        if (isSuccess(s)) {
                            ForGiveBean bean = new Gson().fromJson(s, ForGiveBean.class);
                            back.success(bean);
                        } else {
                            back.error();
                        }
                    }
                });
    }


    // 版本更新
    public void VersionUpdate(final SuccessBack<VersionBean> back) {
        // Version check with status "0". Errors are ignored without logging, so a failed check
        // simply shows no update prompt.
        EasyHttp.post(versionUpdate)
                .params("status", "0")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("版本更新", s);
                        if (isSuccess(s)) {
                            VersionBean bean = new Gson().fromJson(s, VersionBean.class);
                            back.call(bean);
                        }
                    }
                });
    }

    // 消息标注已读
    public void NewsSignRead(final int id) {
        // Fire-and-forget read mark with no callback. The result of isSuccess is discarded, but
        // its side effects still occur: a failed reply shows a toast, and a token error opens the
        // login screen.
        EasyHttp.post(newsSignRead)
                .params("newsId", String.valueOf(id))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("消息标注已读", s);
                        // Called only for those side effects; the boolean is not used.
                        isSuccess(s);
                    }
                });
    }

    // 删除消息
    public void DeleteNews(int id, final EmptyBack back) {
        // Deletes one message and confirms with a toast before calling back.
        EasyHttp.post(deleteNews)
                .params("newsId", String.valueOf(id))
                .execute(new ProgressDialogCallBack<String>(dialog) {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("删除消息", s);
                        if (isSuccess(s)) {
                            ToastUtil.toast("删除成功");
                            back.call();
                        }
                    }
                });
    }

    /**
     * Decides every reply's fate, with three outcomes. {"code":"success"} returns true. A reply
     * whose desc contains the token word opens LoginAty and asks the user to log in again. Any
     * other reply toasts its desc. The comparison uses the code's toString, so a numeric code such
     * as 200 becomes "200" and fails.
     */
    private boolean isSuccess(String json) {
        if (Code(json).equals("success")) {
            return true;
        } else if (Msg(json).contains("令牌")) {
            // Any desc mentioning the token is treated as an expired session, whatever the code.
            // No flag is set here, so only the opened login screen changes state.
            context.startActivity(new Intent(context, LoginAty.class));
            ToastUtil.toast("请重新登录");
            return false;
        } else {
            // For a body that is not JSON, Code returns a non-"success" string and Msg returns the
            // JSONException message, which is what the user then sees in the toast.
            ToastUtil.toast(Msg(json));
            return false;
        }
    }

    /**
     * Returns the "code" field as text. A missing field or invalid JSON throws JSONException, and
     * the catch returns String.valueOf of its cause, which is "null" when there is none; that
     * never equals "success".
     */
    private String Code(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return object.get("code").toString();
        } catch (JSONException e) {
            return String.valueOf(e.getCause());
        }
    }

    /**
     * Returns the "desc" field as text. When that fails, the exception message is returned
     * instead, so callers always get a non-null string they can call contains on.
     */
    private String Msg(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return object.get("desc").toString();
        } catch (JSONException e) {
            return String.valueOf(e.getMessage());
        }
    }


}
