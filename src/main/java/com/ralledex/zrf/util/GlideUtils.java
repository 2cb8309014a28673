/*
 * Loads network images into ImageViews through Glide: as-is, circle-cropped, or center-cropped
 * with 6dp rounded corners. GlideCircleTransform is a separate transformation that crops the
 * centered square, draws it as a circle, and optionally adds a ring border. Its cache key, equals
 * and hashCode are all derived from the same ID, border width and color. Glide therefore shares
 * cached results only between instances with identical settings.
 */
package com.ralledex.zrf.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide加载网络图片
 */
public class GlideUtils {

    /** 原样加载 */
    public static void LoadImageFromNet(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 圆形图片（头像） */
    public static void LoadImageFromNetCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** 圆角矩形图片 */
    public static void LoadImageFromNetRoundRect(Context context, String url, ImageView imageView) {
        // The radius is 6dp in px; at density 3 that is 18px.
        int radius = DensityUtil.dip2px(context, 6);
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image
        // that fills the view.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * 圆形裁剪，可带边框
     */
    public static class GlideCircleTransform extends BitmapTransformation {
        /**
         * Written into the disk cache key and hashCode, so it must be unique to this class.
         */
        private static final String ID = "com.ralledex.zrf.util.GlideUtils.GlideCircleTransform";
        private final int borderWidth;
        private final int borderColor;

        /**
         * @param borderWidth 边框宽度(dp)
         * @param borderColor 边框颜色
         */
        public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
            // Stored in px; the constructor takes dp.
            this.borderWidth = DensityUtil.dip2px(context, borderWidth);
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
            // Finds the largest centered square. A 300x200 source gives size 200 at x = 50, y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            // outWidth and outHeight are not used, so the result is always size x size.
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Taken from Glide's bitmap pool, so a bitmap of matching size can be reused.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The CLAMP shader maps the square's pixels one-to-one onto the canvas, so the circle
            // is filled with the image.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            // The image circle shrinks by the border width, leaving room for the ring inside the
            // square.
            canvas.drawCircle(r, r, r - borderWidth, paint);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                // A stroke is centered on its path, so radius r - w/2 keeps the whole ring inside
                // the bitmap. With r = 100 and w = 4, the ring spans 96 to 100.
                canvas.drawCircle(r, r, r - borderWidth / 2f, border);
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
            // Two 4-byte ints fill the 8-byte buffer.
            messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GlideCircleTransform && ((GlideCircleTransform) o).borderWidth == borderWidth
                    && ((GlideCircleTransform) o).borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            // Agrees with equals: the same width and color always give the same hash.
            return ID.hashCode() + 31 * borderWidth + 17 * borderColor;
        }
    }
}
