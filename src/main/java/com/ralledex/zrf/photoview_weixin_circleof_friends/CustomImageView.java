/*
 * An ImageView that can be pointed at a web address, handing the load to Glide tied to the view's
 * own context.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 按网址加载图片的ImageView
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        // A later call replaces any load still pending, since Glide keeps one request per target
        // view.
        Glide.with(getContext()).load(url).into(this);
    }
}
