/*
 * Collects a referrer application: name, address, ID card number and two ID card photos, one for
 * the face side and one for the national emblem side. Tapping a photo slot sets isFace and opens
 * PicSelect. Its result comes back through onActivityResult, is uploaded, and the returned URL is
 * stored in faceUrl or nationalUrl. The submit button validates every input and sends them with
 * the two URLs joined by a comma.
 */
package com.jalteza.yjb.mine;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.dialog.PicSelect;
import com.jalteza.yjb.login.ProtocolAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.SpannUtils;

public class RecommendMenAty extends BaseAty {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.idCare)
    EditText idCare;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.face)
    ImageView face;
    @BindView(R.id.national)
    ImageView national;
    @BindView(R.id.xy)
    TextView xy;

    private PicSelect picSelect;
    private HttpUtils utils;

    /**
     * Which slot the next picked picture fills: true for face, false for national; set by the tap
     * just before picSelect.photo.
     */
    private boolean isFace;

    private  String nationalUrl;
    private String faceUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recommend_men_aty;
    }

    @Override
    protected void initData() {
        utils = HttpUtils.with(context);
        picSelect = new PicSelect();
    }

    @Override
    protected void initView() {
        setText(title, "成为推荐人");
        xy.setText(SpannUtils.spannableColor(getString(R.string.xy),color(R.color.btnFD)));
    }

    @Override
    protected void setListener() {
        // Only the first selected picture is used. Its preview appears, and its URL is
        // stored, only after the upload returns, in the slot it was picked for.
        picSelect.setPicResult(list -> {
            // Copied to a local before the upload, so a tap on the other slot while this upload is
            // pending does not redirect its result.
            boolean isFace = this.isFace;
            utils.load(list.get(0).getCompressPath(), bean -> {
                Glide.with(context).load(list.get(0).getCompressPath()).into(isFace ? face : national);
                if (isFace){
                    faceUrl = bean.result;
                }else {
                    nationalUrl = bean.result;
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so PicSelect can deliver the picked pictures to the setPicResult callback.
        picSelect.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.back, R.id.face, R.id.national, R.id.xy, R.id.faceLL, R.id.nationalLL, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.face:
            case R.id.faceLL:
                isFace = true;
                picSelect.photo(this);
                break;
            case R.id.national:
            case R.id.nationalLL:
                isFace = false;
                picSelect.photo(this);
                break;
            case R.id.xy:
                // Fetches the referee protocol from aboutUs on each tap and opens its
                // refereeprotocol text in ProtocolAty.
                utils.aboutUs(bean -> ProtocolAty.actionAty(context,bean.result.refereeprotocol));
                break;
            case R.id.btn:
                update();
                break;
        }
    }

    private void update(){
        String nameS = name.getText().toString();
        String addressS = address.getText().toString();
        String idCareS = idCare.getText().toString();
        // Checks run in this order and stop at the first failure with a toast: name, address, ID
        // card format, then the face and national uploads. Both URLs stay unset until their upload
        // returns, so a submit made before then stops here.
        if (DataUtil.isNull(nameS)){
            tosat("姓名不能为空");
            return;
        }
        if (DataUtil.isNull(addressS)){
            tosat("地址不能为空");
            return;
        }
        if (!DataUtil.isIDCard(idCareS)){
            tosat("请输入正确的身份证");
            return;
        }
        if (DataUtil.isNull(faceUrl)){
            tosat("请上传身份证人脸面");
            return;
        }
        if (DataUtil.isNull(nationalUrl)){
            tosat("请上传身份证国徽");
            return;
        }

        // The photos go as one string, face first: for example a.jpg and b.jpg become a.jpg,b.jpg.
        utils.updateUserInfo(nameS,addressS,idCareS,faceUrl+","+nationalUrl, () -> {
            tosat("上传成功");
            finish();
        });
    }
}
