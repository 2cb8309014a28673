/*
 * Turns HTML line breaks, tabs and non-breaking spaces in a message into plain text before setting
 * it on the TextView.
 */
package com.ralledex.zrf.util;

import android.widget.TextView;

/**
 * Describe: 将简单的HTML换行和空格转换为纯文本后显示
 */

public class Html_Format {
    public static void setText(TextView tv,String message){
        // The "\r</br>" form is replaced first, so the pair becomes one CRLF instead of a stray
        // carriage return followed by another CRLF.
        String replace = message.replace("\r</br>", "\r\n");
        replace = replace.replace("</br>", "\r\n");
        replace = replace.replace("\t", "    ");
        replace = replace.replace("&nbsp;", " ");
        tv.setText(replace);
    }
}
