/*
 * Carries a skin record list reply: an error text and a list of records. Each record holds its
 * content, a time, picture names, a reply name and reply text, and the posting client as the
 * shared ClientBean type.
 */
package com.ralledex.zrf.model;

import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import java.util.List;

/**
 * 皮肤记录列表
 */
public class MobileSkinListModel {
    private String error;
    /**
     * Stays null unless assigned; nothing here turns a missing list into an empty one.
     */
    private List<SkinListBean> skinList;

    public String getError() {
        return error;
    }

    public List<SkinListBean> getSkinList() {
        return skinList;
    }

    /**
     * pic is a comma separated list of file names.
     */
    public static class SkinListBean {
        private String content;
        private long gmTime;
        private String pic;
        private String replayName;
        private String replay_content;
        private MobileLoginModel.ClientBean client;

        public String getContent() {
            return content;
        }

        public long getGmTime() {
            return gmTime;
        }

        /**
         * Returned as the raw text with no splitting, so "a.jpg,b.jpg" must be split by the caller
         * into two names.
         */
        public String getPic() {
            return pic;
        }

        public String getReplayName() {
            return replayName;
        }

        public String getReplay_content() {
            return replay_content;
        }

        public MobileLoginModel.ClientBean getClient() {
            return client;
        }
    }
}
