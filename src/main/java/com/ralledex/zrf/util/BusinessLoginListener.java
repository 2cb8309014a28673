/*
 * Callback that reports a login outcome as a boxed Boolean.
 */
package com.ralledex.zrf.util;

public interface BusinessLoginListener {
     void loginStatu(Boolean Statu);
}
