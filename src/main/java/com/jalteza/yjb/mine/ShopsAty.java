/*
 * Form for applying to become a supplier or seller. actionAty passes type, which sets the title
 * and is sent as the code type, and status, which for 1, 2 or 3 shows a review-result dialog over
 * the bgLL overlay. initData loads seller categories into an options picker. The two add buttons
 * pick an image, upload it and keep its server path, and the area button opens AreaAty, whose
 * MapBean onActivityResult stores. btn runs check() and then applyBecomeSeller, whose success
 * dialog closes this screen and any open login or register screen.
 */
package com.jalteza.yjb.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.BackGroudUtils;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.MapBean;
import com.jalteza.yjb.bean.SellerMenuBean;
import com.jalteza.yjb.dialog.PicSelect;
import com.jalteza.yjb.dialog.StatusDialog;
import com.jalteza.yjb.login.LoginAty;
import com.jalteza.yjb.login.ProtocolAty;
import com.jalteza.yjb.register.RegisterAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.OptionsUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/***
 * 我的店铺
 */
public class ShopsAty extends BaseAty {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.corporation)
    EditText corporation;
    @BindView(R.id.shop_name)
    EditText shopName;
    @BindView(R.id.classify)
    TextView classify;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.shopHeadImg)
    ImageView shopHeadImg;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Shown together with each status dialog; only dismissing the status 3 dialog hides it again.
     */
    @BindView(R.id.bgLL)
    View bgLL;
    /**
     * Reused for status messages, validation errors and the submit result.
     */
    private StatusDialog dialog;

    public static void actionAty(Context context, String type, String status) {
        Intent intent = new Intent(context, ShopsAty.class);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    private String type, status;

    @Override
    protected void initData() {
        dialog = new StatusDialog(context);
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        // For 1 and 2, dismissing the dialog closes the screen; for 3 it hides the overlay and
        // leaves the form usable. Any other value shows nothing.
        switch (status) {
            case "1":
                dialog.setDismiss(this::finish).show("待审核");
                bgLL.setVisibility(View.VISIBLE);
                break;
            case "2":
                dialog.setDismiss(this::finish).show("审核通过");
                bgLL.setVisibility(View.VISIBLE);
                break;
            case "3":
                dialog.setDismiss(() -> bgLL.setVisibility(View.GONE)).show("审核未通过");
                bgLL.setVisibility(View.VISIBLE);
                break;
        }
        utils = HttpUtils.with(context);
        // type is also the code type given to sendCode.
        switch (type) {
            case "":
                setText(title, "成为供货商");
                break;
            case "SELLERREGISTER":
                setText(title, "成为商家");
                break;
        }
        // The picker exists only after this request returns, which is why the classify click
        // checks op for null; choosing an entry stores it in resultBean and shows its name.
        utils.selectSellerMenu(bean -> {
            op = new OptionsUtils<>(context, bean.result);
            op.setBack(o -> {
                resultBean = (SellerMenuBean.ResultBean) o;
                setText(classify, resultBean.name);
            });
        });
    }

    private OptionsUtils op;
    private SellerMenuBean.ResultBean resultBean;

    @Override
    protected void initView() {
        picSelect = new PicSelect();
    }

    private HttpUtils utils;
    private PicSelect picSelect;
    /**
     * list and shopList keep the picked licence and shop images for preview; HeadImg and
     * shopLicense hold the server paths returned by the upload.
     */
    private List<LocalMedia> list, shopList;
    private String HeadImg, shopLicense;
    private boolean isShops;

    @Override
    protected void setListener() {
        // isShops is set by whichever add button opened the picker. Its value at the pick routes the
        // uploaded file's server path to HeadImg or shopLicense and the preview to the matching
        // image. Only the first selected item is used.
        picSelect.setPicResult(list -> {
            // Copied before the upload starts, so a tap on the other add button while the upload
            // is in flight does not change where this result goes.
            boolean isShops = this.isShops;
            utils.load(list.get(0).getCompressPath(), bean -> {
                if (isShops) {
                    this.shopList = list;
                    HeadImg = bean.result;
                } else {
                    this.list = list;
                    shopLicense = bean.result;
                }
                // The preview loads from the local compressed file, and only after the upload
                // succeeds.
                Glide.with(context).load(list.get(0).getCompressPath()).into(isShops ? shopHeadImg : img);
            });
        });

        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Checking the box opens the seller protocol page with the text from aboutUs;
                // unchecking does nothing. check() still requires the box to be ticked.
                utils.aboutUs(bean -> ProtocolAty.actionAty(context, bean.result.sellerprotocol));
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shops_aty;
    }


    @OnClick({R.id.back, R.id.add_shopHeadImg, R.id.add_img, R.id.btn, R.id.area, R.id.classify, R.id.code, R.id.img, R.id.shopHeadImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_shopHeadImg:
                isShops = true;
                picSelect.photo(this);
                break;
            case R.id.add_img:
                isShops = false;
                picSelect.photo(this);
                break;
            case R.id.btn:
                // Validation runs first; a passing form is sent only when
                // DataUtil.isFastDoubleClick returns false.
                if (check() && !DataUtil.isFastDoubleClick()) {
                    // bean is the MapBean from the area screen; check() requires the area text,
                    // which onActivityResult fills together with bean. resultBean supplies both
                    // the category's orderby and its name.
                    utils.applyBecomeSeller(corporation.getText().toString(),
                            tel.getText().toString(), codeEt.getText().toString(),
                            password.getText().toString(), HeadImg,
                            shopName.getText().toString(), bean.shopPro,
                            bean.shopCity, bean.shopArea,
                            bean.shopAreaCode, address.getText().toString(),
                            String.valueOf(bean.shopLng), String.valueOf(bean.shopLat),
                            String.valueOf(resultBean.orderby), resultBean.name, shopLicense, () ->
                                    dialog.setDismiss(() -> {
                                        // Dismissing the success dialog closes the register and
                                        // login screens through their static aty references when
                                        // set, then this one.
                                        if (RegisterAty.aty != null) {
                                            RegisterAty.aty.finish();
                                        }
                                        if (LoginAty.aty != null) {
                                            LoginAty.aty.finish();
                                        }
                                        finish();
                                    }).show("提交成功"));
                }
                break;
            case R.id.area://地图选择
                // 4112 serves as both the request code and the result code that onActivityResult
                // expects back.
                startActivityForResult(new Intent(context, AreaAty.class), 4112);
                break;
            case R.id.classify://商家分类
                if (op != null) {
                    op.show();
                }
                break;
            case R.id.code://发送验证码
                // A code is requested only for a number that DataUtil.isPhone accepts; otherwise a
                // toast asks for a valid phone.
                if (DataUtil.isPhone(tel.getText().toString())) {
                    utils.sendCode(tel.getText().toString(), type, () -> {
                        time = 60;
                        // a countdown that is still running stops, so only one ticks
                        handler.removeMessages(0);
                        handler.sendEmptyMessage(0);
                        // code stays unclickable and shaded until the handler's final tick clears
                        // its background and restores it.
                        code.setClickable(false);
                        BackGroudUtils.setDrawable(context, code, R.color.bg);
                    });
                } else {
                    tosat("请输入正确的手机号");
                }
                break;
            case R.id.img:
                // The preview starts at the first picked image and is skipped when
                // DataUtil.isListNo is true for the list.
                if (!DataUtil.isListNo(list)) {
                    PictureSelector.create(this).externalPicturePreview(0, list);
                }
                break;
            case R.id.shopHeadImg:
                if (!DataUtil.isListNo(shopList)) {
                    PictureSelector.create(this).externalPicturePreview(0, shopList);
                }
                break;
        }
    }

    /**
     * Checks fields in form order, shows the first problem in dialog and returns false at once;
     * for example, a complete form with the box unticked stops at the last check with 请先同意加盟条约.
     */
    private boolean check() {
        if (!DataUtil.notNull(corporation.getText().toString())) {
            dialog.show("请输入法人姓名");
            return false;
        }
        if (!DataUtil.notNull(shopName.getText().toString())) {
            dialog.show("请输入店铺名称");
            return false;
        }
        if (resultBean == null) {
            dialog.show("请选择店铺分类");
            return false;
        }
        if (!DataUtil.notNull(area.getText().toString())) {
            dialog.show("请选择区域");
            return false;
        }
        if (!DataUtil.notNull(address.getText().toString())) {
            dialog.show("请输入详细地址");
            return false;
        }
        if (!DataUtil.notNull(tel.getText().toString())) {
            dialog.show("请输入手机号");
            return false;
        }
        if (!DataUtil.notNull(password.getText().toString())) {
            dialog.show("请输入密码");
            return false;
        }
        if (!DataUtil.notNull(codeEt.getText().toString())) {
            dialog.show("请输入验证码");
            return false;
        }
        // shopLicense and HeadImg are set only by a successful upload, so an image that is picked
        // but not yet uploaded still fails here.
        if (!DataUtil.notNull(shopLicense)) {
            dialog.show("请上传营业执照");
            return false;
        }
        if (!DataUtil.notNull(HeadImg)) {
            dialog.show("请上传店铺首图");
            return false;
        }
        if (!checkbox.isChecked()) {
            dialog.show("请先同意加盟条约");
            return false;
        }
        return true;
    }

    /**
     * Decrements before displaying: with time = 60 the text goes 59s down to 0s, one step per
     * second, and the next tick restores the label, removes the background and makes code
     * clickable.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == 0) {
            if (this.time > 0) {
                this.time--;
                setText(code, this.time + "s");
                this.handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                setText(code, "获取验证码");
                code.setBackground(null);
                code.setClickable(true);
            }
        }
        return false;
    });
    private MapBean bean;
    private int time;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued ticks so none reaches a destroyed activity's views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to picSelect first; only the 4112 pair is read below.
        picSelect.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4112 && resultCode == 4112) {
            // AreaAty's result carries the MapBean under "Map"; the area text is the city followed
            // by the area.
            bean = (MapBean) data.getSerializableExtra("Map");
            setText(area, bean.shopCity + bean.shopArea);
        }
    }
}
