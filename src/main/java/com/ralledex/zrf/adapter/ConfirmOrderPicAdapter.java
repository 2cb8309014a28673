/*
 * Feeds a RecyclerView from a list the caller owns. Each row loads the first picture name under
 * the products path, or a bundled placeholder, and shows the quantity. Click listeners are set
 * again on every bind and read the holder's adapter position at tap time, so they follow moves
 * made after binding.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.ConfirmOrderPicListModel;
import com.ralledex.zrf.util.GlideUtils;

import java.util.ArrayList;

/**
 * Horizontal strip of the ordered products' pictures, each with its quantity. Taps go to the
 * listener (long taps with section 0).
 */
public class ConfirmOrderPicAdapter extends RecyclerView.Adapter<ConfirmOrderPicAdapter.ViewHolder> {
    private Context context;
    // Kept by reference: the activity adds to it and calls notifyDataSetChanged.
    private ArrayList<ConfirmOrderPicListModel> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public ConfirmOrderPicAdapter(Context context, ArrayList<ConfirmOrderPicListModel> list, OnRecyclerViewItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_confirm_order_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ConfirmOrderPicListModel model = list.get(position);
        String pic = model.getPic();
        // A null or empty name falls back to the bundled default image instead of building a URL.
        if (pic == null || pic.equals("")) {
            Glide.with(context).load(R.mipmap.img_defult1).into(holder.ivPic);
        } else {
            // Only the part before the first comma is used. For example, "a.jpg,b.jpg" loads the
            // products path plus "a.jpg".
            GlideUtils.LoadImageFromNet(context, "http://store.example:9919/products/" + pic.split(",")[0], holder.ivPic);
        }
        // For example, num 3 is shown as "×3".
        holder.tvNum.setText("×" + model.getNum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, 0, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on every call, so callers must notify after they
        // change it.
        return list.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int section, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_confirm_order_pic);
            tvNum = (TextView) itemView.findViewById(R.id.tv_confirm_order_num);
        }
    }
}
