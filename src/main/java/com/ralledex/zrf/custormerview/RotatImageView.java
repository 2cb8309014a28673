/*
 * An ImageView that starts an endless rotation about its centre each time it is attached to a
 * window, and stops it on detach.
 */
package com.ralledex.zrf.custormerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 显示在窗口上时绕中心不停旋转的图片
 */
public class RotatImageView extends ImageView {

    public RotatImageView(Context context) {
        super(context);
    }

    public RotatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pivot values of 0.5 relative to the view itself put the pivot at the image's centre.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 2000 ms, repeated without end. The linear interpolator keeps the
        // speed constant, so the image does not slow down at the end of each turn.
        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the animation on detach means that a later re-attach starts one fresh
        // animation.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
