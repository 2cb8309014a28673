/*
 * Plain data holder pairing an int id with a name. The no-argument constructor leaves id at 0 and
 * name null until the setters fill them.
 */
package com.ralledex.zrf.flexboxlayout;

/**
 * 一条搜索历史：id和搜索词
 */
public class Book {
    private int id;
    private String name;

    public Book() {
    }

    public Book(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
