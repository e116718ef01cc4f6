/*
 * Fragment whose only code hands the home_fg layout id to its base class.
 */
package com.jalteza.yjb.classif;

import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.yjb.R;

public class ClassFg extends BaseFg {
    @Override
    protected int setLayoutId() {
        return R.layout.home_fg;
    }
}
