/*
 * Shows a titled popup whose list has one more row than the coupon list it is given. Every row
 * inflates the same item layout and no coupon data is bound to it. A tap on a row hands its
 * position to the registered listener inside a try block, so a failure there, including no
 * listener being set, is printed rather than thrown. Tapping the ll_fb area dismisses the popup.
 * Only the constructor taking a list and a name inflates and installs the content.
 */
package com.ralledex.zrf.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.CouponModel;

import java.util.ArrayList;

public class FreightInsurancePopupwindow extends PopupWindow {
    private int tag;
    private String name;
    OnPopListItemClickListener onPopListItemClickListener;
    /**
     * Every constructor replaces this with its argument. A null argument would make getCount throw
     * once the list is displayed.
     */
    ArrayList<CouponModel> childList = new ArrayList<>();

    public FreightInsurancePopupwindow(Context context, AttributeSet attrs, int defStyle, ArrayList<CouponModel> childList) {
        super(context, attrs, defStyle);
        this.childList = childList;
    }

    public FreightInsurancePopupwindow(Context context, AttributeSet attrs, ArrayList<CouponModel> childList) {
        super(context, attrs);
        this.childList = childList;
    }

    /**
     * The only constructor that calls initView. The AttributeSet constructors keep the list but
     * leave the popup without a content view.
     */
    public FreightInsurancePopupwindow(Context context, ArrayList<CouponModel> childList, String name) {
        super(context);
        this.childList = childList;
        this.name = name;
        this.tag = tag;
        initView(context);
    }

    private void initView(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_freightinsurance, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_title.setText(name);
        LinearLayout llfb = (LinearLayout) inflate.findViewById(R.id.ll_fb);
        llfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = (ListView) inflate.findViewById(R.id.lv_pop);
        listView.setAdapter(new ModelAdapter(context));
        setContentView(inflate);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        // The row listener reads onPopListItemClickListener when a row is tapped, not now, so the
        // listener may be set after construction.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Catching here means a tap made before setOnPopListItemClickListener only prints
                // a NullPointerException.
                try {
                    onPopListItemClickListener.onPopListItemClick(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void setOnPopListItemClickListener(OnPopListItemClickListener onPopListItemClickListener) {
        this.onPopListItemClickListener = onPopListItemClickListener;
    }

    public interface OnPopListItemClickListener {
        public void onPopListItemClick(int position);
    }

    class ModelAdapter extends BaseAdapter {
        Context context;

        public ModelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // One extra row is always shown. With 2 coupons there are 3 rows at positions 0 to 2,
            // so the position given to the listener can equal childList.size().
            return childList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // No item object or stable id is supplied, so the row position is the only thing that
            // identifies a tap.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so rows are never
            // recycled and all look the same.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_freightinsurance, null);
            return inflate;
        }
    }

}
