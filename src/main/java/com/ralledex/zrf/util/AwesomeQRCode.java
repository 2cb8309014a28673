/*
 * Renders text as a QR code bitmap with zxing, optionally drawn over a background image. A
 * Renderer is configured through chained setters. renderAsync then runs render on a new thread and
 * posts either the bitmap or the exception to the main thread. render encodes the contents into a
 * square bit matrix of the inner size and paints dark modules black and light ones white or
 * translucent white. It then draws that inset by the margin onto a white canvas of the full size,
 * over the stretched background if one is set.
 */
package com.ralledex.zrf.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成（zxing编码），可铺背景图
 */
public class AwesomeQRCode {

    /**
     * renderAsync calls both methods on the main thread, passing the renderer that produced the
     * result.
     */
    public interface Callback {
        void onRendered(Renderer renderer, Bitmap bitmap);

        void onError(Renderer renderer, Exception e);
    }

    public static class Renderer {
        private String contents;
        /**
         * By default an 800px image with 20px margins leaves a 760px code area.
         */
        private int size = 800;
        private int margin = 20;
        private Bitmap background;

        public Renderer contents(String contents) {
            this.contents = contents;
            return this;
        }

        /** 图片边长(px) */
        public Renderer size(int size) {
            this.size = size;
            return this;
        }

        /** 码四周留白(px) */
        public Renderer margin(int margin) {
            this.margin = margin;
            return this;
        }

        /** 铺在码下的背景图，浅色模块半透明露出背景 */
        public Renderer background(Bitmap background) {
            this.background = background;
            return this;
        }

        /** 生成二维码图片 */
        private Bitmap render() throws Exception {
            // The code area is what remains after the margins: 800 - 2 * 20 = 760. A margin of
            // half the size or more leaves 0 or less, and encode or createBitmap then throws,
            // which reaches onError. Missing contents also make encode throw.
            int inner = size - 2 * margin;
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Highest error correction level. MARGIN 0 drops zxing's own quiet zone, because
            // margin supplies the border.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, inner, inner, hints);
            // With a background, light modules are white at alpha 0xB0 (about 69%) so the picture
            // shows through. Without one, they are opaque white.
            int light = background == null ? Color.WHITE : 0xB0FFFFFF;
            int[] pixels = new int[inner * inner];
            for (int y = 0; y < inner; y++) {
                for (int x = 0; x < inner; x++) {
                    // Row-major index: pixel (x, y) sits at y * inner + x, the layout
                    // createBitmap(int[], w, h, config) expects.
                    pixels[y * inner + x] = matrix.get(x, y) ? Color.BLACK : light;
                }
            }
            Bitmap code = Bitmap.createBitmap(pixels, inner, inner, Bitmap.Config.ARGB_8888);
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            // The white fill shows through any transparent parts of the background.
            canvas.drawColor(Color.WHITE);
            if (background != null) {
                // A null source rect stretches the whole background over the full square, ignoring
                // its aspect ratio.
                canvas.drawBitmap(background, null, new Rect(0, 0, size, size), null);
            }
            canvas.drawBitmap(code, margin, margin, null);
            // The code bitmap has already been drawn into out, so it can be freed right away.
            code.recycle();
            return out;
        }

        /** 在子线程生成，结果在主线程回调 */
        public void renderAsync(final Callback callback) {
            // The handler is bound to the main looper, so callbacks run on the main thread
            // whichever thread calls this.
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only Exception is caught. An Error such as out-of-memory ends the worker
                    // thread with no callback.
                    try {
                        final Bitmap bitmap = render();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onRendered(Renderer.this, bitmap);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(Renderer.this, e);
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
