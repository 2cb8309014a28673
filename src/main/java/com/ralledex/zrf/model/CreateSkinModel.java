/*
 * Holds only the info text of the skin post reply.
 */
package com.ralledex.zrf.model;

/**
 * 发表皮肤记录/反馈的结果
 */
public class CreateSkinModel {
    private String info;

    public String getInfo() {
        return info;
    }
}
