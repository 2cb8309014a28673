/*
 * Lets the user take a photo or pick an image, reads a QR or other barcode from it, and returns
 * the decoded text to the calling screen. onClick starts either the camera or the image picker
 * through start. onActivityResult then gets a Bitmap in one of two ways: from the camera's "data"
 * extra, or by decoding the picked content URI. It passes the Bitmap to decode, and on success
 * returns result code 100 with the text under "orderNum". If no image or code is found, the user
 * sees a toast and the screen stays open.
 */
package com.ralledex.zrf.ls_store;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

/**
 * 扫一扫：拍照或从相册选一张二维码图片，识别出订单号后以结果码100和"orderNum"返回
 */
public class ScanActivity extends BaseActivity {
    /**
     * onActivityResult uses these request codes to tell which source the image came from, so the
     * two values must differ.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Custom result code that the caller receives on success, used here instead of RESULT_OK.
     */
    private static final int RESULT_SCAN = 100;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void setListener() {
        ((TextView) getViewById(R.id.tv_title)).setText("扫一扫");
        getViewById(R.id.iv_left).setOnClickListener(this);
        getViewById(R.id.bt_scan_camera).setOnClickListener(this);
        getViewById(R.id.bt_scan_album).setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_scan_camera:
                // No output URI is supplied, so the image is read below from the "data" extra of
                // the returned Intent.
                start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.bt_scan_album:
                start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM);
                break;
        }
    }

    /**
     * If no installed app can handle the intent, the user gets a toast instead of an
     * ActivityNotFoundException crash.
     */
    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showToast("无法打开相机或相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick comes back without RESULT_OK, or with no Intent, and is
        // ignored without any toast.
        if (resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = null;
        // A camera result with no extras, or an album result with no URI, leaves bitmap null and
        // ends in the "not recognised" toast below.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            // try-with-resources closes the stream. An open or read error is caught and sets
            // bitmap to null, which also ends in the toast below.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        // Both a missing image and a missing code reach the same toast.
        String orderNum = bitmap == null ? null : decode(bitmap);
        if (orderNum == null) {
            showToast("未识别到二维码");
            return;
        }
        setResult(RESULT_SCAN, new Intent().putExtra("orderNum", orderNum));
        finish();
    }

    /** The text of the QR (or other) code in the picture, or null if none is found. */
    private static String decode(Bitmap bitmap) {
        // ZXing needs a flat ARGB array, so the bitmap is copied row by row with stride equal to
        // width; for example, a 640x480 image gives 307200 ints.
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer reduces the luminance to black and white, and MultiFormatReader
            // tries its supported formats. Any exception, including finding no code, is turned
            // into null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
