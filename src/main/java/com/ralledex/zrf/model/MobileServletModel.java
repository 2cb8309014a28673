package com.ralledex.zrf.model;

/**
 * 上传图片的结果: path is the stored file name
 */
public class MobileServletModel {
    private String error;
    private String info;
    private String path;

    public String getError() {
        return error;
    }

    public String getInfo() {
        return info;
    }

    public String getPath() {
        return path;
    }
}
