package com.ralledex.zrf.model;

/**
 * 购物车分组的基类: ids is the key of the group's children, choosed is screen state only.
 */
public class BaseInfo {
    protected String ids;
    protected String name;
    protected boolean choosed;

    public BaseInfo() {
    }

    public BaseInfo(String ids, String name) {
        this.ids = ids;
        this.name = name;
    }

    public String getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
