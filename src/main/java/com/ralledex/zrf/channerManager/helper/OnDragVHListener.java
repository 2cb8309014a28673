/*
 * Callbacks a dragged view holder gets when picked up and when released.
 */
package com.ralledex.zrf.channerManager.helper;

public interface OnDragVHListener {
    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * 拖拽结束后回调
     */
    void onItemFinish();
}
