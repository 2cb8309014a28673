/*
 * Shows a title followed by a comment, or the title alone when the comment is null; ""+content
 * turns a null title into "null".
 */
package com.ralledex.zrf.util;

import android.widget.TextView;

/**
 * Describe:  comment为null时只显示标题
 */

public class TextViewSetNullUtils {
    public static void setText(TextView textView,String content, String comment) {

        if (comment==null) {
            textView.setText(""+content );
        }else {
            textView.setText( content+comment );
        }

    }
}
