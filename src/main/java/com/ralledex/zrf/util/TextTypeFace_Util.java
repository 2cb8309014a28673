/*
 * Applies a font bundled in the app's assets to a TextView, loading the typeface from assets on
 * every call.
 */
package com.ralledex.zrf.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Describe:更改字体
 */

public class TextTypeFace_Util {
    public static void setTextTypeFace(Context context, TextView textView){
        Typeface fontType = Typeface.createFromAsset(context.getAssets(), "fonts/068-CAI978.ttf");
        textView.setTypeface(fontType);
    }
}
