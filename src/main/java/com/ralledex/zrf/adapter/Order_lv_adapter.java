/*
 * Renders one order per row of item_order_04, and the row changes shape with the number of
 * products. A single product gets a detail block with title, price per packaging and quantity.
 * Several products get a horizontal strip of inflated thumbnails plus a summed item count. After
 * that, the order and pay states choose the status text colour and which of the two action buttons
 * appear. Taps on the buttons, the strip and the detail block are registered as item-child clicks,
 * so the hosting screen handles them through the adapter's item-child click listener.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.model.OrderModel;
import com.ralledex.zrf.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class Order_lv_adapter extends BGAAdapterViewAdapter<OrderModel.OrderBean> {
    private Context context;

    public Order_lv_adapter(Context context, int state) {
        super(context, R.layout.item_order_04);
        this.context = context;
    }

    /**
     * Registering these ids makes the library forward their taps, with the row position, to the
     * item-child click listener set on this adapter.
     */
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.tv_order04_08);
        helper.setItemChildClickListener(R.id.tv_order04_09);
        helper.setItemChildClickListener(R.id.hlv_recyclerview);
        helper.setItemChildClickListener(R.id.ll_order_detail);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, OrderModel.OrderBean model) {
        // The store name is the same app string resource on every row.
        helper.setText(R.id.tv_order04_00, ""+context.getResources().getString(R.string.app_lssc));
        // Exactly one product selects the detail layout; any other count, including an empty list,
        // takes the thumbnail-strip branch, which for an empty list shows a count of 0.
        if (model.getProductList().size()==1) {
            helper.setVisibility(R.id.ll_order_detail, View.VISIBLE);
            helper.setVisibility(R.id.rl_recycleview, View.GONE);
            helper.setText(R.id.tv_order04_01, model.getProductList().get(0).getName()+model.getProductList().get(0).getSpec()+model.getProductList().get(0).getUnit());
            helper.setText(R.id.tv_order04_02, model.getProductList().get(0).getAttribute());
            helper.setText(R.id.tv_order04_04, "¥" + model.getProductList().get(0).getPrice()+"/"+model.getProductList().get(0).getPackaging());
            helper.setText(R.id.tv_order04_05, "×" + model.getProductList().get(0).getPay_num());
            // With one product, the total item count is just that product's paid quantity.
            helper.setText(R.id.tv_order04_06, "共计"+ model.getProductList().get(0).getPay_num() + "件商品");
            helper.setText(R.id.tv_order04_07, "实付款:¥" + model.getTotal_order_money());
            String pic = model.getProductList().get(0).getPic();
            // Both null and empty pic fall back to the placeholder here, unlike the plain null
            // check in the other adapters.
            if (pic != null && !pic.equals("")) {
                String[] pic_split = pic.split(",");
                GlideUtils.LoadImageFromNet (context, "http://shop-images.example:9919/products/" + pic_split[0], helper.getImageView(R.id.iv_01));
            } else {
                Glide.with(context).load(R.mipmap.img_defult1).into(helper.getImageView(R.id.iv_01));
            }



        }else {
            helper.setVisibility(R.id.ll_order_detail, View.GONE);
            helper.setVisibility(R.id.rl_recycleview, View.VISIBLE);

            final  List<MobileProductListModel> productList = model.getProductList();
            LinearLayout view = helper.getView(R.id.hlv_recyclerview);
            // Rows are recycled, so old thumbnails must be cleared first; otherwise a reused row
            // would keep the previous order's images and append new ones after them.
            view.removeAllViews();
            int totalcount=0;
            int totalPrice=0;
            for (int i = 0; i < productList.size(); i++) {
                //加载子布局
                LinearLayout ll_iv = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_product_img2, null);
                ImageView iv = ll_iv.findViewById(R.id.iv_01);
                String pic = model.getProductList().get(i).getPic();
                if (pic != null && !pic.equals("")) {
                    String[] pic_split = pic.split(",");
                    GlideUtils.LoadImageFromNet(context, "http://shop-images.example:9919/products/" + pic_split[0], iv);
                } else {
                    Glide.with(context).load(R.mipmap.img_defult1).into(iv);
                }

                // The first thumbnail sits flush left, and each later one gets a 15-pixel left
                // margin to space the strip.
                if (i==0){
                    view.addView(ll_iv);
                }else {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(15,0,0,0);
                    ll_iv.setLayoutParams(lp);
                    //将子布局添加到线性布局中
                    view.addView(ll_iv);
                }
                // The count sums paid quantities, not products; quantities 2 and 3 show "共计5件商品".
                totalcount+= productList.get(i).getPay_num();
                double pay_price =productList.get(i).getPay_price();
                totalPrice+=(pay_price*productList.get(i).getPay_num());
            }
            helper.setText(R.id.tv_order04_06, "共计" + totalcount + "件商品");
            helper.setText(R.id.tv_order04_07, "实付款:¥" + model.getTotal_order_money());
          }

        // Order state 0 paints the status text in the bg_c92e40 colour, and every other state uses
        // slanted_4c.
        if (model.getOrder_state() == 0) {
            helper.setText(R.id.tv_order04_001, model.getStateStr());
            helper.setTextColorRes(R.id.tv_order04_001,R.color.bg_c92e40);
        } else {
            helper.setText(R.id.tv_order04_001, model.getStateStr());
            helper.setTextColorRes(R.id.tv_order04_001,R.color.slanted_4c);
        }
        // Pay state -1 with order state 0 shows "继续支付"; order state 5 shows "购买其他"; every other
        // combination hides this button, which recycled rows need reset explicitly.
        if (model.getPay_state() == -1&&model.getOrder_state() == 0) {//需要继续支付
            helper.setVisibility(R.id.tv_order04_09, View.VISIBLE);
            helper.setText(R.id.tv_order04_09,  "继续支付");
        }else if (model.getOrder_state() == 5){
            helper.setVisibility(R.id.tv_order04_09, View.VISIBLE);
            helper.setText(R.id.tv_order04_09,  "购买其他");
        } else {
            helper.setVisibility(R.id.tv_order04_09, View.GONE);
        }
        // Only order states 2, 3 and 4 show the "确认收货" button.
        if (model.getOrder_state() > 1 && model.getOrder_state() < 5) {
            helper.setVisibility(R.id.tv_order04_08, View.VISIBLE);
            helper.setText(R.id.tv_order04_08, "确认收货");
        }else {
            helper.setVisibility(R.id.tv_order04_08, View.GONE);
        }

    }
}
