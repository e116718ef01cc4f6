/*
 * Base activity whose onCreate runs a fixed sequence. It injects the background library before
 * super.onCreate, sets the layout, density and a portrait lock, binds ButterKnife, sets up the
 * immersion bar, and then calls initData, initView, setAdapter and setListener in that order. It
 * also registers the activity in DataUtil's list, and onDestroy removes it again. An optional
 * PageLayout gives loading, empty, error and hidden states through showType. The CustomAdapt
 * overrides set a height-based AutoSize design of 667 dp.
 */
package com.jalteza.mifeng.zsutils.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.R;
import com.jalteza.mifeng.zsutils.pagelayout.PageLayout;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.noober.background.BackgroundLibrary;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * <p>
 * 所有activity继承
 * </>
 */

public abstract class BaseAty extends AppCompatActivity implements CustomAdapt {

    protected final String TAG = getClass().getSimpleName();
    protected Bundle bundle;
    private Unbinder unbinder;
    public Context context;
    protected PageLayout mPageLayout;
    private InputMethodManager imm;
    protected ImmersionBar mImmersionBar;

    /**
     * When true, onCreate forces portrait. A subclass that keeps another orientation must set this
     * false before onCreate runs, for example in a field initializer.
     */
    protected boolean mBaseOrientationCheck = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so it applies to the layout inflated
        // below.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        // Null on a first launch and set only when the activity is being recreated.
        this.bundle = savedInstanceState;
        setContentView(setLayoutId());//返回设置布局
        DataUtil.setCustomDensity(this, getApplication());
        if (mBaseOrientationCheck && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //固定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //竖屏
        }
        // context is assigned before the hooks run, so color and setImg already work inside
        // initData.
        context = this;
        // Binding happens after setContentView so the views exist, and before the hooks so they
        // can use bound fields.
        unbinder = ButterKnife.bind(this);//初始化butterknife
        initImmersionBar();
        initData();//数据初始化
        initView();//控件初始化
        setAdapter();//加载适配器
        setListener();//设置监听
        // Paired with removeActivityList in onDestroy.
        DataUtil.addActivityList(this);
    }

    /**
     * 通用跳转
     *
     * @param pClass
     */
    public void intentTo(Class pClass) {
        startActivity(new Intent(this, pClass));
    }

    /**
     * 通用吐司
     *
     * @param aText
     */
    public void tosat(String aText) {
        Toast.makeText(this, aText, Toast.LENGTH_SHORT).show();
    }

    /*增加沉浸式效果*/
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true, R.color.white)//保护区域修改颜色
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public Resources getResources() {
        // Reapplies AutoSize's global density on every call, using the design values from
        // isBaseOnWidth and getSizeInDp.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());//如果没有自定义需求用这个方法
        return super.getResources();
    }

    @Override
    public boolean isBaseOnWidth() {
        // false makes AutoSize scale by screen height instead of width.
        return false;
    }

    @Override
    public float getSizeInDp() {
        // Design height in dp mapped to the full screen height; for example, 667 dp on a 2001 px
        // tall screen gives a density of 3.
        return 667;
    }

    /**
     * 设置页面
     *
     * @param view
     */
    public void setPageLayout(View view) {
        // Wraps the given view in a PageLayout whose retry action calls setOnRetry, and the page
        // starts in the loading state.
        this.mPageLayout = new PageLayout.Builder(this)
                .initPage(view)
                .setOnRetryListener(this::setOnRetry)
                .create();
        showType(Loading);
    }

    /**
     * The base only returns to Loading; a subclass overrides this to start the actual reload.
     */
    protected void setOnRetry() {
        showType(Loading);
    }

    /**
     * 设置页面
     *
     * @param type
     */
    public void showType(int type) {
        // Before setPageLayout there is no page, so every type is ignored.
        if (mPageLayout == null)
            return;

        // Values other than the four constants below do nothing.
        switch (type) {
            case Empty:
                mPageLayout.showEmpty();
                break;
            case Error:
                mPageLayout.showError();
                break;
            case Loading:
                mPageLayout.showLoading();
                break;
            case Hide:
                mPageLayout.hide();
                break;
        }
    }

    public void setText(TextView textView, Object object) {
        textView.setText(DataUtil.valueOf(object));
    }

    /**
     * Page-state codes for showType only; they do not match BaseAdp's Loading of 0 or
     * BaseStatusAdp's LOAD of 0.
     */
    public static final int Hide = 3;
    public static final int Loading = 1;
    public static final int Empty = 2;
    public static final int Error = 0;

    /**
     * 设置颜色
     *
     * @param rid
     */
    public int color(int rid) {
        // Uses context, which is null until onCreate assigns it.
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
     * 设置接口
     */
    protected void setListener() {
    }

    /**
     * 设置adapter
     */
    protected void setAdapter() {
    }

    /**
     * 控件初始化
     */
    protected void initView() {
    }

    /**
     * 数据初始化
     */
    protected void initData() {
    }

    /**
     * 加载布局
     *
     * @return
     */
    protected abstract int setLayoutId();


    @Override
    public void finish() {
        super.finish();
        // The activity is not yet destroyed after finish is requested, so the focused view can
        // still be found to hide the keyboard.
        hideSoftKeyBoard();
    }


    /**
     * 释放操作
     */
    @Override
    protected void onDestroy() {
        // Releases the bound views before the base class tears the activity down.
        unbinder.unbind();//ButterKnife
        super.onDestroy();
        DataUtil.removeActivityList(this);
        // If hideSoftKeyBoard is called later, it fetches the service again.
        imm = null;
        // Guarded because a subclass that overrides initImmersionBar may never set the field.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    /*隐藏关盘*/
    public void hideSoftKeyBoard() {
        //获取当前界面getCurrentFocus()获取到焦点的控件
        View localView = getCurrentFocus();
        // The service is fetched lazily and cached in imm.
        if (imm == null)
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
