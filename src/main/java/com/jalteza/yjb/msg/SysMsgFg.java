/*
 * Lists the message types in a fragment: they are fetched once when data is initialized and again
 * on retry, and tapping one opens NewsListAty for that type. A successful reply replaces the
 * shared list that the adapter draws, then showType switches between the content, empty and error
 * views.
 */
package com.jalteza.yjb.msg;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.NewsTypeBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class SysMsgFg extends BaseFg {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseRecyclerAdapter<NewsTypeBean.ResultBean> adapter;
    private List<NewsTypeBean.ResultBean> list = new ArrayList<>();
    /**
     * Created in initData before the first request; getHttp depends on it being set.
     */
    private HttpUtils utils;

    @Override
    protected void initData() {
        utils = new HttpUtils(context);

        // The page-state views wrap the recycler. Here showType(Error) is used on error, Empty
        // when there is no data and Hide when there is content.
        setPageLayout(recyclerView);
        getHttp();
    }

    private void getHttp() {
        utils.SelectNewsType(new SuccessErrorBack<NewsTypeBean>() {
            @Override
            public void success(NewsTypeBean bean) {
                // An empty reply leaves the old rows in list and only shows the Empty view; a
                // non-empty reply replaces them all.
                if (bean.result.size() > 0) {
                    list.clear();
                    list.addAll(bean.result);
                    adapter.notifyDataSetChanged();
                    showType(Hide);
                } else showType(Empty);
            }

            @Override
            public void error() {
                showType(Error);
            }
        });
    }

    @Override
    protected void setOnRetry() {
        // Repeats the same request; a successful reply replaces the list rather than adding to it.
        getHttp();
    }

    @Override
    protected void initView() {
        adapter = new BaseRecyclerAdapter<NewsTypeBean.ResultBean>(context, list, R.layout.item_sys_msg) {
            @Override
            public void convert(BaseRecyclerHolder holder, NewsTypeBean.ResultBean item, int position) {
                // The oval marker is visible only when status is 0 and hidden otherwise.
                holder.setText(R.id.title, item.title).setText(R.id.time, DataUtil.before(item.createdate))
                        .setVisible(R.id.oval, item.status == 0 ? View.VISIBLE : View.GONE);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Two pixels under each row act as a divider.
                outRect.bottom = 2;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // The type's title becomes both the header and the request filter of the next screen.
        adapter.setOnItemClickListener((parent, view, position) -> NewsListAty.actionAty(context, list.get(position).title));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.sys_msg_fg;
    }
}
