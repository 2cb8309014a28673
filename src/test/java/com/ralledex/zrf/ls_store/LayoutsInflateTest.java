/*
 * Lists the files under src/main/res/layout, relative to the working directory, and finds each
 * one's R.layout field by reflection. Each layout is inflated with AppTheme against a throwaway
 * FrameLayout parent without attaching. A RuntimeException from one layout is collected instead of
 * thrown, so a single run reports every failing layout together.
 */
package com.ralledex.zrf.ls_store;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout inflates with the app's theme: a wrong view class or a missing attribute fails here. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            String name = file.replace(".xml", "");
            try {
                // getField throws a checked NoSuchFieldException, which the catch does not take,
                // so a file with no matching R.layout field fails the whole test at once.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        // The count guards against a listing that came back short or from the wrong directory,
        // which would otherwise pass with nothing inflated.
        assertTrue(files.length >= 89);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
