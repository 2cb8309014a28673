/*
 * Parses the beauty-salon home page reply into three lists: banner pictures, beauticians grouped
 * by type, and hot meals. Beauticians and meals reuse the detail beans, so a change there changes
 * what this page reads.
 */
package com.ralledex.zrf.model;

import java.util.List;

/**
 * 美容院首页: banner, beauticians by type, hot meals.
 */
public class BeautyIndexModel {
    private List<AdvListBean> advList;
    /**
     * The key is beauticianl, and each element is a type with its beauticians, not a single
     * beautician.
     */
    private List<BenauticianlBean> beauticianl;
    private List<MealDetailModel.MealBean> hotMealList;

    public List<AdvListBean> getAdvList() {
        return advList;
    }

    public List<BenauticianlBean> getBeauticianl() {
        return beauticianl;
    }

    public List<MealDetailModel.MealBean> getHotMealList() {
        return hotMealList;
    }

    public static class AdvListBean {
        private String picture;

        public String getPicture() {
            return picture;
        }
    }

    /**
     * One beautician type with its beauticians.
     */
    public static class BenauticianlBean {
        private int typeId;
        private String typeName;
        /**
         * Key spelled beauticialList; Gson matches names exactly, so it must equal the server's
         * key.
         */
        private List<BeauticianDetailModel.BeauticianlBean> beauticialList;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<BeauticianDetailModel.BeauticianlBean> getBeauticialList() {
            return beauticialList;
        }
    }
}
