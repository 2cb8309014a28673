/*
 * Exposes public String fields icon and desc directly; both start null.
 */
package com.ralledex.zrf.model;

public class StaggeredModel
{
    public String icon;

    public String desc;

}
