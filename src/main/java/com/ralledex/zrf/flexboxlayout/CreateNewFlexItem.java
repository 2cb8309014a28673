/*
 * Builds one tag-style TextView from a Book so the caller can add it straight into a
 * FlexboxLayout. The book's name becomes the text, its id picks one of two background drawables
 * and is kept as the view's tag, and dp-converted padding, margins and FlexboxLayout layout params
 * are set before the view is returned.
 */
package com.ralledex.zrf.flexboxlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.util.DensityUtil;

public class CreateNewFlexItem {
    /**
     * 根据book生成放入FlexboxLayout的标签TextView
     */
    public static TextView createNewFlexItemTextView(final Context context,Book book) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(book.getName());
        textView.setTextSize(12);
        textView.setTextColor(context.getResources().getColor(R.color.textcolor_606060));
        // Ids divisible by 3 get the _01 background and all others the _02 one; for example id 6
        // gives _01 and id 7 gives _02.
        if (book.getId() % 3 == 0) {
            textView.setBackgroundResource(R.drawable.shape_bg_search_red_01);
        } else {
            textView.setBackgroundResource(R.drawable.shape_bg_search_red_02);
        }

        // The tag holds the book id as a boxed Integer, so code handling the view later can tell
        // which book it came from.
        textView.setTag(book.getId());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click listener is not also called
                // when the finger lifts.
                return true;
            }
        });


        //设置内边距
        int paddingDpV = DensityUtil.dip2px(context, 4);
        int paddingDpH = DensityUtil.dip2px(context, 8);
        // Relative padding applies the 8dp horizontal value at start and end, so it follows the
        // layout direction; the vertical value is 4dp.
        ViewCompat.setPaddingRelative(textView,paddingDpH,paddingDpV,paddingDpH,paddingDpV);

        //设置填充样式以及给填充样式设置外边距
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int leftMarginDp = DensityUtil.dip2px(context, 2);
        int topMarginDp = DensityUtil.dip2px(context, 3);
        // The bottom margin is 0, so the vertical gap between wrapped rows comes only from each
        // item's 3dp top margin.
        layoutParams.setMargins(leftMarginDp, topMarginDp, leftMarginDp, 0);
        textView.setLayoutParams(layoutParams);

        return textView;
    }
}
