/*
 * Click callback for a tab that passes the clicked view and its position.
 */
package com.ralledex.zrf.JD_address.callback;

import android.view.View;

/**
 * Description  tab的点击接口<br>
 */

public interface TabOnClickListener {

    void onClick(View view, int position);

}
