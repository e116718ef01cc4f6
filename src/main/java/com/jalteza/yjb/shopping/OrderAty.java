/*
 * Order confirmation screen with two entry paths, chosen by the "from" extra: "购物车" brings a
 * serialized list of cart items, and anything else brings a single product as a label bean plus
 * scalar extras, shown as one placeholder row. Totals are recomputed by setAllPrice for the cart
 * path or setPrice for the single path whenever a quantity or a deduction switch changes. Paying
 * requires the address loaded in onResume, saves the order through HttpUtils, then calls orderPay,
 * and payMold picks Alipay or WeChat. The screen closes when a PayBus event with info "成功" arrives
 * on the EventBus registered in initData.
 */
package com.jalteza.yjb.shopping;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.SpanUtils;
import com.jalteza.mifeng.zsutils.view.NumberButton;
import com.jalteza.mifeng.zsutils.view.SwitchButton;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.AddressBean;
import com.jalteza.yjb.bean.CartJson;
import com.jalteza.yjb.bean.GoodsDetailBean;
import com.jalteza.yjb.bean.PayBus;
import com.jalteza.yjb.bean.PubBean;
import com.jalteza.yjb.bean.ShoppingBean;
import com.jalteza.yjb.bean.WXBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.dialog.PayDialog;
import com.jalteza.yjb.pay.AliPay;
import com.jalteza.yjb.pay.WXPay;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */

public class OrderAty extends BaseAty {
    @BindView(R.id.title)
    TextView               title;
    @BindView(R.id.total)
    TextView               total;
    @BindView(R.id.price)
    TextView               price;
    @BindView(R.id.right)
    TextView               right;
    @BindView(R.id.recyclerView)
    RecyclerView           recyclerView;
    @BindView(R.id.pay_type)
    TextView               payType;
    @BindView(R.id.address_tv)
    TextView               addressTv;
    @BindView(R.id.mailPrice)
    TextView               mailPrice;
    /**
     * Total quantity: the sum of all rows on the cart path, or the single product's quantity
     * otherwise.
     */
    int                                 goodsNum;
    BaseRecyclerAdapter<ShoppingBean.ResultBean> adapter;
    private List<ShoppingBean.ResultBean> list    = new ArrayList<>();
    private int                           payMold = 1;//1 支付宝 2 微信
    /**
     * On the cart path this is the sum of every item's mail price; otherwise it comes from the
     * goodsmailprice extra.
     */
    private double mailprice;
    private double allPrice;
    private HttpUtils      utils;
    /**
     * The first address returned by selectAddress, or null when there is none; saveOrder refuses
     * to proceed while it is null.
     */
    private AddressBean.ResultBean  resultBean;
    private String from;
    private String cartJson;
    GoodsDetailBean.ResultBean.LabelBean labelBean;
    String coin;
    /**
     * Added to the unit price in setPrice unless the deduction switch of row 0 is on, and sent to
     * saveOrder only when it is on.
     */
    double currency;
    private int nowIdentity;
    /**
     * Only the value 1 lets the deduction switch stay checked when a row is bound.
     */
    int deduction;
    /**
     * Unit price computed by setPrice from labelBean and nowIdentity.
     */
    double   goodsPirce;
    String goodsname;

    /**
     * Single-product entry: these extras are read back by initData's non-cart branch, so from must
     * not be "购物车" here.
     */
    public static void actionAty(Context context, GoodsDetailBean.ResultBean.LabelBean labelBean, int goodsNum,
                                 String goodsname, double goodsmailprice,double currency,int nowIdentity,int deduction, String from) {
        Intent intent = new Intent(context, OrderAty.class);
        intent.putExtra("labelBean", labelBean);
        intent.putExtra("goodsNum", goodsNum);
        intent.putExtra("goodsname", goodsname);
        intent.putExtra("goodsmailprice", goodsmailprice);
        intent.putExtra("currency", currency);
        intent.putExtra("nowIdentity", nowIdentity);
        intent.putExtra("deduction", deduction);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Cart entry: the list is cast to Serializable for the extra, so the runtime list and its
     * beans must be serializable.
     */
    public static void actionAty(Context context, List<ShoppingBean.ResultBean> list, String from) {
        Intent intent = new Intent(context, OrderAty.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
    }

    @Override
    protected void initData() {
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        from = getIntent().getStringExtra("from");
        if (from.equals("购物车")) {
            list = (List<ShoppingBean.ResultBean>) getIntent().getSerializableExtra("list");
            for (ShoppingBean.ResultBean bean : list) {
                // Every cart row starts with deduction off, which matches the totals computed
                // here, where nothing is subtracted.
                bean.isSelect = false;
                goodsNum = goodsNum + bean.goodsNum;
                // Mail is added once per item, not per unit: unitPrice 10, goodsNum 2 and
                // goodsMailPrice 5 add 25.
                this.allPrice = allPrice + (bean.unitPrice * bean.goodsNum + bean.goodsMailPrice);
                mailprice = mailprice + bean.goodsMailPrice;
            }
            setText(total, getString(R.string.totalNum,goodsNum));
            setText(price, getString(R.string.price, allPrice));
            setText(mailPrice, mailprice > 0 ? "(邮费:" + mailprice + ")" : "(免邮)");
        }else{
            labelBean = (GoodsDetailBean.ResultBean.LabelBean) getIntent().getSerializableExtra("labelBean");
            goodsname = getIntent().getStringExtra("goodsname");
            goodsNum = getIntent().getIntExtra("goodsNum",0);
            mailprice = getIntent().getDoubleExtra("goodsmailprice",0);
            currency = getIntent().getDoubleExtra("currency", 0);
            nowIdentity = getIntent().getIntExtra("nowIdentity", 0);
            deduction = getIntent().getIntExtra("deduction", 0);
            // The placeholder row makes the adapter show one item; its isSelect and msg carry the
            // switch state and the remark into saveOrder.
            list.add(new ShoppingBean.ResultBean());
            // Must follow the add above, because setPrice reads list.get(0).
            setPrice();
            setText(total, getString(R.string.totalNum,goodsNum));
            setText(mailPrice, mailprice > 0 ? "(邮费:" + mailprice + ")" : "(免邮)");
        }
        // Created last; onResume's address() uses utils, so initData must run before onResume.
        utils = HttpUtils.with(context);
    }

    /**
     * The identity picks the price pair: 1 uses price+ghsprice, 2 uses ghsprice+sjprice, anything
     * else uses ghsprice+supplierprice, and currency is added unless row 0's switch is on.
     */
    final void setPrice() {
        goodsPirce = 0;
        if (list.get(0).isSelect) {
            if (nowIdentity == 1)
                goodsPirce = labelBean.price + labelBean.ghsprice;
            else if (nowIdentity == 2)
                goodsPirce = labelBean.ghsprice + labelBean.sjprice;
            else
                goodsPirce = labelBean.ghsprice + labelBean.supplierprice;
        } else {
            if (nowIdentity == 1)
                goodsPirce = labelBean.price + labelBean.ghsprice + currency;
            else if (nowIdentity == 2)
                goodsPirce = labelBean.ghsprice + labelBean.sjprice + currency;
            else
                goodsPirce = labelBean.ghsprice + labelBean.supplierprice + currency;
        }
        // Example: price 20, ghsprice 5, identity 1, currency 3, switch off, goodsNum 2 and
        // mailprice 4 give 28*2+4 = 60, with mail counted once.
        setText(price, getString(R.string.price, (goodsPirce * goodsNum + mailprice)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so an address added in AddressAty shows up on return.
        address();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(PayBus bus) {
        if(bus.info.equals("成功"))
            finish();
    }

    private void address() {
        utils.selectAddress(new SuccessErrorBack<AddressBean>() {
            @Override
            public void success(AddressBean bean) {
                // Only the first returned address is used.
                if(bean.result.size() > 0) {
                    resultBean = bean.result.get(0);
                    setText(addressTv, resultBean.address + "\n" + resultBean.name + "\t\t" + resultBean.phone);
                }else {
                    // Cleared so that saveOrder blocks when the server returns no address.
                    resultBean = null;
                    setText(addressTv,"");
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    protected void initView() {
        setText(title, "确认订单");
    }

    @Override
    protected void setAdapter() {
        // Reads from, so initData must have set it before this runs.
        if(from.equals("购物车"))
            setShopping();
        else
            setShops();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void setShops() {
        adapter = new BaseRecyclerAdapter<ShoppingBean.ResultBean>(context, list, R.layout.item_confirm_order) {
            @Override
            public void convert(BaseRecyclerHolder holder, ShoppingBean.ResultBean bean, int position) {
                // The single path takes its image, stock and name from labelBean and the fields,
                // not from the placeholder bean.
                ImageLoaderUtils.Image(context, labelBean.headimg, holder.getView(R.id.img));

                NumberButton numberButton = holder.getView(R.id.number_button);
                // Stock serves as both buy maximum and inventory; each change updates goodsNum,
                // the count label and the price.
                numberButton.setBuyMax(labelBean.stock).setInventory(labelBean.stock).setCurrentNumber(goodsNum)
                        .setTextChengBack(number -> {
                            goodsNum = number;
                            setText(total, getString(R.string.totalNum,goodsNum));
                            setPrice();
                        }).setOnWarnListener(new NumberButton.OnWarnListener() {
                    @Override
                    public void onWarningForInventory(int inventory) {
                        ToastUtil.toast("当前库存:" + inventory);
                    }

                    @Override
                    public void onWarningForBuyMax(int buyMax) {
                        ToastUtil.toast("超过最大购买数:" + buyMax);
                    }
                });

                // Strips quotes and braces from the label JSON and turns commas into two spaces,
                // so {"a":"b","c":"d"} shows as a:b  c:d.
                String labelJson = labelBean.labeljson.replace("\"","").replace("{","").replace("}","").replace(",", "  ");
                SwitchButton switchButton = holder.getView(R.id.switchButton);
                if(deduction != 1){
                    if(switchButton.isChecked()){
                        switchButton.setChecked(false);
                        tosat("该商品不能使用易进币抵扣");
                    }
                }
                switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    bean.isSelect = isChecked;
                    setPrice();
                    // Rebinding the row refreshes its price text from the new goodsPirce. It is
                    // posted: the deduction check above unticks the switch during a bind.
                    recyclerView.post(adapter::notifyDataSetChanged);
                });
                coin = String.format(getString(R.string.pay_price), currency);
                holder.setText(R.id.name, goodsname)
                        .setText(R.id.introduce, labelJson)
                        .setText(R.id.pay_price, SpanUtils.setTextColor(context, coin, R.color.FC, 7, coin.length()))
                        .addTextChanged(R.id.msg, msg -> bean.msg = msg)
                        .setText(R.id.price, getString(R.string.price, goodsPirce));
            }
        };
    }

    private void setShopping() {
        adapter = new BaseRecyclerAdapter<ShoppingBean.ResultBean>(context, list, R.layout.item_confirm_order) {
            @Override
            public void convert(BaseRecyclerHolder holder, ShoppingBean.ResultBean bean, int position) {
                // Each cart row is filled from its own bean, unlike the single path.
                ImageLoaderUtils.Image(context, bean.headImg, holder.getView(R.id.img));

                NumberButton numberButton = holder.getView(R.id.number_button);
                numberButton.setBuyMax(bean.stock).setInventory(bean.stock).setCurrentNumber(bean.goodsNum)
                        .setTextChengBack(number -> {
                            // The row's quantity is written back before all the totals are
                            // recomputed, so saveOrder sends the edited count.
                            bean.goodsNum = number;
                            setAllPrice();
                        }).setOnWarnListener(new NumberButton.OnWarnListener() {
                    @Override
                    public void onWarningForInventory(int inventory) {
                        ToastUtil.toast("当前库存:" + inventory);
                    }

                    @Override
                    public void onWarningForBuyMax(int buyMax) {
                        ToastUtil.toast("超过最大购买数:" + buyMax);
                    }
                });

                String labelJson = bean.labelJson.replace("\"","").replace("{","").replace("}","").replace(",", "  ");
                ((SwitchButton)holder.getView(R.id.switchButton)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                    bean.isSelect = isChecked;
                    setAllPrice();
                });
                coin = String.format(getString(R.string.pay_price), bean.deduPrice);
                holder.setText(R.id.name, bean.goodsName)
                        .setText(R.id.introduce, labelJson)
                        .setText(R.id.pay_price, SpanUtils.setTextColor(context, coin, R.color.FC, 7, coin.length()))
                        .addTextChanged(R.id.msg, msg -> bean.msg = msg)
                        .setText(R.id.price, getString(R.string.price, bean.unitPrice ));
            }
        };
    }

    /**
     * Recomputes count and total from scratch over all rows: unitPrice 10, goodsNum 2, mail 5 and
     * deduPrice 1 with the switch on give 25-2 = 23.
     */
    final void setAllPrice() {
        goodsNum = 0;
        allPrice = 0;
        for (ShoppingBean.ResultBean bean : list) {
            goodsNum = goodsNum + bean.goodsNum;
            allPrice = allPrice + (bean.unitPrice * bean.goodsNum + bean.goodsMailPrice);
            if(bean.isSelect)
                allPrice = allPrice -bean.deduPrice * bean.goodsNum;
        }
        setText(total, getString(R.string.totalNum,goodsNum));
        setText(price, getString(R.string.price, allPrice ));
    }

    @OnClick({R.id.back, R.id.pay, R.id.addressLL, R.id.pay_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                saveOrder();
                break;
            case R.id.addressLL:
                intentTo(AddressAty.class);
                break;
            case R.id.pay_type:
                // Choice 0 selects WeChat (2); any other choice selects Alipay (1).
                PayDialog.with(context).setCallBack(choice -> {
                    if (choice == 0) {
                        payMold = 2;//微信
                        payType.setText("微信");
                    } else {
                        payMold = 1;//支付宝
                        payType.setText("支付宝");
                    }
                }).show();
                break;
        }
    }

    private void saveOrder() {
        if(resultBean == null) {
            tosat("请先填写收货地址");
            return;
        }
        if(from.equals("购物车")) {
            List<CartJson> cartJsons = new ArrayList<>();
            for (ShoppingBean.ResultBean bean : list) {
                CartJson json = new CartJson();
                json.cartId = bean.id;
                json.goodsNum = bean.goodsNum;
                json.remarks = bean.msg;
                // The deduction amount is sent only for rows whose switch is on; the others send
                // 0.
                json.deduPrice = bean.isSelect? bean.deduPrice:0;
                cartJsons.add(json);
            }
            // Sent as a JSON array of CartJson objects with cartId, goodsNum, remarks and
            // deduPrice.
            cartJson = new Gson().toJson(cartJsons);
            // On success, Pay receives the saved order's PubBean.
            utils.cartToSaveOrder(cartJson, resultBean.id, this::Pay);
        }else
        utils.saveOrder(labelBean.id, goodsNum, resultBean.id,  list.get(0).isSelect? String.valueOf(currency) :"" , list.get(0).msg, this::Pay);
    }

    /**
     * bean.result from the saved order is passed to orderPay; the reply string is parsed as
     * PubBean for Alipay or as WXBean for WeChat, depending on payMold at reply time.
     */
    private void Pay(PubBean bean) {
        utils.orderPay(bean.result, payMold, s -> {
            if (payMold == 1) {
                //支付宝
                PubBean aliBean = new Gson().fromJson(s, PubBean.class);
                new AliPay(OrderAty.this).aliPay(aliBean.result);
            } else {
                //微信
                WXBean wxBean = new Gson().fromJson(s, WXBean.class);
                new WXPay(context).weChatPay(wxBean);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_older_aty;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
