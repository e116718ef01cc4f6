/*
 * Edits a shop profile passed in as a SellerDetailBean.ResultBean: setView fills the fields, the
 * head image and the photo grid from it. Picked photos are uploaded through utils.load, and the
 * returned names go into headImg or imgList depending on isHead. Two chained time pickers build
 * the business-hours text, and the description html is edited in HtmlAty and read back in
 * onActivityResult. Saving validates the fields, joins imgList with commas and sends everything
 * with updateSellerInfo, closing the screen on success.
 */
package com.jalteza.yjb.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.adapter.GridImageAdapter;
import com.jalteza.yjb.bean.SellerDetailBean;
import com.jalteza.yjb.dialog.PicSelect;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.view.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zzhoujay.richtext.RichText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditAty extends BaseAty {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.shopHeadImg)
    CircleImageView shopHeadImg;
    @BindView(R.id.shopname)
    EditText shopname;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.body)
    TextView body;

    /**
     * Shows photos as LocalMedia entries; the delete callback removes the same position from
     * imgList, the list of server names sent on save.
     */
    private GridImageAdapter adapter;
    private PicSelect picSelect;
    /**
     * Set true by a click on the head-image row and false by the grid's add-picture button, so a
     * finished pick knows where its upload belongs.
     */
    private boolean isHead;
    private List<String> imgList = new ArrayList<>();
    /**
     * Starts as the shop's current head image, so saving without picking a new one sends the old
     * value back.
     */
    private String headImg;
    private HttpUtils utils;
    /**
     * The start picker's confirm stores start and opens the end picker, whose confirm writes
     * "start-end" into time.
     */
    private TimePickerView startTimePicker, endTimePicker;
    private String start, end;
    private String html;
    private SellerDetailBean.ResultBean bean;

    public static void actionAty(Context context, SellerDetailBean.ResultBean bean) {
        Intent intent = new Intent(context, EditAty.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_eidt_aty;
    }

    @Override
    protected void initData() {
        // Read as a Serializable extra; setView reads its fields without a null check, so
        // actionAty must be given a bean.
        bean = (SellerDetailBean.ResultBean) getIntent().getSerializableExtra("bean");
        utils = HttpUtils.with(context);
        picSelect = new PicSelect();
    }

    private void setView() {
        headImg = bean.shopheadimg;
        ImageLoaderUtils.RoundImage(context, bean.shopheadimg, shopHeadImg);
        shopname.setText(DataUtil.valueOf(bean.shopname));
        address.setText(DataUtil.valueOf(bean.shopaddress));
        tel.setText(DataUtil.valueOf(bean.id));
        setText(time,bean.shopBusinessDate);
        // shopImgs is comma-separated: "a.jpg,b.jpg" yields two names in imgList and two
        // LocalMedia entries, each with the server base path prefixed for display.
        if (DataUtil.notNull(bean.shopImgs)) {
            List<String> list = Arrays.asList(bean.shopImgs.split(","));
            imgList.addAll(list);
            List<LocalMedia> imgPath = new ArrayList<>();
            for (String item : imgList) {
                LocalMedia media = new LocalMedia();
                media.setPath("http://app-server.example/" + item);
                media.setPictureType("image/jpg");
                imgPath.add(media);
            }
            adapter.setList(imgPath);
        }
        html = DataUtil.valueOf(bean.shopbody);
        // Rendered from shopbody here and again with the edited text in onActivityResult.
        RichText.fromHtml(html).singleLoad(false).into(body);
    }

    @Override
    protected void initView() {
        setText(title, "编辑店铺");
        setText(right, "保存");
        iniTimePickerStart();
        iniTimePickerEnd();
    }

    @Override
    protected void setListener() {
        // Only the first picked image is uploaded. `isHead`, as it was when the image was picked,
        // decides whether the returned name replaces `headImg` or is appended to `imgList`.
        picSelect.setPicResult(list -> {
            boolean isHead = this.isHead;
            utils.load(list.get(0).getCompressPath(), bean -> {
                if (isHead) {
                    headImg = bean.result;
                    Glide.with(context).load(list.get(0).getCompressPath()).into(shopHeadImg);
                } else {
                    imgList.add(bean.result);
                    adapter.setList(list);
                }
            });

        });
        // A grid add-picture pick uploads into imgList rather than headImg.
        adapter.setOnAddPicClickListener(() -> {
            isHead = false;
            picSelect.photo(EditAty.this);
        });
        adapter.setOnItemClickListener((position, v) -> PictureSelector.create(EditAty.this).externalPicturePreview(position, adapter.getList()));
        adapter.setOnDel(position -> imgList.remove(position));
    }

    @Override
    protected void setAdapter() {
        adapter = new GridImageAdapter(context);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // setView runs only once adapter exists, because it fills the grid through
        // adapter.setList.
        setView();
    }

    @OnClick({R.id.back, R.id.right, R.id.time, R.id.body, R.id.layout,R.id.shopHeadImgLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                SellerInfo();
                break;
            case R.id.shopHeadImgLL:
                isHead = true;
                picSelect.photo(this);
                break;
            case R.id.time:
                startTimePicker.show();
                break;
            case R.id.body:
                HtmlAty.actionAty(context, html);
                break;
            case R.id.layout:
                HtmlAty.actionAty(context, html);
                break;
        }
    }

    private void iniTimePickerStart() {
        startTimePicker = new TimePickerBuilder(context, (date, v) -> {
            // Only hour and minute wheels are enabled in both pickers; the labels follow the same
            // year-to-second order as the setType flags.
            start = DataUtil.getTime(date);
            endTimePicker.show();
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }

    private void iniTimePickerEnd() {
        endTimePicker = new TimePickerBuilder(context, (date, v) -> {
            end = DataUtil.getTime(date);
            // Example: with start "09:00" and end "18:00" the field shows "09:00-18:00", and that
            // text is sent as-is on save.
            setText(time, start + "-" + end);
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }

    /**
     * The image names are joined with commas and the final comma cut: ["a","b"] gives "a,b," and
     * then "a,b", while an empty list leaves img as "". Business hours, name and address are
     * checked in that order, and the first empty one shows a toast and stops the save.
     */
    private void SellerInfo() {
        String name = shopname.getText().toString();
        String addressText = address.getText().toString();
        StringBuilder builder = new StringBuilder();
        for (String item : imgList) {
            builder.append(item);
            builder.append(",");
        }
        String img = "";
        if (DataUtil.notNull(builder.toString())) {
            img = builder.substring(0, builder.length() - 1);
        }

        if (DataUtil.isNull(time.getText().toString())) {
            tosat("请选择营业时间");
            return;
        }
        if (DataUtil.isNull(name)) {
            tosat("请填写店铺名称");
            return;
        }
        if (DataUtil.isNull(addressText)) {
            tosat("请填写地址");
            return;
        }
        HttpUtils.with(context).updateSellerInfo(headImg, img, name, html, addressText, time.getText().toString(), () -> {
            tosat("修改成功");
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results go to picSelect first, which calls the pick handler set in setListener.
        picSelect.onActivityResult(requestCode, resultCode, data);
        // edited description returned as "html"
        if (requestCode == 0x1010 && resultCode == 0x1010) {
            html = data.getStringExtra("html");
            RichText.fromHtml(html).singleLoad(false).into(body);
        }
    }
}
