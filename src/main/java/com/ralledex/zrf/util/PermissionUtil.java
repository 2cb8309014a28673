/*
 * Checks and requests runtime permissions, running a callback once a permission is granted.
 * request calls the listener right away when the permission is already held. Otherwise, given a
 * listener and a FragmentActivity, it adds a headless RequestFragment that requests the
 * permission, calls the listener if granted, then removes itself. Without a listener or a
 * FragmentActivity, it asks through ActivityCompat, and the result goes to the activity.
 * requestAllPermissions asks only for the missing members of a fixed set and takes no callback.
 */
package com.ralledex.zrf.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已授予时回调 accept()，否则向系统申请，用户授予后再回调 accept()
 */
public class PermissionUtil {
    /**
     * Each request kind has its own code, so the activity can tell the results apart.
     */
    private static final int REQUEST_ALL = 100;
    private static final int REQUEST_INSTALL = 101;
    private static final int REQUEST_CALL_PHONE = 102;

    public interface PermissionListener {
        void accept();
    }

    /** 一次申请应用运行时需要的全部权限 */
    public static void requestAllPermissions(Activity activity) {
        String[] all = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};
        List<String> missing = new ArrayList<>();
        for (String p : all) {
            // Collects only the permissions not yet granted, so the dialog lists just those.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // Nothing is requested when all four are already granted.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_ALL);
        }
    }

    /** 安装应用的权限 */
    public static void requestCallInstall(Activity activity, PermissionListener listener) {
        request(activity, "android.permission.REQUEST_INSTALL_PACKAGES", REQUEST_INSTALL, listener);
    }

    /** 拨打电话的权限 */
    public static void requestCallPhone(Activity activity, PermissionListener listener) {
        request(activity, Manifest.permission.CALL_PHONE, REQUEST_CALL_PHONE, listener);
    }

    private static void request(Activity activity, String permission, int requestCode, PermissionListener listener) {
        // When the permission is already granted, the listener runs synchronously before this
        // returns.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            if (listener != null) {
                listener.accept();
            }
        } else if (listener != null && activity instanceof FragmentActivity) {
            // commitNowAllowingStateLoss runs the add at once, so the fragment's onCreate starts
            // the request before this method returns, even after the activity state is saved.
            RequestFragment fragment = new RequestFragment();
            fragment.permission = permission;
            fragment.requestCode = requestCode;
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        } else {
            // The result goes to the activity, so a listener passed along this path is never
            // called.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /** 无界面的Fragment：代为申请权限，收到授予结果后回调 accept() */
    public static class RequestFragment extends Fragment {
        /**
         * These fields are set by request before the fragment is added and are not kept if the
         * fragment is recreated. A recreated fragment has a null listener, which onCreate checks.
         */
        private String permission;
        private int requestCode;
        private PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener != null) {
                // The fragment's own requestPermissions routes the result back to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(new String[]{permission}, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            // Only the first result is checked, since exactly one permission is requested. A
            // denial, or a cancelled dialog with empty results, skips the callback.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && listener != null) {
                listener.accept();
            }
            // The fragment is removed after every result, granted or not, so each request adds and
            // removes exactly one fragment.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
