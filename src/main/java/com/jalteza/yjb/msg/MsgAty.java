/*
 * Hosts the message center. A ViewPager holds two tabs, a ChatMsgFg and a SysMsgFg, titled from
 * mTitles and linked to a SlidingTabLayout. The back button finishes the activity.
 */
package com.jalteza.yjb.msg;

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

public class MsgAty extends BaseAty {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles pair with mFragments by index, so both must keep the same order and length.
     */
    private String[] mTitles = {"聊天消息", "系统消息"};
    @BindView(R.id.tl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title)
    TextView title;
    private MyPagerAdp mAdapter;

    @Override
    protected void initView() {
        setText(title,"消息中心");
    }

    @Override
    protected void setListener() {
        mFragments.add(new ChatMsgFg());
        mFragments.add(new SysMsgFg());
        mAdapter = new MyPagerAdp(getSupportFragmentManager(), mFragments, mTitles);
        vp.setAdapter(mAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not tear down either
        // fragment.
        vp.setOffscreenPageLimit(2);
        tabLayout.setViewPager(vp);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chat_aty;
    }
}
