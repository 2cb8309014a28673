/*
 * Declares an empty class: no fields, no methods, only Java's default constructor.
 */
package com.ralledex.zrf.model;

public class StringModel
{
}
