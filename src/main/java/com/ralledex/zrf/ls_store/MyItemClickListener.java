/*
 * Callback that reports a clicked view together with its position.
 */
package com.ralledex.zrf.ls_store;

import android.view.View;

/**
 * 自定义点击事件返回值接口
 */
public interface MyItemClickListener {

    public void onItemClick(View view, int postion);

}
