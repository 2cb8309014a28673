package com.ralledex.zrf.model;

/**
 * Item of the refresh demo endpoints; no member is read.
 */
public class RefreshModel {
}
