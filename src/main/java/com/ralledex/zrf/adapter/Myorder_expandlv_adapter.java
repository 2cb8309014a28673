/*
 * Expandable list of orders: each group is an order that shows its order time. Its children are
 * the products stored in the child map under that order's order_number. Both view methods reuse
 * convertView when it is supplied, reading a holder kept in the view tag, and child rows use a
 * ButterKnife-bound holder. The last child of each group also shows a footer with the product
 * count and the order total, so the summary sits in a child row rather than in the group header.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.model.OrderModel;
import com.ralledex.zrf.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Myorder_expandlv_adapter extends BaseExpandableListAdapter {
    private ArrayList<OrderModel.OrderBean> group;
    /**
     * Keyed by order number; every group's order number needs an entry, or getChildrenCount,
     * getChild and getChildView hit a null list.
     */
    private Map<String, List<MobileProductListModel>> child;
    private Context context;
    private LayoutInflater inflater;

    public Myorder_expandlv_adapter(Context context, ArrayList<OrderModel.OrderBean> group, Map<String, List<MobileProductListModel>> child) {
        this.group = group;
        this.child = child;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    //返回一级列表的个数
    @Override
    public int getGroupCount() {
        return group.size();
    }

    //返回每级列表下item的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, an order whose number maps to a list of three products reports 3 children.
        return child.get(group.get(groupPosition).getOrder_number()).size();
    }

    //返回一级列表对应位置的Item
    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    //返回每级列表下每个Item
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(group.get(groupPosition).getOrder_number()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //返回一级列表Item显示的内容
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupviewHolder;
        // Only a new view is inflated and tagged; a recycled view already carries its
        // GroupViewHolder, which the next line reads back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_00, null);
            groupviewHolder = new GroupViewHolder();
            groupviewHolder.tv_order00_01 = (TextView) convertView.findViewById(R.id.tv_order00_01);
            convertView.setTag(groupviewHolder);
        }
        groupviewHolder = (GroupViewHolder) convertView.getTag();
        groupviewHolder.tv_order00_01.setText("下单时间:" + TimeUtil.getTimess(group.get(groupPosition).getOrder_time()));
        return convertView;
    }

    //返回二级列表中每个Item显示的内容
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_01, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // getChild finds the product through the same order-number lookup that getChildrenCount
        // uses.
        MobileProductListModel bean = (MobileProductListModel) getChild(groupPosition, childPosition);

        // pic may list several comma-separated names, and only the first is loaded.
        Glide.with(context).load("http://shop.example:9919/products/" + (bean.getPic() + "").split(",")[0]).into(holder.ivShopingcart01);
        holder.tvOrder0101.setText(bean.getName());
        holder.tvOrder0102.setText(bean.getAttribute());
        holder.tvOrder0103.setText("  ¥" + bean.getPrice() + "/" + bean.getPackaging());
        // tv_order01_04 is hidden in every child row.
        holder.tvOrder0104.setVisibility(View.GONE);
holder.tvOrder0105.setText("×"+bean.getNum());
        // The count is the number of product entries in this order, not the sum of their
        // quantities, so two products with num 3 each read as 2.
        holder.tvOrder0106.setText("共" + child.get(group.get(groupPosition).getOrder_number()).size() + "件商品,合计:");
        // The total text comes from the order's getIs_pay value.
        holder.tvOrder0107.setText("¥" + group.get(groupPosition).getIs_pay());
// Only the last child, where childPosition + 1 equals the list size, shows the summary block; with
// 3 products only position 2 shows it. Other rows hide it explicitly because views are recycled.
if (childPosition+1 ==child.get(group.get(groupPosition).getOrder_number()).size() ){
    holder. llShowHide.setVisibility(View.VISIBLE);
}else {
    holder. llShowHide.setVisibility(View.GONE);
}



        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Group rows cache only the order-time text view.
     */
    private class GroupViewHolder {
        TextView tv_order00_01;
    }

    /**
     * The generated ViewBinding class fills these fields, so the field names and ids here must
     * stay in step with it.
     */
    static class ViewHolder {
        @BindView(R.id.iv_shopingcart_01)
        ImageView ivShopingcart01;
        @BindView(R.id.tv_order01_01)
        TextView tvOrder0101;
        @BindView(R.id.tv_order01_02)
        TextView tvOrder0102;
        @BindView(R.id.tv_order01_03)
        TextView tvOrder0103;
        @BindView(R.id.tv_order01_04)
        TextView tvOrder0104;
        @BindView(R.id.tv_order01_05)
        TextView tvOrder0105;
        @BindView(R.id.tv_order01_06)
        TextView tvOrder0106;
        @BindView(R.id.tv_order01_07)
        TextView tvOrder0107;
        @BindView(R.id.tv_order01_08)
        TextView tvOrder0108;
        @BindView(R.id.tv_order01_09)
        TextView tvOrder0109;
        @BindView(R.id.ll_show_hide)
        LinearLayout llShowHide;

        ViewHolder(View view) {
            // Binding runs once for each newly inflated child row in getChildView; recycled rows
            // keep their existing holder.
            ButterKnife.bind(this, view);
        }


    }
}
