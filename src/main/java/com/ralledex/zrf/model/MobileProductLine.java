/*
 * Wraps an ArrayList of MobileProductLineListModel entries. The setter keeps the caller's list
 * itself, so later changes to that list show through getLineList.
 */
package com.ralledex.zrf.model;

import java.util.ArrayList;

public class MobileProductLine {
    private ArrayList<MobileProductLineListModel> lineList;

    public ArrayList<MobileProductLineListModel> getLineList() {
        return lineList;
    }

    public void setLineList(ArrayList<MobileProductLineListModel> lineList) {
        this.lineList = lineList;
    }
}
