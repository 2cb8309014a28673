package com.ralledex.zrf;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.fragment.HomeFragment;
import com.ralledex.zrf.ls_store.fragment.MyFragment;
import com.ralledex.zrf.ls_store.fragment.ProductClassificationFragment;
import com.ralledex.zrf.ls_store.fragment.SalonFragment;
import com.ralledex.zrf.ls_store.fragment.ShoppingCartFragment;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.util.Md5;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the backend stand-in, started once per JVM, and bounded waits on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static void startBackend() {
        server.Backend.ensureStarted();
    }

    /** Logs in through the app's Engine and stores the client as LoginActivity does. */
    public static MobileLoginModel.ClientBean login(String phone, String password) {
        try {
            MobileLoginModel body = App.getInstance().getEngine().getMobileLogin(phone, Md5.Md5(password)).execute().body();
            GetReadSharePreferences.WriteSharedPreferences(RuntimeEnvironment.getApplication(), body.getClient());
            return body.getClient();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last, checked for its class, created and shown as the system would. */
    public static <T extends Activity> T startedActivity(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Assert.assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Drops FirstActivity's tab fragments, which are process-wide singletons (getInstance): on a phone
     * one FirstActivity holds them per process, here an earlier test's FirstActivity still does.
     */
    public static void dropTabFragments() {
        for (Class<?> c : new Class<?>[] {HomeFragment.class, ProductClassificationFragment.class, SalonFragment.class,
                ShoppingCartFragment.class, MyFragment.class}) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static volatile String failPath;
    private static volatile int failCode;
    private static int failTimes;

    private static synchronized boolean takeFailure() {
        if (failTimes == 0) return false;
        if (failTimes > 0) failTimes--;
        return true;
    }

    /**
     * Gives the app an Engine whose calls to a path containing {@code path} answer HTTP {@code code}
     * with no JSON body, or fail as a network error when {@code code} is 0; the rest reach the
     * stand-in. Screens keep the Engine they took at creation: install it (path null) before they
     * start, then change the rule as the test goes.
     */
    public static void failCalls(String path, int code) {
        failCalls(path, code, -1);
    }

    /** As failCalls(path, code), for the next {@code times} such calls only (-1: all of them). */
    public static synchronized void failCalls(String path, int code, int times) {
        failPath = path;
        failCode = code;
        failTimes = times;
        if (installed.containsKey(App.getInstance())) return;
        client = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
            okhttp3.Request request = chain.request();
            String rule = failPath;
            if (rule == null || !request.url().encodedPath().contains(rule) || !takeFailure()) return chain.proceed(request);
            if (failCode == 0) throw new java.io.IOException("network down");
            return new okhttp3.Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1).code(failCode)
                    .message("error").body(okhttp3.ResponseBody.create(okhttp3.MediaType.parse("text/plain"), "")).build();
        }).build();
        try {
            java.lang.reflect.Field f = App.class.getDeclaredField("mEngine");
            f.setAccessible(true);
            f.set(App.getInstance(), new retrofit2.Retrofit.Builder().baseUrl(com.ralledex.zrf.ls_store.BuildConfig.BASE_URL)
                    .client(client).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
                    .create(com.ralledex.zrf.engine.Engine.class));
            installed.put(App.getInstance(), Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static okhttp3.OkHttpClient client;

    /** Runs the main looper until the failing Engine has no call in flight, and delivers their answers. */
    public static void waitForCalls() {
        waitUntil("the calls", () -> client.dispatcher().runningCallsCount() == 0);
    }

    /** The Applications (one per test) that have the failing Engine. */
    private static final java.util.Map<App, Boolean> installed = new java.util.WeakHashMap<>();

    /** Runs the main looper until the condition holds; network callbacks arrive there. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, for posted delays and throttles. */
    public static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** RxJava's clock (the 2-second click throttles) reads the main looper's, so idleFor(2100) lets the next click through. Undo with RxJavaHooks.reset() in @After. */
    public static void throttleOnLooperClock() {
        rx.plugins.RxJavaHooks.setOnComputationScheduler(s -> new rx.Scheduler() {
            @Override
            public long now() {
                return android.os.SystemClock.uptimeMillis();
            }

            @Override
            public Worker createWorker() {
                return s.createWorker();
            }
        });
    }

    /** FileProvider keeps the folders it resolved in a static cache, but each test gets new ones: call in @Before of tests that take pictures. */
    public static void forgetFileProviderFolders() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
