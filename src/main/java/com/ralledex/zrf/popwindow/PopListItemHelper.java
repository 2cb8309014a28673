/*
 * Callback receiving the position of a tapped popup list row.
 */
package com.ralledex.zrf.popwindow;

public interface PopListItemHelper {
    void onPopListItemClick(int position);
}
