package com.ralledex.zrf.channerManager.helper;

/**
 * Receives the start and target adapter positions while an item is dragged.
 */
public interface OnItemMoveListener {
    /**
     * 当一个Item被拖拽的时候回调
     * @param fromPosition 代表被拖拽的位置
     * @param toPosition 代表目标位置
     */
    void onItemMove(int fromPosition, int toPosition);

}
