/*
 * Shows a bottom sheet for choosing a product's spec values and quantity, then either adds the
 * product to the cart or opens the order screen. show checks total stock, inflates and binds the
 * views, and turns the goods' label list string into a tree of spec groups and values that the
 * adapter displays. When every group has a selection, getVale finds the label whose labeljson
 * matches the adapter's value and refreshes the image, price, stock and quantity limits.
 * onViewClicked reads the chosen label and quantity, and what it does depends on the type set
 * through setType.
 */
package com.jalteza.yjb.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.entity.TreeNode;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.mifeng.zsutils.utlis.DialogStyle;
import com.jalteza.mifeng.zsutils.utlis.PopupLayout;
import com.jalteza.mifeng.zsutils.utlis.TreeHelper;
import com.jalteza.mifeng.zsutils.view.NumberButton;
import com.jalteza.yjb.R;
import com.jalteza.yjb.adapter.LableAdp;
import com.jalteza.yjb.bean.GoodsDetailBean;
import com.jalteza.yjb.shopping.OrderAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.utils.ToastUtil;

import java.util.List;

public class LableDialog {
    @BindView(R.id.img)
    ImageView img;   //头像
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.repertory)
    TextView repertory;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.number_button)
    NumberButton numberButton;
    private  double currency; //货币
    private DialogStyle dialogStyle; //弹窗
    /**
     * Set in show to the sum of stock over all labels; it is used as the first quantity limit.
     */
    private int num;  //库存
    private int type;   // 0是加入购物车 1是购买
    private double goodsPirce;  //商品价格
    private GoodsDetailBean bean;
    private LableAdp adp;
    private GoodsDetailBean.ResultBean.LabelBean labelBean;
    /**
     * Root of a two-level tree: level 0 nodes are spec groups and level 1 nodes are their values.
     * buildTree fills it, the adapter shows it, and getVale and onViewClicked count its selected
     * nodes.
     */
    private TreeNode root = TreeNode.root();
    private Context context;

    public static LableDialog with(Context context) {
        return new LableDialog(context);
    }

    private LableDialog(Context context) {
        this.context = context;
    }

    /**
     * @param type 传入类型  0是加入购物车  1是购买
     */
    public LableDialog setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * @param bean 商品详情
     */
    public void show(GoodsDetailBean bean) {
        this.bean = bean;
        // Example: labels with stock 2, 0 and 5 give num 7. The dialog opens even if the first
        // label has no stock, as long as some label does.
        for (GoodsDetailBean.ResultBean.LabelBean label : bean.result.label) {
            num += label.stock;
        }
        if (num <= 0) {
            ToastUtil.toast("暂无库存");
            return;
        }
        dialogStyle = new DialogStyle(context);
        View view = LayoutInflater.from(context).inflate(R.layout.lable_layout, null);
        ButterKnife.bind(this, view);
        // Quotes are removed and commas split groups, so {"color":"red&blue"},{"size":"S&M"}
        // becomes {color:red&blue} and {size:S&M}. A comma inside a value would split it into two
        // groups.
        String[] split = bean.result.goods.labellistjson.replace("\"", "").split(",");
        ImageLoaderUtils.Image(context, bean.result.label.get(0).headimg, img);
        buildTree(split);
        // The first label is the default, so the price shows and onViewClicked has a label before
        // the user selects anything.
        labelBean = bean.result.label.get(0);
        setPrice();
        repertory.setText(context.getString(R.string.repertory, num));
        setAdp();
        setNumberButton(num > 0 ? num : 99, 1);
        dialogStyle.setView(view).setPosition(PopupLayout.POSITION_BOTTOM).show();
    }

    /**
     *  设置价格
     */
    private void setPrice() {
        goodsPirce = 0.00;
        // Identity 1 adds price and ghsprice, identity 2 adds ghsprice and sjprice, and any other
        // value adds ghsprice and supplierprice; currency is always added. Example: identity 1
        // with price 10, ghsprice 2 and currency 1 gives 13.
        if (bean.result.nowIdentity == 1)
            goodsPirce = labelBean.price + labelBean.ghsprice + bean.result.goods.currency;
        else if (bean.result.nowIdentity == 2) {
            goodsPirce = labelBean.ghsprice + labelBean.sjprice + bean.result.goods.currency;
        } else {
            goodsPirce = labelBean.ghsprice + labelBean.supplierprice + bean.result.goods.currency;

        }
        price.setText(context.getString(R.string.price, goodsPirce));
    }

    /**
     * @param max     最大购买量
     * @param current 当前购买数量
     */
    private void setNumberButton(int max, int current) {
        // Clamps a negative stock to 0 so the button never gets a negative limit.
        if (max < 0) {
            max = 0;
        }
        // The same max is used as both the purchase limit and the inventory, so the warning that
        // fires depends on how NumberButton checks the two.
        numberButton.setBuyMax(max).setCurrentNumber(current).setInventory(max).setOnWarnListener(new NumberButton.OnWarnListener() {
            @Override
            public void onWarningForInventory(int inventory) {
                ToastUtil.toast("当前库存:" + inventory);
            }

            @Override
            public void onWarningForBuyMax(int buyMax) {
                ToastUtil.toast("超过最大购买数:" + buyMax);
            }
        });
    }

    // 设置规格值
    private void setAdp() {
        adp = new LableAdp(context, root, bean);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adp);
        adp.setOnClick(this::getVale);
    }


    /**
     * 构建树
     *
     * @param split json字符串
     */
    private void buildTree(String[] split) {
        // Every entry must contain a colon; otherwise indexOf returns -1 and substring throws. For
        // {color:red&blue} the group is "color" and its values, split on "&", are "red" and
        // "blue".
        for (String entry : split) {
            String name = entry.substring(0, entry.indexOf(":")).replace("{", "");
            TreeNode groupNode = new TreeNode(name);
            groupNode.setLevel(0);
            for (String value : entry.substring(entry.indexOf(":")).replace(":", "").replace("}", "").split("&")) {
                TreeNode valueNode = new TreeNode(value);
                valueNode.setLevel(1);
                groupNode.addChild(valueNode);
            }
            root.addChild(groupNode);
        }
    }

    /**
     * 当前选的那个 获取不同值
     */
    private void getVale() {
        List<TreeNode> selectedNodes = TreeHelper.getSelectedNodes(root);
        // Returns without a message until the number of selected nodes reaches the size of the
        // adapter's list, so a partial selection leaves the last label in place.
        if (selectedNodes.size() < adp.getList().size()) {
            return;
        }
        for (GoodsDetailBean.ResultBean.LabelBean labelBean : bean.result.label) {
            // The loop does not stop at a match, so if several labels match, the last one wins.
            if (DataUtil.reply(labelBean.labeljson).equals(adp.getVale())) {
                ImageLoaderUtils.Image(context, labelBean.headimg, img);
                this.labelBean = labelBean;
                setPrice();
                repertory.setText(context.getString(R.string.repertory, labelBean.stock));
                // The current quantity is kept but capped at the new stock. For example, stock 3
                // with quantity 5 gives 3, and stock 8 with quantity 5 keeps 5.
                setNumberButton(labelBean.stock, labelBean.stock>numberButton.getNumber()?numberButton.getNumber():labelBean.stock);
            }
        }

    }

    @OnClick(R.id.ok)
    public void onViewClicked() {
        List<TreeNode> selectedNodes = TreeHelper.getSelectedNodes(root);
        // Uses the same completeness check as getVale, but here it tells the user to pick a spec
        // first.
        if (selectedNodes.size() < adp.getList().size()) {
            ToastUtil.toast("请先选择规格");
            return;
        }
        // The chosen label may have no stock left, though others have.
        if (labelBean != null && labelBean.stock <= 0) {
            ToastUtil.toast("暂无库存");
            return;
        }
        switch (type) {
            case 0:     //添加购物车
                if (labelBean == null) {
                    return;
                }
                HttpUtils.with(context).addCart(bean.result.goods.id, numberButton.getNumber(),
                        labelBean.id, () -> {
                            ToastUtil.toast("添加成功");
                            dialogStyle.dismiss();
                        });
                break;
            // labelBean is the default from show or the last match from getVale. Any type other
            // than 0 or 1 does nothing.
            case 1:
                //购买
                OrderAty.actionAty(context, labelBean, numberButton.getNumber(), bean.result.goods.goodsname,
                        bean.result.goods.goodsmailprice, bean.result.goods.currency, bean.result.nowIdentity, bean.result.goods.deduction, "商品");
                dialogStyle.dismiss();
                break;
        }

    }
}
