/*
 * Pages through a copy of the chosen pictures, tracks the one shown, and lets the user drop it.
 * setListener copies the incoming list, builds the pager and jumps to the start position.
 * onPageSelected and removeCurrent keep currentPosition and the title in step with the pager.
 * Every exit goes through back, which returns the remaining list: the left button, the back key,
 * or removing the last picture.
 */
package com.ralledex.zrf.multiphotopicker.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.multiphotopicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen pictures ("image_list") from "current_img_position" and removes the shown one.
 * Leaving returns RESULT_OK with the remaining pictures as the ArrayList extra "mDataList".
 */
public class ImageZoomActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TextView tvTitle;
    private ZoomPagerAdapter mAdapter;
    // A copy: the list passed in may be the caller's own list, which the caller clears and refills
    // from the returned one.
    private ArrayList<ImageItem> mDataList = new ArrayList<>();
    /**
     * Index into mDataList of the page on screen; removeCurrent pulls it back into range after
     * each removal.
     */
    private int currentPosition;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_zoom);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setListener() {
        List<ImageItem> incoming = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
        // A missing extra leaves mDataList empty, and removeCurrent then does nothing.
        if (incoming != null) {
            mDataList.addAll(incoming);
        }
        currentPosition = getIntent().getIntExtra("current_img_position", 0);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.vp_image_zoom);
        mAdapter = new ZoomPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                showTitle();
            }
        });
        // Set before the first showTitle so that the title matches the start page.
        mViewPager.setCurrentItem(currentPosition);
        showTitle();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                back();
                break;
            case R.id.tv_right:
                removeCurrent();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the result back the same way as the left button, so the back key keeps removals
        // instead of cancelling.
        back();
    }

    private void removeCurrent() {
        // Guards remove against an empty list, which would throw IndexOutOfBoundsException.
        if (mDataList.isEmpty()) {
            return;
        }
        mDataList.remove(currentPosition);
        // Removing the only picture closes the screen at once with an empty list.
        if (mDataList.isEmpty()) {
            back();
            return;
        }
        // Removing the last page moves back one. With three pictures and the third shown, index 2
        // is removed, the size becomes 2, the index clamps to 1 and the title reads 2/2. Removing
        // an earlier page keeps the index, which now points at the picture that followed.
        if (currentPosition >= mDataList.size()) {
            currentPosition = mDataList.size() - 1;
        }
        mAdapter.notifyDataSetChanged();
        // No animation, since every page was just rebuilt.
        mViewPager.setCurrentItem(currentPosition, false);
        showTitle();
    }

    private void showTitle() {
        // Shows a 1-based position, so index 0 of 4 reads 1/4.
        tvTitle.setText((currentPosition + 1) + "/" + mDataList.size());
    }

    private void back() {
        Intent data = new Intent();
        // The extra key differs from the incoming image_list key, so callers must read mDataList.
        data.putExtra("mDataList", mDataList);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ZoomPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(ImageZoomActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImageZoomActivity.this).load(mDataList.get(position).sourcePath).into(iv);
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild every page after a removal.
            return POSITION_NONE;
        }
    }
}
