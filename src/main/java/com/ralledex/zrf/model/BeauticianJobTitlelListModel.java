/*
 * Holds the beautician job-title list from a reply, each entry carrying an id, a title and a
 * hidden flag.
 */
package com.ralledex.zrf.model;

import java.util.List;

/**
 * 美容师职称列表
 */
public class BeauticianJobTitlelListModel {
    private List<JobTitleListBean> jobTitleList;

    public List<JobTitleListBean> getJobTitleList() {
        return jobTitleList;
    }

    public static class JobTitleListBean {
        private int id;
        private String job_title;
        /**
         * Has a setter but no getter, so it is not read back through this class.
         */
        private int hidden;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }
    }
}
