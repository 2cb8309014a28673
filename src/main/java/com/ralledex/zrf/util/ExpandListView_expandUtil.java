/*
 * Expands every group of an ExpandableListView, using the adapter's group count, so it reflects
 * only the groups the adapter holds when called.
 */
package com.ralledex.zrf.util;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Describe:每次列表加载时默认打开列表
 */

public class ExpandListView_expandUtil {

    public static void expandGroup(BaseExpandableListAdapter expandableListAdapter, ExpandableListView expandableListView) {
        // 遍历所有group,将所有项设置成默认展开
        int groupCount = expandableListAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }
}
