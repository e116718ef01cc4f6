/*
 * Shows the shopping cart fetched from the server and lets the user select lines, change
 * quantities, delete lines in edit mode and buy the selected ones. The list of cart beans is
 * shared state. Row views write each line's isSelect and goodsNum into it, and getPirce and
 * checkAll read it back to set the total and the select-all box. The isDel flag, toggled by the
 * top-right button, decides whether rows show a delete icon or a price, and whether stock and
 * shelf checks apply. The cart is reloaded on resume while visible, when the fragment is shown
 * again, on pull-to-refresh and on retry.
 */
package com.jalteza.yjb.shopping;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.mifeng.zsutils.view.NumberButton;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.ShoppingBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.dialog.DelDialog;
import com.jalteza.yjb.dialog.ToastDialog;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFg extends BaseFg {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layoutLL)
    RelativeLayout layoutLL;
    @BindView(R.id.SRL)
    SmartRefreshLayout SRL;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.all)
    CheckBox all;

    /**
     * Each reload refills this same list, since the adapter holds it and draws from it.
     */
    List<ShoppingBean.ResultBean> list = new ArrayList<>();
    @BindView(R.id.carriage)
    TextView carriage;
    @BindView(R.id.total)
    TextView total;
    private BaseRecyclerAdapter<ShoppingBean.ResultBean> adapter;
    private double price;
    HttpUtils utils;
    private boolean isHidden;
    boolean isDel;
    int count;

    @Override
    protected int setLayoutId() {
        return R.layout.shopping_fg;
    }

    @Override
    protected void initData() {
        ImmersionBar.setTitleBar(getActivity(), layoutLL);
        utils = HttpUtils.with(context);
        setPageLayout(SRL);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept so onResume reloads only while the fragment is shown.
        isHidden = hidden;
        if (!hidden & context != null) {
            setCart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            setCart();
        }
    }

    @Override
    protected void initView() {
        back.setVisibility(View.GONE);
        setText(title, "购物车");
        setText(right, "编辑");
        isDel = false;
        SRL.setEnableLoadMore(false);
    }

    @Override
    protected void setAdapter() {
        adapter = new BaseRecyclerAdapter<ShoppingBean.ResultBean>(context, list, R.layout.item_shopping) {
            @Override
            public void convert(BaseRecyclerHolder holder, ShoppingBean.ResultBean bean, final int i) {
                if (!isDel) { //不是删除状态下
                    holder.setVisible(R.id.iv_delete, View.GONE)
                            .setVisible(R.id.price, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.iv_delete, View.VISIBLE)
                            .setVisible(R.id.price, View.GONE);
                }
                ImageLoaderUtils.Image(context, bean.headImg, holder.getView(R.id.img));
                // A recycled row still has the change listener of the item it showed before, which
                // setCheck below would fire.
                ((CheckBox) holder.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
                String labels = "";
                if (bean.labelJson != null) {
                    // For example, a labelJson of {"color":"red","size":"L"} shows as color:red
                    // size:L.
                    labels = bean.labelJson.replace("\"", "")
                            .replace("{", "")
                            .replace("}", "")
                            .replace(",", "  ");
                }
                holder.setText(R.id.introduce, labels)
                        .setText(R.id.price, getString(R.string.price, bean.unitPrice))
                        .setText(R.id.name, bean.goodsName)
                        .setCheck(R.id.checkbox, bean.isSelect)
                        .setOnClick(R.id.iv_delete, view -> { //点击删除
                            DelDialog.with(context)
                                    .setBack(() -> {
                                        utils.deleteCart(bean.id, () -> {
                                            delete(i);
                                            // Select-all follows the lines that are left.
                                            checkAll();
                                        });
                                    })
                                    .show("确定删除该商品吗?");
                        });

                CheckBox checkbox = holder.getView(R.id.checkbox);
                // A tap first toggles the box and fires the change listener, then runs this. So
                // setChecked(false) here undoes both the tick and bean.isSelect.
                checkbox.setOnClickListener(view -> {

                    // In edit mode both checks are skipped, so any line can be ticked.
                    if (bean.stock < bean.goodsNum && !isDel) { //库存不足 不能点击 打钩
                        ToastDialog.with(context).show("库存不足");
                        checkbox.setChecked(false);
                        return;
                    }
                    if (bean.shelf != 1 && !isDel) { //商品已经下架了
                        ToastDialog.with(context).show("该商品商品已下架了哟~~");
                        checkbox.setChecked(false);
                        return;
                    }

                    checkAll();
                });
                // Set after setCheck so that binding a row does not write to the bean, and only
                // later toggles do.
                checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    bean.isSelect = isChecked;
                });
                NumberButton numberButton = holder.getView(R.id.number_button);
                // With stock 3 and goodsNum 5 the cap becomes Integer.MAX_VALUE, so a quantity
                // already above stock still shows.
                numberButton.setBuyMax(bean.stock >= bean.goodsNum ? bean.stock : Integer.MAX_VALUE)
                        .setCurrentNumber(bean.goodsNum)
                        .setInventory(bean.stock >= bean.goodsNum ? bean.stock : Integer.MAX_VALUE)
                        .setTextChengBack(amount -> {
                            bean.goodsNum = amount;
                            // An unselected line is left out of the total, so a change to its
                            // amount does not trigger a recount.
                            if (bean.isSelect) {
                                getPirce();
                            }
                        })
                        .setOnWarnListener(new NumberButton.OnWarnListener() {
                            @Override
                            public void onWarningForInventory(int sinventory) {
                                ToastUtil.toast("当前库存:" + sinventory);
                            }

                            @Override
                            public void onWarningForBuyMax(int buymax) {
                                ToastUtil.toast("超过最大购买数:" + buymax);
                            }
                        });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sums price times goodsNum over selected lines; for example, 12.5 × 2 plus 3 × 1 gives 28.0.
     */
    final void getPirce() {
        price = 0;
        for (ShoppingBean.ResultBean item : list) {
            if (item.isSelect) {
                price = price + item.price * item.goodsNum;
            }
        }
        setText(total, getString(R.string.price, price));
    }

    /**
     * Counts the selected items in the whole list, not just the visible ones. Select-all is ticked
     * only when every item is selected. The total follows.
     */
    private void checkAll() {
        count = 0;
        for (ShoppingBean.ResultBean item : list) {
            if (item.isSelect)
                count = count + 1;
        }
        // On an empty list 0 equals 0, so the box is ticked.
        all.setChecked(count == list.size());
        getPirce();
    }


    @Override
    protected void setListener() {
        // The box's new state is copied to every line without the stock or shelf checks. Every row
        // is then redrawn so its checkbox matches.
        all.setOnClickListener(v -> {
            for (ShoppingBean.ResultBean bean : list) {
                bean.isSelect = all.isChecked();
            }
            adapter.notifyDataSetChanged();
            getPirce();
        });
        SRL.setOnRefreshListener(refreshLayout -> {
            setCart();
            // Closes the refresh indicator after 1000 ms, whether or not the request has finished.
            SRL.finishRefresh(1000);
        });

    }

    @OnClick({R.id.right, R.id.buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right:
                setStatus();
                break;
            case R.id.buy:
                buy();
                break;
        }
    }

    private void buy() {
        List<ShoppingBean.ResultBean> shoppingList = new ArrayList<>();
        for (ShoppingBean.ResultBean cart : list) {
            if (cart.isSelect) {
                shoppingList.add(cart);
            }
        }
        // Stops here when no line is selected. Otherwise only the selected lines go to OrderAty.
        if (DataUtil.isListNo(shoppingList)) {
            ToastUtil.toast("请先选择购买物品");
            return;
        }
        OrderAty.actionAty(context, shoppingList, "购物车");
    }

    private void setCart() {
        utils.selectCart(new SuccessErrorBack<ShoppingBean>() {
            @Override
            public void success(ShoppingBean result) {
                // A non-empty result replaces the list. An empty result empties it and switches to
                // the empty page.
                if (result.result.size() > 0) {
                    list.clear();
                    list.addAll(result.result);
                    adapter.notifyDataSetChanged();
                    showType(Hide);
                } else {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    showType(Empty);
                }
                // Select-all is cleared and the total is recomputed from the new list, so neither
                // keeps the values from before the reload.
                all.setChecked(false);
                getPirce();
            }

            @Override
            public void error() {
                showType(Error);
            }
        });
    }

    @Override
    protected void setOnRetry() {
        setCart();
    }

    private void setStatus() { //切换删除状态
        // The button's label decides the mode. Every row is then redrawn to swap price and delete
        // icon.
        if (right.getText().toString().endsWith("编辑")) {
            setText(right, "取消");
            isDel = true;
        } else {
            setText(right, "编辑");
            isDel = false;
        }
        adapter.notifyDataSetChanged();
    }
}
