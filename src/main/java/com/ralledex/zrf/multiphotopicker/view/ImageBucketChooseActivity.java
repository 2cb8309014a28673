/*
 * Lists every picture on the device in a grid, lets the user tick up to a cap, and returns the
 * ticked ones. setListener reads the cap, wires the title bar and grid, and toggles items on tap;
 * processLogic then fills mImages from MediaStore and refreshes. The grid adapter reads mImages
 * and mSelected directly, so a change to either shows only after notifyDataSetChanged. mSelected
 * holds the same ImageItem instances as mImages, which lets contains and remove work by identity.
 */
package com.ralledex.zrf.multiphotopicker.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.multiphotopicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's images. Extra "can_add_image_size" caps how many may be chosen.
 * The finish button returns RESULT_OK with the chosen ones as the ArrayList extra "image_list".
 */
public class ImageBucketChooseActivity extends BaseActivity {
    private GridView mGridView;
    private TextView tvRight;
    private ImageGridAdapter mAdapter;
    /**
     * Filled once in processLogic, and grid positions index straight into it.
     */
    private List<ImageItem> mImages = new ArrayList<>();
    /**
     * Declared as ArrayList because putExtra needs a Serializable list to hand it back.
     */
    private ArrayList<ImageItem> mSelected = new ArrayList<>();
    private int canAddSize;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_bucket_choose);
    }

    @Override
    protected void setListener() {
        // Defaults to 9 when the extra is absent; a value of 0 makes every tap on an unticked
        // picture show the limit toast.
        canAddSize = getIntent().getIntExtra("can_add_image_size", 9);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择图片");
        findViewById(R.id.tv_left).setOnClickListener(this);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        mGridView = (GridView) findViewById(R.id.gv_image_bucket);
        mAdapter = new ImageGridAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = mImages.get(position);
                // ImageItem does not override equals, so this matches only the very instance taken
                // from mImages; objects from a second query would never match.
                if (mSelected.contains(item)) {
                    mSelected.remove(item);
                } else if (mSelected.size() >= canAddSize) {
                    showToast("最多只能选择" + canAddSize + "张图片");
                    return;
                } else {
                    mSelected.add(item);
                }
                mAdapter.notifyDataSetChanged();
                showCount();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Relies on setListener having run first, since mAdapter and tvRight are created there.
        mImages.addAll(queryImages());
        mAdapter.notifyDataSetChanged();
        showCount();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Cancelling returns no data.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:
                Intent data = new Intent();
                // Hands back the ticks in tap order; an empty selection still returns RESULT_OK.
                data.putExtra("image_list", mSelected);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private void showCount() {
        // Needs tvRight from setListener. For example, two ticks with the default cap show
        // 完成(2/9).
        tvRight.setText("完成(" + mSelected.size() + "/" + canAddSize + ")");
    }

    /**
     * Every image on the device, newest first.
     */
    private List<ImageItem> queryImages() {
        List<ImageItem> list = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor the grid stays empty instead of failing.
        if (cursor == null) {
            return list;
        }
        // Throws IllegalArgumentException if the DATA column is absent from the cursor.
        int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            String path = cursor.getString(column);
            // Rows without a path are dropped, so list positions need not match cursor positions.
            if (!TextUtils.isEmpty(path)) {
                ImageItem item = new ImageItem();
                item.sourcePath = path;
                list.add(item);
            }
        }
        cursor.close();
        return list;
    }

    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageBucketChooseActivity.this)
                        .inflate(R.layout.item_image_bucket_choose, parent, false);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_image_bucket);
            ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_image_bucket_check);
            ImageItem item = mImages.get(position);
            // Glide replaces any load still pending on a recycled view, so a fast scroll does not
            // leave the old picture showing.
            Glide.with(ImageBucketChooseActivity.this).load(item.sourcePath).into(iv);
            // Recycled cells keep their old tick, so visibility is set both ways on every bind.
            ivCheck.setVisibility(mSelected.contains(item) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
