/*
 * Base fragment: onAttach keeps the host activity, onCreateView inflates setLayoutId(), and
 * onViewCreated binds ButterKnife, stores the saved state and context, and runs initData,
 * initView, setAdapter and setListener in that order. showType drives an optional PageLayout using
 * the same state codes as BaseAty. intentTo starts activities with a scene transition where the
 * platform supports it.
 */
package com.jalteza.mifeng.zsutils.base;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalteza.mifeng.zsutils.pagelayout.PageLayout;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;

public abstract class BaseFg extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    protected Bundle bundle;
    private Unbinder unbinder;
    protected Activity mActivity;
    protected View mRootView;
    public Context context;
    public PageLayout mPageLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws a
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding to the inflated view lets every hook below use the bound fields.
        unbinder = ButterKnife.bind(this, view);//初始化butterknife
        this.bundle = savedInstanceState;
        // context is set here, not in onAttach, so color, setImg and setPageLayout work only from
        // the hooks onward.
        this.context = getActivity();
        initData();//数据初始化
        initView();//控件初始化
        setAdapter();//加载适配器
        setListener();//设置监听
    }

    /**
     * 设置布局
     *
     * @return
     */
    protected abstract int setLayoutId();

    /**
     * 初始化一些信息
     */
    protected void initData() {

    }

    /**
     * 设置适配器
     */
    protected void setAdapter() {

    }

    /**
     * 设置一些监听
     */
    protected void setListener() {

    }

    /**
     * 控件初始化
     */
    protected void initView() {
    }

    /**
     * 通用跳转
     *
     * @param pClass
     */
    public void intentTo(Class pClass) {
        Intent pIntent = new Intent(getActivity(), pClass);
        // Scene transition options exist from API 21; older versions start the activity without
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(pIntent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivity(pIntent);
        }
    }


    /**
     * 设置页面
     *
     * @param view
     */
    public void setPageLayout(View view) {
        // Builds on context, so this must not be called before onViewCreated has assigned it, and
        // the page starts in the loading state.
        this.mPageLayout = new PageLayout.Builder(context)
                .initPage(view)
                .setOnRetryListener(this::setOnRetry)
                .create();
        showType(Loading);
    }

    /**
     * 设置页面
     *
     * @param type
     */
    public void showType(int type) {
        // Every type is ignored until setPageLayout has created the page.
        if (mPageLayout == null)
            return;

        switch (type) {
            case BaseFg.Empty:
                mPageLayout.showEmpty();
                break;
            case BaseFg.Error:
                mPageLayout.showError();
                break;
            case BaseFg.Loading:
                mPageLayout.showLoading();
                break;
            case BaseFg.Hide:
                mPageLayout.hide();
                break;
        }
    }

    protected void setOnRetry() {
        showType(Loading);
    }

    public void setText(TextView textView, Object object) {
        textView.setText(DataUtil.valueOf(object));
    }

    /**
     * Same values as BaseAty's codes, and different from the adapters' status codes.
     */
    public static final int Error = 0;
    public static final int Loading = 1;
    public static final int Empty = 2;
    public static final int Hide = 3;

    /**
     * 设置颜色
     *
     * @param rid
     */
    public int color(int rid) {
        return ContextCompat.getColor(context, rid);
    }

    /**
     * 设置背景图片
     *
     * @param rid
     */
    public void setImg(ImageView mImageView, int rid) {
        mImageView.setImageDrawable(ContextCompat.getDrawable(context, rid));//设置背景图片
    }


    /**
     * 释放操作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound only when the fragment itself is destroyed, not when its view is.
        unbinder.unbind();//ButterKnife
    }
}
