package com.ralledex.zrf.model;

import java.util.List;

/**
 * 美容师列表
 */
public class BeauticianlListModel {
    private String error;
    private List<BenauticianlListBean> benauticianlList;

    public String getError() {
        return error;
    }

    public List<BenauticianlListBean> getBenauticianlList() {
        return benauticianlList;
    }

    /**
     * The list item is the beautician of the detail reply, under the name its screens use.
     */
    public static class BenauticianlListBean extends BeauticianDetailModel.BeauticianlBean {
    }
}
