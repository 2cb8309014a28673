package com.ralledex.zrf.ls_store;

import android.view.View;

/**
 * list条目里面button设置点击事件，fragment点击事件回调接口
 */
public interface ListItemButtonHelper {
    //fragment的list布局
    void onClick(View view, View view1, int position, int id);

    //list条目里面button设置点击事件
    void onClick(View view, View view1, int position, int id, View view2);
}
