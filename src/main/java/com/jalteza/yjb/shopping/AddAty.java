/*
 * Screen for creating or editing a delivery address, with the mode chosen by whether the from
 * extra contains 添加. initData fills a MapBean with province, city, district and coordinates, taken
 * from the app's current location when adding or from the passed AddressBean.ResultBean when
 * editing. The area picker can replace that bean. Saving runs check, then save or update through
 * HttpUtils, sending the form text, the bean and the default flag, and closes the screen on
 * success.
 */
package com.jalteza.yjb.shopping;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.mifeng.zsutils.view.SwitchButton;
import com.jalteza.yjb.APP;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.AddressBean;
import com.jalteza.yjb.bean.MapBean;
import com.jalteza.yjb.mine.AreaAty;
import com.jalteza.yjb.utils.HttpUtils;

/**
 * 类说明 新建/修改 地址
 */

public class AddAty extends BaseAty {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.Consignee)
    EditText Consignee;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.street)
    TextView street;
    @BindView(R.id.details)
    EditText details;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    private HttpUtils utils;
    /**
     * Mode marker from the launching intent. It is read in initData and again on save, so the
     * extra must be present.
     */
    private String from;
    /**
     * Initial state of the default-address switch, applied in initView.
     */
    private boolean status;

    /**
     * Location sent with save and update. check treats a null shopPro as no area chosen.
     */
    private MapBean bean;
    /**
     * Address being edited. It is set only in edit mode, and update reads its id.
     */
    private AddressBean.ResultBean addressbean;

    /**
     * Opens the screen in add mode; status presets the default switch.
     */
    public static void actionAty(Context context, boolean status, String from) {
        context.startActivity(new Intent(context, AddAty.class)
                .putExtra("from", from)
                .putExtra("status", status));
    }

    /**
     * Opens the screen in edit mode. The bean travels as the bean extra and is read back with
     * getSerializableExtra in initData.
     */
    public static void actionAty(Context context, boolean status, AddressBean.ResultBean bean, String from) {
        context.startActivity(new Intent(context, AddAty.class)
                .putExtra("from", from)
                .putExtra("status", status)
                .putExtra("bean", bean));
    }

    @Override
    protected void initData() {
        utils = HttpUtils.with(context);
        from = getIntent().getStringExtra("from");
        // Defaults to false when the extra is missing.
        status = getIntent().getBooleanExtra("status", false);
        // Any from value containing 添加 means add mode; every other value means edit mode, which
        // needs the bean extra.
        if (from.contains("添加")) {
            setText(title, "添加新地址");
            // In add mode region shows the city and street shows the district. After picking,
            // region becomes city plus area and street becomes the town.
            setText(region, APP.myLocation.getCity());
            setText(street, APP.myLocation.getDistrict());
            bean = new MapBean();
            bean.shopPro = APP.myLocation.getProvince();
            bean.shopCity = APP.myLocation.getCity();
            bean.shopArea = APP.myLocation.getDistrict();
            bean.shopLat = APP.myLocation.getLat();
            bean.shopLng = APP.myLocation.getLng();
        } else {
            addressbean = (AddressBean.ResultBean) getIntent().getSerializableExtra("bean");
            setText(title, "修改地址");
            Consignee.setText(addressbean.name);
            details.setText(addressbean.address);
            tel.setText(addressbean.phone);
            setText(region, addressbean.city);
            setText(street, addressbean.area);
            bean = new MapBean();
            bean.shopPro = addressbean.pro;
            bean.shopCity = addressbean.city;
            bean.shopArea = addressbean.area;
            bean.shopLat = addressbean.lat;
            bean.shopLng = addressbean.lng;
        }
    }

    private void save() {
        utils.saveAddress(Consignee.getText().toString(), tel.getText().toString()
                , details.getText().toString(), bean, switchButton.isChecked() ? 1 : 0, () -> {
                    tosat("添加成功");
                    finish();
                });
    }

    public void update() {
        // Same request as save, but keyed by the edited address id.
        utils.updateAddress(addressbean.id, Consignee.getText().toString(), tel.getText().toString()
                , details.getText().toString(), bean, switchButton.isChecked() ? 1 : 0, () -> {
                    tosat("修改成功");
                    finish();
                });
    }

    @Override
    protected void initView() {
        setText(right, "保存");
        right.setTextColor(color(R.color.E5));
        switchButton.setChecked(status);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_aty;
    }

    @OnClick({R.id.back, R.id.region, R.id.right, R.id.street})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.region:
            case R.id.street:
                // Both the region row and the street row open the area picker with 4112, the code
                // onActivityResult accepts.
                startActivityForResult(new Intent(context, AreaAty.class), 4112);
                break;
            case R.id.right:
                // Nothing is sent unless check passes; check shows its own toast when it fails.
                if (check()) {
                    if (from.contains("添加")) {
                        save();
                    } else {
                        update();
                    }
                }
                break;
        }
    }

    /**
     * Validates the name, then the phone, then the detail address, then the area, and toasts only
     * the first failure. Example: a name, a valid phone and details "abc" (3 characters) give the
     * detail-address toast and false, and the area is never checked.
     */
    private boolean check() {
        if (DataUtil.notNull(Consignee.getText().toString())) {
            if (DataUtil.isPhone(tel.getText().toString())) {
                // The detail address must be non-empty and at least 5 characters long; exactly 5
                // passes.
                if (DataUtil.notNull(details.getText().toString()) && details.getText().toString().length() >= 5) {
                    if (bean.shopPro != null) {
                        return true;
                    } else {
                        tosat("请选择地区");
                    }
                } else {
                    tosat("请填详细地址,不少于5个字");
                }
            } else {
                tosat("请填联系电话");
            }
        } else {
            tosat("请填写收货人");
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 4112, so cancelling the picker keeps
        // the existing bean.
        if (requestCode == 4112 && resultCode == 4112) {
            // The picked bean replaces the whole MapBean, coordinates included.
            bean = (MapBean) data.getSerializableExtra("Map");
            setText(region, bean.shopCity + bean.shopArea);
            setText(street, bean.Town);
        }
    }
}
