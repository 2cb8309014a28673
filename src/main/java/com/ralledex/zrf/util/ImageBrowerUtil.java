/*
 * Opens ImagePagerActivity to show a list of image URLs starting at a given index, passing both
 * through intent extras.
 */
package com.ralledex.zrf.util;

import android.content.Context;
import android.content.Intent;

import com.ralledex.zrf.photoview_weixin_circleof_friends.ImagePagerActivity;

import java.util.ArrayList;

/**
 * Describe: 打开图片浏览页
 */

public class ImageBrowerUtil {

    public static void imageBrower(Context context,int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The receiving activity must read these exact key names.
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
}
