/*
 * Shows one message type's list as pages fetched from the server, with pull-to-refresh and
 * load-more. The type title arrives as the "title" intent extra and is both the header text and
 * the filter sent to SelectNewsList. The page field is shared: onResume, onRefresh and onLoadMore
 * set it before calling getHttp. The callbacks then compare it with the page each request asked
 * for, to drop stale replies, clear the list on page one, append later pages or roll back a failed
 * one. Tapping a row opens NewsDetailsAty with that row's title, body and id.
 */
package com.jalteza.yjb.msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.MsgBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewsListAty extends BaseAty {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layoutLL)
    RelativeLayout layoutLL;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.SRL)
    SmartRefreshLayout SRL;
    /**
     * Next page to request, starting at 1; getHttp reads it when called, so callers must set it
     * first.
     */
    private int page = 1;
    private BaseRecyclerAdapter<MsgBean.ResultBean.DataBean> adapter;
    private List<MsgBean.ResultBean.DataBean> list = new ArrayList<>();
    private String TITLE;

    /**
     * Starts this screen for one message type; the title given is shown in the header and sent
     * with every page request.
     */
    public static void actionAty(Context context, String title) {
        Intent aty = new Intent(context, NewsListAty.class);
        aty.putExtra("title", title);
        context.startActivity(aty);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the base class's immersion bar to layoutLL as the title bar.
        mImmersionBar.titleBar(layoutLL);
    }

    @Override
    protected void initData() {
        TITLE = getIntent().getStringExtra("title");
        title.setText(TITLE);

        // Lets showType with Empty, Error and Hide act on the refresh layout area.
        setPageLayout(SRL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, so rows loaded before are replaced once
        // the reply lands.
        page = 1;
        getHttp();
    }

    private void getHttp() {
        // The page asked for; a reply that a reload has overtaken is dropped.
        int asked = page;
        HttpUtils.with(context).SelectNewsList(page, TITLE, new SuccessErrorBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {
                // Example: page 3 was asked for, then a refresh set page back to 1; 3 > 1, so the
                // old page-3 reply is ignored.
                if (asked > page) return;
                // Page 1 replaces the list instead of adding to it, so a refresh does not
                // duplicate rows.
                if (page == 1) list.clear();
                if (bean.result.pages == 0) {
                    showType(Empty);
                    adapter.notifyDataSetChanged();
                }
                // With pages = 3, requesting page 4 appends nothing and closes load-more. With
                // pages = 0 on page 1, the empty view from showType(Empty) stays because this branch
                // is taken.
                if (bean.result.pages < page) SRL.finishLoadMoreWithNoMoreData();
                else {
                    showType(Hide);
                    list.addAll(bean.result.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error() {
                // A failed page is asked for again by the next load-more.
                if (asked == page && page > 1) page--;
                showType(Error);
            }
        });
    }

    @Override
    protected void initView() {
        adapter = new BaseRecyclerAdapter<MsgBean.ResultBean.DataBean>(context, list, R.layout.item_sys_msg) {
            @Override
            public void convert(BaseRecyclerHolder holder, MsgBean.ResultBean.DataBean item, int position) {
                // The oval marker is shown only for rows whose status is 0.
                holder.setText(R.id.title, item.title).setText(R.id.time, DataUtil.before(item.createdate))
                        .setVisible(R.id.oval, item.status == 0 ? View.VISIBLE : View.GONE);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Two pixels below each row leave a gap that acts as a divider.
                outRect.bottom = 2;
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void setListener() {
        adapter.setOnItemClickListener((view, viewHolder, position) ->
                NewsDetailsAty.actionAty(context, list.get(position).title, list.get(position).body, list.get(position).id));

        // Load-more does not fire while the rows don't fill the screen.
        SRL.setEnableLoadMoreWhenContentNotFull(false);
        SRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getHttp();
                // The spinner closes after one second whether or not the reply has arrived; the
                // reply may still append rows later.
                SRL.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, which makes the success callback clear the list
                // before adding.
                page = 1;
                getHttp();
                SRL.finishRefresh(1000);
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_type_aty;
    }
}
