/*
 * Holds the data of one order response as plain mutable objects: OrderModel pairs an error string
 * with an OrderBean, and OrderBean carries the order's money, state, invoice and shipping values
 * together with nested address, client and product holders. Every method only stores or returns a
 * single field, so no value is computed, checked or kept in step with another, and a field not yet
 * set reads as null, 0 or 0.0. Setters keep the references they are given, so lists and nested
 * objects are shared with the caller rather than copied. Nothing is synchronized, so an instance
 * changed from several threads needs outside locking.
 */
package com.ralledex.zrf.model;

import java.util.List;

public class OrderModel
{

    /**
     * Null until setError is called; setting it leaves order untouched, so nothing here makes
     * error and order exclusive and a caller must check both to tell failure from success.
     */
    private String error;
    /**
     * Null on a new OrderModel; getOrder hands back the same OrderBean instance that setOrder
     * stored, so edits through either reference are seen by both.
     */
    private OrderBean order;

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public void setOrder(OrderBean order)
    {
        this.order = order;
    }

    public OrderBean getOrder()
    {
        return order;
    }

    /**
     * Built only through its default constructor and the setters below; its nested classes are
     * static and hold no reference back to an OrderBean, so they can be created and used on their
     * own.
     */
    public static class OrderBean
    {

        /**
         * Both start null, and getAddress or getClient return null until the matching setter runs,
         * so reading a name or phone through them needs a null check first.
         */
        private AddressBean address;
        private ClientBean client;

        /**
         * Kept as an int while order_money and total_order_money are doubles, so a fractional
         * freight cannot be stored; passing a double needs a narrowing cast that drops the
         * fraction, e.g. (int) 12.9 stores 12.
         */
        private int freight;



        /**
         * Independent of ClientBean.rate; nothing copies one into the other, so the order can
         * carry a rate that differs from its client's.
         */
        private double client_rate;
        /**
         * Typed Object, so it holds whatever the last setExpress call stored, of any class, and a
         * caller must check the type before casting.
         */
        private Object express;
        private String express_number;
        /**
         * Declared Object although setExpress_progress takes only a String, so through the setter
         * it holds a String or null, while getExpress_progress still returns it as Object.
         */
        private Object express_progress;
        /**
         * A plain int flag; no method here reads or limits its value, so any int is accepted.
         */
        private int hidden;
        private int id;
        /**
         * invoice_title, invoice_type and is_invoice are set one by one; setting is_invoice to 0
         * leaves the other two holding their last values.
         */
        private String invoice_title;
        private int invoice_type;
        private int is_invoice;
        /**
         * Stored as a double with no rounding, sign or range check, so a negative or
         * fractional-cent amount is kept exactly as given.
         */
        private double order_money;
        private String order_number;
        /**
         * The numeric states are stored apart from their text forms stateStr and payStateStr;
         * changing a number leaves the matching text as it was, so the two agree only if the
         * caller sets both.
         */
        private int order_state;
        private int pay_state;
        /**
         * Product lines as MobileProductListModel items, not the nested ProductListBean type; null
         * until setProductList runs, and shared with whoever passed the list in.
         */
        private List<MobileProductListModel> productList;
        private String stateStr;
        private String payStateStr;



        /**
         * Kept beside the single address field with no link between them: choosing an entry here
         * does not update address, and this list holds AddressListBean while address is an
         * AddressBean.
         */
        private List<AddressListBean> addressList;
        /**
         * Not derived from order_money or freight; each keeps only what its own setter stored, so
         * with order_money 100.0 and freight 10, total_order_money stays 0.0 until
         * setTotal_order_money is called.
         */
        private double total_order_money;


        private int order_client;       //客户ID
        private int order_address;      //地址编号
        private long order_time;        //下单时间
        /**
         * One String for all selected IDs; no method here splits or validates it, so its separator
         * format is whatever the caller writes.
         */
        private String productIds;      //勾选的产品ID
        private String remark;          //备注
        private int is_pay;             //列表中的付款标记

        public double getClient_rate() {
            return client_rate;
        }

        public void setClient_rate(double client_rate) {
            this.client_rate = client_rate;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public double getTotal_order_money() {
            return total_order_money;
        }

        public void setTotal_order_money(double total_order_money) {
            this.total_order_money = total_order_money;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder_client(int order_client) {
            this.order_client = order_client;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setOrder_address(int order_address) {
            this.order_address = order_address;
        }

        public void setOrder_time(long order_time) {
            this.order_time = order_time;
        }

        public void setProductIds(String productIds) {
            this.productIds = productIds;
        }

        public void setOrder_money(double order_money) {
            this.order_money = order_money;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public void setPay_state(int pay_state) {
            this.pay_state = pay_state;
        }

        /**
         * Accepts any object, null included, and replaces the previous value without checking its
         * type.
         */
        public void setExpress(Object express) {
            this.express = express;
        }



        public void setExpress_number(String express_number) {
            this.express_number = express_number;
        }

        /**
         * Takes a String although the field and getter use Object; passing null clears the stored
         * progress.
         */
        public void setExpress_progress(String express_progress) {
            this.express_progress = express_progress;
        }

        public void setIs_invoice(int is_invoice) {
            this.is_invoice = is_invoice;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        /**
         * Keeps the given AddressBean itself, so later setter calls on that bean change what
         * getAddress returns.
         */
        public void setAddress(AddressBean address) {
            this.address = address;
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

        /**
         * Keeps the caller's list reference: items added or removed in that list later show
         * through getProductList, and passing null makes it return null.
         */
        public void setProductList(List<MobileProductListModel> productList) {
            this.productList = productList;
        }

        /**
         * Same sharing as setProductList; the list is kept by reference, not copied.
         */
        public void setAddressList(List<AddressListBean> addressList) {
            this.addressList = addressList;
        }

        public int getId() {
            return id;
        }

        public int getOrder_client() {
            return order_client;
        }

        public String getOrder_number() {
            return order_number;
        }

        public int getOrder_address() {
            return order_address;
        }

        public long getOrder_time() {
            return order_time;
        }

        public String getProductIds() {
            return productIds;
        }

        public double getOrder_money() {
            return order_money;
        }

        public String getRemark() {
            return remark;
        }

        public int getOrder_state() {
            return order_state;
        }

        public int getPay_state() {
            return pay_state;
        }

        public Object getExpress() {
            return express;
        }

        /**
         * Returns Object although the field and setExpress_number use String, so callers must cast
         * back to String to use string methods on it.
         */
        public Object getExpress_number() {
            return express_number;
        }

        public Object getExpress_progress() {
            return express_progress;
        }

        public int getIs_invoice() {
            return is_invoice;
        }

        public int getInvoice_type() {
            return invoice_type;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public int getHidden() {
            return hidden;
        }

        public AddressBean getAddress() {
            return address;
        }

        public ClientBean getClient() {
            return client;
        }

        public String getStateStr() {
            return stateStr;
        }

        public String getPayStateStr() {
            return payStateStr;
        }

        /**
         * Returns the stored list itself, so changes made through the result alter this order's
         * products.
         */
        public List<MobileProductListModel> getProductList() {
            return productList;
        }

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        /**
         * No method in this class assigns is_pay, so unless the field is written some other way
         * this returns the int default 0.
         */
        public int getIs_pay() {
            return is_pay;
        }

        /**
         * One address with contact name and phone; the location is split into province, city,
         * county and an address line, and no method joins or checks them, so a full address string
         * must be assembled by the caller.
         */
        public static class AddressBean
        {

            /**
             * cid and id are two separate ints with no link enforced to OrderBean's order_address
             * or order_client, so keeping them consistent is up to the caller.
             */
            private int cid;
            private String code;
            private String city;
            private int id;
            private String name;
            private String phone;
            private String province;
            private String county;
            private String address;

            public void setId(int id) {
                this.id = id;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Declared after some setters but, as instance fields, set to their defaults before
             * any method runs; gmTime is a long stored as given, and is_mr and hidden are int
             * flags with no range check.
             */
            private long gmTime;
            private String userName;
            private int is_mr;
            private int hidden;



            public void setCode(String code) {
                this.code = code;
            }



            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }


            public void setGmTime(long gmTime) {
                this.gmTime = gmTime;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setIs_mr(int is_mr) {
                this.is_mr = is_mr;
            }

            public void setHidden(int hidden) {
                this.hidden = hidden;
            }

            public int getId() {
                return id;
            }

            public int getCid() {
                return cid;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getAddress() {
                return address;
            }

            public String getCode() {
                return code;
            }



            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }



            public long getGmTime() {
                return gmTime;
            }

            public String getUserName() {
                return userName;
            }

            public int getIs_mr() {
                return is_mr;
            }

            public int getHidden() {
                return hidden;
            }
        }

        /**
         * Like the other nested holders it only stores and returns what is set, covering contact
         * data, several scores, a rate and account strings for one client.
         */
        public static class ClientBean
        {

            private int id;
            private int typeid;
            private String serialNo;
            private String name;
            private String phone;
            /**
             * wangwang, qq and email are typed Object, so they accept any value and their getters
             * return Object that must be cast before use.
             */
            private Object wangwang;
            private Object qq;
            private Object email;
            /**
             * allscore and nowscore are separate ints; setting one leaves the other as it was, and
             * no method here compares or sums them.
             */
            private int allscore;
            private int nowscore;
            private double rate;
            private String userName;
            private long gmTime;
            /**
             * password and token are ordinary Strings returned unchanged by their getters; this
             * class does no hashing, masking or clearing of them.
             */
            private String password;
            private Object photo;
            private String token;
            private Object lable;

            /**
             * Two more independent int scores beside allscore and nowscore; nothing here derives
             * one from another.
             */
            private int beau_total_score;
            private int beau_new_score;
            /**
             * Kept apart from typeid; setting typeid does not change typeName, so they match only
             * if the caller sets both.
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

            public void setWangwang(Object wangwang) {
                this.wangwang = wangwang;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            public void setEmail(Object email) {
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

            /**
             * Declared after the setters above but still an ordinary instance field, 0 until
             * setHidden runs.
             */
            private int hidden;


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

            public Object getWangwang() {
                return wangwang;
            }

            public Object getQq() {
                return qq;
            }

            public Object getEmail() {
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
         * Same fields and accessors as AddressBean but a separate type that implements
         * java.io.Serializable; its fields are all primitives or Strings, so it serializes with
         * nothing else needed, and moving data from an AddressBean means copying each field.
         */
        public static class AddressListBean implements java.io.Serializable
        {

            private int cid;
            private String code;
            private String city;
            private int id;
            private String name;
            private String phone;
            private String province;
            private String county;
            private String address;

            public void setId(int id) {
                this.id = id;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * is_mr and hidden are int flags with no range check, matching AddressBean's.
             */
            private long gmTime;
            private String userName;
            private int is_mr;
            private int hidden;


            public void setCode(String code) {
                this.code = code;
            }



            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }


            public void setGmTime(long gmTime) {
                this.gmTime = gmTime;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setIs_mr(int is_mr) {
                this.is_mr = is_mr;
            }

            public void setHidden(int hidden) {
                this.hidden = hidden;
            }

            public int getId() {
                return id;
            }

            public int getCid() {
                return cid;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getAddress() {
                return address;
            }


            public String getCode() {
                return code;
            }



            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }



            public long getGmTime() {
                return gmTime;
            }

            public String getUserName() {
                return userName;
            }

            public int getIs_mr() {
                return is_mr;
            }

            public int getHidden() {
                return hidden;
            }
        }

        /**
         * One product row with price, num, pay_num and pay_price; OrderBean's productList uses
         * MobileProductListModel instead, so no OrderBean getter returns this type.
         */
        public static class ProductListBean
        {

            private String lineName;
            private int id;
            private int productlineId;
            private String name;
            private String packaging;
            private String spec;
            private String unit;
            /**
             * price, num, pay_num and pay_price are four independent doubles; no line total is
             * computed, so for price 2.5 and num 4 any total of 10.0 must be worked out by the
             * caller.
             */
            private double price;
            private double num;
            private String place;
            private String userName;
            private long gmTime;
            /**
             * Typed Object, so any value can be stored and getPic returns it uncast.
             */
            private Object pic;
            private String attribute;
            /**
             * mobile_is_see and hidden are plain int flags; no method here reads them to filter
             * products, so callers decide what each value means.
             */
            private int mobile_is_see;
            private int hidden;
            private double pay_num;
            private double pay_price;

            public void setLineName(String lineName) {
                this.lineName = lineName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProductlineId(int productlineId) {
                this.productlineId = productlineId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPackaging(String packaging) {
                this.packaging = packaging;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setNum(double num) {
                this.num = num;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setGmTime(long gmTime) {
                this.gmTime = gmTime;
            }

            public void setPic(Object pic) {
                this.pic = pic;
            }

            public void setAttribute(String attribute) {
                this.attribute = attribute;
            }

            public void setMobile_is_see(int mobile_is_see) {
                this.mobile_is_see = mobile_is_see;
            }

            public void setHidden(int hidden) {
                this.hidden = hidden;
            }

            public void setPay_num(double pay_num) {
                this.pay_num = pay_num;
            }

            public void setPay_price(double pay_price) {
                this.pay_price = pay_price;
            }

            public String getLineName() {
                return lineName;
            }

            public int getId() {
                return id;
            }

            public int getProductlineId() {
                return productlineId;
            }

            public String getName() {
                return name;
            }

            public String getPackaging() {
                return packaging;
            }

            public String getSpec() {
                return spec;
            }

            public String getUnit() {
                return unit;
            }

            public double getPrice() {
                return price;
            }

            public double getNum() {
                return num;
            }

            public String getPlace() {
                return place;
            }

            public String getUserName() {
                return userName;
            }

            public long getGmTime() {
                return gmTime;
            }

            public Object getPic() {
                return pic;
            }

            public String getAttribute() {
                return attribute;
            }

            public int getMobile_is_see() {
                return mobile_is_see;
            }

            public int getHidden() {
                return hidden;
            }

            public double getPay_num() {
                return pay_num;
            }

            public double getPay_price() {
                return pay_price;
            }
        }
    }
}
