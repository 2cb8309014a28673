/*
 * Shows up to nine network images in a grid of square cells sized to fill the view's width.
 * setImagesData trims or adds child image views to match the count, picks two columns for exactly
 * four images and three otherwise, and gives each child its URL and a click handler that opens the
 * image browser at that index. onMeasure sizes every child to the same square cell and adds up the
 * rows for the height. onLayout places children row by row using the same cell size and gap.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralledex.zrf.util.ImageBrowerUtil;

import java.util.ArrayList;

/**
 * 九宫格图片：最多九张，每行三张（四张时两行两张），格子为正方形，宽度占满本控件
 */
public class NineGridlayout extends ViewGroup {
    /** 图片文件名前面的地址 */
    private static final String BASE_URL = "http://images.example:9919/skin/";
    /**
     * Space between cells in px, set from 5dp in the constructor and used both across and down.
     */
    private int gap;
    /**
     * Children per row. setImagesData sets it, and onMeasure and onLayout read it, so a change
     * takes effect on the next layout pass.
     */
    private int columns = 3;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = ScreenTools.instance(context).dip2px(5);
    }

    /**
     * @param names 图片文件名，超过九张时只显示前九张；点击一张从这张开始浏览
     */
    public void setImagesData(String[] names) {
        // More than nine names are cut to nine. An empty array leaves no children and a zero
        // content height.
        int count = Math.min(names.length, 9);
        // Four images form a 2x2 block, but cellSize still divides by three, so the block leaves
        // the right third empty.
        columns = count == 4 ? 2 : 3;
        // Only the difference in child count is removed or added, so a repeated call reuses the
        // existing image views.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            CustomImageView iv = new CustomImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(iv);
        }
        // One list is shared by every click handler, so the browser always gets all URLs and
        // starts at the tapped index.
        final ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final int index = i;
            urls.add(BASE_URL + names[i]);
            ((CustomImageView) getChildAt(i)).setImageUrl(BASE_URL + names[i]);
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageBrowerUtil.imageBrower(getContext(), index, urls);
                }
            });
        }
    }

    private int cellSize(int width) {
        // The cell is a third of the inner width minus two gaps, even with two columns. Example:
        // width 330, no padding and gap 10 give (330 - 20) / 3 = 103. It is clamped at 0 for very
        // narrow widths.
        return Math.max((width - getPaddingLeft() - getPaddingRight() - gap * 2) / 3, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        // Ceiling division: 5 images in 3 columns give 2 rows, and 4 images in 2 columns give 2
        // rows.
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Example: 2 rows of 103 with gap 10 give 216. With no children the height is 0, which
        // avoids a negative gap term.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column is i % columns and the row is i / columns. Index 4 with 3 columns lands
            // at column 1, row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
