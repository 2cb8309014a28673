/*
 * Sets the ImageView to the full display width with wrap-content height and caps its height at
 * five widths. Glide then loads the url into it with the given placeholder and error drawables and
 * no animation. The method changes the view's existing layout params, so the view must already
 * have them.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image url into an ImageView sized to the screen width
 */

public class LoadIntoUseFitWidth {
    public static void loadIntoUseFitWidth(Context context, String url, int errorid, int placeholderid,ImageView iv) {
        //适配宽度
        WindowManager wm = (WindowManager)context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        //定义视图大小
        ViewGroup.LayoutParams lp=iv.getLayoutParams();
        lp.width=width;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        iv.setLayoutParams(lp);
        iv.setMaxWidth(width);
        // On a 1080-pixel-wide display the view can grow up to 5400 pixels tall.
        iv.setMaxHeight(width *5);
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholderid)
                        .error(errorid)
                        .dontAnimate())
                .into(iv);
    }

}
