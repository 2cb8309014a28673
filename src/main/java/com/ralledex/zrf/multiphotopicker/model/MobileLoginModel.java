/*
 * Holds a login reply: the signed-in client's profile plus an info text and an error text. The
 * profile is a nested type that other replies, such as the skin records, reuse. Both types are
 * plain mutable holders whose getters return whatever was last stored, with Java's null and zero
 * before that. ClientBean is filled either one field at a time through its setters or all at once
 * through the long constructor.
 */
package com.ralledex.zrf.multiphotopicker.model;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so renaming, adding or retyping a field in this class
 * changes the derived id and breaks reading back instances written earlier. The client is
 * written with it.
 */
public class MobileLoginModel implements Serializable {

    /**
     * client, info and error start as null and are set independently; setting error does not clear
     * client.
     */
    private ClientBean client;
    private String info;
    private String error;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public ClientBean getClient() {
        return client;
    }

    /**
     * Static nested, so instances need no outer ClientModel. photo and lable are Strings here but
     * Object in BeauOrderDetailModel's ClientBean, so the two types are not interchangeable.
     * Setters validate nothing: rate, scores and ids accept any value, and unset ints read as 0.
     */
    public static class ClientBean implements Serializable {

        private int id;
        private int typeid;
        private String serialNo;
        private String name;
        private String phone;
        private String wangwang;
        private String qq;
        private String email;
        /**
         * allscore and nowscore are independent ints, and nothing keeps nowscore at or below
         * allscore.
         */
        private int allscore;
        private int nowscore;
        /**
         * Stored as a double, although the long constructor takes it as text and parses it.
         */
        private double rate;
        private String userName;
        private long gmTime;
        /**
         * Held and returned exactly as given, and, like every other non-transient field, it is
         * part of the serialized form.
         */
        private String password;
        private String photo;
        private String token;
        private String lable;
        private int hidden;
        /**
         * Neither this nor beau_new_score is a constructor parameter, so a ClientBean rebuilt
         * through the long constructor reads 0 for both until their setters run.
         */
        private int beau_total_score;
        private int beau_new_score;
        /**
         * Held separately from typeid, and nothing here keeps the two consistent.
         */
        private String typeName;

        /**
         * Leaves every String null and every number 0, ready to be filled through the setters.
         */
        public ClientBean() {
        }

        /**
         * Rebuilds the client saved by GetReadSharePreferences; rate comes back as text there, and
         * an empty text reads as 0.
         */
        public ClientBean(int id, int typeid, String serialNo, String name, String phone, String wangwang,
                          String qq, String email, int allscore, int nowscore, String rate, String userName,
                          long gmTime, String password, String photo, String token, int hidden,
                          String typeName, String lable) {
            this.id = id;
            this.typeid = typeid;
            this.serialNo = serialNo;
            this.name = name;
            this.phone = phone;
            this.wangwang = wangwang;
            this.qq = qq;
            this.email = email;
            this.allscore = allscore;
            this.nowscore = nowscore;
            // Null and empty text both give 0. Any other text must parse as a double, so "4.5"
            // gives 4.5, while "abc" throws NumberFormatException and no ClientBean is created.
            this.rate = rate == null || rate.isEmpty() ? 0 : Double.parseDouble(rate);
            this.userName = userName;
            this.gmTime = gmTime;
            this.password = password;
            this.photo = photo;
            this.token = token;
            // The last three parameters come in the order hidden, typeName, lable, which differs
            // from the field order. Because typeName and lable are both Strings, swapping them at
            // a call site compiles and silently mixes the values.
            this.hidden = hidden;
            this.typeName = typeName;
            this.lable = lable;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setWangwang(String wangwang) {
            this.wangwang = wangwang;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setAllscore(int allscore) {
            this.allscore = allscore;
        }

        public void setNowscore(int nowscore) {
            this.nowscore = nowscore;
        }

        /**
         * Takes the number directly, bypassing the text parsing that the long constructor does.
         */
        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setGmTime(long gmTime) {
            this.gmTime = gmTime;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public void setBeau_total_score(int beau_total_score) {
            this.beau_total_score = beau_total_score;
        }

        public void setBeau_new_score(int beau_new_score) {
            this.beau_new_score = beau_new_score;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getId() {
            return id;
        }

        public int getTypeid() {
            return typeid;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getWangwang() {
            return wangwang;
        }

        public String getQq() {
            return qq;
        }

        public String getEmail() {
            return email;
        }

        public int getAllscore() {
            return allscore;
        }

        public int getNowscore() {
            return nowscore;
        }

        public double getRate() {
            return rate;
        }

        public String getUserName() {
            return userName;
        }

        public long getGmTime() {
            return gmTime;
        }

        public String getPassword() {
            return password;
        }

        public String getPhoto() {
            return photo;
        }

        public String getToken() {
            return token;
        }

        public String getLable() {
            return lable;
        }

        public int getHidden() {
            return hidden;
        }

        public int getBeau_total_score() {
            return beau_total_score;
        }

        public int getBeau_new_score() {
            return beau_new_score;
        }

        public String getTypeName() {
            return typeName;
        }

    }
}
