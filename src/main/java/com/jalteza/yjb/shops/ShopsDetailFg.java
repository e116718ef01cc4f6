package com.jalteza.yjb.shops;

import android.os.Bundle;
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
     * The HTML is kept in the arguments, so a fragment restored after recreation has it too, and
     * read once by initView.
     */
    public static ShopsDetailFg with(String html) {
        ShopsDetailFg fg = new ShopsDetailFg();
        Bundle args = new Bundle();
        args.putString("html", html);
        fg.setArguments(args);
        return fg;
    }

    @Override
    protected void initView() {
        html = getArguments().getString("html");
        RichText.fromHtml(html).singleLoad(false).into(textView);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.html_fg;
    }
}
