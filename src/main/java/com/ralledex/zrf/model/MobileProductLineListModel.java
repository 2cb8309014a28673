/*
 * Describes one product line with its id, name, picture, membership flag and hidden flag, all held
 * in mutable fields. The no-argument constructor leaves them null and 0 for the setters to fill
 * one by one, while the five-argument constructor fills them all at once.
 */
package com.ralledex.zrf.model;

/**
 * 产品线: Gson item of MobileProductLine and the entity of MobileProductLineListModelDao (pic holds a drawable id, isMy 1 = shown in my tabs).
 */
public class MobileProductLineListModel {
    private int id;
    private String name;
    private int pic;
    private int isMy;
    private int hidden;

    public MobileProductLineListModel() {
    }

    /**
     * Arguments follow field order, and pic, isMy and hidden are all ints, so swapping any two of
     * them at a call site compiles and silently mixes the values.
     */
    public MobileProductLineListModel(int id, String name, int pic, int isMy, int hidden) {
        this.id = id;
        this.name = name;
        this.pic = pic;
        this.isMy = isMy;
        this.hidden = hidden;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public int getIsMy() {
        return isMy;
    }

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }
}
