/*
 * Shows the user's collection as two swipeable tabs. initData adds two CollectShoppingFg pages,
 * the first with type 1 and the second with type 2. initView hands those pages and the titles to a
 * pager adapter and ties the tab strip to the pager.
 */
package com.jalteza.yjb.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.R;
import com.jalteza.yjb.adapter.MyPagerAdp;

import java.util.ArrayList;

public class CollectAty extends BaseAty {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tl)
    SlidingTabLayout tl;

    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles pair with mFragments by index: the first title goes with the type 1 page and the
     * second with the type 2 page.
     */
    private String[] mTitles = {"商品", "店铺"};
    private MyPagerAdp mAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collect_aty;
    }

    @Override
    protected void initData() {
        setText(title, "我的收藏");
        mFragments.add(CollectShoppingFg.with(1));
        mFragments.add(CollectShoppingFg.with(2));
    }

    @Override
    protected void initView() {
        mAdapter = new MyPagerAdp(getSupportFragmentManager(), mFragments, mTitles);
        vp.setAdapter(mAdapter);
        // The pager's adapter is set first, because the tab strip reads its page count and titles
        // from that adapter.
        tl.setViewPager(vp);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
