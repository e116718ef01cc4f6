/*
 * Edits a block of text in a single field. actionAty starts the screen for a result with request
 * code 0x1010 and prefills the field from the "html" extra. 保存 sends the edited text back and
 * closes.
 */
package com.jalteza.yjb.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.R;

/**
 * Edits an HTML text. 保存 returns it as "html" with result code 0x1010 (EditAty reads it).
 */
public class HtmlAty extends BaseAty {

    /**
     * context must be an Activity, because the cast below throws ClassCastException for any other
     * Context.
     */
    public static void actionAty(Context context, String html) {
        Intent intent = new Intent(context, HtmlAty.class);
        intent.putExtra("html", html);
        ((Activity) context).startActivityForResult(intent, 0x1010);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_html_aty;
    }

    @Override
    protected void initView() {
        EditText info = findViewById(R.id.info);
        setText(findViewById(R.id.title), "店铺介绍");
        setText(findViewById(R.id.right), "保存");
        setText(info, getIntent().getStringExtra("html"));
        // Back sets no result, so the caller gets RESULT_CANCELED and no "html" extra.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.right).setOnClickListener(v -> {
            setResult(0x1010, new Intent().putExtra("html", info.getText().toString()));
            finish();
        });
    }
}
