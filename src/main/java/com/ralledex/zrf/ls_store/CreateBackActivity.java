/*
 * Collects user feedback (a description, an optional phone number, a category picked with radio
 * buttons and up to nine images) and submits it to the server once the user is logged in. Images
 * come from the camera, from an album picker or from the zoom screen, and each result reaches
 * onActivityResult and changes the static mDataList that backs the grid adapter. On submit, each
 * image is uploaded in its own request, and the callbacks share static counters and a comma-joined
 * path string. Only when every upload has answered is createBack called with the collected paths.
 * Without images, createBack is called directly with an empty path.
 */
package com.ralledex.zrf.ls_store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.CustomDialog403.CustomProgressDialog;
import com.ralledex.zrf.custormerview.MyGridView;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.model.CreateSkinModel;
import com.ralledex.zrf.model.MobileServletModel;
import com.ralledex.zrf.multiphotopicker.adapter.ImagePublishAdapter;
import com.ralledex.zrf.multiphotopicker.model.ImageItem;
import com.ralledex.zrf.multiphotopicker.view.ImageBucketChooseActivity;
import com.ralledex.zrf.multiphotopicker.view.ImageZoomActivity;
import com.ralledex.zrf.util.FileUtilcll;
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

public class CreateBackActivity extends Activity {

    /**
     * Static and assigned in onCreate from the App instance, so every upload and submit callback
     * goes through the same engine.
     */
    private static Engine mEngine;
    private Button btSure;
    private EditText et_phone, et_content;
    private App mApp;
    private TextView sendTv;
    private MyGridView mGridView;
    /**
     * Static and shared by every instance of this activity, so selected images stay after the
     * activity finishes unless a successful submit clears them. The grid adapter reads this same
     * list object, so it must be changed in place, never reassigned.
     */
    public static List<ImageItem> mDataList = new ArrayList<>();
    private ImagePublishAdapter mAdapter;// 自定义的适配器
    /**
     * Request code for the camera; the zoom screen and album picker use 1002 and 1003.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * Per-submit upload state, shared by all upload callbacks: the count of answered uploads, the
     * joined server paths and whether any upload failed. All three are reset together once the
     * count reaches the image count.
     */
    private static int imgUpCount = 0;
    private static String imgUpPath = "";
    private static boolean imgUpFailed = false;
    private RadioGroup rg_back;
    /**
     * Category sent with the feedback; it starts at 1 and the radio listener maps the fourth
     * button to 0.
     */
    private int typeTag = 1;
    private Dialog mLoadingDialog;

    private void initTintManager_black_TRANSPARENT() {
        StatusBarUtil.transparencyBar(this);//设置状态栏透明
        StatusBarUtil.StatusBarLightMode(this);//状态栏字体设置为暗色
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userfeedback);
        mApp = App.getInstance();
        mEngine = mApp.getEngine();
        initTintManager_black_TRANSPARENT();
        initView();
    }

    public void initView() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title); //标题
        et_content = (EditText) findViewById(R.id.et_content);
        btSure = (Button) findViewById(R.id.bt_bottomzf_01); //底部提交点击“submit”即可提交
        et_phone = (EditText) findViewById(R.id.et_phone);
        rg_back = (RadioGroup) findViewById(R.id.rg_back);
        rg_back.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked button to the category code: buttons 01, 02 and 03 give 1, 2
                // and 3, and button 04 gives 0. Any other id leaves the previous value.
                switch (checkedId) {
                    case R.id.rb_back_01:
                        typeTag = 1;
                        break;
                    case R.id.rb_back_02:
                        typeTag = 2;
                        break;
                    case R.id.rb_back_03:
                        typeTag = 3;
                        break;
                    case R.id.rb_back_04:
                        typeTag = 0;
                        break;
                }
            }
        });
        titleTv.setText("用户反馈");

        ImageView iv_left = (ImageView) findViewById(R.id.iv_left);  //点击返回上一页
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showQuick();
            }
        });


        mGridView = (MyGridView) findViewById(R.id.gridview);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImagePublishAdapter(this, mDataList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Images fill positions 0 to size-1, so a tap at position equal to the list size
                // is the cell after the last image, for example position 3 with three images. That
                // cell opens the source chooser; any other tap opens the zoom screen.
                if (position == getDataSize()) {     //点击最后一个加号图片  跳出对话框
                    new PopupWindows(CreateBackActivity.this, mGridView);
                } else {
                    // 点击图片放大
                    Intent intent = new Intent(CreateBackActivity.this, ImageZoomActivity.class);
                    // The whole list and the tapped index are sent; the zoom screen's edited list
                    // comes back under request 1002.
                    intent.putExtra("image_list", (Serializable) mDataList);
                    intent.putExtra("current_img_position", position);
                    startActivityForResult(intent, 1002);
                }
            }
        });
        /**
         * 隐藏右上角按键
         * 点击提交后判断是否登录  没有登录 跳转登录页面
         */
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        btSure.setText("提交");
        tv_right.setVisibility(View.GONE);
        //两秒内只接收第一次点击
        RxView.clicks(btSure).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // An empty stored token means no login; the dialog is given this activity's class
                // name.
                if (GetReadSharePreferences.getReadSharedPreferences(CreateBackActivity.this).getToken().equals("")) {       //判断是否登录过
                    // 访问登录页面
                    ActivityTool.showLoginIntentActivityDialog(CreateBackActivity.this, "com.ralledex.zrf.ls_store.CreateBackActivity");
                } else {       //判断是否填写内容
                    if (et_content.getText().toString().trim().isEmpty()) {
                        ToastUtil.show("请输入相关描述信息");
                    } else {  //判断是否有图片上传
                        // Every image starts its own upload in list order, but paths are appended
                        // as responses arrive, so the joined path order follows completion order.
                        if (mDataList.size() > 0) { //有图片  将图片一张一张上传
                            List<String> imglist = new ArrayList<String>();//图片URL
                            for (int i = 0; i < mDataList.size(); i++) {
                                String imagePath = mDataList.get(i).sourcePath;
                                imglist.add(imagePath);
                                //开始上传
                                UpLoadImg(imagePath, et_content.getText().toString().trim(), typeTag, et_phone.getText().toString().trim());
                            }
                        } else { //无图片
                            // With no images the form is submitted at once, and the empty path
                            // string tells createBack to skip trimming.
                            createBack("", et_content.getText().toString().trim(), typeTag, et_phone.getText().toString().trim());
                        }
                    }
                }
            }
        });

    }

    private int getDataSize() {
        // Returns 0 for a null list; the grid uses this size to tell the last cell.
        return mDataList == null ? 0 : mDataList.size();
    }

    private int getAvailableSize() {
        // Remaining slots out of nine, for example 6 images leave 3. A list that already holds
        // more than nine gives 0 instead of a negative number.
        int availSize = 9 - mDataList.size();
        if (availSize >= 0) {
            return availSize;
        }
        return 0;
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

    // 拍照获取图片
    public void takePhoto() {
        // Each capture gets a new file named by the current millisecond under a myimage folder in
        // external storage.
        File vFile = new File(Environment.
                getExternalStorageDirectory() + "/myimage/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        // A new file only needs its parent directories created; an existing file of that name is
        // deleted so the camera writes a fresh one.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();

        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        // Stored in the field because the camera result intent is not read for the path;
        // onActivityResult adds this stored path.
        path = vFile.getPath();
        Intent openCameraIntent = FileUtilcll.getCamareIntent(CreateBackActivity.this, vFile);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * Path of the most recent camera capture, read when TAKE_PICTURE returns.
     */
    private String path = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // The captured file is added only while fewer than nine images are held and the
                // camera reported success. The grid is refreshed either way.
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
                if(resultCode == 999){
                  Intent intent = getIntent();
                  //列表选中的图片列表
                  @SuppressWarnings("unchecked") List<ImageItem> incomingDataList = (List<ImageItem>) intent.getSerializableExtra("image_list");
                  if (incomingDataList != null) {
                      mDataList.addAll(incomingDataList);
                  }
                  notifyDataChanged();
                }

                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    // 图片放大页返回的图片列表
                    @SuppressWarnings("unchecked") ArrayList<ImageItem> imageItemList = (ArrayList<ImageItem>) data.getExtras().getSerializable("mDataList");
                    mDataList.clear();
                    mDataList.addAll(imageItemList);
                    notifyDataChanged();
                }
                break;
            case 1003:
                if (resultCode == RESULT_OK) {
                    // 从相册选择的图片列表
                    @SuppressWarnings("unchecked") List<ImageItem> incomingDataList = (List<ImageItem>) data.getExtras().getSerializable("image_list");
                    if (incomingDataList != null) {
                        mDataList.addAll(incomingDataList);
                        notifyDataChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通知刷新数据列表
     */
    private void notifyDataChanged() {
        // 通知GridView改变数据
        mAdapter.notifyDataSetChanged();
    }

    //上传单张图片至服务器  全部上传完成后提交内容
    public void UpLoadImg(String path, final String desp, final int typeTag, final String phoneNum) {
        // Builds a multipart form with one part named data holding the file under its own name.
        // Only that part list is passed to the engine.
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("data", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        // Called once per image, but showLoadingDialog reuses a single dialog instance, so only
        // one dialog is ever shown.
        showLoadingDialog(getResources().getString(R.string.app_uploadingview));
        mEngine.uploadMemberIcon(parts).enqueue(new Callback<MobileServletModel>() {
            @Override
            public void onResponse(Call<MobileServletModel> call, Response<MobileServletModel> response) {
                // An HTTP error (no body) is a failed upload.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                imgUpCount++;
                // Each path is followed by a comma, for example two uploads give a.jpg,b.jpg, and
                // createBack later removes the last comma.
                imgUpPath += response.body().getPath() + ",";
                // When the number of finished uploads reaches the number of selected images, the
                // form is submitted once, unless one of them failed; the counters are then reset so
                // the next submit starts from zero.
                if (imgUpCount == mDataList.size()) {
                    if (!imgUpFailed) createBack(imgUpPath, desp, typeTag, phoneNum);
                    imgUpCount = 0;
                    imgUpPath = "";
                    imgUpFailed = false;
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<MobileServletModel> call, Throwable t) {
                // A failed upload still counts as finished and marks the round failed; once every
                // upload has answered, the collected paths and count are cleared, so the user has
                // to submit again.
                imgUpCount++;
                imgUpFailed = true;
                if (imgUpCount == mDataList.size()) {
                    imgUpCount = 0;
                    imgUpPath = "";
                    imgUpFailed = false;
                    dismissLoadingDialog();
                }
                // Shown once for each failed upload, so two failures show two toasts.
                ToastUtil.show(getResources().getText(R.string.app_qjcwl) + "");
            }
        });
    }

    //提交反馈内容  path为已上传图片路径（以逗号结尾），无图片时为空
    public void createBack(final String path, final String content, final int type, final String phone) {
        // Login is checked again here because this method is also reached from upload callbacks.
        if (GetReadSharePreferences.getReadSharedPreferences(this).getToken().equals("")) {
            ActivityTool.showLoginIntentActivityDialog(this, "com.ralledex.zrf.ls_store.CreateBackActivity");
        } else {
            if (content.isEmpty()) {
                ToastUtil.show("请输入相关文字");
            } else {
                // An empty path means the feedback has no images and is sent without trimming.
                if (path.equals("")) {  //没有图片
                    showLoadingDialog(getResources().getString(R.string.app_uploadingview));
                    mEngine.createBack(App.TOKEN + "", path, content, type, phone).enqueue(new Callback<CreateSkinModel>() {
                        @Override
                        public void onResponse(Call<CreateSkinModel> call, Response<CreateSkinModel> response) {
                            dismissLoadingDialog();
                            // Success is recognised only by this exact info string. Any other body
                            // just closes the dialog, and the form and images stay.
                            if (response.body() != null && response.body().getInfo() != null && response.body().getInfo().equals("创建完成")) {
                                ToastUtil.show("创建完成");
                                // Clears the shared static image list so the next feedback screen
                                // starts empty.
                                mDataList.clear();
                                notifyDataChanged();
                                et_content.setText("");
                                setResult(0);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<CreateSkinModel> call, Throwable t) {
                            dismissLoadingDialog();
                            ToastUtil.show(getResources().getText(R.string.app_qjcwl) + "");
                        }
                    });
                } else {       //有图片将重新定义的图片URL字符串   String path 舍去末尾的，
                    showLoadingDialog(getResources().getString(R.string.app_uploadingview));
                    // Drops the trailing comma left by the upload callbacks, so a.jpg,b.jpg,
                    // becomes a.jpg,b.jpg before it is sent.
                    mEngine.createBack(App.TOKEN + "", path.substring(0, path.length() - 1), content, type, phone).enqueue(new Callback<CreateSkinModel>() {
                        @Override
                        public void onResponse(Call<CreateSkinModel> call, Response<CreateSkinModel> response) {
                            dismissLoadingDialog();
                            if (response.body() != null && response.body().getInfo() != null && response.body().getInfo().equals("创建完成")) {
                                ToastUtil.show("创建完成");
                                mDataList.clear();
                                notifyDataChanged();
                                setResult(0);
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through showQuick, like the title bar's back icon, so both leave the
        // same way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuick();
        }
        return false;
    }

    private void showQuick() {
        finish();
    }


    /**
     * Opens as soon as it is constructed, filling the screen over a window dimmed to half opacity.
     * It offers the camera, the album picker or cancel.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.item_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setOutsideTouchable(false);
            setContentView(view);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Dims the activity behind the popup; the dismiss listener restores full opacity.
            Pop_background.backgroundAlpha(CreateBackActivity.this, 0.5f);
            showAtLocation(CreateBackActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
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
                    Intent intent = new Intent(CreateBackActivity.this, ImageBucketChooseActivity.class);
                    // The picker is limited to the slots left under nine and is told which
                    // activity opened it.
                    intent.putExtra("can_add_image_size", getAvailableSize());
                    intent.putExtra("tagActivty", "CreateBackActivity");
                    startActivityForResult(intent, 1003);
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Pop_background.clearbackgroundAlpha(CreateBackActivity.this, 1f);
                    dismiss();
                }
            });
            // Runs on every dismissal, including after the camera and album buttons, so the dim
            // never stays after the popup closes.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    Pop_background.clearbackgroundAlpha(CreateBackActivity.this, 1f);
                    dismiss();
                }
            });
            StatusBarUtil.StatusBarLightMode(CreateBackActivity.this);
        }

    }

    /**
     * 显示进度对话框
     */
    public void showLoadingDialog(String content) {
        // The dialog is created once, lazily, and can't be cancelled by the user, so it closes
        // only through dismissLoadingDialog. The window is dimmed only when the dialog is first
        // created.
        if (mLoadingDialog == null) {
            Pop_background.backgroundAlpha(this, 0.5f);
            mLoadingDialog = CustomProgressDialog.createDialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setTitle("" + getResources().getString(R.string.app_zzsc)
            );
        }
        mLoadingDialog.show();
    }


    /**
     * 销毁进度对话框
     */
    public void dismissLoadingDialog() {
        // Does nothing before the first showLoadingDialog; otherwise it hides the dialog and
        // restores the window to full opacity.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            Pop_background.clearbackgroundAlpha(this, 1f);
        }
    }
}
