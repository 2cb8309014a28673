package com.ralledex.zrf.multiphotopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.multiphotopicker.model.ImageItem;

import java.util.List;

/**
 * Grid of the chosen pictures. While fewer than nine are chosen, one "add" cell follows the last
 * picture, so its position equals the picture count (the callers open the picker for it).
 */
public class ImagePublishAdapter extends BaseAdapter {
    private static final int MAX_SIZE = 9;
    private Context mContext;
    // Kept by reference: the callers change this list and then call notifyDataSetChanged.
    private List<ImageItem> mDataList;

    public ImagePublishAdapter(Context context, List<ImageItem> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getCount() {
        // 图片未满九张时多一个加号格子
        return getDataSize() >= MAX_SIZE ? MAX_SIZE : getDataSize() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < getDataSize() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image_publish, parent, false);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_image_publish);
        if (position < getDataSize()) {
            Glide.with(mContext).load(mDataList.get(position).sourcePath).into(iv);
        } else {
            Glide.with(mContext).clear(iv);
            iv.setImageResource(android.R.drawable.ic_menu_add);
        }
        return convertView;
    }
}
