/*
 * Process-wide state for the app: the login token and flags live in public static fields, merchant
 * login listeners collect in a static list, and one Retrofit Engine is built lazily on first use.
 * onCreate records the instance and initialises ToastUtil with it, so getInstance returns null
 * until the framework has created the Application.
 */
package com.ralledex.zrf;

import android.app.Application;

import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.BuildConfig;
import com.ralledex.zrf.util.BusinessLoginListener;
import com.ralledex.zrf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局：在线引擎、登录状态、商户登录监听
 */
public class App extends Application {
    /**
     * Assigned in onCreate; getInstance hands back this same object.
     */
    private static App sInstance;
    /** 用户令牌 */
    public static String TOKEN = "";
    /** 是否登录 */
    public static boolean is_login = false;
    /** 本次进程是否跳过引导页 */
    public static boolean SKIP_WELCOME = false;
    /** 最新版本说明 */
    public static String versionInfo = "";
    /**
     * Static and shared by the whole process; getBusinessLoginListeners returns this list itself.
     */
    private static final List<BusinessLoginListener> businessLoginListeners = new ArrayList<>();
    private Engine mEngine;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ToastUtil.init(this);
    }

    public static App getInstance() {
        return sInstance;
    }

    public Engine getEngine() {
        // Built on the first call and then reused, so every caller shares one Engine that sends
        // requests to BuildConfig.BASE_URL and converts bodies with Gson.
        if (mEngine == null) {
            mEngine = new Retrofit.Builder()
                    .baseUrl(BuildConfig.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Engine.class);
        }
        return mEngine;
    }

    public static void addBusinessLoginListener(BusinessLoginListener listener) {
        businessLoginListeners.add(listener);
    }

    public static List<BusinessLoginListener> getBusinessLoginListeners() {
        return businessLoginListeners;
    }
}
