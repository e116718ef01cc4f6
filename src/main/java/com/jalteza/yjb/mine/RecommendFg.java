/*
 * Shows one of three referral lists, chosen by the type passed to with: 1 for the user list, 2 for
 * the seller down list, 3 for the seller up list. initView builds the recycler view's adapter for
 * that type over its own field list. initData then requests the lists using the phone number kept
 * in SpUtils. On success the response's matching list is copied into that field list, the page
 * state is set to Empty or Hide, and the adapter is notified. On failure the page shows Error and
 * setOnRetry repeats the request; a type outside 1 to 3 creates no adapter and fills no list.
 */
package com.jalteza.yjb.mine;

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
import com.jalteza.yjb.bean.RefreeListBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendFg
        extends BaseFg {
    /**
     * Picks the list for this instance and is read by both initView and the success callback, so
     * both act on the same branch; it is set only through with.
     */
    private int type;
    private HttpUtils utils;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * These lists are the adapters' backing data: each adapter is built over one of these exact
     * instances, so success refills them in place rather than replacing them, and
     * notifyDataSetChanged then shows the new rows.
     */
    private List<RefreeListBean.ResultBean.UserDataBean.RefreeUserListBean> userList = new ArrayList<>();
    private List<RefreeListBean.ResultBean.RefreeSellerDownDataBean.RefreeSellerDownListBean> downList = new ArrayList<>();
    private List<RefreeListBean.ResultBean.RefreeSellerUpDataBean.RefreeSellerUpListBean> upList = new ArrayList<>();
    /**
     * Only the adapter matching type is ever created; the other two stay null.
     */
    private BaseRecyclerAdapter<RefreeListBean.ResultBean.UserDataBean.RefreeUserListBean> userAdapter;
    private BaseRecyclerAdapter<RefreeListBean.ResultBean.RefreeSellerDownDataBean.RefreeSellerDownListBean> downAdapter;
    private BaseRecyclerAdapter<RefreeListBean.ResultBean.RefreeSellerUpDataBean.RefreeSellerUpListBean> upAdapter;

    /**
     * Instances must come from here, since type otherwise stays 0 and neither initView nor success
     * does anything.
     */
    public static RecommendFg with(int type) {
        RecommendFg fg = new RecommendFg();
        fg.type = type;
        return fg;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.recommend_fg;
    }

    @Override
    protected void initData() {
        utils = HttpUtils.with(context);
        setPageLayout(recyclerView);
        getHttp();
    }

    private void getHttp() {
        // The phone number is read from SpUtils with an empty default, so a missing value sends an
        // empty string.
        utils.selectRefreeList(String.valueOf(SpUtils.with(context).get("phone", "")), new SuccessErrorBack<RefreeListBean>() {
            @Override
            public void success(RefreeListBean bean) {
                // All three lists are cleared though only one is refilled, so each response, for
                // example after a retry, replaces the earlier rows instead of appending to them.
                userList.clear();
                downList.clear();
                upList.clear();
                switch (type) {
                    case 1:
                        userList.addAll(bean.result.userData.refreeUserList);
                        // show runs on the freshly copied list, and the notify that follows relies
                        // on initView having already built userAdapter for this type.
                        show(userList);
                        userAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        downList.addAll(bean.result.refreeSellerDownData.refreeSellerDownList);
                        show(downList);
                        downAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        upList.addAll(bean.result.refreeSellerUpData.refreeSellerUpList);
                        show(upList);
                        upAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void error() {
                // Every failure shows Error. setOnRetry issues the same request again.
                showType(Error);
            }
        });
    }

    @Override
    protected void setOnRetry() {
        getHttp();
    }

    /**
     * Takes a raw List so all three bean list types share one check: Empty when
     * DataUtil.isListNo reports the list, otherwise Hide.
     */
    private void show(List list) {
        showType(DataUtil.isListNo(list) ? Empty : Hide);
    }

    @Override
    protected void initView() {
        // Builds only the adapter for type; success later notifies that same adapter, so this must
        // have run before a response arrives.
        switch (type){
            case 1:
                userData();
                break;
            case 2:
                DownData();
                break;
            case 3:
                UpData();
                break;
        }

    }

    private void userData(){
        // The three builders differ only in which bean fields fill the head image and name: users
        // use userHeadImg and userNickName, sellers use shopHeadImg and shopName. Price comes from
        // prices, and the time text is createDate formatted by DataUtil.getDateToTime with the
        // fixed suffix 注册.
        userAdapter = new BaseRecyclerAdapter<RefreeListBean.ResultBean.UserDataBean.RefreeUserListBean>(context,userList,R.layout.item_recommend_fg) {
            @Override
            public void convert(BaseRecyclerHolder holder, RefreeListBean.ResultBean.UserDataBean.RefreeUserListBean bean, int position) {
                ImageLoaderUtils.RoundImage(context,bean.userHeadImg,holder.getView(R.id.head));
                holder.setText(R.id.name,bean.userNickName)
                        .setText(R.id.price,bean.prices)
                        .setText(R.id.time,DataUtil.getDateToTime(bean.createDate)+"注册");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adds a 1 dp bottom gap, converted to pixels by DataUtil.dp2px, under every row; super
        // first sets outRect to zero, so only the bottom is non-zero.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DataUtil.dp2px(context,1);
            }
        });
        recyclerView.setAdapter(userAdapter);
    }

    private void DownData(){
        // Same row binding and spacing as userData, reading shop fields from the seller down list.
        downAdapter = new BaseRecyclerAdapter<RefreeListBean.ResultBean.RefreeSellerDownDataBean.RefreeSellerDownListBean>(context,downList,R.layout.item_recommend_fg) {
            @Override
            public void convert(BaseRecyclerHolder holder, RefreeListBean.ResultBean.RefreeSellerDownDataBean.RefreeSellerDownListBean bean, int position) {
                ImageLoaderUtils.RoundImage(context,bean.shopHeadImg,holder.getView(R.id.head));
                holder.setText(R.id.name,bean.shopName)
                        .setText(R.id.price,bean.prices)
                        .setText(R.id.time,DataUtil.getDateToTime(bean.createDate)+"注册");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DataUtil.dp2px(context,1);
            }
        });
        recyclerView.setAdapter(downAdapter);
    }

    private void UpData(){
        // Same as DownData for the seller up list; all three share the item layout
        // item_recommend_fg.
        upAdapter = new BaseRecyclerAdapter<RefreeListBean.ResultBean.RefreeSellerUpDataBean.RefreeSellerUpListBean>(context,upList,R.layout.item_recommend_fg) {
            @Override
            public void convert(BaseRecyclerHolder holder, RefreeListBean.ResultBean.RefreeSellerUpDataBean.RefreeSellerUpListBean bean, int position) {
                ImageLoaderUtils.RoundImage(context,bean.shopHeadImg,holder.getView(R.id.head));
                holder.setText(R.id.name,bean.shopName)
                        .setText(R.id.price,bean.prices)
                        .setText(R.id.time,DataUtil.getDateToTime(bean.createDate)+"注册");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DataUtil.dp2px(context,1);
            }
        });
        recyclerView.setAdapter(upAdapter);
    }


}
