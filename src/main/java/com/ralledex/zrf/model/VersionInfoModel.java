package com.ralledex.zrf.model;

/**
 * Reply of the version endpoint; no member is read.
 */
public class VersionInfoModel {
}
