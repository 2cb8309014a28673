package com.ralledex.zrf.model;

/**
 * Fields stay null until set, and nothing here checks that product belongs to business. Unlike
 * MobileLoginModel, it does not implement Serializable.
 */
public class BusinessProductModel {

    private String error;
    private MobileIndexModel.BusinessListBean business;
    private MobileIndexModel.BusinessListBean.ProductListBean product;

    public MobileIndexModel.BusinessListBean getBusiness() {
        return business;
    }

    public void setBusiness(MobileIndexModel.BusinessListBean business) {
        this.business = business;
    }

    public MobileIndexModel.BusinessListBean.ProductListBean getProduct() {
        return product;
    }

    public void setProduct(MobileIndexModel.BusinessListBean.ProductListBean product) {
        this.product = product;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }


}
