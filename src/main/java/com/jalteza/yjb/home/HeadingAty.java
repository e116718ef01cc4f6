/*
 * Shows one hot-topic item handed over through the launching Intent. actionAty stores the bean as
 * a Serializable extra under "bean", and initData reads it back. initView then puts its title in
 * one TextView and renders its HTML body into the other with RichText. initView dereferences bean,
 * so initData must have run first and the extra must be present.
 */
package com.jalteza.yjb.home;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.HotBean;
import com.zzhoujay.richtext.RichText;

/**
 * <br/> Description : 标题内容详情
 */
public class HeadingAty extends BaseAty {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.info)
    TextView info;


    public static void actionAty(Context context, HotBean.ResultBean bean) {
        Intent intent = new Intent(context, HeadingAty.class);
        // The key "bean" must match the one read back in initData.
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    private HotBean.ResultBean bean;

    @Override
    protected void initData() {
        bean = (HotBean.ResultBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initView() {
        setText(title, bean.title);
        RichText.fromHtml(bean.body).singleLoad(false).into(info);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_heading_aty;
    }
}
