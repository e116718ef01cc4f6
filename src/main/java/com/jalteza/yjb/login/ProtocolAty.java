/*
 * Renders the HTML passed under the "text" extra into the tv view through RichText, under the
 * fixed title 协议. actionAty is the way to start it with that extra in place.
 */
package com.jalteza.yjb.login;

import android.content.Context;
import android.content.Intent;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.R;
import com.zzhoujay.richtext.RichText;

/**
 * Shows an agreement given as HTML.
 */
public class ProtocolAty extends BaseAty {

    public static void actionAty(Context context, String text) {
        Intent intent = new Intent(context, ProtocolAty.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_protocol_aty;
    }

    @Override
    protected void initView() {
        setText(findViewById(R.id.title), "协议");
        RichText.fromHtml(getIntent().getStringExtra("text")).singleLoad(false).into(findViewById(R.id.tv));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
