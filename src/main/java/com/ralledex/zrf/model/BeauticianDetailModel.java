package com.ralledex.zrf.model;

import java.util.List;

/**
 * 美容师详情及可预约时间. BeauticianlBean is also the item of the beautician lists.
 */
public class BeauticianDetailModel {
    private String error;
    private BeauticianlBean beauticianl;

    public String getError() {
        return error;
    }

    public BeauticianlBean getBeauticianl() {
        return beauticianl;
    }

    /**
     * The beautician of an order plus the time slots; Gson fills the inherited fields too.
     */
    public static class BeauticianlBean extends BeauOrderDetailModel.OrderBean.BeauBean {
        private List<ServerTimeListBean> serverTimeList;

        public List<ServerTimeListBean> getServerTimeList() {
            return serverTimeList;
        }

        /**
         * One slot: times in milliseconds, isMake 0 = free, is_tj_time 1 = recommended slot,
         * addition and rate change the price. checked is screen state only.
         */
        public static class ServerTimeListBean {
            private int id;
            private long start_time;
            private long end_time;
            private int isMake;
            private int is_tj_time;
            private int addition;
            private double rate;
            private boolean checked;

            public int getId() {
                return id;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public int getIsMake() {
                return isMake;
            }

            public int getIs_tj_time() {
                return is_tj_time;
            }

            public int getAddition() {
                return addition;
            }

            public double getRate() {
                return rate;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
