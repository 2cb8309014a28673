/*
 * Builds pull-to-refresh header holders for the BGARefreshLayout library in three styles: plain,
 * sticky and Meituan. Each is created with load-more enabled through the true argument. The two
 * styled variants swap in the app logo, and the sticky one also the accent colour, before being
 * returned.
 */
package com.ralledex.zrf.util;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;

import com.ralledex.zrf.ls_store.R;

/**
 * 只要指定下拉刷新和加载更多的自定义刷新控件即可
 * <p>
 */
public class HeaderUtil {

    /**
     * Plain text-and-arrow header with no custom resources.
     */
    public static BGARefreshViewHolder getNormalHeader(Context context) {
        // 设置是否开启上拉加载功能
        return new BGANormalRefreshViewHolder(context, true);
    }

    public static BGARefreshViewHolder getStickyHeader(Context context) {
        // Held as the base type, so each setter needs a cast; the casts always succeed because the
        // object was just built as that subclass.
        BGARefreshViewHolder bgaRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        // 自定义旋转动画中的图片资源
        ((BGAStickinessRefreshViewHolder) bgaRefreshViewHolder).setRotateImage(R.mipmap.img_about_logo);
        // 自定义旋转动画中的粘度颜色资源
        ((BGAStickinessRefreshViewHolder) bgaRefreshViewHolder).setStickinessColor(R.color.colorAccent);

        return bgaRefreshViewHolder;
    }

    public static BGARefreshViewHolder getMeituanHeader(Context context) {
        // All three animation stages use the same logo image.
        BGARefreshViewHolder bgaRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(context, true);
        // 设置下拉刷新时的图片资源
        ((BGAMeiTuanRefreshViewHolder) bgaRefreshViewHolder).setPullDownImageResource(R.mipmap.img_about_logo);
        // 达到释放刷新状态时的图片资源
        ((BGAMeiTuanRefreshViewHolder) bgaRefreshViewHolder).setChangeToReleaseRefreshAnimResId(R.mipmap.img_about_logo);
        // 刷新过程的图片资源
        ((BGAMeiTuanRefreshViewHolder) bgaRefreshViewHolder).setRefreshingAnimResId(R.mipmap.img_about_logo);

        return bgaRefreshViewHolder;
    }
}
