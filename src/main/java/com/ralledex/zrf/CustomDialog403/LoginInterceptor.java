/*
 * Gates navigation on login. interceptor wraps the target in a LoginCarrier and either opens it at
 * once or routes it through LoginActivity first.
 */
package com.ralledex.zrf.CustomDialog403;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.LoginActivity;

/**
 * 登录拦截：已登录时直接打开目标界面，未登录时先打开登录界面，登录成功后再打开目标界面
 */
public class LoginInterceptor {
    /** LoginActivity读取拦截信息用的extra名 */
    private static final String INVOKER = "INTERCEPTOR_INVOKER";

    public static void interceptor(Context context, String target, Bundle bundle) {
        LoginCarrier invoker = new LoginCarrier(target, bundle);
        // "Logged in" here means the token stored in shared preferences is non-empty; App.TOKEN is
        // not consulted.
        if (!GetReadSharePreferences.getReadSharedPreferences(context).getToken().equals("")) {
            invoker.invoke(context);
        } else {
            login(context, invoker);
        }
    }

    /**
     * 打开登录界面，登录成功后由invoker继续
     */
    static void login(Context context, LoginCarrier invoker) {
        Intent intent = new Intent(context, LoginActivity.class);
        // LoginActivity reads the carrier back under this same INVOKER key.
        intent.putExtra(INVOKER, invoker);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
