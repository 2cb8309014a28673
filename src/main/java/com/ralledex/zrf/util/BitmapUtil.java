/*
 * Static helpers that turn a bitmap into PNG bytes, scale a bitmap, and download a URL into a byte
 * array. The three calls are independent of each other.
 */
package com.ralledex.zrf.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具（微信分享缩略图）
 */
public class BitmapUtil {

    /** 图片转成PNG字节，needRecycle 为 true 时随后回收原图 */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling happens after compress, so the bytes are already captured. The caller must not
        // use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /** 缩放到 width x height */
    public static Bitmap getBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        // Scales to the exact target size without keeping the aspect ratio. filter true gives
        // smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /** 下载网址的内容（须在子线程调用），失败时返回 null */
    public static byte[] getHtmlByteArray(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any final status other than 200 returns null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies the body in 4KB chunks until the end of the stream.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early null return.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
