/*
 * Shows a two-button prompt when the user is not logged in or the server answers 403. Pressing 确定
 * closes it and hands a LoginCarrier to LoginInterceptor.login, which opens the login screen; the
 * carrier then opens the target after login. The 403 path first clears the saved login data.
 */
package com.ralledex.zrf.CustomDialog403;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralledex.zrf.ls_store.GetReadSharePreferences;

/**
 * 未登录、登录过期（HTTP 403）时的提示对话框，确定后去登录，登录成功后打开指定的界面
 */
public class ActivityTool {

    /**
     * 未登录提示，登录成功后打开className
     */
    public static void showLoginIntentActivityDialog(Activity activity, String className) {
        showLoginIntentActivityDialog(activity, className, null);
    }

    /**
     * 未登录提示，登录成功后打开className，tag作为extra "tag"一起带上（FirstActivity据此切换页面）
     */
    public static void showLoginIntentActivityDialog(Activity activity, String className, String tag) {
        Bundle bundle = new Bundle();
        // The "tag" extra is added only when tag is not null; otherwise the bundle stays empty.
        if (tag != null) {
            bundle.putString("tag", tag);
        }
        showDialog(activity, "您还没有登录，请先登录", new LoginCarrier(className, bundle));
    }

    /**
     * 登录已过期：清除保存的登录信息，登录成功后回到当前界面
     */
    public static void showError403IntentActivityDialog(Activity activity) {
        // The target is the current activity's own class name, so after login LoginCarrier.invoke
        // brings this same screen back instead of opening a new one.
        showError403IntentActivityDialog(activity, activity.getClass().getName());
    }

    /**
     * 登录已过期：清除保存的登录信息，登录成功后打开className
     */
    public static void showError403IntentActivityDialog(Activity activity, String className) {
        // This runs before the dialog is shown, so the saved login is gone even if the user then
        // presses 取消.
        GetReadSharePreferences.clearReadRefrence(activity);
        showDialog(activity, "登录已过期，请重新登录", new LoginCarrier(className, new Bundle()));
    }

    private static void showDialog(final Activity activity, String message, final LoginCarrier invoker) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed first, then the login screen is started from the
                // activity that showed it.
                LoginInterceptor.login(activity, invoker);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
