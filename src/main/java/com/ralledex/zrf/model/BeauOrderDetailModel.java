/*
 * Carries one order-detail result: an error string and an OrderBean, which holds scalar order
 * fields alongside nested beau, client, meal, shop and time-slot objects. Every type here is a
 * plain holder with no constructor and no logic, so each field reads as 0, 0.0 or null until its
 * setter is called. The outer class and most nested types implement Serializable, so Java
 * serialization of one model also writes the whole object graph reachable from order.
 */
package com.ralledex.zrf.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class layout, and adding or
 * removing a field makes bytes serialized by the earlier layout unreadable by the changed class.
 */
public class BeauOrderDetailModel implements Serializable {

    /**
     * Nothing ties error to order: both may be set, or neither, and setting one never clears the
     * other, so callers must check each for null themselves.
     */
    private String error;
    /**
     * Null on a fresh instance, so callers of getOrder() must handle null before reading any order
     * field.
     */
    private OrderBean order;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public OrderBean getOrder() {
        return order;
    }

    /**
     * Keeps numeric ids for client, meal and beau beside the full nested objects, and never checks
     * that pairs agree, such as client_id against client.getId(); each field is only what its
     * setter last stored.
     */
    public static class OrderBean implements Serializable {

        private int id;
        private String order_num;
        /**
         * A raw long with no unit or time zone handling in this class; converting it for display
         * is left to the reader.
         */
        private long place_time;
        private int client_id;
        private int meal_id;
        private int beau_id;
        /**
         * A String, unlike the int ids beside it and the int id of each TimeBean, so matching it
         * against timeList needs an explicit conversion; the class keeps no link between them.
         */
        private String time_id;
        /**
         * state and stateStr are set separately and changing one never updates the other, so code
         * that sets state must also set stateStr if both are shown.
         */
        private int state;
        /**
         * Paired with payStateStr in the same way as state with stateStr: the text is never
         * derived from the number.
         */
        private int pay_state;
        /**
         * No method computes real_money from total_money and pay_discount; for example, setting
         * total_money to 100.0 and pay_discount to 0.8 leaves real_money at 0.0 until
         * setReal_money is called.
         */
        private double pay_discount;
        private int score;
        private double total_money;
        private double real_money;
        private int hidden;
        /**
         * Separate from score above; neither value is computed from the other.
         */
        private int beau_score;
        /**
         * Typed Object, so getMessage() returns whatever was stored, possibly null, and callers
         * must test its runtime type before casting.
         */
        private Object message;
        /**
         * Typed as MealDetailModel.MealBean, which is a different class from the MealBean nested
         * below, so instances of one cannot be assigned to the other.
         */
        private MealDetailModel.MealBean meal;
        private BeauBean beau;
        private ClientBean client;
        private String stateStr;
        private String payStateStr;
        /**
         * Like meal, this type comes from another model class; Java serialization of an OrderBean
         * throws unless the objects held in meal and shop are serializable at run time.
         */
        private MealShopModel.ShopBean shop;

        /**
         * Declared as ArrayList rather than List, so setTimeList accepts only an ArrayList or a
         * subclass of it.
         */
        private ArrayList<TimeBean> timeList;

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setPlace_time(long place_time) {
            this.place_time = place_time;
        }

        public void setClient_id(int client_id) {
            this.client_id = client_id;
        }

        public void setMeal_id(int meal_id) {
            this.meal_id = meal_id;
        }

        public void setBeau_id(int beau_id) {
            this.beau_id = beau_id;
        }

        public void setTime_id(String time_id) {
            this.time_id = time_id;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setPay_state(int pay_state) {
            this.pay_state = pay_state;
        }

        public void setPay_discount(double pay_discount) {
            this.pay_discount = pay_discount;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTotal_money(double total_money) {
            this.total_money = total_money;
        }

        public void setReal_money(double real_money) {
            this.real_money = real_money;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public void setBeau_score(int beau_score) {
            this.beau_score = beau_score;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public void setMeal(MealDetailModel.MealBean meal) {
            this.meal = meal;
        }

        public void setBeau(BeauBean beau) {
            this.beau = beau;
        }

        public void setClient(ClientBean client) {
            this.client = client;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public void setPayStateStr(String payStateStr) {
            this.payStateStr = payStateStr;
        }

        public int getId() {
            return id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public long getPlace_time() {
            return place_time;
        }

        public int getClient_id() {
            return client_id;
        }

        public int getMeal_id() {
            return meal_id;
        }

        public int getBeau_id() {
            return beau_id;
        }

        public String getTime_id() {
            return time_id;
        }

        public int getState() {
            return state;
        }

        public int getPay_state() {
            return pay_state;
        }

        public double getPay_discount() {
            return pay_discount;
        }

        public int getScore() {
            return score;
        }

        public double getTotal_money() {
            return total_money;
        }

        public double getReal_money() {
            return real_money;
        }

        public int getHidden() {
            return hidden;
        }

        public int getBeau_score() {
            return beau_score;
        }

        public Object getMessage() {
            return message;
        }

        public MealDetailModel.MealBean getMeal() {
            return meal;
        }

        public BeauBean getBeau() {
            return beau;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this order.
         */
        public ArrayList<TimeBean> getTimeList() {
            return timeList;
        }

        /**
         * Keeps the caller's reference, so later changes to that list show up here; null is stored
         * as given.
         */
        public void setTimeList(ArrayList<TimeBean> timeList) {
            this.timeList = timeList;
        }

        public ClientBean getClient() {
            return client;
        }

        /**
         * Returns null unless setStateStr was called, even when state holds a value, because
         * nothing derives the text.
         */
        public String getStateStr() {
            return stateStr;
        }

        public String getPayStateStr() {
            return payStateStr;
        }

        public MealShopModel.ShopBean getShop() {
            return shop;
        }

        public void setShop(MealShopModel.ShopBean shop) {
            this.shop = shop;
        }

        /**
         * Holds the beau attached to the order; its int job_title and String jobTitle are stored
         * independently, the same way the order's state and stateStr are.
         */
        public static class BeauBean implements Serializable {

            private int id;
            private String name;
            private String photo;
            private int age;
            private int sex;
            /**
             * Setting this code does not change jobTitle, and setting jobTitle does not change it.
             */
            private int job_title;
            private String profile;
            private long gmTime;
            private String userName;
            private int hidden;
            private int is_hot;
            private String jobTitle;
            private String phone;
            private String beau_type;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setJob_title(int job_title) {
                this.job_title = job_title;
            }

            public void setProfile(String profile) {
                this.profile = profile;
            }

            public void setGmTime(long gmTime) {
                this.gmTime = gmTime;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setHidden(int hidden) {
                this.hidden = hidden;
            }

            public void setIs_hot(int is_hot) {
                this.is_hot = is_hot;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public int getAge() {
                return age;
            }

            public int getSex() {
                return sex;
            }

            public int getJob_title() {
                return job_title;
            }

            public String getProfile() {
                return profile;
            }

            public long getGmTime() {
                return gmTime;
            }

            public String getUserName() {
                return userName;
            }

            public int getHidden() {
                return hidden;
            }

            public int getIs_hot() {
                return is_hot;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBeau_type() {
                return beau_type;
            }

            public void setBeau_type(String beau_type) {
                this.beau_type = beau_type;
            }
        }


        /**
         * One time slot carrying its own beau_id; nothing checks that it equals the enclosing
         * order's beau_id.
         */
        public static class TimeBean implements Serializable {

            private int id;
            private int beau_id;
            /**
             * start_time and end_time are raw longs with no ordering check, so a computed duration
             * can come out negative: a start of 100 and an end of 40 give end_time - start_time =
             * -60.
             */
            private long start_time;
            private long end_time;
            /**
             * The price of this slot alone; OrderBean's total_money is not summed from the slots,
             * so two slots of 50.0 each leave total_money at whatever was set, 0.0 by default.
             */
            private double money;
            private int hidden;

            public void setId(int id) {
                this.id = id;
            }

            public void setBeau_id(int beau_id) {
                this.beau_id = beau_id;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public void setHidden(int hidden) {
                this.hidden = hidden;
            }

            public int getId() {
                return id;
            }

            public int getBeau_id() {
                return beau_id;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public double getMoney() {
                return money;
            }

            public int getHidden() {
                return hidden;
            }
        }

        /**
         * Same field names as MobileLoginModel.ClientBean, but photo and lable are Object here and
         * String there. Instances of the two types cannot be assigned to each other, so copying
         * between them needs a field-by-field conversion.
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
             * allscore and nowscore are independent ints; no method adds to or subtracts from
             * either, so each holds only what its setter last stored.
             */
            private int allscore;
            private int nowscore;
            /**
             * A double with no range check; any value, including a negative one, is stored as
             * given.
             */
            private double rate;
            private String userName;
            private long gmTime;
            /**
             * password and token are ordinary fields, not transient, so they are written out
             * whenever a ClientBean is serialized.
             */
            private String password;
            private Object photo;
            private String token;
            private Object lable;
            private int hidden;
            /**
             * Like allscore and nowscore, these two scores are stored separately with no
             * arithmetic between them.
             */
            private int beau_total_score;
            private int beau_new_score;
            /**
             * Text kept beside the int typeid; setting typeid does not refresh it.
             */
            private String typeName;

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

            public void setPhoto(Object photo) {
                this.photo = photo;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setLable(Object lable) {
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

            public Object getPhoto() {
                return photo;
            }

            public String getToken() {
                return token;
            }

            public Object getLable() {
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

        /**
         * A plain meal record pairing an int type with a typeName string; unlike the other nested
         * types here it does not declare Serializable.
         */
        public static class MealBean {

            private int id;
            private String name;
            private String pic;
            /**
             * Stored apart from typeName, so setting one leaves the other unchanged.
             */
            private int type;
            private String gjz;
            private String meal_info;
            /**
             * Stored exactly as given, with no link to unit or to any order's total_money.
             */
            private double price;
            private String unit;
            /**
             * A String, not a number, so any arithmetic on this duration needs parsing first.
             */
            private String server_long_time;
            private String content;
            private int hidden;
            private long gmTime;
            private String userName;
            private int is_hot;
            private String typeName;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setGjz(String gjz) {
                this.gjz = gjz;
            }

            public void setMeal_info(String meal_info) {
                this.meal_info = meal_info;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setServer_long_time(String server_long_time) {
                this.server_long_time = server_long_time;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setHidden(int hidden) {
                this.hidden = hidden;
            }

            public void setGmTime(long gmTime) {
                this.gmTime = gmTime;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setIs_hot(int is_hot) {
                this.is_hot = is_hot;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public int getType() {
                return type;
            }

            public String getGjz() {
                return gjz;
            }

            public String getMeal_info() {
                return meal_info;
            }

            public double getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public String getServer_long_time() {
                return server_long_time;
            }

            public String getContent() {
                return content;
            }

            public int getHidden() {
                return hidden;
            }

            public long getGmTime() {
                return gmTime;
            }

            public String getUserName() {
                return userName;
            }

            public int getIs_hot() {
                return is_hot;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
