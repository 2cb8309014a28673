// Stand-in for the update-app library's UpdateAppManager (library not served). checkNewApp
// fetches the update URL through the HttpManager and parses it with the UpdateCallback; when the
// bean says "Yes" the callback's hasNewApp runs. showDialogFragment asks the user, downloads the
// package into the target path with a progress dialog and opens it with the package installer.
// A constraint (forced) update cannot be dismissed.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {
    private Activity mActivity;
    private HttpManager mHttpManager;
    private boolean mPost;
    private String mUpdateUrl;
    private String mTargetPath;
    private int mTopPic;
    private int mThemeColor;
    private UpdateAppBean mBean;

    private UpdateAppManager() {
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean = callback.parseJson(result);
                if (bean != null && "Yes".equals(bean.update)) {
                    mBean = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
            }
        };
        if (mPost) mHttpManager.asyncPost(mUpdateUrl, new HashMap<String, String>(), answer);
        else mHttpManager.asyncGet(mUpdateUrl, new HashMap<String, String>(), answer);
    }

    /**
     * This stub shows a plain AlertDialog and then a ProgressDialog, while the library shows its
     * own update dialog fragment and downloads through its service with a notification.
     */
    public void showDialogFragment() {
        ImageView top = new ImageView(mActivity);
        top.setImageResource(mTopPic);
        top.setAdjustViewBounds(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setCustomTitle(top)
                .setMessage("是否升级到" + mBean.newVersion + "版本？\n\n" + mBean.updateLog)
                .setCancelable(!mBean.constraint)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (!mBean.constraint) builder.setNegativeButton("暂不升级", null);
        builder.show().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mThemeColor);
    }

    private void download() {
        final ProgressDialog progress = new ProgressDialog(mActivity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载");
        progress.setCancelable(!mBean.constraint);
        String fileName = Uri.parse(mBean.apkFileUrl).getLastPathSegment();
        mHttpManager.download(mBean.apkFileUrl, mTargetPath, fileName == null ? "update.apk" : fileName,
                new HttpManager.FileCallback() {
                    @Override
                    public void onBefore() {
                        progress.show();
                    }

                    @Override
                    public void onProgress(float fraction, long total) {
                        progress.setProgress((int) (fraction * 100));
                    }

                    @Override
                    public void onResponse(File file) {
                        progress.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }

                    @Override
                    public void onError(String error) {
                        progress.dismiss();
                        Toast.makeText(mActivity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static class Builder {
        private final UpdateAppManager mManager = new UpdateAppManager();

        public Builder setActivity(Activity activity) {
            mManager.mActivity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            mManager.mHttpManager = httpManager;
            return this;
        }

        public Builder setPost(boolean post) {
            mManager.mPost = post;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            mManager.mUpdateUrl = updateUrl;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            mManager.mTargetPath = targetPath;
            return this;
        }

        public Builder setTopPic(int topPic) {
            mManager.mTopPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            mManager.mThemeColor = themeColor;
            return this;
        }

        /**
         * This stub's build() checks nothing, so missing settings stay null until first use, while
         * the library's build() throws when the activity, HttpManager or update URL is missing.
         */
        public UpdateAppManager build() {
            return mManager;
        }
    }
}
