/*
 * Declares an empty class with no fields or methods.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends;

public class NoScrollGridView {

}
