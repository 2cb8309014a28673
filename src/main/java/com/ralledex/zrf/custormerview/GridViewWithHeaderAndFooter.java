/*
 * Wraps the caller's adapter in HeaderAdapter so that one header view spans the first grid row.
 * With a header set, the first headerCells() grid positions form that row. Position 0 holds the
 * header in a container as wide as the grid, and the other positions are blank spacers. Item
 * queries, views and click positions subtract that cell count, so callers keep the wrapped
 * adapter's own indexing. headerView is read on every call, but setting it does not notify
 * observers, which is why addHeaderView must run before setAdapter.
 */
package com.ralledex.zrf.custormerview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可以加一个头部的GridView。头部占满第一行的宽度；点击监听收到的position不含头部，
 * 和原适配器的position一致，点击头部不回调。
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * The only header. Null means no header row, and then every wrapper method passes straight
     * through with an offset of zero.
     */
    private View headerView;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 须在setAdapter之前调用
     */
    public void addHeaderView(View v) {
        // Stores the reference only, so a second call replaces the earlier header rather than
        // adding another.
        headerView = v;
    }

    /** 头部所在行的格子数：头部一格，其余为空白 */
    private int headerCells() {
        // With 4 columns the header row is grid positions 0 to 3, and wrapped item 0 appears at
        // grid position 4. Math.max keeps the row at least one cell when getNumColumns reports
        // zero or a negative value.
        return headerView == null ? 0 : Math.max(getNumColumns(), 1);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Each call builds a fresh wrapper around the given adapter; a null adapter is passed
        // through as null to clear the grid.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // A null listener is passed through unwrapped; otherwise the wrapper below translates
        // positions before calling it.
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int n = headerCells();
                // With 3 columns, tapping grid position 5 reports position 2 to the listener; taps
                // on positions 0 to 2 are dropped. The id needs no shifting because
                // HeaderAdapter.getItemId has already mapped it.
                if (position >= n) {
                    listener.onItemClick(parent, view, position - n, id);
                }
            }
        });
    }

    /**
     * Presents the header row followed by the wrapped adapter's items, shifting every position by
     * headerCells().
     */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so its notifyDataSetChanged reaches
            // the grid without the wrapper relaying it.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            // For example, 3 columns and 10 items give 13 grid positions.
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int n = headerCells();
            return position < n ? null : adapter.getItem(position - n);
        }

        @Override
        public long getItemId(int position) {
            int n = headerCells();
            // Header-row cells have no item, so they report null in getItem and -1 here.
            return position < n ? -1 : adapter.getItemId(position - n);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Always false when a header exists, because its row is disabled; the grid then checks
            // isEnabled for each position.
            return headerView == null && adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            int n = headerCells();
            // Header-row cells are never enabled, so the grid does not treat them as selectable or
            // clickable items.
            return position >= n && adapter.isEnabled(position - n);
        }

        @Override
        public int getViewTypeCount() {
            // No extra type is added for the header row, because those cells use
            // ITEM_VIEW_TYPE_IGNORE and so are kept out of view recycling.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int n = headerCells();
            return position < n ? ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - n);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int n = headerCells();
            if (position >= n) {
                // Any convertView reaching this branch comes from the wrapped adapter's own types,
                // since header-row views are never recycled.
                return adapter.getView(position - n, convertView, parent);
            }
            // Each call builds a new container, so the header is first detached from any earlier
            // parent; addView throws IllegalStateException for a view that already has one.
            if (position == 0) {
                // 头部放进一个按整个GridView宽度测量的容器，向右盖住同一行的空白格
                if (headerView.getParent() != null) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                FrameLayout container = new FrameLayout(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // Uses the grid's content width instead of one column's width. For
                        // example, 1080 wide with 24 padding on each side gives 1032.
                        int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                                - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                                - GridViewWithHeaderAndFooter.this.getPaddingRight();
                        // Before the grid's first measure its measured width is 0, so the spec the
                        // grid passed is kept as it is.
                        if (width > 0) {
                            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                        }
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                };
                // MATCH_PARENT fills the widened container, and WRAP_CONTENT lets the header's own
                // height set the row height.
                container.addView(headerView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return container;
            }
            // 同一行的空白格和头部一样高，使这一行的高度等于头部的高度
            return new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Takes the header's most recent measured height, which stays 0 until the
                    // header has been measured.
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), headerView.getMeasuredHeight());
                }
            };
        }
    }
}
