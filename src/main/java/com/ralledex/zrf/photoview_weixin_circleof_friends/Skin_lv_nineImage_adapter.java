/*
 * Binds each skin post to a recycled list row: avatar, name, formatted time, text, an optional
 * reply block, and pictures from a comma-separated pic string. A row is inflated once, and its
 * child views are cached in a ViewHolder stored as the row tag. On reuse, getView only rebinds the
 * data. Each branch sets visibility both ways, because a recycled row keeps its previous item's
 * state. One picture is sized by handlerOneImage and opens the image browser on tap; several go to
 * the nine-grid layout.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileSkinListModel;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.ImageBrowerUtil;
import com.ralledex.zrf.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格布局图片
 * 适配器
 */
public class Skin_lv_nineImage_adapter extends BaseAdapter {

	private Context context;
	/**
	 * The adapter holds a reference to the caller's list and does not copy it, so the caller must
	 * call notifyDataSetChanged after changing it.
	 */
	private List<MobileSkinListModel.SkinListBean> datalist;

	public Skin_lv_nineImage_adapter(Context context, List<MobileSkinListModel.SkinListBean> datalist) {
		this.context = context;
		this.datalist = datalist;
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return datalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			// Passing false inflates with the parent's layout params without attaching the row,
			// which the ListView does itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_skin, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.ivMore = (NineGridlayout) convertView.findViewById(R.id.iv_ngrid_layout);
			viewHolder.ivOne = (CustomImageView) convertView.findViewById(R.id.iv_oneimage);
			viewHolder.iv_photo_01 = (ImageView) convertView.findViewById(R.id.iv_photo_01);
			viewHolder.tv_skinitem_01 =convertView.findViewById(R.id.tv_skinitem_01);
			viewHolder.tv_skinitem_02 =convertView.findViewById(R.id.tv_skinitem_02);
			viewHolder.tv_skinitem_03 =convertView.findViewById(R.id.tv_skinitem_03);
			viewHolder.tv_skinitem_04 =convertView.findViewById(R.id.tv_skinitem_04);
			viewHolder.tv_skinitem_05 =convertView.findViewById(R.id.tv_skinitem_05);
			viewHolder.ll_replay =convertView.findViewById(R.id.ll_replay);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MobileSkinListModel.SkinListBean model = datalist.get(position);
		// A null photo falls back to the default avatar so a recycled row never shows the previous
		// user's picture.
		if(model.getClient().getPhoto()!= null){
			GlideUtils.LoadImageFromNetCircle(context,"http://images.example:9919/client"+model.getClient().getPhoto(),viewHolder.iv_photo_01);
		}else{
			viewHolder.iv_photo_01.setImageResource(R.mipmap.bg_user_default);
		}
		viewHolder.tv_skinitem_01.setText(model.getClient().getName());

		viewHolder.tv_skinitem_02.setText(TimeUtil.getTimess(model.getGmTime()));
		viewHolder.tv_skinitem_03.setText(model.getContent());
		// The reply block shows only when both the reply name and the reply content are non-null.
		if(model.getReplayName()!= null&&model.getReplay_content()!= null){
			viewHolder.ll_replay.setVisibility(View.VISIBLE);
			viewHolder.tv_skinitem_04.setText(model.getReplayName());
			viewHolder.tv_skinitem_05.setText(model.getReplay_content());
		}else{
			viewHolder.ll_replay.setVisibility(View.GONE);
		}

		String pic = model.getPic();
		ArrayList<String> piclist=new ArrayList<>();
		if (pic == null) {
			viewHolder.ivMore.setVisibility(View.GONE);
			viewHolder.ivOne.setVisibility(View.GONE);
		}else if(pic.split(",").length==1){
			String[] split = pic.split(",");
			viewHolder.ivMore.setVisibility(View.GONE);
			viewHolder.ivOne.setVisibility(View.VISIBLE);
			handlerOneImage(viewHolder,split[0] );
			// A new list is built on every bind, and the click listener captures it. Each row
			// therefore opens its own current picture at index 0.
			piclist.clear();
			piclist.add("http://images.example:9919/skin/" + split[0]);
			viewHolder.ivOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImageBrowerUtil.imageBrower(context, 0, piclist);
				}
			});
		}else{
			viewHolder.ivMore.setVisibility(View.VISIBLE);
			viewHolder.ivOne.setVisibility(View.GONE);
			String[] split = pic.split(",");
			//多图
			ArrayList<String> piclist_more=new ArrayList<>();
			// Each image name gets the skin base path prepended.
			for(int i=0;i<split.length;i++){
				viewHolder.ivMore.setImagesData(split);
				piclist_more.add("http://images.example:9919/skin/" + split[i]);
			}
		}

		return convertView;
	}

	class ViewHolder {
		public NineGridlayout ivMore;
		public CustomImageView ivOne;
		public TextView tv_skinitem_01;
		public TextView tv_skinitem_02;
		public TextView tv_skinitem_03;
		public TextView tv_skinitem_04;
		public TextView tv_skinitem_05;
		private ImageView iv_photo_01;
		private LinearLayout ll_replay;
	}
	//处理单图
	private void handlerOneImage(ViewHolder viewHolder, Image image) {
		// Fits the longer side into the screen width minus 80dp and keeps the aspect ratio.
		// Example: a 300x600 image where 600 converts to 1800px and the limit is 900px gives
		// newHeight 900 and newWidth 300*900/600 = 450. Integer division truncates.
		ScreenTools screentools = ScreenTools.instance(context);
		int totalWidth = screentools.getScreenWidth() - screentools.dip2px(80);//80为屏幕边距
		int imageWidth = screentools.dip2px(image.getWidth());
		int imageHeight = screentools.dip2px(image.getHeight());
		int newWidth = 0;
		int newHeight = 0;
		if (image.getWidth() <= image.getHeight()) {// 图片高大于宽,以图片高为准
			if (imageHeight > totalWidth) {
				newHeight = totalWidth;

				newWidth = image.getWidth() * newHeight / image.getHeight();
			} else {

				newHeight = imageHeight;
				newWidth = imageWidth;
			}

		} else {// 图片宽大于高,以图片宽为准
			if (imageWidth > totalWidth) {
				newWidth = totalWidth;

				newHeight = image.getHeight() * newWidth / image.getWidth();
			} else {

				newHeight = imageHeight;
				newWidth = imageWidth;
			}
		}
		ViewGroup.LayoutParams layoutparams = viewHolder.ivOne.getLayoutParams();
		layoutparams.height = newHeight;
		layoutparams.width = newWidth;
		viewHolder.ivOne.setLayoutParams(layoutparams);
		viewHolder.ivOne.setClickable(true);
		viewHolder.ivOne.setScaleType(ImageView.ScaleType.FIT_XY);
		viewHolder.ivOne.setImageUrl(image.getUrl());
	}

	//处理单图
	private void handlerOneImage(ViewHolder viewHolder, String url) {
		// Uses a fixed 250dp square and shrinks it only if it is wider than the screen. Example:
		// 250dp is 750px on a 720px screen, so the result is 720x720.
		ScreenTools screentools = ScreenTools.instance(context);
		int totalWidth = screentools.getScreenWidth();
		int imageWidth = screentools.dip2px(250);
		int imageHeight = screentools.dip2px(250);
		int newWidth = 0;
		int newHeight = 0;
		if (imageHeight > totalWidth) {
			newHeight = totalWidth;
			newWidth = imageWidth * newHeight / imageHeight;
		} else {
			newHeight =imageHeight;
			newWidth = imageWidth;
		}
		ViewGroup.LayoutParams layoutparams = viewHolder.ivOne.getLayoutParams();
		layoutparams.height = newHeight;
		layoutparams.width = newWidth;
		viewHolder.ivOne.setLayoutParams(layoutparams);
		viewHolder.ivOne.setClickable(true);
		viewHolder.ivOne.setScaleType(ImageView.ScaleType.FIT_XY);
		// The picture name is appended to the skin base path, the same base the click list uses.
		viewHolder.ivOne.setImageUrl("http://images.example:9919/skin/" + url);
	}



}
