/*
 * Checking a tab recolours every tab button and passes the fragment at the same index to
 * showFragment. showFragment hides the current fragment and then shows the new one, or adds it to
 * main_fl if it is not yet added. setListener ends by checking the home tab, which fires the
 * listener and adds the first fragment. initData opens a DownloadDialog only when isNewer finds
 * the server's versionnum above the installed versionName.
 */
package com.jalteza.yjb.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.R;
import com.jalteza.yjb.classif.ClassIfAty;
import com.jalteza.yjb.dialog.DownloadDialog;
import com.jalteza.yjb.home.HomeFg;
import com.jalteza.yjb.shopping.ShoppingFg;
import com.jalteza.yjb.shops.ShopsFg;
import com.jalteza.yjb.utils.HttpUtils;

/**
 * Main screen: the tabs home, categories, shops and cart. A tab's fragment is added the first time
 * it is chosen and is then shown and hidden.
 */
public class MainActivity extends BaseAty {
    private RadioGroup tabs;
    /**
     * Paired with tabIds by index, so the two arrays must keep the same order and length.
     */
    private Fragment[] fragments = {new HomeFg(), new ClassIfAty(), new ShopsFg(), new ShoppingFg()};
    private int[] tabIds = {R.id.tab_home, R.id.tab_class, R.id.tab_shops, R.id.tab_cart};
    private Fragment current;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        HttpUtils.with(context).VersionUpdate(bean -> {
            if (isNewer(bean.result.versionnum, versionName()))
                new DownloadDialog(context).show(bean.result);
        });
    }

    @Override
    protected void initView() {
        tabs = findViewById(R.id.main_rg);
    }

    @Override
    protected void setListener() {
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < tabIds.length; i++) {
                RadioButton tab = findViewById(tabIds[i]);
                tab.setTextColor(color(tabIds[i] == checkedId ? R.color.FC : R.color.text66));
                if (tabIds[i] == checkedId)
                    showFragment(fragments[i]);
            }
        });
        // Runs after the listener is set, so the listener fires for the first tab.
        tabs.check(R.id.tab_home);
    }

    private void showFragment(Fragment fragment) {
        // Checking the tab that is already shown commits no transaction.
        if (fragment == current)
            return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null)
            transaction.hide(current);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_fl, fragment);
        }
        transaction.commit();
        current = fragment;
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // With "0", any server version that has a nonzero part counts as newer.
            return "0";
        }
    }

    /**
     * Compares dotted version numbers part by part ("1.2" is newer than "1.1.9").
     */
    private boolean isNewer(String server, String app) {
        // Splits on a literal dot, and Integer.parseInt throws on any part that is not a plain
        // integer. Missing parts count as 0: "2.0" against "2" gives false, and "1.10" against
        // "1.9" gives 10 > 9, so true.
        String[] s = server.split("\\.");
        String[] a = app.split("\\.");
        for (int i = 0; i < Math.max(s.length, a.length); i++) {
            int x = i < s.length ? Integer.parseInt(s[i]) : 0;
            int y = i < a.length ? Integer.parseInt(a[i]) : 0;
            if (x != y)
                return x > y;
        }
        return false;
    }
}
