/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.ralledex.zrf.ls_store;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.ralledex.zrf.ls_store.permission.JPUSH_MESSAGE";
  }
}
