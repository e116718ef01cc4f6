/*
 * Two-pane category screen. The left list shows top-level categories, and the right list shows the
 * groups under the selected one. Each group renders its own items in a three-column grid that
 * opens a search on tap. Every resume refetches the tree through selectMenuLinkage, which resets
 * the selection to the first category. The shared pos field marks the highlighted left row: the
 * left adapter reads it while binding, and the left click listener writes it. Both the fetch
 * callback and the click listener notify the left and right adapters, so setAdapter must have
 * created them by then.
 */
package com.jalteza.yjb.classif;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.search.SearchListAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassIfAty extends BaseFg {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layoutLL)
    RelativeLayout layoutLL;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.left_recycler)
    RecyclerView leftRecycler;
    @BindView(R.id.right_recycler)
    RecyclerView rightRecycler;
    private BaseRecyclerAdapter<MenuLinkBean.ResultBean> left;
    /**
     * Both lists are the adapters' backing data, so they are cleared and refilled in place;
     * assigning a new list would leave the adapters showing the old one.
     */
    private List<MenuLinkBean.ResultBean> leftList = new ArrayList<>();
    private List<MenuLinkBean.ResultBean.ChildrenBeanX> rightList = new ArrayList<>();
    private BaseRecyclerAdapter<MenuLinkBean.ResultBean.ChildrenBeanX> right;
    /**
     * Index of the highlighted left row; reset to 0 by every fetch.
     */
    private int pos;

    @Override
    protected void initData() {
        // ImmersionBar.setTitleBar lets the layoutLL title bar sit below the status bar instead of
        // under it.
        ImmersionBar.setTitleBar(getActivity(), layoutLL);
        back.setVisibility(View.GONE);
    }

    /**
     * Fetching on every resume means returning to this screen reloads the tree and moves the
     * selection back to the first category.
     */
    @Override
    public void onResume() {
        super.onResume();
        getHttp();
    }

    /**
     * Rebuilds both panes from the server's menu tree. The left pane gets every top-level entry,
     * and the right pane gets only the first entry's children, when there is a first entry and it
     * has children. Example: a result [A(children g1, g2), B] gives left A, B, right g1, g2 and
     * pos 0.
     */
    private void getHttp() {
        HttpUtils.with(context)
                .selectMenuLinkage(bean -> {
                    leftList.clear();
                    pos = 0;
                    rightList.clear();
                    leftList.addAll(bean.result);
                    // The list check runs before get(0), so an empty result leaves the right pane
                    // empty.
                    if (!DataUtil.isListNo(bean.result)) {
                        if (bean.result.get(0).children != null) {
                            rightList.addAll(bean.result.get(0).children);
                        }
                    }
                    // Both adapters are redrawn so the highlight returns to row 0 along with the
                    // new data.
                    left.notifyDataSetChanged();
                    right.notifyDataSetChanged();
                });
    }

    @Override
    protected void initView() {
        setText(title, "分类");
    }

    /**
     * Builds three levels of adapters. The left list and the right list are created once, and each
     * right row builds its own grid adapter when bound.
     */
    @Override
    protected void setAdapter() {
        left = new BaseRecyclerAdapter<MenuLinkBean.ResultBean>(context, leftList, R.layout.item_class_title) {
            @Override
            public void convert(BaseRecyclerHolder holder, MenuLinkBean.ResultBean resultBean, int i) {
                // The background depends on pos at bind time, so the left adapter has to be
                // redrawn whenever pos changes for the highlight to move.
                if (pos == i)
                    holder.setResource(R.id.title, R.color.EEE);
                else holder.setResource(R.id.title, R.color.bg);
                holder.setText(R.id.title, resultBean.name);
            }
        };
        leftRecycler.setLayoutManager(new LinearLayoutManager(context));
        leftRecycler.setAdapter(left);
        right = new BaseRecyclerAdapter<MenuLinkBean.ResultBean.ChildrenBeanX>(context,
                rightList, R.layout.item_recycler) {
            @Override
            public void convert(BaseRecyclerHolder holder, MenuLinkBean.ResultBean.ChildrenBeanX childrenBeanX, int i) {
                holder
                        .setOnClick(R.id.title, view -> {

                        })
                        .setText(R.id.title, childrenBeanX.name);
                // A fresh grid adapter over this group's children is built on every bind, so a
                // recycled row never keeps the previous group's items.
                RecyclerView childRecycler = holder.getView(R.id.recyclerView);
                BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<MenuLinkBean.ResultBean.ChildrenBeanX.ChildrenBean>(context,
                        childrenBeanX.children, R.layout.item_classif) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, MenuLinkBean.ResultBean.ChildrenBeanX.ChildrenBean childrenBean, int i) {
                        ImageLoaderUtils.Image(context, childrenBean.headImg, holder.getView(R.id.img));
                        holder.setText(R.id.name, childrenBean.name);
                    }
                };
                // Tapping a grid item opens SearchListAty with that item's id as a string, an
                // empty second argument and the title "搜索".
                adapter.setOnItemClickListener((parent, view, position) -> SearchListAty.actionAty(context, String.valueOf(childrenBeanX.children.get(position).id), "", "搜索"));
                // Items are laid out three per row.
                childRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                childRecycler.setAdapter(adapter);
            }
        };
        rightRecycler.setLayoutManager(new LinearLayoutManager(context));
        rightRecycler.setAdapter(right);
    }

    @Override
    protected void setListener() {
        // Tapping a left row swaps the right pane to that category's groups, leaving it empty when
        // the category has none, and then moves the highlight. pos is set before left is redrawn
        // so convert sees the new index. Example: tapping row 2 clears right, adds
        // leftList.get(2).children and sets pos to 2.
        left.setOnItemClickListener((parent, view, position) -> {
            rightList.clear();
            if (!DataUtil.isListNo(leftList.get(position).children)) {
                rightList.addAll(leftList.get(position).children);
            }
            right.notifyDataSetChanged();
            pos = position;
            left.notifyDataSetChanged();
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_class_if_aty;
    }
}
