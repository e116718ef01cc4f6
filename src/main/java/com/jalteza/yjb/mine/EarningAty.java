/*
 * Shows a paged list of account records fetched from the server, with the screen title and
 * right-hand button chosen by the "type" extra. onResume and pull-to-refresh reset page to 1,
 * load-more increments it, and each then calls getHttp, which sends type, status and page and
 * merges the reply into list, the same List object the adapter displays. A reply for page 1
 * replaces the list, later pages append, and a failed load-more steps page back. Each row's sign,
 * label and icon are chosen from its recordmold code.
 */
package com.jalteza.yjb.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.RecordBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.search.SearchEarningAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The right-hand button is shown only for type "0" or "1", and its click is handled per type in
 * onViewClicked.
 */
public class EarningAty extends BaseAty {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.SRL)
    SmartRefreshLayout SRL;
    /**
     * Read from the "type" extra: "0" and "1" get their own title, right button and row layout,
     * and any other value gets the plain record list.
     */
    private String type;
    /**
     * Page number sent to the server, starting at 1; it is advanced before the request is made and
     * stepped back if that request fails.
     */
    private int page;
    private BaseRecyclerAdapter<RecordBean.ResultBean.DataBean> adapter;
    /**
     * The adapter is built over this same list object, so rows change only through clear/addAll on
     * it followed by notifyDataSetChanged.
     */
    private List<RecordBean.ResultBean.DataBean> list = new ArrayList<>();
    private HttpUtils utils;
    /**
     * Passed through unchanged to selectAccountRecord; it defaults to 0 when the extra is absent.
     */
    private int status;

    /**
     * Both values are read back in initData, so any caller must set type, the value initView
     * switches on.
     */
    public static void actionAty(Context context, String type, int status) {
        Intent intent = new Intent(context, EarningAty.class);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        status = getIntent().getIntExtra("status", 0);
        setPageLayout(SRL);
        utils = HttpUtils.with(context);
    }

    @Override
    protected void initView() {
        right.setVisibility(View.GONE);
        // Hiding right first means only the two cases that show it again leave it visible.
        switch (type) {
            case "0":
                setText(title, "余额明细");
                setText(right, "提现");
                right.setVisibility(View.VISIBLE);
                break;
            case "1":
                setText(title, "易进币明细");
                setText(right, "赠送");
                right.setVisibility(View.VISIBLE);
                break;
            default:
                setText(title, "交易明细");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume means records are fresh after returning from the
        // withdraw or search screen, at the cost of dropping any pages loaded so far.
        page = 1;
        getHttp();
    }

    private void getHttp() {
        // The page asked for; a reply that a reload has overtaken is dropped.
        int asked = page;
        utils.selectAccountRecord(type, status, page, new SuccessErrorBack<RecordBean>() {
            @Override
            public void success(RecordBean bean) {
                if (asked > page) return;
                // Only page 1 clears, so a refresh replaces the rows while load-more appends to
                // them.
                if (page == 1) {
                    list.clear();
                }
                // `pages == 0` means there are no records. The list was just cleared, so the
                // adapter is refreshed to drop the old rows. Because 0 is below any page, the next
                // check also returns, so `showType(Hide)` never overrides `showType(Empty)`.
                if (bean.result.pages == 0){
                    showType(Empty);
                    adapter.notifyDataSetChanged();
                }
                // Example: with pages = 2, a load-more asking for page 3 ends load-more with no
                // more data and adds nothing.
                if (bean.result.pages < page) {
                    SRL.finishLoadMoreWithNoMoreData();
                    return;
                }
                // `showType` gets Empty on an empty result, Hide when rows are shown and Error when
                // the request fails.
                showType(Hide);
                list.addAll(bean.result.data);
                adapter.notifyDataSetChanged();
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
    protected int setLayoutId() {
        return R.layout.activity_earning_aty;
    }

    @Override
    protected void setAdapter() {
        // Two row layouts are passed: checkLayout returns view type 0 for types "0" and "1" and 1
        // for the rest, and convert fills different view ids for each.
        adapter = new BaseRecyclerAdapter<RecordBean.ResultBean.DataBean>(context, list,
                R.layout.item_earning, R.layout.item_balance) {
            @Override
            public int checkLayout(RecordBean.ResultBean.DataBean item, int position) {
                if (type.equals("0") || type.equals("1")){
                    return 0;
                }
                return 1;
            }
            @Override
            public void convert(BaseRecyclerHolder holder, RecordBean.ResultBean.DataBean item, int position) {
                String money = "";
                // record types that take money out of the account
                if (item.recordmold==1||item.recordmold==3||item.recordmold==4
                        ||item.recordmold==8||item.recordmold==10||item.recordmold==11||item.recordmold==13){
                    money = "-"+item.recordprice;
                }else {
                    money = "+"+item.recordprice;
                }
                // This local title shadows the TextView field of the same name, so the holder gets
                // a label string here.
                String title = "";
                // Default icon; codes 1, 4 and 6 switch it to di and 8, 11 and 13 to kou, while an
                // unknown code keeps it with an empty label.
                int res = R.drawable.zhuang;
                switch (item.recordmold) {
                    case 1:
                        title = "购买商品易进币抵扣";
                        res = R.drawable.di;
                        break;
                    case 2:
                        title = "商家账户商品被购买入账";
                        break;
                    case 3:
                        title = "线下支付金额支付";
                        break;
                    case 4:
                        title = "线下支付易进币抵扣";
                        res = R.drawable.di;
                        break;
                    case 5:
                        title = "商家线下收款入账";
                        break;
                    case 6:
                        title = "线下支付易进币抵扣商家入账";
                        res = R.drawable.di;
                        break;
                    case 7:
                        title = "购买赠送易进币";
                        break;
                    case 8:
                        title = "易进币到期扣除";
                        res = R.drawable.kou;
                        break;
                    case 9:
                        title = "抽成";
                        break;
                    case 10:
                        title = "提现";
                        break;
                    case 11:
                        title = "购买商品";
                        res = R.drawable.kou;
                        break;
                    case 12:
                        title = "平台赠送易进币";
                        break;
                    case 13:
                        title = "用户赠送易进币扣除";
                        res = R.drawable.kou;
                        break;
                    case 14:
                        title = "用户赠送易进币增加";
                        break;
                    default:
                        break;
                }

                switch (getItemViewType(position)){
                    case 0:
                        holder.setText(R.id.name, item.recordbody)
                                .setText(R.id.tel, item.recordtouserid)
                                .setText(R.id.type, title)
                                .setImageResource(R.id.img,res)
                                .setText(R.id.time, DataUtil.getDateToCoupon(item.createdate))
                                .setText(R.id.money,money);
                        break;
                    case 1:
                        holder.setText(R.id.title,title)
                                .setImageResource(R.id.type,res)
                                .setText(R.id.createTime, "生成时间:" + DataUtil.getDateToCoupon(item.createdate))
                                .setText(R.id.money, money);
                        break;
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // Load-more is not offered while the rows do not fill the screen, so a short first page
        // cannot trigger a page 2 request.
        SRL.setEnableLoadMoreWhenContentNotFull(false);
        SRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request; getHttp captures it as the asked page and
                // error() steps it back on failure.
                page++;
                getHttp();
                // The load-more and refresh animations are closed after 1000 ms whatever the
                // reply, with no-more-data set only by getHttp.
                SRL.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getHttp();
                SRL.finishRefresh(1000);
            }
        });
    }

    @OnClick({R.id.back, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // Only types "0" and "1" make the button visible, so other types need no case
                // here.
                switch (type) {
                    case "0":
                        setRight();
                        break;
                    case "1":
                        intentTo(SearchEarningAty.class);
                        break;
                }
                break;
        }
    }

    private void setRight() {
        // A result of 0 sends the user to SettingPasswordAty before WithdrawAty can be reached;
        // any other value opens WithdrawAty directly.
        HttpUtils.with(context).isSetTwoPass(bean -> {
            if (bean.result == 0) {
                tosat("请先设置二级密码");
                SettingPasswordAty.actionAty(context, "设置二级密码");
            } else {
                intentTo(WithdrawAty.class);
            }
        });
    }
    
}
