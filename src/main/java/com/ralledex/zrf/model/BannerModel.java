/*
 * Holds two public string lists, tips and imgs, which stay null until assigned.
 */
package com.ralledex.zrf.model;

import java.util.List;

public class BannerModel{

    public List<String> tips;

    public List<String> imgs;

}
