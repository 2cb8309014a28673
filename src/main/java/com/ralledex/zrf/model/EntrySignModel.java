/*
 * Parses the sign-in reply: a count, the current and next-day scores, and this week's sign-in
 * times.
 */
package com.ralledex.zrf.model;

import java.util.List;

/**
 * 签到
 */
public class EntrySignModel {
    private String error;
    private EntrySignBean entrySign;

    public String getError() {
        return error;
    }

    public EntrySignBean getEntrySign() {
        return entrySign;
    }

    public static class EntrySignBean {
        private int count;
        private int tomorrowScore;
        private int nowScore;
        /**
         * Null when absent from the reply; an empty week parses as an empty list.
         */
        private List<WeekSignBean> weekSign;

        public int getCount() {
            return count;
        }

        public int getTomorrowScore() {
            return tomorrowScore;
        }

        public int getNowScore() {
            return nowScore;
        }

        public List<WeekSignBean> getWeekSign() {
            return weekSign;
        }

        public static class WeekSignBean {
            /**
             * Stored as a long, which holds a millisecond timestamp that would overflow an int.
             */
            private long sign_time;

            public long getSign_time() {
                return sign_time;
            }
        }
    }
}
