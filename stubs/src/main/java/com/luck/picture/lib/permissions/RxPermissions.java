// Stand-in for PictureSelector 2.x (com.luck.picture.lib.permissions): the user answers each permission
// request; the stand-in user grants a permission when the app's manifest declares it.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<String> declared = new ArrayList<>();
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) declared = Arrays.asList(requested);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        List<Permission> answers = new ArrayList<>();
        for (String name : permissions) {
            answers.add(new Permission(name, declared.contains(name)));
        }
        return Observable.fromIterable(answers);
    }
}
