/*
 * Holds one text1 string, set through either constructor or setText1; the no-argument constructor
 * leaves it null.
 */
package com.ralledex.zrf.model;

public class SkinModel
{

    private String text1;

 public SkinModel(String text1){

     this.text1 = text1;
 }
    public SkinModel() {

    }


    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }



}
