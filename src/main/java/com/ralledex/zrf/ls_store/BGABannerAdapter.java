/*
 * Supplies banner items for a BGABanner from advertisement entries. The constructor measures the
 * screen width once through the WindowManager, and fillBannerItem builds each item's picture
 * address by appending the entry's picture name to a fixed server path.
 */
package com.ralledex.zrf.ls_store;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralledex.zrf.model.MobileIndexModel;

/**
 * BANNER适配器
 */
public class BGABannerAdapter implements BGABanner.Adapter<ImageView, MobileIndexModel.AdvListBean> {
  private Context context;
  float scale = 2.34375f;
  int screenWidth;

  public BGABannerAdapter(Context context) {
    this.context = context;
    // The width is read only once, so a later change in display size is not reflected.
    screenWidth = getScreenWidth();
  }

  /**************
   * 方法：
   * 获取屏幕宽度 ；
   */
  private int getScreenWidth() {
    // getSize writes the display size in pixels into the Point. The method also stores the width
    // in the field as a side effect before returning it.
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Point point = new Point();
    wm.getDefaultDisplay().getSize(point);

    screenWidth = point.x;
    System.out.println("screenWidth:" + screenWidth);

    return screenWidth;
  }


  @Override
  public void fillBannerItem(BGABanner banner, ImageView imageView, MobileIndexModel.AdvListBean model, int position) {
    String media = "http://app-server.example:9919/advs/" + model.getPicture();
  }
}
