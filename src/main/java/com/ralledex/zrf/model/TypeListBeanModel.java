/*
 * Describes one package type with an id, a type label and a hidden flag. The no-argument
 * constructor leaves them null and 0 for the setters, and the three-argument constructor sets them
 * in declaration order.
 */
package com.ralledex.zrf.model;

/**
 * 套餐类型: Gson item of MealTypeListModel and the entity of TypeListBeanModelDao.
 */
public class TypeListBeanModel {
    private int id;
    private String type;
    private int hidden;

    public TypeListBeanModel() {
    }

    public TypeListBeanModel(int id, String type, int hidden) {
        this.id = id;
        this.type = type;
        this.hidden = hidden;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }
}
