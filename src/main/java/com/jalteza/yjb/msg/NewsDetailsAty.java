/*
 * Shows one news item whose title, body and id come from the extras set by actionAty. On opening,
 * it calls NewsSignRead with that id. A right-hand delete action in the title bar calls DeleteNews
 * and closes the screen from that call's callback.
 */
package com.jalteza.yjb.msg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.HttpUtils;

public class NewsDetailsAty extends BaseAty {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layoutLL)
    RelativeLayout layoutLL;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.right)
    TextView right;

    /**
     * Read from the "newsId" extra in initData; both NewsSignRead and DeleteNews use it.
     */
    private int newsId;

    public static void actionAty(Context context, String title,String body,int id) {
        Intent intent = new Intent(context, NewsDetailsAty.class);
        intent.putExtra("title",title);
        intent.putExtra("body",body);
        intent.putExtra("newsId",id);
        context.startActivity(intent);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads layoutLL so the header sits below the immersive status bar.
        mImmersionBar.titleBar(layoutLL);
    }

    @Override
    protected void initData() {
        setText(tv,getIntent().getStringExtra("body"));
        setText(title,getIntent().getStringExtra("title"));
        // A missing extra falls back to 0, and that 0 is passed unchanged to NewsSignRead and to
        // any later DeleteNews.
        newsId=getIntent().getIntExtra("newsId",0);
        HttpUtils.with(context).NewsSignRead(newsId);
        setText(right,"删除");
        right.setTextColor(color(R.color.E5));
    }

    @OnClick({R.id.back, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // The screen closes only when DeleteNews invokes the callback, not directly on the
                // click.
                HttpUtils.with(context).DeleteNews(newsId,()->finish());
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_details_aty;
    }
}
