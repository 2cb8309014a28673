/*
 * Declares an empty utility class with no fields or methods.
 */
package com.ralledex.zrf.util;

public class UploadPicUtil {
}
