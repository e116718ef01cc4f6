// Stand-in for BackgroundLibrary (com.noober.background): XML background attributes, a no-op here.
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {
    public static void inject(Context context) {
    }
}
