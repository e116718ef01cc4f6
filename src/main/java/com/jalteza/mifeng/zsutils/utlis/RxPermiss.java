package com.jalteza.mifeng.zsutils.utlis;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Runs an action once the given permissions are granted: right away when they already are,
 * otherwise after the user grants them in the system request (made through a fragment without
 * view, which receives the result).
 */
public class RxPermiss {

    public void permissAty(FragmentActivity activity, String[] permissions, PermissBack back) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            back.call();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.back = back;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermiss").commitAllowingStateLoss();
    }

    public interface PermissBack {
        void call();
    }

    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private PermissBack back;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system: the request and its action are gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted && back != null) {
                back.call();
            }
        }
    }
}
