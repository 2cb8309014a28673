/*
 * Shows a QR code built from the download string resource. setListener hides llFb, hooks up the
 * back arrow and sets the title. It then renders the code in the background over the img_wel1
 * picture and places the result in ivMyqrCode01 once it is ready.
 */
package com.ralledex.zrf.ls_store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralledex.zrf.util.AwesomeQRCode;

public class UserinfoBalance_myQrcodeActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    @BindView(R.id.iv_myqr_code_01)
    ImageView ivMyqrCode01;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myqr_code);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        llFb.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
        tvTitle.setText("示例商城客户端");


        Bitmap bg = BitmapFactory.decodeResource(getResources(), R.mipmap.img_wel1);
        new AwesomeQRCode.Renderer()
                .contents("" + getResources().getString(R.string.download))
                .size(800)
                .margin(20)
                .background(bg)
                .renderAsync(new AwesomeQRCode.Callback() {
                    @Override
                    public void onRendered(AwesomeQRCode.Renderer renderer, final Bitmap bitmap) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivMyqrCode01.setImageBitmap(bitmap);
                            }
                        });
                    }

                    // A failed render is only printed, so the image view stays empty and the user
                    // sees no message.
                    @Override
                    public void onError(AwesomeQRCode.Renderer renderer, Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Only the back arrow is handled, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
        }
    }

}
