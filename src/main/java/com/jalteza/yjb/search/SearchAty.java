/*
 * Loads the hot word list once when the view is built and shows it in a four-column grid. Tapping
 * a word and pressing the search button both go through search, which rejects blank keys and
 * otherwise opens the result list. The adapter wraps the same list object, so refilling that list
 * and notifying is enough to refresh the grid.
 */
package com.jalteza.yjb.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.SearchBean;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Search box with the server's hot words. A word or the typed key opens the goods list.
 */
public class SearchAty extends BaseAty {

    private EditText searchEt;
    private BaseRecyclerAdapter<SearchBean.ResultBean> adapter;
    private List<SearchBean.ResultBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_aty;
    }

    @Override
    protected void initView() {
        searchEt = findViewById(R.id.searchEt);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new BaseRecyclerAdapter<SearchBean.ResultBean>(context, list, R.layout.item_class_title) {
            @Override
            public void convert(BaseRecyclerHolder holder, SearchBean.ResultBean item, int position) {
                holder.setText(R.id.title, item.name);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        // Each reply replaces the whole list rather than appending, so a repeated call would not
        // duplicate words.
        HttpUtils.with(context).searchKey(bean -> {
            list.clear();
            list.addAll(bean.result);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The word is read from list at tap time, so it matches what the row shows after the
        // latest refresh.
        adapter.setOnItemClickListener((parent, view, position) -> search(list.get(position).name));
        findViewById(R.id.search).setOnClickListener(v -> search(searchEt.getText().toString().trim()));
    }

    private void search(String key) {
        // Typed text is trimmed first, so whitespace alone counts as empty; hot words are passed
        // untrimmed.
        if (DataUtil.isNull(key)) {
            ToastUtil.toast("请输入搜索内容");
            return;
        }
        // An empty menu id with the label "搜索" makes SearchListAty use menuToGoods, since only
        // "首页" selects the home-menu request.
        SearchListAty.actionAty(context, "", key, "搜索");
    }
}
