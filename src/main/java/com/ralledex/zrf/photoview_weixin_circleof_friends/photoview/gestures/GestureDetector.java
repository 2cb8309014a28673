/*
 * Contract for a recognizer that takes motion events, reports gestures to its listener, and tells
 * whether scaling is active.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends.photoview.gestures;

import android.view.MotionEvent;

/**
 *<p><strong>类描述</strong>： 手势识别器</p>
 */
public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public void setOnGestureListener(OnGestureListener listener);

    public boolean isScaling();

}
