/*
 * Parses a business's group-buy product list, reusing the store home page's product bean so both
 * screens share one item type.
 */
package com.ralledex.zrf.model;

import java.util.List;

/**
 * 商家团购产品列表
 */
public class BusinessProductListModel {
    private String error;
    private List<MobileIndexModel.BusinessListBean.ProductListBean> productList;

    public String getError() {
        return error;
    }

    public List<MobileIndexModel.BusinessListBean.ProductListBean> getProductList() {
        return productList;
    }
}
