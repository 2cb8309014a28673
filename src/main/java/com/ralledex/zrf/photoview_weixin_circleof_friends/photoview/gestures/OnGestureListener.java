/*
 * Callbacks a gesture detector fires: drag deltas, a fling's start point and velocity, and a scale
 * factor around a focus point.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends.photoview.gestures;

/**
 *<p><strong>类描述</strong>： 手势监听器</p>
 */
public interface OnGestureListener {

    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX, float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);
}
