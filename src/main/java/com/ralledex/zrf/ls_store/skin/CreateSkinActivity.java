/*
 * Lets a signed-in user write a text description, attach images from the camera or a gallery
 * picker, and send both to the server as a new skin entry. The chosen images live in the static
 * mDataList, which the grid adapter shows and which each activity result edits before
 * notifyDataChanged refreshes the grid. On send, every image is uploaded on its own; the static
 * counters gather the returned paths until every upload has answered, and only then does
 * createSkin post the comma-joined paths with the text. A successful create clears the list, sets
 * SkinManageActivity.RESULT_PUBLISH_FINISH and finishes.
 */
package com.ralledex.zrf.ls_store.skin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jakewharton.rxbinding.view.RxView;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.custormerview.MyGridView;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.CreateSkinModel;
import com.ralledex.zrf.model.MobileServletModel;
import com.ralledex.zrf.multiphotopicker.adapter.ImagePublishAdapter;
import com.ralledex.zrf.multiphotopicker.model.ImageItem;
import com.ralledex.zrf.multiphotopicker.view.ImageBucketChooseActivity;
import com.ralledex.zrf.multiphotopicker.view.ImageZoomActivity;
import com.ralledex.zrf.util.EditTextUtil;
import com.ralledex.zrf.util.Pop_background;
import com.ralledex.zrf.util.StatusBarUtil;
import com.ralledex.zrf.util.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class CreateSkinActivity extends BaseActivity {
    private EditText et_content;
    private TextView sendTv;
    private MyGridView mGridView;
    private ImagePublishAdapter mAdapter;
    /**
     * Static, so the selection outlives this activity instance and is visible to any class reading
     * CreateSkinActivity.mDataList; it is emptied on a successful create and replaced by the zoom
     * screen's result.
     */
    public static List<ImageItem> mDataList = new ArrayList<>();
    private App mApp;
    /**
     * Request code for the camera intent; the other screens answer on the literal codes 1001 to
     * 1003 in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * File path handed to the camera in takePhoto; onActivityResult reads it back to add the
     * captured photo.
     */
    private String path = "";
    /**
     * Upload progress lives in static fields shared by every upload callback. They are reset when
     * every upload of a round has answered, whether or not one failed.
     */
    private static int imgUpCount = 0;
    /**
     * Comma-terminated list of server paths, for example "p1,p2," after two successes; createSkin
     * drops the last comma.
     */
    private static String imgUpPath = "";
    /**
     * Set by any failed upload in the round; it stops createSkin from running when the round
     * completes.
     */
    private static boolean imgUpFailed = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_publish);
    }

    @Override
    protected void setListener() {
        // getExtras() must be non-null, so whoever starts this screen has to put at least one
        // extra; a missing "content" key leaves the text field empty.
        String content = getIntent().getExtras().getString("content");

        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        et_content = (EditText) findViewById(R.id.et_content);
        et_content.setText(content);
        EditTextUtil.setSelection(et_content);
        titleTv.setText("");
        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuick();
            }
        });
        mGridView = (MyGridView) findViewById(R.id.gridview);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter holds the same static list, so a change to mDataList shows only after
        // notifyDataChanged.
        mAdapter = new ImagePublishAdapter(this, mDataList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on position getDataSize(), one past the last image, opens the
                // camera/gallery popup; any other position opens the zoom screen at that image.
                if (position == getDataSize()) {
                    new PopupWindows(CreateSkinActivity.this, mGridView);
                } else {
                    Intent intent = new Intent(CreateSkinActivity.this, ImageZoomActivity.class);
                    // The whole list travels as a Serializable extra; the zoom screen answers on
                    // 1002 with the list to keep.
                    intent.putExtra("image_list", (Serializable) mDataList);
                    intent.putExtra("current_img_position", position);
                    startActivityForResult(intent, 1002);
                }
            }
        });
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        // throttleFirst passes the first tap and drops further taps for two seconds, so a quick
        // second tap cannot start another round of uploads.
        RxView.clicks(tv_right)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // An empty stored token means not signed in: the login dialog gets this
                        // class name, and nothing is sent.
                        if (GetReadSharePreferences.getReadSharedPreferences(CreateSkinActivity.this).getToken().equals("")) {
                            ActivityTool.showLoginIntentActivityDialog(CreateSkinActivity.this, "com.ralledex.zrf.ls_store.skin.CreateSkinActivity");
                        } else if (et_content.getText().toString().trim().isEmpty()) {
                            ToastUtil.show("请输入相关描述");
                        } else {
                            // Every image starts its own upload in this loop; the callbacks, not
                            // the loop, decide when the skin is created.
                            if (mDataList.size() > 0) {
                                ArrayList<String> imglist = new ArrayList<>();
                                for (int i = 0; i < mDataList.size(); i++) {
                                    String sourcePath = mDataList.get(i).sourcePath;
                                    imglist.add(sourcePath);
                                    Log.i("----", "----" + sourcePath);
                                    UpLoadImg(sourcePath, et_content.getText().toString().trim());
                                }
                            } else {
                                // With no images the skin is created at once with an empty path,
                                // which createSkin sends unchanged.
                                createSkin("", et_content.getText().toString().trim());
                            }
                        }

                    }
                });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    private int getDataSize() {
        // Null-safe size of the selection, compared with the tapped grid position.
        return mDataList == null ? 0 : mDataList.size();
    }

    private int getAvailableSize() {
        // Free slots out of nine, clamped at zero: 7 images give 2 and 11 give 0; the gallery
        // picker gets this as its limit.
        int availSize = 9 - mDataList.size();
        if (availSize < 0) {
            availSize = 0;
        }
        return availSize;
    }

    public String getString(String s) {
        String path = null;
        if (s == null) {
            path = "";
        } else {
            for (int i = s.length() - 1; i > 0; i--) {
                s.charAt(i);
            }
        }
        return path;
    }

    public void takePhoto() {
        // Asks the camera app to write a JPEG into a new file under the app's private files/images
        // directory, named by the current time in milliseconds.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mDir = new File(getFilesDir(), "images");
        File mPhotoFile = new File(mDir, String.valueOf(System.currentTimeMillis()) + ".jpg");

        // A new name normally does not exist yet, so its directory is created; if the name is
        // taken, the old file is deleted so the camera writes a fresh one.
        if (!mPhotoFile.exists()) {
            File fileDir = mPhotoFile.getParentFile(); // 目录路径
            fileDir.mkdirs();// 这里创建目录
        } else {
            if (mPhotoFile.exists()) {
                mPhotoFile.delete();
            }
        }

        path = mPhotoFile.getPath();
        // The camera app cannot open a private path directly, so a FileProvider content URI is
        // passed; the authority string must match a provider declared for this app, or
        // getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(this, "com.ralledex.zrf.ls_store", mPhotoFile);
        Log.i("ralledex", "path: " + path + "\nuri: " + imageUri);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only when the camera reports success and fewer than nine images
                // are held; the grid is refreshed either way.
                if (mDataList.size() < 9 && resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(path)) {
                        ImageItem item = new ImageItem();
                        item.sourcePath = path;
                        mDataList.add(item);
                    }

                }
                notifyDataChanged();
                break;
            case 1001:
                if (resultCode == 999) {
                    List<ImageItem> incomingDataList = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
                    if (incomingDataList != null) {
                        mDataList.addAll(incomingDataList);
                    }
                    notifyDataChanged();
                }
                break;
            // The zoom screen may have removed images, so its returned list replaces the selection
            // instead of being appended.
            case 1002:
                if (resultCode == RESULT_OK) {

                    Bundle bundle = data.getExtras();
                    ArrayList<ImageItem> imageItemList = (ArrayList<ImageItem>) bundle.getSerializable("mDataList");
                    mDataList.clear();
                    mDataList.addAll(imageItemList);
                    notifyDataChanged();
                }
                break;
            // Gallery picks are appended; the picker was told how many slots remain through
            // can_add_image_size.
            case 1003:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    @SuppressWarnings("unchecked")
                    List<ImageItem> incomingDataList = (List<ImageItem>) bundle.getSerializable("image_list");
                    if (incomingDataList != null) {
                        mDataList.addAll(incomingDataList);
                        notifyDataChanged();
                    }
                }
                break;
        }
    }

    private void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Uploads one file as a multipart form part named "data" with the file's own name, then feeds
     * the answer into the shared round counters.
     */
    public void UpLoadImg(String path, final String desp) {
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("data", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        // Shown once per image; it is dismissed only when the last answer of the round arrives.
        showLoadingDialog();
        mEngine.uploadMemberIcon(parts).enqueue(new Callback<MobileServletModel>() {
            @Override
            public void onResponse(Call<MobileServletModel> call, Response<MobileServletModel> response) {
                // An HTTP error (no body) is a failed upload.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // Collect the uploaded paths; the skin is created once every image has come back,
                // unless one of them failed.
                imgUpCount++;
                imgUpPath += response.body().getPath() + ",";
                // With three images, the answers bring the count to 1, 2 and then 3, which equals
                // the list size and ends the round; if any of the three had failed, imgUpFailed
                // blocks createSkin.
                if (imgUpCount == mDataList.size()) {
                    if (!imgUpFailed) createSkin(imgUpPath, desp);
                    imgUpCount = 0;
                    imgUpPath = "";
                    imgUpFailed = false;
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<MobileServletModel> call, Throwable t) {
                // A failed upload counts as answered and marks the round failed; once every image
                // has answered, the counters are reset and the loading dialog closes.
                imgUpCount++;
                imgUpFailed = true;
                if (imgUpCount == mDataList.size()) {
                    imgUpCount = 0;
                    imgUpPath = "";
                    imgUpFailed = false;
                    dismissLoadingDialog();
                }
                // Shown for each failed upload, not once per round.
                ToastUtil.show(getResources().getText(R.string.app_qjcwl) + "");
            }
        });
    }

    /**
     * Posts the skin with the stored token; the token and the text are checked again here, which
     * also covers calls coming from the upload callbacks.
     */
    public void createSkin(String path, String content) {
        if (GetReadSharePreferences.getReadSharedPreferences(this).getToken().equals("")) {
            ActivityTool.showLoginIntentActivityDialog(CreateSkinActivity.this, "com.ralledex.zrf.ls_store.skin.CreateSkinActivity");
        } else if (content.isEmpty()) {
            ToastUtil.show("请输入相关文字");
        } else {
            // An empty path means no images were attached; it is sent as is.
            if (path.equals("")) {
                showLoadingDialog();
                mEngine.createSkin(App.TOKEN + "", path, content).enqueue(new Callback<CreateSkinModel>() {
                    @Override
                    public void onResponse(Call<CreateSkinModel> call, Response<CreateSkinModel> response) {
                        dismissLoadingDialog();
                        // Only this exact info text counts as success; any other body leaves the
                        // screen open, with the loading dialog closed and no message.
                        if (response.body() != null && response.body().getInfo() != null && response.body().getInfo().equals("创建完成")) {
                            ToastUtil.show("创建完成");
                            mDataList.clear();
                            notifyDataChanged();
                            // The text is cleared only in this no-image branch.
                            et_content.setText("");
                            setResult(SkinManageActivity.RESULT_PUBLISH_FINISH);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateSkinModel> call, Throwable t) {
                        dismissLoadingDialog();
                        ToastUtil.show(getResources().getText(R.string.app_qjcwl) + "");
                    }
                });
            } else {
                showLoadingDialog();
                // The trailing comma from imgUpPath is cut off, so "p1,p2," becomes "p1,p2".
                mEngine.createSkin(App.TOKEN + "", path.substring(0, path.length() - 1), content).enqueue(new Callback<CreateSkinModel>() {
                    @Override
                    public void onResponse(Call<CreateSkinModel> call, Response<CreateSkinModel> response) {
                        dismissLoadingDialog();
                        if (response.body() != null && response.body().getInfo() != null && response.body().getInfo().equals("创建完成")) {
                            ToastUtil.show("创建完成");
                            mDataList.clear();
                            notifyDataChanged();
                            setResult(SkinManageActivity.RESULT_PUBLISH_FINISH);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateSkinModel> call, Throwable t) {
                        dismissLoadingDialog();
                        ToastUtil.show(getResources().getText(R.string.app_qjcwl) + "");
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit confirmation instead of closing the screen directly; false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuick();
        }
        return false;
    }

    private void showQuick() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("退出")
                .setContentText("" + getResources().getString(R.string.app_tcccbj))
                .setConfirmText("确定")
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Result code 0 tells the caller nothing was published.
                        setResult(0);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Full-screen popup offering camera, gallery and cancel; it shows itself as soon as it is
     * constructed, so creating one is enough to open it.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.item_popupwindow, null);

            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

            setWidth(WindowManager.LayoutParams.FILL_PARENT);
            setHeight(WindowManager.LayoutParams.FILL_PARENT);
            setFocusable(true);
            setOutsideTouchable(false);
            setContentView(view);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The activity is dimmed to half alpha while the popup is up; the dismiss listener
            // restores it.
            Pop_background.backgroundAlpha(CreateSkinActivity.this, 0.5f);
            showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    takePhoto();
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(CreateSkinActivity.this, ImageBucketChooseActivity.class);
                    // The picker is limited to the free slots and answers on 1003.
                    intent.putExtra("can_add_image_size", getAvailableSize());
                    intent.putExtra("tagActivty", "CreateSkinActivity");
                    startActivityForResult(intent, 1003);
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Pop_background.clearbackgroundAlpha(CreateSkinActivity.this, 1f);
                    dismiss();
                }
            });
            // Runs on every dismissal, including those from the camera and gallery buttons, so the
            // dim is always lifted.
            setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    Pop_background.clearbackgroundAlpha(CreateSkinActivity.this, 1f);
                    dismiss();
                }
            });
            StatusBarUtil.StatusBarLightMode(CreateSkinActivity.this);
        }
    }
}
