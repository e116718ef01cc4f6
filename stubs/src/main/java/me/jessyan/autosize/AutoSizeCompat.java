// Stand-in for AndroidAutoSize (me.jessyan.autosize): screen density adaptation, a no-op here.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
