/*
 * Lists salon meal packages from MealDetailModel.MealBean items in item_salon_ad rows, using a
 * ButterKnife-bound ViewHolder. Each row shows the name and the gjz text. It also shows the price
 * after applying rate, and the original price struck through when a discount applies. A tap on a
 * row starts PopularPackageDetailActivity with the item's id as the "productId" extra.
 */
package com.ralledex.zrf.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.PopularPackageDetailActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MealDetailModel;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.TextViewDisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SalonBeauticianAdAdapter extends BaseAdapter {

    private ArrayList<MealDetailModel.MealBean> list = new ArrayList<>();
    private Activity activity;
    public SalonBeauticianAdAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * New items are appended to the existing ones rather than replacing them, so passing the same
     * list twice doubles every row; a null list is ignored and triggers no refresh.
     */
    public void setData(List<MealDetailModel.MealBean> alist){
        if (alist != null){
            list.addAll(alist);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // list is created at construction and never reassigned, so this always reaches list.get
        // and throws for an out-of-range position.
        return list == null? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new row is inflated and its holder stored as the tag only once; a recycled view reuses
        // its tagged holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_salon_ad,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
          final MealDetailModel.MealBean bean = list.get(position);
        TextViewDisplayUtils.display(vh.tv01,bean.getName());
        TextViewDisplayUtils.display(vh.tv011,bean.getGjz());
        double rate = bean.getRate();
        double price = bean.getPrice();
        // Any rate other than exactly 1 counts as a discount: rate 0.8 and price 100 put "¥" plus
        // totalMoney(80.0) in tv02 and "¥100.0" in tv03.
        if (rate != 1){
            vh.tv03.setVisibility(View.VISIBLE);
            // replaceAll strips any literal "null" text from the joined price string.
            TextViewDisplayUtils.display(vh.tv02,("¥" + Double_totalMoney.totalMoney(rate*price)).replaceAll("null",""));
            TextViewDisplayUtils.display(vh.tv03,("¥" + price).replaceAll("null",""));
        }else {
            TextViewDisplayUtils.display(vh.tv02,("¥" + Double_totalMoney.totalMoney(bean.getPrice())).replaceAll("null",""));
            vh.tv03.setVisibility(View.GONE);
        }
        // setFlags replaces all paint flags with strike-through, and this runs on every bind even
        // while tv03 is hidden.
        vh.tv03.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String pic = bean.getPic();
        if (pic != null ){
            String[] pic_split = pic.split(",");
            GlideUtils.LoadImageFromNet(activity,"http://shop-images.example:9919/meal/" + pic_split[0],vh.iv01);
        }else {
            Glide.with(activity).load(R.mipmap.img_defult1).into(vh.iv01);
        }
        // A fresh listener per bind captures the bean for this position, so a recycled view opens
        // the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, PopularPackageDetailActivity.class);
                i.putExtra("productId",bean.getId());
                activity.startActivity(i);
            }
        });
        return convertView;
    }

     /**
      * Fields are filled by ButterKnife from the row view when the holder is created.
      */
     static class ViewHolder {
        @BindView(R.id.iv_homead_01)
        ImageView iv01;
        @BindView(R.id.tv_homead_01)
        TextView tv01;
        @BindView(R.id.tv_homead_011)
        TextView tv011;
        @BindView(R.id.tv_homead_02)
        TextView tv02;
        @BindView(R.id.tv_homead_03)
        TextView tv03;
         ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
