/*
 * Totals a cart list, either as the sum of all quantities or as the sum of quantity times unit
 * price.
 */
package com.ralledex.zrf.ls_store;

import com.ralledex.zrf.model.CarListModel;

import java.util.List;

public class GetCartCount {

    /**
     * 获取购物车数量的多少
     */
    public static int getCartCount(List<CarListModel.CarListBean> carList) {
        int cartCount = 0;
        // A null list counts as 0.
        if (carList != null) {
            for (int i = 0; i < carList.size(); i++) {
                cartCount += carList.get(i).getNum();
            }
        }
        return cartCount;
    }

    public static double getCartPrice(List<CarListModel.CarListBean> carList) {
        double price = 0.00;
        // Expects a non-null list; each line adds quantity times price, so 2 at 9.5 adds 19.0.
        for (CarListModel.CarListBean carListBean : carList) {
            price = price + carListBean.getNum() * carListBean.getProduct().getPrice();
        }
        return price;
    }
}
