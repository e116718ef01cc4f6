/*
 * Lists the user's delivery addresses and lets the user set a default, edit, delete or add one.
 * getAddress fetches the list through HttpUtils, rewrites the shared list in place and then
 * notifies the adapter. It runs on every onResume, on retry and after each set-default or delete,
 * so returning from AddAty refreshes the list. The adapter binds each row and wires its checkbox,
 * edit and delete actions.
 */
package com.jalteza.yjb.shopping;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.AddressBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.dialog.DelDialog;
import com.jalteza.yjb.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明 收货地址
 */

public class AddressAty extends BaseAty {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter. It is cleared and refilled but never replaced, so the
     * adapter keeps seeing the same object.
     */
    private List<AddressBean.ResultBean> list = new ArrayList<>();
    private BaseRecyclerAdapter<AddressBean.ResultBean> adapter;
    HttpUtils utils;

    @Override
    protected void initData() {
        utils=HttpUtils.with(context);
        setPageLayout(recyclerView);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so changes made in AddAty show after returning.
        super.onResume();
        getAddress();
    }

    @Override
    protected void initView() {
        setText(title, "收货地址");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_aty;
    }

    @Override
    protected void setAdapter() {
        adapter = new BaseRecyclerAdapter<AddressBean.ResultBean>(context, list, R.layout.item_address) {
            @Override
            public void convert(BaseRecyclerHolder holder, AddressBean.ResultBean bean, int i) {
                holder.setText(R.id.name, bean.name).setText(R.id.tel, bean.phone)
                        .setText(R.id.address, bean.city +bean.area+bean.address);
                CheckBox view = holder.getView(R.id.checkbox);
                // Status 1 marks the default address: its box is checked and disabled so it cannot
                // be unset. Any other value leaves the box unchecked and clickable.
                if (bean.status!=1) {
                    view.setChecked(false);
                    view.setClickable(true);
                    view.setEnabled(true);
                }else {
                    view.setChecked(true);
                    view.setClickable(false);
                    view.setEnabled(false);
                }
                // Clicking a non-default box sends status 1 for this id and then reloads, so the
                // fresh list decides which row ends up checked.
                view.setOnClickListener(v -> utils.updateAddress(bean.id, 1, ()->{
                    getAddress();
                }));
                // Edit passes the box state as status, so AddAty's switch starts on for the
                // current default.
                holder.setOnClick(R.id.editor, v -> AddAty.actionAty(AddressAty.this.context, view.isChecked(), bean, "修改"))
                        .setOnClick(R.id.del, v -> DelDialog.with(AddressAty.this.context).setBack(()->{
                        HttpUtils.with(AddressAty.this.context).delAddress(String.valueOf(bean.id), ()->{
                            getAddress();
                        });
                        }).show("确定要删除该地址吗？"));

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
    final void getAddress(){
         utils.selectAddress(new SuccessErrorBack<AddressBean>() {
             @Override
             public void success(AddressBean bean) {
                 // A non-empty result replaces the list. An empty result empties it and switches
                 // the page to Empty.
                 if (bean.result.size()>0){
                     list.clear();
                     list.addAll(bean.result);
                     adapter.notifyDataSetChanged();
                     showType(Hide);
                 }else {
                     list.clear();
                     adapter.notifyDataSetChanged();
                     showType(Empty);
                 }
             }

             @Override
             public void error() {
                 // Error goes with setOnRetry, which calls getAddress again.
                 showType(Error);
             }
         });
    }

    @Override
    protected void setOnRetry() {
        getAddress();
    }

    @OnClick({R.id.back, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                // A new address is preset as default when the list is empty, for example a user's
                // first address.
                AddAty.actionAty(context, list.size() == 0, "添加");
                break;
        }
    }

}
