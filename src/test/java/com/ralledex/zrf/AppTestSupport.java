package com.ralledex.zrf;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the backend stand-in, started once per JVM, and bounded waits on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static void startBackend() {
        server.Backend.ensureStarted();
    }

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
}
