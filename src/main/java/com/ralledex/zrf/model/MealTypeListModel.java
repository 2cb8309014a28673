/*
 * Wraps a List of TypeListBeanModel entries. The list is stored by reference and stays null until
 * it is set.
 */
package com.ralledex.zrf.model;

import java.util.List;

/**
 * 套餐类型
 */
public class MealTypeListModel {
    private List<TypeListBeanModel> typeList;

    public List<TypeListBeanModel> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBeanModel> typeList) {
        this.typeList = typeList;
    }
}
