/*
 * Builds the files and Uris used for taking photos and cropping, and maps picked-image Uris back
 * to file paths. Files live in an ls_store folder on external storage, which getRootPath creates
 * on demand. uriOf returns FileProvider content Uris from Android 7.0 on and file Uris before, so
 * camera intents can write there. getFileOldUri always returns a file Uri. getImageContentUri
 * looks a file up in the media store first, and getPath resolves file, document and content Uris
 * through getDataColumn.
 */
package com.ralledex.zrf.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照、裁剪用到的文件和Uri
 */
public class FileUtilcll {
    /** FileProvider 的 authority（清单中 provider 的 android:authorities） */
    private static final String AUTHORITY = "com.ralledex.zrf.ls_store";
    /** 应用的图片目录，以 "/" 结尾 */
    public static final String LUO = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ls_store/";

    /** 图片目录，不存在时创建 */
    public static File getRootPath() {
        File dir = new File(LUO);
        // Missing parent folders are created as well.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 拍照，照片写入 file */
    public static Intent getCamareIntent(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file));
        // The grant flags let the camera app read and write a FileProvider Uri on 7.0 and later.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** 图片目录下 fileName 的Uri，7.0起经 FileProvider */
    public static Uri getFileUri(Context context, String fileName) {
        return uriOf(context, new File(getRootPath(), fileName));
    }

    /** 图片目录下 fileName 的 file:// Uri（裁剪输出） */
    public static Uri getFileOldUri(String fileName) {
        return Uri.fromFile(new File(getRootPath(), fileName));
    }

    private static Uri uriOf(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /** 文件在媒体库中的 content:// Uri，不在库中时经 FileProvider */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String path = imageFile.getAbsolutePath();
        // Looks for a media-store row whose DATA path equals the file's absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                // When found, returns the row id appended to the images collection Uri.
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        } finally {
            // Closed on every path, including the return inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
        // A file that is neither indexed nor on disk gives null. An existing file falls back to a
        // FileProvider or file Uri.
        if (!imageFile.exists()) {
            return null;
        }
        return uriOf(context, imageFile);
    }

    /** 相册返回的Uri对应的文件路径 */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids are split on colons, and split[1] is the text after the first colon, up
            // to any next one.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // For external storage documents, the second part is taken as a path under the
                // primary external storage root.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // For media documents, the second part is the image row id, looked up in the
                // images collection.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        }
        // Any other Uri, including documents from other providers, is queried directly for its
        // DATA column. The result is null when there is no row.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        // Reads only the DATA column (the file path) of the first matching row.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, args, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
