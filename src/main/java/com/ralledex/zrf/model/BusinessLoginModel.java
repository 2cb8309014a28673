/*
 * Parses the merchant login reply, which holds an error string and the logged-in business.
 * BusinessBean carries the business record together with its login name, password and token. Its
 * setters let the record be rebuilt or edited after parsing, and being Serializable lets it travel
 * inside other Serializable beans such as the rush-buy order.
 */
package com.ralledex.zrf.model;

import java.io.Serializable;

/**
 * 商家登录. BusinessBean is kept in SharedPreferences and travels inside a Serializable order.
 */
public class BusinessLoginModel {
    private String error;
    private BusinessBean business;

    public String getError() {
        return error;
    }

    /**
     * Null when the reply carries no business object, so callers must check it before reading any
     * fields.
     */
    public BusinessBean getBusiness() {
        return business;
    }

    /**
     * All fields are primitives or Strings, so Java serialization needs nothing more. No
     * serialVersionUID is declared, so adding or changing a field changes the default one, and
     * copies stored earlier may then fail to read back.
     */
    public static class BusinessBean implements Serializable {
        private int id;
        private String number;
        private String name;
        private String pic;
        private String charge;
        private String telephone;
        private String address;
        private String content;
        private String loginname;
        private String password;
        private String token;
        private String userName;
        /**
         * Missing numeric keys parse as 0, so id, time and hidden read 0 when absent; missing
         * Strings read null.
         */
        private long time;
        private int hidden;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }
    }
}
