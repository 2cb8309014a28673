/*
 * Lets the signed-in user edit their profile: a nickname, three other text fields and an avatar.
 * onCreate binds the views, wires the listeners and fetches the current profile by token into the
 * fields and avatar view. The avatar row opens a popup that goes to the camera or gallery, and the
 * result goes through a square crop. A successful crop stores the local file path in urlImagepath.
 * On submit, a non-empty urlImagepath makes UpLoadImg upload the file first and then call
 * updateClient with the returned server path; otherwise updateClient sends only the text. When the
 * server accepts the update, getUpdateReadSharedPreferences copies the edited values into the
 * profile stored in shared preferences.
 */
package com.ralledex.zrf.ls_store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.model.MobileServletModel;
import com.ralledex.zrf.model.UpdateMoblieClientModel;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.util.EditTextUtil;
import com.ralledex.zrf.util.FileUtilcll;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.Pop_background;
import com.ralledex.zrf.util.StatusBarUtil;
import com.ralledex.zrf.util.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

/**
 * 我的页面的信息编辑界面
 */
public class UserinfoBalanceMyinfoActivity extends Activity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell a
     * camera return, a gallery return and a crop return apart.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * File names resolved through FileUtilcll. camera() has the full photo written to
     * PHOTO_FILE_NAME, crop() has the cropped 100x100 result written to SMALL_PHOTO_NAME, and the
     * path built from SMALL_PHOTO_NAME is the one UpLoadImg sends.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private static final String SMALL_PHOTO_NAME = "small_photo.jpg";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.et_add_consignee_01)
    EditText etAddConsignee01;
    @BindView(R.id.et_add_consignee_02)
    EditText etAddConsignee02;
    @BindView(R.id.et_add_consignee_03)
    EditText etAddConsignee03;
    @BindView(R.id.et_add_consignee_04)
    EditText etAddConsignee04;
    @BindView(R.id.iv_userinfo2_00)
    ImageView ivUserinfo2_00;
    @BindView(R.id.ll_userbalance_01)
    LinearLayout llUserbalance01;
    @BindView(R.id.bt_bottomzf_01)
    Button btBottomzf01;
    private App mApp;
    /**
     * Static, so every instance shares it, and each onCreate assigns it again from App; the
     * network methods below rely on onCreate having run first.
     */
    private static Engine mEngine;
    /**
     * Local path of the cropped avatar. Null or empty means there is no new picture, and submit
     * then sends text only. It is set after a successful crop and reset to null if showing the
     * crop throws.
     */
    private String urlImagepath;
    /**
     * Server-side avatar path. It starts empty, is filled by the profile fetch, is replaced by the
     * upload response, and is written into the locally stored profile after an update.
     */
    private String photopath = "";

    /**
     * Makes the status bar transparent and switches it to StatusBarUtil's light mode.
     */
    private void initTintManager_black_TRANSPARENT() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated views exist, and binding
        // must happen before setListener and getClientByToken because both touch the bound fields.
        setContentView(R.layout.activity_update_userinfo);
        ButterKnife.bind(this);

        mApp = App.getInstance();
        mEngine = mApp.getEngine();

        //设置状态栏透明
        initTintManager_black_TRANSPARENT();

        setListener();

        //网络拿信息
        getClientByToken();
    }

    /**
     * Sets the header texts, hides llFb, and wires the back arrow, the avatar row and the submit
     * button.
     */
    protected void setListener() {
        tvTitle.setText("我的信息");
        llFb.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
        btBottomzf01.setText("修改完成");
        // throttleFirst(2, SECONDS) passes the first tap and drops any further taps in the next
        // two seconds. A double tap therefore starts one upload or update, not two.
        RxView.clicks(btBottomzf01)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // With a cropped avatar, the upload runs first and updateClient is called from
                        // its callback with the server path. Otherwise only the text is sent, with
                        // an empty photo.
                        if (urlImagepath != null && !urlImagepath.isEmpty()) {
                            //判断是否是从相册中选择的照片，之后通过url上传
                            //把头像上传到服务器，请求参数的类型是 [多部分请求数据]
                            UpLoadImg(urlImagepath);
                        } else {
                            //把编辑后的文字提交到服务器
                            updateClient("");
                        }
                    }
                });
        // Tapping the avatar row opens the camera/gallery action sheet.
        llUserbalance01.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The submit branch repeats the same choice between upload and
        // text-only that the Rx handler makes.
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.ll_userbalance_01:
                new PopupWindows(this, findViewById(R.id.ll_userbalance_01));//ActionSheet风格的菜单
                break;
            case R.id.bt_bottomzf_01:

                if (urlImagepath != null && !urlImagepath.isEmpty()) {
                    UpLoadImg(urlImagepath);
                } else {
                    //把编辑后的文字提交到服务器
                    updateClient("");
                }


                break;
        }
    }

    /**
     * Reads the four fields at call time. An empty nickname stops with a toast before any request
     * is made. photo is "" for a text-only update or the server path from UpLoadImg.
     */
    private void updateClient(String photo) {
        String name = etAddConsignee01.getText().toString();
        String wangwang = etAddConsignee02.getText().toString();
        String qq = etAddConsignee03.getText().toString();
        String email = etAddConsignee04.getText().toString();
        if (name.isEmpty()) {
            ToastUtil.show("请输入昵称");
        } else {
            // Each value is concatenated onto "" to form the String parameters; the request
            // carries App.TOKEN as the credential.
            mEngine.postUpdateMoblieClient(App.TOKEN, "" + name, "" + wangwang, "" + qq, "" + email, "" + photo).enqueue(new Callback<UpdateMoblieClientModel>() {
                                                                                                                                               @Override
                                                                                                                                               public void onResponse(Call<UpdateMoblieClientModel> call, Response<UpdateMoblieClientModel> response) {
                                                                                                                                                   // 403 opens the shared error dialog. 200 shows the
                                                                                                                                                   // server's error or info message. Any other code,
                                                                                                                                                   // and onFailure, shows the app_qjcwl string
                                                                                                                                                   // resource.
                                                                                                                                                   if (response.code() == 403) {
                                                                                                                                                       ActivityTool.showError403IntentActivityDialog(UserinfoBalanceMyinfoActivity.this);
                                                                                                                                                   } else if (response.code() == 200) {
                                                                                                                                                       if (response.body().getError() != null) {
                                                                                                                                                           ToastUtil.show(response.body().getError());
                                                                                                                                                       } else if (response.body().getInfo() != null) {
                                                                                                                                                           ToastUtil.show(response.body().getInfo());
                                                                                                                                                           // The stored profile is synced only when the server
                                                                                                                                                           // answers with an info message, so a rejected update
                                                                                                                                                           // leaves the local copy unchanged.
                                                                                                                                                           getUpdateReadSharedPreferences(photo);

                                                                                                                                                       }
                                                                                                                                                   } else {
                                                                                                                                                       ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                                                                                                                                                   }

                                                                                                                                               }

                                                                                                                                               @Override
                                                                                                                                               public void onFailure(Call<UpdateMoblieClientModel> call, Throwable t) {
                                                                                                                                                   ToastUtil.show(getResources().getString(R.string.app_qjcwl));

                                                                                                                                               }
                                                                                                                                           }
            );

        }
    }

    /**
     * Loads the stored client bean, overwrites its text fields with the trimmed field contents,
     * and sets the photo from photopath. After an upload, photopath already holds the new server
     * path; otherwise it still holds the fetched one.
     */
    void getUpdateReadSharedPreferences(String photo) {
        MobileLoginModel.ClientBean client;
        client = GetReadSharePreferences.getReadSharedPreferences(this);
        //修改信息后本地保存的信息也要同步
        client.setName(etAddConsignee01.getText().toString().trim());
        client.setWangwang(etAddConsignee02.getText().toString().trim());
        client.setQq(etAddConsignee03.getText().toString().trim());
        client.setEmail(etAddConsignee04.getText().toString().trim());
        client.setPhoto(photopath);//保存头像地址
        if (!photo.equals("")) {
            client.setPhoto(photopath);
        }
        // Writes the bean back so later reads of shared preferences see the edited values.
        GetReadSharePreferences.WriteSharedPreferences(this, client);
    }


    /**
     * Sets all four fields' focusability through EditTextUtil. Enabling also attaches the avatar
     * row's click listener again.
     */
    private void setEditFocuse(boolean b) {
        EditTextUtil.setFocusable(etAddConsignee01, b);
        EditTextUtil.setFocusable(etAddConsignee02, b);
        EditTextUtil.setFocusable(etAddConsignee03, b);
        EditTextUtil.setFocusable(etAddConsignee04, b);
        if (b) {
            llUserbalance01.setOnClickListener(this);//可以监听
        }
    }


    /**
     * Full-screen bottom action sheet with camera, gallery and cancel buttons. While it is shown,
     * the activity is dimmed to alpha 0.5, and both cancel and the dismiss listener restore alpha
     * 1.
     */
    public class PopupWindows extends PopupWindow {
        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.item_popupwindow, null);
            // The whole content fades in while the inner ll_popup panel slides up from the bottom.
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable and outside-touchable, so a touch outside the content or the back key
            // dismisses it, which runs the dismiss listener that restores the alpha.
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            Pop_background.backgroundAlpha(UserinfoBalanceMyinfoActivity.this, 0.5f);//0.0-1.0
            // Placed at the bottom of the activity's decor view; update() applies the properties
            // set above to the window now showing.
            showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            update();
            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            // Each picker button launches its intent and then dismisses the sheet; the dismiss
            // listener undoes the dimming.
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    camera();
                    PopupWindows.this.dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    gallery();
                    PopupWindows.this.dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Pop_background.clearbackgroundAlpha(UserinfoBalanceMyinfoActivity.this, 1f);
                    PopupWindows.this.dismiss();
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    Pop_background.clearbackgroundAlpha(UserinfoBalanceMyinfoActivity.this, 1f);
                    PopupWindows.this.dismiss();
                }
            });
        }
    }

    /*
     * 从相册获取
     */
    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }


    /**
     * 从相机获取
     */
    public void camera() {
        // With external storage mounted, the camera app is asked to write the full-size photo to
        // the PHOTO_FILE_NAME Uri, the file onActivityResult later reads. Without storage no
        // output is set, and the result branch shows a toast instead of cropping.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtilcll.getFileUri(UserinfoBalanceMyinfoActivity.this, PHOTO_FILE_NAME));
        }

        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera and gallery branches both end in crop(), whose result comes back here under
        // PHOTO_REQUEST_CUT. This gives a two-step chain: pick or shoot, then crop, then preview.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                // The picked Uri is turned into a file path and then into a content Uri for the
                // crop activity. data is null when the user backs out of the picker, and then
                // nothing is started.
                String path = FileUtilcll.getPath(this, uri);
                crop(FileUtilcll.getImageContentUri(this, new File(path)));
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // 从相机返回的数据
            if (hasSdcard()) {
                // Rebuilds the photo location from FileUtilcll.getRootPath() and PHOTO_FILE_NAME,
                // the file camera() asked the camera app to fill.
                crop(FileUtilcll.getImageContentUri(this, new File(FileUtilcll.getRootPath(), PHOTO_FILE_NAME)));
            } else {
                Toast.makeText(UserinfoBalanceMyinfoActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // 从剪切图片返回的数据
            if (resultCode == RESULT_OK) {

                try {
                    Uri IUri;
                    IUri = FileUtilcll.getFileUri(UserinfoBalanceMyinfoActivity.this, SMALL_PHOTO_NAME);
                    // This marks a pending upload for the submit button; the preview below loads
                    // the cropped file through its Uri and GlideUtils' circle transform.
                    urlImagepath = FileUtilcll.LUO + SMALL_PHOTO_NAME;
                    Glide.with(this).load(IUri)
                            .apply(new RequestOptions().
                                    transform(new GlideUtils.GlideCircleTransform(this, 2, getResources().getColor(R.color.white)))).into(ivUserinfo2_00);

                    Log.e("ralledex", "cut ok");
                } catch (Exception e) {
                    e.printStackTrace();
                    // If anything above throws, urlImagepath goes back to null, so submit falls
                    // back to a text-only update.
                    urlImagepath = null;
                }

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 剪切
     *
     * @param uri 要剪切的图片
     */
    private void crop(Uri uri) {
        Log.e("ralledex", "cropUri: " + uri + "\npath: " + uri.getPath());
        // Crop request: a 1:1 aspect ratio and a 100x100 JPEG output with face detection off. With
        // return-data false, the image is written to the EXTRA_OUTPUT Uri for SMALL_PHOTO_NAME
        // instead of being returned in the intent, and the flags grant the crop activity read and
        // write access to the source Uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("outputFormat", "JPEG");// 图片输出格式
        intent.putExtra("noFaceDetection", true); // 关闭人脸识别
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtilcll.getFileOldUri(SMALL_PHOTO_NAME));
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /*判断sdcard是否被挂载*/
    private boolean hasSdcard() {
        // True only for the MEDIA_MOUNTED state, so a read-only mount or missing storage counts as
        // no card.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED) ? true : false;
    }


    //上传图片到服务器
    public void UpLoadImg(String path) {

        // Same nickname check as updateClient. The file goes as one multipart form part named "data";
        // on success the text fields are saved with the returned server path.
        String name = etAddConsignee01.getText().toString();
        String wangwang = etAddConsignee02.getText().toString();
        String qq = etAddConsignee03.getText().toString();
        String email = etAddConsignee04.getText().toString();
        if (name.isEmpty()) {
            ToastUtil.show("请输入昵称");
        } else {
            // Wraps the file in a multipart form body and sends its first part; parts.get(0) is
            // the single "data" part added just above.
            File file = new File(path);//图片路径
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);//数据提交的类型（单或多）
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);//分别为文件类型，文件
            builder.addFormDataPart("data", file.getName(), imageBody);
            MultipartBody multipartBody = builder.build();
            List<MultipartBody.Part> parts = multipartBody.parts();//把所有文件放到list//此方式防止有其他数据（所在多文件）也要提交（两个用法均可）
            mEngine.uploadPhoto(parts.get(0)).enqueue(new Callback<MobileServletModel>() {
                @Override
                public void onResponse(Call<MobileServletModel> call, Response<MobileServletModel> response) {
                    // 403 opens the error dialog. 404 shows app_404. Either 500 or a missing body
                    // shows app_500.
                    if (response.code() == 403) {
                        ActivityTool.showError403IntentActivityDialog(UserinfoBalanceMyinfoActivity.this);
                    } else if (response.code() == 404) {
                        ToastUtil.show(getResources().getString(R.string.app_404));
                    } else if (response.code() == 500 || response.body() == null) {
                        ToastUtil.show(getResources().getString(R.string.app_500));
                    } else {
                        // Any other code with a body, 200 included, is read.
                        if (response.body().getError() != null) {
                            ToastUtil.show(response.body().getError());
                        } else if (response.body().getInfo() != null) {
                            // photopath is replaced before updateClient so the local profile stores the
                            // new server path.
                            photopath = response.body().getPath();//上传图片完成后再保存信息，并且第一个参数是图片的地址
                            updateClient(photopath);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MobileServletModel> call, Throwable t) {

                }
            });
        }
    }

    //返回键回退

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity. For every key the method returns false without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //结束页面
            this.finish();
        }
        return false;
    }

    /**
     * 根据token获取用户信息有关信息
     */
    private void getClientByToken() {
        // Checks the token stored in shared preferences. If it is empty, a login dialog opens,
        // given this class's name and "MyFragment"; otherwise the profile is fetched with
        // App.TOKEN.
        if (GetReadSharePreferences.getReadSharedPreferences(this).getToken().equals("")) {
            //去登录
            ActivityTool.showLoginIntentActivityDialog(this, "com.ralledex.zrf.ls_store.UserinfoBalanceMyinfoActivity", "MyFragment");
        } else {
            mEngine.getClientByToken(App.TOKEN).enqueue(new Callback<MobileLoginModel>() {

                @Override
                public void onResponse(Call<MobileLoginModel> call, Response<MobileLoginModel> response) {

                    // 403 opens the error dialog. 200 shows the server's error, or fills the
                    // screen from the returned client. Any other code, and onFailure, shows
                    // app_qjcwl.
                    int code = response.code();
                    if (code == 403) {
                        ActivityTool.showError403IntentActivityDialog(UserinfoBalanceMyinfoActivity.this);
                    } else if (code == 200) {
                        MobileLoginModel body = response.body();
                        String Error = body.getError();
                        //请求返回后判断返回结果
                        if (Error != null) {
                            ToastUtil.show("" + Error);
                        } else {
                            MobileLoginModel.ClientBean client = body.getClient();
                            if (client != null) {
                                etAddConsignee01.setText(client.getName());
                                etAddConsignee02.setText(client.getWangwang());
                                etAddConsignee03.setText(client.getQq());
                                etAddConsignee04.setText(client.getEmail());
                                // setSelection through EditTextUtil is applied after every setText
                                // so each field's cursor state is set for the loaded text.
                                EditTextUtil.setSelection(etAddConsignee01);
                                EditTextUtil.setSelection(etAddConsignee02);
                                EditTextUtil.setSelection(etAddConsignee03);
                                EditTextUtil.setSelection(etAddConsignee04);
                                // Keeps the fetched server path so a text-only update stores it
                                // again locally.
                                photopath = client.getPhoto();

                                // The avatar is loaded by appending the relative photo path to the
                                // server base and shown circular via GlideUtils.
                                GlideUtils.LoadImageFromNetCircle(UserinfoBalanceMyinfoActivity.this, "http://app-server.example:9919/client" + client.getPhoto(), ivUserinfo2_00);

                            }
                        }
                    } else {
                        ToastUtil.show("" + getResources().getString(R.string.app_qjcwl));
                    }
                }

                @Override
                public void onFailure(Call<MobileLoginModel> call, Throwable t) {
                    ToastUtil.show("" + getResources().getString(R.string.app_qjcwl));
                }
            });
        }
    }
}
