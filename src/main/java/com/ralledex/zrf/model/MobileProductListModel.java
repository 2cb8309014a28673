/*
 * Describes one product from listing through ordering. The fifteen listing fields are set only by
 * the long constructor, and num is the one value callers can change afterwards. error, content,
 * instruction, pay_num and pay_price have getters but no constructor parameter or setter, so they
 * stay null or 0 unless the fields are filled from outside this class.
 */
package com.ralledex.zrf.model;

/**
 * 商品: the product reply, a list item, and a line of an order (pay_num, pay_price).
 */
public class MobileProductListModel {
    private String lineName;
    private int id;
    private int productlineId;
    private String name;
    private String packaging;
    private String spec;
    private String unit;
    private double price;
    private double num;
    private String place;
    private String userName;
    private long gmTime;
    private String pic;
    private String attribute;
    private int hidden;
    private String error;
    private String content;
    private String instruction;
    private int pay_num;
    private double pay_price;

    public MobileProductListModel() {
    }

    /**
     * Takes fifteen values in declaration order; the five remaining fields stay null or 0 on any
     * object built here.
     */
    public MobileProductListModel(String lineName, int id, int productlineId, String name, String packaging,
                                  String spec, String unit, double price, double num, String place,
                                  String userName, long gmTime, String pic, String attribute, int hidden) {
        this.lineName = lineName;
        this.id = id;
        this.productlineId = productlineId;
        this.name = name;
        this.packaging = packaging;
        this.spec = spec;
        this.unit = unit;
        this.price = price;
        this.num = num;
        this.place = place;
        this.userName = userName;
        this.gmTime = gmTime;
        this.pic = pic;
        this.attribute = attribute;
        this.hidden = hidden;
    }

    public int getId() {
        return id;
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

    /**
     * The only setter in the class; num is a double, so fractional amounts pass through unrounded.
     */
    public void setNum(double num) {
        this.num = num;
    }

    public String getPic() {
        return pic;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getError() {
        return error;
    }

    public String getContent() {
        return content;
    }

    public String getInstruction() {
        return instruction;
    }

    /**
     * Reads 0 unless the field was filled from outside this class, since nothing here writes it.
     */
    public int getPay_num() {
        return pay_num;
    }

    public double getPay_price() {
        return pay_price;
    }
}
