/*
 * Drives a RecyclerView over two caller-owned lists with two header rows, mapping each position to
 * a list index by offset: my item i is at i + 1, and other item j is at my size + 2 + j. A click
 * moves an item between the lists and then saves. Drags arrive through onItemMove from the
 * ItemTouchHelper passed in and are saved when MyViewHolder's drag finishes.
 * OnMyChannelItemClickListener is told when a header button leaves edit mode.
 */
package com.ralledex.zrf.channerManager.demochannel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralledex.zrf.channerManager.helper.OnDragVHListener;
import com.ralledex.zrf.channerManager.helper.OnItemMoveListener;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.greendao.MobileProductLineListModelDao;
import com.ralledex.zrf.model.MobileProductLineListModel;
import com.ralledex.zrf.util.GreenDaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of product lines: position 0 is the "my" header, then the my lines, then the "other"
 * header, then the other lines. Tapping a line moves it to the other group; in edit mode (or after
 * a long press) my lines can be dragged to reorder. Every change is written to greenDAO: isMy 1
 * for my lines, 2 for the others, rows in display order.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    /**
     * View types: both headers share one layout and one holder, and both item types use
     * item_channel.
     */
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Used only to start a drag on long press.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Both lists belong to the caller and are changed here in place.
     */
    private List<MobileProductLineListModel> mMyChannelItems, mOtherChannelItems;
    /**
     * Read when the my header is bound, to show 完成 or 编辑.
     */
    private boolean isEditMode;
    private OnMyChannelItemClickListener mChannelItemClickListener;

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<MobileProductLineListModel> mMyChannelItems, List<MobileProductLineListModel> mOtherChannelItems) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 my and 2 other items: 0 is the my header, 1 to 3 are my items, 4 is the other
        // header, 5 and 6 are other items, and getItemCount is 7. Position 0 is tested first
        // because it would also pass the <= size test.
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position <= mMyChannelItems.size()) {
            return TYPE_MY;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
            // Both headers get the edit listener, but onBindViewHolder hides the button on the
            // other header.
            case TYPE_OTHER_CHANNEL_HEADER:
                final HeaderViewHolder header = new HeaderViewHolder(mInflater.inflate(R.layout.item_channel_header, parent, false));
                header.tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entering edit mode only changes the text; leaving it also passes the
                        // header's position to the listener.
                        if (!isEditMode) {
                            isEditMode = true;
                            header.tvBtnEdit.setText("完成");
                        } else {
                            isEditMode = false;
                            header.tvBtnEdit.setText("编辑");
                            if (mChannelItemClickListener != null) {
                                mChannelItemClickListener.onItemClick(v, header.getAdapterPosition());
                            }
                        }
                    }
                });
                return header;
            case TYPE_MY:
                final MyViewHolder my = new MyViewHolder(mInflater.inflate(R.layout.item_channel, parent, false));
                my.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = my.getAdapterPosition();
                        // NO_POSITION means the row is mid-change, so the tap is ignored.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // 我的 -> 其他
                        mOtherChannelItems.add(0, mMyChannelItems.remove(position - 1));
                        // The whole list is refreshed because every later position shifts and the
                        // other header moves.
                        notifyDataSetChanged();
                        save();
                    }
                });
                my.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!isEditMode) {
                            isEditMode = true;
                            // Rebinding position 0 makes the my header show 完成 now that edit mode
                            // is on.
                            notifyItemChanged(0);
                        }
                        // A drag starts on every long press, whether or not edit mode was already
                        // on.
                        mItemTouchHelper.startDrag(my);
                        return true;
                    }
                });
                return my;
            default:
                final ChannelViewHolder other = new ChannelViewHolder(mInflater.inflate(R.layout.item_channel, parent, false));
                other.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = other.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // 其他 -> 我的
                        mMyChannelItems.add(mOtherChannelItems.remove(position - mMyChannelItems.size() - 2));
                        notifyDataSetChanged();
                        save();
                    }
                });
                return other;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out from the position again, so binding uses the same offsets as
        // getItemViewType.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_MY_CHANNEL_HEADER) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            header.tvTitle.setText("我的产品分类");
            header.tvBtnEdit.setVisibility(View.VISIBLE);
            header.tvBtnEdit.setText(isEditMode ? "完成" : "编辑");
        } else if (viewType == TYPE_OTHER_CHANNEL_HEADER) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            header.tvTitle.setText("其他产品分类");
            header.tvBtnEdit.setVisibility(View.GONE);
        } else {
            MobileProductLineListModel item = viewType == TYPE_MY
                    ? mMyChannelItems.get(position - 1)
                    : mOtherChannelItems.get(position - mMyChannelItems.size() - 2);
            ChannelViewHolder channel = (ChannelViewHolder) holder;
            channel.tvName.setText(item.getName());
            // getPic is used as a drawable resource id.
            channel.ivPic.setImageResource(item.getPic());
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions are taken as my rows and shifted by 1 into list indices. A move is one
        // remove plus one insert: with [A,B,C], moving 1 to 3 gives [B,C,A]. Nothing is saved
        // here; onItemFinish saves.
        MobileProductLineListModel item = mMyChannelItems.remove(fromPosition - 1);
        mMyChannelItems.add(toPosition - 1, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Rewrites the table: my lines (isMy 1) then the others (isMy 2), in display order.
     */
    private void save() {
        List<MobileProductLineListModel> all = new ArrayList<>();
        for (MobileProductLineListModel item : mMyChannelItems) {
            // isMy is rewritten from list membership, so the stored flags follow what is shown.
            item.setIsMy(1);
            all.add(item);
        }
        for (MobileProductLineListModel item : mOtherChannelItems) {
            item.setIsMy(2);
            all.add(item);
        }
        MobileProductLineListModelDao dao = GreenDaoManager.getInstance(mContext).getDaoSession().getMobileProductLineListModelDao();
        // After deleteAll and insertInTx the table holds exactly these items, my items first, each
        // group in display order.
        dao.deleteAll();
        dao.insertInTx(all);
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvBtnEdit;

        HeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_channel_header);
            tvBtnEdit = (TextView) itemView.findViewById(R.id.tv_btn_edit);
        }
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivPic;

        ChannelViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_channel);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_channel);
        }
    }

    /**
     * My lines: dimmed while dragged; the new order is saved when the drag ends.
     */
    class MyViewHolder extends ChannelViewHolder implements OnDragVHListener {
        MyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onItemSelected() {
            itemView.setAlpha(0.6f);
        }

        @Override
        public void onItemFinish() {
            // The alpha set in onItemSelected is undone before the reordered list is saved.
            itemView.setAlpha(1f);
            save();
        }
    }
}
