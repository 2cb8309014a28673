/*
 * Helpers that move an EditText's cursor to the end and switch whether it can take focus.
 */
package com.ralledex.zrf.util;

import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtil {

    /** 光标移到文字末尾 */
    public static void setSelection(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /** 设置输入框能否编辑 */
    public static void setFocusable(EditText editText, boolean focusable) {
        editText.setFocusable(focusable);
        // setFocusable(true) alone does not allow focus by touch, so this second call is needed to
        // re-enable touch editing.
        editText.setFocusableInTouchMode(focusable);
        if (!focusable) {
            // Drops any focus the field still holds, so it stops taking input at once.
            editText.clearFocus();
        }
    }
}
