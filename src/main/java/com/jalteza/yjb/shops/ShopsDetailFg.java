package com.jalteza.yjb.shops;

import android.widget.TextView;

import butterknife.BindView;

import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.yjb.R;
import com.zzhoujay.richtext.RichText;

/**
 * Shows one HTML string, supplied through with(), in the bound tv TextView.
 */
public class ShopsDetailFg extends BaseFg {


    private String html;

    @BindView(R.id.tv)
    TextView textView;


    /**
     * The HTML is held in a plain field and read once by initView.
     */
    public static ShopsDetailFg with(String html) {
        ShopsDetailFg fg = new ShopsDetailFg();
        fg.html = html;
        return fg;
    }

    @Override
    protected void initView() {
        RichText.fromHtml(html).singleLoad(false).into(textView);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.html_fg;
    }
}
