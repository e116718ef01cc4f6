// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal): a screen's own adaptation settings.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
