/*
 * Callback a list uses to report a clicked row position together with a set of integers.
 */
package com.ralledex.zrf.ls_store;

import java.util.HashSet;

/**
 * fragment的list布局条目设置回调接口
 */
public interface ListItemHelper {
    void onClick(int position, HashSet<Integer> set);
}
