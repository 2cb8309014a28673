/*
 * Backs an ExpandableListView of the shopping cart. It reads a caller-owned list of groups and a
 * map from each group's ids string to that group's cart lines. Rows are recycled and fully
 * rebound, so the check state comes from the models' chosen flags, not from the views. A check-box
 * tap first writes the box's new state into the model and then tells CheckInterface, so the
 * listener sees the updated flag. The -/+ taps pass the row's count view and current check state
 * to ModifyCountInterface and leave the model untouched.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.CarListModel;
import com.ralledex.zrf.model.GroupInfo;
import com.ralledex.zrf.util.GlideUtils;

import java.util.List;
import java.util.Map;

/**
 * Cart list. Groups are shops, children are the cart lines of each group, looked up in children by
 * the group's ids. Check boxes set the chosen flag and then tell CheckInterface; the -/+ buttons
 * hand the count view to ModifyCountInterface, which changes the quantity.
 */
public class ShopcartExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * The order of this list fixes the group positions used throughout.
     */
    private List<GroupInfo> groups;
    /**
     * Keyed by GroupInfo.getIds(); a group with no entry shows no children.
     */
    private Map<String, List<CarListModel.CarListBean>> children;
    private Context context;
    private CheckInterface checkInterface;
    /**
     * Both listeners are optional. Without them, check taps still update the chosen flags and -/+
     * taps do nothing.
     */
    private ModifyCountInterface modifyCountInterface;

    /**
     * Both collections are kept by reference: the fragment refills them and calls
     * notifyDataSetChanged.
     */
    public ShopcartExpandableListViewAdapter(List<GroupInfo> groups, Map<String, List<CarListModel.CarListBean>> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CarListModel.CarListBean> childs = children.get(groups.get(groupPosition).getIds());
        // A missing key counts as zero children.
        return childs == null ? 0 : childs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This depends on getChildrenCount: the list asks only for positions below the count it
        // returned, and that count is 0 when the key is missing.
        return children.get(groups.get(groupPosition).getIds()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids; because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused; every field is set again below so nothing from the previous
        // row shows through.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_group, parent, false);
        }
        final GroupInfo group = (GroupInfo) getGroup(groupPosition);
        final CheckBox cbGroup = (CheckBox) convertView.findViewById(R.id.cb_shopcart_group);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_shopcart_group);
        tvName.setText(group.getName());
        // OnClickListener is used rather than OnCheckedChangeListener, so setting the state here
        // while binding fires no callback.
        cbGroup.setChecked(group.isChoosed());
        cbGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick runs the box has already toggled, so isChecked returns the new
                // state.
                group.setChoosed(cbGroup.isChecked());
                if (checkInterface != null) {
                    checkInterface.checkGroup(groupPosition, cbGroup.isChecked());
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_product, parent, false);
        }
        final CarListModel.CarListBean product = (CarListModel.CarListBean) getChild(groupPosition, childPosition);
        final CheckBox cbProduct = (CheckBox) convertView.findViewById(R.id.cb_shopcart_product);
        ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_shopcart_product);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_shopcart_name);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_shopcart_price);
        final TextView tvCount = (TextView) convertView.findViewById(R.id.tv_shopcart_count);
        TextView tvReduce = (TextView) convertView.findViewById(R.id.tv_shopcart_reduce);
        TextView tvAdd = (TextView) convertView.findViewById(R.id.tv_shopcart_add);

        cbProduct.setChecked(product.isChoosed());
        // Concatenating "" builds a String, so the number is shown as text; an int passed straight
        // to setText would be read as a resource id.
        tvCount.setText("" + product.getNum());
        // Name, price and picture are set only when the cart line carries a product.
        if (product.getProduct() != null) {
            tvName.setText(product.getProduct().getName());
            // For example, price 12.5 is shown as "¥12.5".
            tvPrice.setText("¥" + product.getProduct().getPrice());
            String pic = product.getProduct().getPic();
            if (pic == null || pic.equals("")) {
                Glide.with(context).load(R.mipmap.img_defult1).into(ivPic);
            } else {
                // pic may list several comma-separated names; the first is shown.
                GlideUtils.LoadImageFromNet(context, "http://store.example:9919/products/" + pic.split(",")[0], ivPic);
            }
        }
        cbProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                product.setChoosed(cbProduct.isChecked());
                if (checkInterface != null) {
                    checkInterface.checkChild(groupPosition, childPosition, cbProduct.isChecked());
                }
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyCountInterface != null) {
                    // The count view is handed over so the receiver can show the new number; the
                    // adapter itself never changes the quantity.
                    modifyCountInterface.doIncrease(groupPosition, childPosition, tvCount, cbProduct.isChecked());
                }
            }
        });
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyCountInterface != null) {
                    modifyCountInterface.doDecrease(groupPosition, childPosition, tvCount, cbProduct.isChecked());
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so child clicks reach the list's child-click listener.
        return true;
    }

    /**
     * 复选框接口
     */
    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 改变数量的接口
     */
    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);
    }
}
