/*
 * Parses a meal list whose items reuse the meal detail bean.
 */
package com.ralledex.zrf.model;

import java.util.List;

/**
 * 套餐列表
 */
public class MealListModel {
    private List<MealDetailModel.MealBean> mealList;

    public List<MealDetailModel.MealBean> getMealList() {
        return mealList;
    }
}
