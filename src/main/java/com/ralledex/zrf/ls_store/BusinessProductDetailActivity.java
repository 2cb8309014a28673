/*
 * Shows one store product, lets the user pre-order it, and shares it to the WeChat timeline.
 * setListener reads the product id from the launching intent, inflates a header into the list and
 * wires the share and reload actions. processLogic then calls getData, whose Retrofit callback
 * fills the header, the bottom price and the image banner, and stores the loaded product in the
 * product field. The order button and sharing both read that field, so they do nothing until a
 * load has succeeded. Sharing downloads the first image on a worker thread and posts it to
 * handler, which builds and sends the WeChat request on the main thread.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.adapter.ProductDetailAdapter;
import com.ralledex.zrf.model.BusinessProductModel;
import com.ralledex.zrf.model.MobileIndexModel;
import com.ralledex.zrf.util.BitmapUtil;
import com.ralledex.zrf.util.ImageBrowerUtil;
import com.ralledex.zrf.util.TextViewDisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.util.LogUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商家产品详情和购买
 */
public class BusinessProductDetailActivity extends BaseActivity {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.bt_bottom_jrgwc_ljxd_tjdd)
    Button btBottomJrgwcLjxdTjdd;
    @BindView(R.id.tv_bottom_jrgwc_ljxd_money)
    TextView tvBottomJrgwcLjxdMoney;
    @BindView(R.id.ll_gocart)
    LinearLayout llGocart;
    @BindView(R.id.iv_bottom_jrgwc_ljxd_addpart)
    BGABadgeImageView ivBottomJrgwcLjxdAddpart;
    /**
     * These header views are looked up by hand in setListener because they belong to the inflated
     * header, not to the activity layout that the bindings cover.
     */
    ImageView ivShare;
    BGABanner banner;
    TextView tvMz, tvXh, tvJg, tvSjmc, tvSjdz, tvSpms, tvSyxz, tvYxqz, tvFssj;
    /**
     * Read from the "productId" int extra; BusinessProductListActivity fills it from the tapped
     * item's id.
     */
    private int productId;
    private ProductDetailAdapter detailAdapter;
    private IWXAPI api;
    /**
     * Null until getData gets its first complete response; each later successful load replaces it.
     */
    private MobileIndexModel.BusinessListBean.ProductListBean product;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_business_product_detail);
    }

    @Override
    protected void setListener() {
        productId = getIntent().getExtras().getInt("productId");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        tvBottomJrgwcLjxdMoney.setText("0.00");

        btBottomJrgwcLjxdTjdd.setText("立即预购");
        // The header is added before setAdapter is called, which older platform versions require
        // for list headers.
        View headView = LayoutInflater.from(this).inflate(R.layout.include_business_product_detail, null);
        banner = (BGABanner) headView.findViewById(R.id.banner);
        tvMz = (TextView) headView.findViewById(R.id.tv_mz);
        tvXh = (TextView) headView.findViewById(R.id.tv_xh);
        tvJg = (TextView) headView.findViewById(R.id.tv_jg);
        tvSjmc = (TextView) headView.findViewById(R.id.tv_sjmc);
        tvSjdz = (TextView) headView.findViewById(R.id.tv_sjdz);
        tvSpms = (TextView) headView.findViewById(R.id.tv_spms);
        tvSyxz = (TextView) headView.findViewById(R.id.tv_syxz);
        tvYxqz = (TextView) headView.findViewById(R.id.tv_yxqz);
        tvFssj = (TextView) headView.findViewById(R.id.tv_fssj);
        ivShare = (ImageView) headView.findViewById(R.id.iv_share);
        lv.addHeaderView(headView);
        detailAdapter = new ProductDetailAdapter(this);
        lv.setAdapter(detailAdapter);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxshare();
            }
        });

        // Retrying from the error state repeats the same request for the same productId.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });

    }

    /**
     * A new intent reloads the current product only when it carries the tag
     * "BusinessProductDetailActivity"; productId is not read again. A missing extras bundle or tag
     * throws, and the empty catch ignores it, leaving the screen as it was.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent.getExtras().getString("tag").equals("BusinessProductDetailActivity")) {
                getData();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({R.id.iv_left, R.id.bt_bottom_jrgwc_ljxd_tjdd, R.id.ll_gocart})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            // The checks run in order: product loaded, release time reached, then logged in. For
            // example, if shelves_time is one hour after the current epoch milliseconds, the user
            // only sees the toast, and the login check never runs.
            case R.id.bt_bottom_jrgwc_ljxd_tjdd:
                if (product == null) break; // not loaded yet, or the load failed
                long time = Calendar.getInstance().getTimeInMillis();
                if (time < product.getShelves_time()) {
                    showToast("未到发售时间,不能购买！");
                    break;
                }
                if (!App.is_login) {
                    // The dialog helper is given this class's fully qualified name as a string.
                    ActivityTool.showError403IntentActivityDialog(activity, "com.ralledex.zrf.ls_store.BusinessProductDetailActivity");
                    break;
                }
                intent = new Intent(this, GodRushSubOrderActivity.class);
                // The sub-order screen receives the whole loaded product as an extra rather than
                // just its id.
                intent.putExtra("product", product);
                startActivity(intent);
                break;
            case R.id.ll_gocart:

                break;

        }
    }

    /**
     * The status goes to Loading first, so a reload covers old content until the callback sets
     * Success or Error.
     */
    void getData() {
        loading.setStatus(LoadingLayout.Loading);
        mEngine.getBusinessProduct(productId + "").enqueue(new retrofit2.Callback<BusinessProductModel>() {
            @Override
            public void onResponse(Call<BusinessProductModel> call, Response<BusinessProductModel> response) {
                // Success is set on any HTTP 200 before the body is checked. A body without
                // business or product switches to Error. A non-null error field shows a toast but
                // keeps the Success state and any previously loaded product.
                if (response.code() == 200) {
                    loading.setStatus(LoadingLayout.Success);
                    if (response.body() != null && response.body().getBusiness() != null && response.body().getProduct() != null) {
                        if (response.body().getError() != null) {
                            showToast(response.body().getError());
                        } else {
                            MobileIndexModel.BusinessListBean busines = response.body().getBusiness();
                            product = response.body().getProduct();

                            //处理头部
                            TextViewDisplayUtils.display(tvMz, product.getName());
                            TextViewDisplayUtils.display(tvXh, product.getModel());
                            // The price is shown with a yuan sign prefix, both here and in the
                            // bottom bar.
                            TextViewDisplayUtils.display(tvJg, "¥" + product.getPrice());
                            TextViewDisplayUtils.display(tvSjmc, busines.getName());
                            TextViewDisplayUtils.display(tvSjdz, busines.getAddress());
                            TextViewDisplayUtils.display(tvSpms, product.getDesc());
                            TextViewDisplayUtils.display(tvSyxz, product.getUsage_time());
                            TextViewDisplayUtils.displayTime(tvYxqz, "", product.getTerm_of_validity(),1);
                            TextViewDisplayUtils.displayTime(tvFssj, "", product.getShelves_time(),1);
                            //处理底部
                            TextViewDisplayUtils.display(tvBottomJrgwcLjxdMoney, "¥" + product.getPrice());

                            //处理图片
                            String pic = product.getPic();
                            // pic holds comma-separated image names, and each one is appended to
                            // the product image path. For example, "a.jpg,b.jpg" gives two banner
                            // URLs. When pic is null the banner keeps whatever it showed before.
                            List<String> bannerlist = new ArrayList<>();
                            if (pic != null) {
                                String pics[] = pic.split(",");
                                for (int i = 0; i < pics.length; i++) {
                                    bannerlist.add("http://store.example:9919/business_product/" + pics[i]);
                                }
                                initBanner(bannerlist);
                            }
                            //处理产品详情

                            detailAdapter.setData(new ArrayList<>());
                        }
                    } else {
                        loading.setStatus(LoadingLayout.Error);
                    }
                } else {
                    loading.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onFailure(Call<BusinessProductModel> call, Throwable t) {
                loading.setStatus(LoadingLayout.Error);
            }
        });
    }

    /**
     * Glide loads each banner URL, fitting it to the centre and showing the default banner image
     * while loading or on error. Tapping any item opens the image browser with the whole list at
     * index 0.
     */
    private void initBanner(final List<String> imglist) {
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(BusinessProductDetailActivity.this)
                        .load(model)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.icon_baner_default)
                                .error(R.mipmap.icon_baner_default)
                                .fitCenter()
                                .dontAnimate()).into(itemView);
            }
        });
        banner.setData(imglist, null);
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The cast holds because getData always passes an ArrayList.
                ImageBrowerUtil.imageBrower(BusinessProductDetailActivity.this, 0, (ArrayList<String>) imglist);
            }
        });
    }

    /**
     * Created during field initialisation on the activity's thread, so messages from the share
     * worker are handled on the main thread. arg1 == 1 marks a share message. arg2 == 1 means obj
     * holds the downloaded bitmap; any other value falls back to the app icon.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://store.example:9919/mobile/wxBusinessProductDetail?id=" + productId;
                WXMediaMessage wmsg = new WXMediaMessage(webpage);
                wmsg.title = product.getName();
                wmsg.description = product.getName();
                Bitmap bitmap;
                if (msg.arg2 == 1) {
                    bitmap = (Bitmap) msg.obj;
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                }
                // The image is scaled to 100x100 before being turned into bytes for the thumbnail.
                Bitmap bit = BitmapUtil.getBitmap(bitmap, 100, 100, true);
                wmsg.thumbData = BitmapUtil.bmpToByteArray(bit, true);  // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = wmsg;
                // WXSceneTimeline posts to the timeline rather than to a chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);

                // This re-enables the share icon that wxshare disabled, so only one share runs at
                // a time.
                ivShare.setClickable(true);
            }
        }
    };

    /**
     * The image download runs on a separate thread because network access on the main thread is
     * not allowed. Only the first comma-separated image is fetched. Any exception, such as a
     * failed download, sets arg2 to 2 so the handler uses the app icon instead.
     */
    private void wxshare() {
        if (product == null) return; // not loaded yet, or the load failed
        ivShare.setClickable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.arg1 = 1;
                try {
                    if (product.getPic() != null) {
                        String[] pics = product.getPic().split(",");
                        LogUtil.i("url: http://store.example:9919/business_product/" + pics[0]);
                        byte[] data = BitmapUtil.getHtmlByteArray("http://store.example:9919/business_product/" + pics[0]);
                        msg.obj = BitmapFactory.decodeByteArray(data, 0, data.length);
                        msg.arg2 = 1;
                    } else {
                        msg.arg2 = 2;//没有图片
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.arg2 = 2;
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Returns the type followed by the current millisecond clock, for example "webpage" plus those
     * digits, or just the digits when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
