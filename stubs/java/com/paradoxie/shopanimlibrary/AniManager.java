// Stand-in for the shopanimlibrary's AniManager (library not served): a fly-to-cart animation.
// The given view is laid on the activity's decor view at the start point and flies to the end
// point (straight across, falling faster as it goes) in setTime milliseconds; then it is removed
// and the listener's setAnimEnd runs. Points are window coordinates (getLocationInWindow).
package com.paradoxie.shopanimlibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AniManager {
    private long mTime = 500;
    private AnimListener mListener;

    public void setTime(long time) {
        mTime = time;
    }

    public void setOnAnimListener(AnimListener listener) {
        mListener = listener;
    }

    public void setAnim(Activity activity, final View view, final int[] startLocation, final int[] endLocation) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTranslationX(startLocation[0]);
        view.setTranslationY(startLocation[1]);
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                view.setTranslationX(startLocation[0] + (endLocation[0] - startLocation[0]) * f);
                view.setTranslationY(startLocation[1] + (endLocation[1] - startLocation[1]) * f * f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mListener != null) mListener.setAnimBegin(AniManager.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                decor.removeView(view);
                if (mListener != null) mListener.setAnimEnd(AniManager.this);
            }
        });
        // Started on the next loop turn, so that a listener set right after this call is told.
        decor.post(new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        });
    }

    public interface AnimListener {
        void setAnimBegin(AniManager manager);

        void setAnimEnd(AniManager manager);
    }
}
