/*
 * Drives the app under Robolectric from InitActivity onward. It builds each screen named in the
 * application's queue of started activities, using that screen's own intent, until five seconds
 * pass with no new screen. Intents without a component are only logged by their action. The last
 * screen built counts as the settled one: its visible texts are printed depth-first, and its decor
 * view is drawn into a PNG under target/screenshots.
 */
package com.ralledex.zrf.ls_store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralledex.zrf.AppTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the host's part and no more. Starts the backend stand-in, then the
 * launcher InitActivity, follows each screen the app starts until it settles, prints the main
 * screen's visible texts and saves a screenshot. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppTestSupport.startBackend();
        Activity current = Robolectric.buildActivity(InitActivity.class).setup().get();
        // The quiet window restarts only when a new screen is built, so a chain of screens that
        // each start the next keeps the loop running; it ends 5000 ms after the last one.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 5000) {
            AppTestSupport.idleFor(100);
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component names no class in the app, so it cannot be built as an
            // activity and is only reported.
            if (next != null && next.getComponent() == null) {
                System.out.println("intent for the system: " + next.getAction());
            } else if (next != null) {
                // asSubclass throws ClassCastException if the named class is not an Activity,
                // which ends the run.
                Class<? extends Activity> screen =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("screen: " + screen.getSimpleName());
                current = Robolectric.buildActivity(screen, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }
        View root = current.getWindow().getDecorView();
        System.out.println("main screen: " + current.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; the class's native graphics mode is
        // what lets draw put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + current.getClass().getSimpleName() + ".png");
        // The file is named after the screen's simple class name, so a later run on the same
        // screen overwrites it.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
