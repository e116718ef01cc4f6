/*
 * Nothing is loaded on open; the list fills only after a non-blank phone is searched, and each
 * successful reply replaces the previous results. Each row shows a round head image, a nickname
 * and a phone, and tapping a row passes that user's id to GiveCurrencyDialog. The adapter and the
 * search callback share the same list object.
 */
package com.jalteza.yjb.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.ForGiveBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.dialog.GiveCurrencyDialog;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds users by phone to give coins to. A row opens GiveCurrencyDialog for that user.
 */
public class SearchEarningAty extends BaseAty {

    private EditText searchEt;
    private BaseRecyclerAdapter<ForGiveBean.ResultBean> adapter;
    private List<ForGiveBean.ResultBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_earning_aty;
    }

    @Override
    protected void initView() {
        searchEt = findViewById(R.id.searchEt);
        adapter = new BaseRecyclerAdapter<ForGiveBean.ResultBean>(context, list, R.layout.item_give_user) {
            @Override
            public void convert(BaseRecyclerHolder holder, ForGiveBean.ResultBean item, int position) {
                ImageLoaderUtils.RoundImage(context, item.userHeadImg, holder.getView(R.id.head));
                holder.setText(R.id.name, item.userNickName).setText(R.id.tel, item.phone);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Only the user's id is passed; the row is looked up in list as it stands at tap time.
        adapter.setOnItemClickListener((parent, view, position) -> GiveCurrencyDialog.init(context).show(list.get(position).id));
        findViewById(R.id.search).setOnClickListener(v -> search());
    }

    private void search() {
        // Trimmed so surrounding spaces are not sent and whitespace alone is rejected.
        String phone = searchEt.getText().toString().trim();
        if (DataUtil.isNull(phone)) {
            ToastUtil.toast("请输入手机号");
            return;
        }
        // A failed search reaches error, which does nothing, so the previous results and no
        // message stay on screen.
        HttpUtils.with(context).selectAccountForGive(phone, 1, new SuccessErrorBack<ForGiveBean>() {
            @Override
            public void success(ForGiveBean bean) {
                // Cleared before adding, so a search with no match leaves an empty list rather
                // than the old rows.
                list.clear();
                list.addAll(bean.result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error() {
            }
        });
    }
}
