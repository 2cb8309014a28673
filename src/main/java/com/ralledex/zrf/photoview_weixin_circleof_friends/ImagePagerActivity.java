/*
 * Builds a full-screen pager of web pictures from the intent and keeps a position label in step
 * with it. initView finds the views and setListener attaches the page listener. processLogic then
 * reads the URLs, installs an adapter that loads each page with Glide, and sets the start page and
 * the first label. Tapping any page ends the activity.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends;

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

import java.util.ArrayList;

/**
 * 图片浏览：从"image_index"开始左右滑动浏览"image_urls"中的图片，点击图片返回
 */
public class ImagePagerActivity extends BaseActivity {
    private ViewPager pager;
    private TextView indicator;
    private ArrayList<String> urls;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_pager);
        pager = getViewById(R.id.pager);
        indicator = getViewById(R.id.indicator);
    }

    @Override
    protected void setListener() {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reads urls, which processLogic assigns; the listener fires only once an adapter
                // exists, so urls is set by then.
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so getCount and the label work without null
        // checks.
        if (urls == null) urls = new ArrayList<>();
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Every page shares the activity as click listener, so onClick closes the viewer
                // from any picture.
                imageView.setOnClickListener(ImagePagerActivity.this);
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // An out-of-range index is ignored and the pager stays on page 0, so index 7 with 5 URLs
        // shows 1/5.
        if (index >= 0 && index < urls.size()) pager.setCurrentItem(index);
        // Set here because setCurrentItem does not call onPageSelected for the page already shown.
        // Index 2 of 5 gives 3/5, and no URLs leave the label blank.
        indicator.setText(urls.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + urls.size());
    }

    @Override
    public void onClick(View v) {
        // Ignores which view was tapped.
        finish();
    }
}
