/*
 * Checks a server version file and, when its version is higher than the installed one, shows an
 * update dialog whose button opens the package URL. with() keeps one static instance per Activity.
 * checkUpdate fetches through UpdateAppHttpUtil, whose callbacks arrive on the main thread, and
 * handle parses the reply, compares versions and builds the dialog. The checking flag and the
 * showing dialog together stop a second check from starting while one is pending or on screen.
 */
package com.ralledex.zrf.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vector.update_app.HttpManager;

import org.json.JSONObject;

/**
 * 检查新版本：取服务器的版本文件，版本比当前高时弹窗提示更新
 */
public class UpdataUtil {
    private static UpdataUtil sInstance;

    private final Activity activity;
    private AlertDialog dialog;
    private boolean checking;

    private UpdataUtil(Activity activity) {
        this.activity = activity;
    }

    /** 同一个 Activity 得到同一个对象 */
    public static UpdataUtil with(Activity activity) {
        // A different Activity replaces the instance, so the previous Activity's dialog and
        // checking state go with it.
        if (sInstance == null || sInstance.activity != activity) {
            sInstance = new UpdataUtil(activity);
        }
        return sInstance;
    }

    /** 更新提示框是否正在显示 */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** 经 UpdateAppHttpUtil 取版本文件 {"version":{"version","must_update","new_version_info","url"}} 并比较 */
    public void checkUpdate(String url) {
        if (checking || isShowing()) {
            return;
        }
        checking = true;
        new UpdateAppHttpUtil().asyncGet(url, null, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                checking = false;
                handle(result);
            }

            @Override
            public void onError(String error) {
                checking = false;
            }
        });
    }

    private void handle(String json) {
        JSONObject version = null;
        try {
            version = new JSONObject(json).optJSONObject("version");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bad JSON, a missing "version" object or a finishing Activity all end silently; showing a
        // dialog on a finishing Activity can throw.
        if (version == null || activity.isFinishing()) {
            return;
        }
        String newVersion = version.optString("version");
        if (compareVersion(newVersion, DeviceUtil.getVersionName(activity)) <= 0) {
            return;
        }
        final String apkUrl = version.optString("url");
        // A nonzero must_update makes the dialog uncancellable and drops the later button, leaving
        // only the update action.
        boolean mustUpdate = version.optInt("must_update") != 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 v" + newVersion)
                .setMessage(TextViewDisplayUtils.notNull(version.optString("new_version_info")))
                .setCancelable(!mustUpdate)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                    }
                });
        if (!mustUpdate) {
            builder.setNegativeButton("以后再说", null);
        }
        dialog = builder.show();
    }

    /** 按点分的数字逐段比较，如 "3.10" > "3.9" */
    private static int compareVersion(String a, String b) {
        // Compares segment by segment as integers: "3.10" against "3.9" compares 10 with 9, so the
        // result is positive. A missing or non-numeric segment counts as 0, so "1.0" equals "1".
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
