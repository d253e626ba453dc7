/*
 * List adapter for the collected-items screen that reads straight from CollectActivity.collects,
 * so the rows match that list once notifyDataSetChanged is called. Each row reuses a
 * CollectViewHolder cached in the view tag and clears its content area. It then binds the avatar,
 * creator name and collect time, and builds a content view for the item's type on the fly. The
 * type code from CollectBean.getType selects text (1), image (2), voice (3), video (4) or article
 * (8); any other code leaves the content area empty.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.emojilibrary.EmojiconTextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.util.TimeUtils;

class CollectAdapter extends BaseAdapter {

	final CollectActivity activity;
	
	CollectAdapter(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.collects.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.collects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes when an earlier item is removed
		// from collects.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// getView switches on this same raw code to decide which content view to build.
		return activity.collects.get(position).getType();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectBean collect = activity.collects.get(position);
		CollectViewHolder viewHolder;
		// A row is inflated only when no recycled view is offered; the holder stored in the tag
		// lets later reuse skip the findViewById lookups.
		if (convertView == null) {
			convertView = activity.mLayoutInflater.inflate(R.layout.collect_item, null);
			viewHolder = new CollectViewHolder();
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatarView);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.nameView);
			viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.timeView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectViewHolder) convertView.getTag();
		}
		// A recycled row still holds the content view of the item it showed last, so the area is
		// emptied before a new one is added; without this a row would stack two contents. The
		// avatar below is requested with head_small_size as both width and height and masked with
		// the round icon.
		viewHolder.contentLayout.removeAllViews();
		//头像
		al
		   .a(activity.getApplicationContext())
		   .a(AppHelper.transformImageUrl(
								  			collect.getCreatorHeadImg(), 
								  			ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.head_small_size),
								  			ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.head_small_size)))
		   .fit()
		   .placeholder(R.drawable.default_avatar)
		   .centerCrop()
		   .transform(new ImageTransform(R.drawable.icon_mask_round_2))
		   .into(viewHolder.avatar);
		//名字
		viewHolder.nameView.setText(collect.getCreatorName());
		//时间
		viewHolder.timeView.setText(TimeUtils.formatDayLabel(collect.getCollectTime()));
		//内容
		switch (getItemViewType(position)) {
			// Text items use an emoji-capable TextView limited to two lines, with an ellipsis at
			// the end when the text is longer.
			case 1://文字
				TextView content = new EmojiconTextView(activity.getApplicationContext());
				// The unit is pixels because getDimensionPixelSize already converted the dimen;
				// passing it as sp would scale it a second time.
				content.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.collect_item_text_size));
				content.setTextColor(activity.getResources().getColor(R.color.message_text_color));
				content.setText(collect.getText());
				content.setMaxLines(2);
				content.setEllipsize(TextUtils.TruncateAt.END);
				LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				viewHolder.contentLayout.addView(content, contentParams);
				break;
			// Image items get a fixed 103×58 dp box, and the image URL is transformed for that
			// same dp size so the thumbnail matches the box.
			case 2://图片
				ImageView imageView = new ImageView(activity.getApplicationContext());
				imageView.setScaleType(ScaleType.FIT_XY);
				LayoutParams imageParams = new LayoutParams(ScreenUtils.dpToPx(103f), ScreenUtils.dpToPx(58f));
				viewHolder.contentLayout.addView(imageView, imageParams);
				// An empty image URL skips the load and leaves the box blank.
				if (!TextUtils.isEmpty(collect.getImageUrl())) {
					String imageUrl = AppHelper.transformImageUrlByDp(collect.getImageUrl(), 103f, 58f);
				   	al
				   	   .a(activity.getApplicationContext())
				   	   .a(imageUrl)
				   	   .fit()
				   	   .centerCrop()
				   	   .placeholder(R.drawable.image_loading)
				   	   .into(imageView);
				}
				break;
			case 3://语音
				LayoutParams voiceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				View voiceLayout = activity.mLayoutInflater.inflate(R.layout.collect_voice_layout, null);
				TextView voiceLengthView = (TextView) voiceLayout.findViewById(R.id.voiceLengthView);
				// The length is shown as 00:ss with a zero added below 10; for example 7 gives
				// 00:07 and 42 gives 00:42.
				int len = collect.getVoiceLength();
				if (len >= 10) {
					voiceLengthView.setText("00:" + len);
				} else {
					voiceLengthView.setText("00:0" + len);
				}
				viewHolder.contentLayout.addView(voiceLayout, voiceParams);
				break;
			// Video items reuse the 103×58 dp box size of images, with chat_video_default shown
			// until the thumbnail arrives.
			case 4://视频
				LayoutParams videoParams = new LayoutParams(ScreenUtils.dpToPx(103f), ScreenUtils.dpToPx(58f));
				View videoLayout = activity.mLayoutInflater.inflate(R.layout.collect_video_layout, null);
				ImageView videoView = (ImageView) videoLayout.findViewById(R.id.imageView);
				al
		   	   	   .a(activity.getApplicationContext())
		   	   	   .a(collect.getVideoImageUrl())
		   	   	   .fit()
		   	   	   .centerCrop()
		   	   	   .placeholder(R.drawable.chat_video_default)
		   	   	   .into(videoView);
				viewHolder.contentLayout.addView(videoLayout, videoParams);
				break;
            // Article items show the title and, only when a thumbnail URL exists, a thumbnail
            // transformed to 51×51 dp.
            case 8://文章
                LayoutParams articleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                View articleLayout = activity.mLayoutInflater.inflate(R.layout.collect_article_layout, null);
                ImageView imgView = (ImageView) articleLayout.findViewById(R.id.article_image_view);
                if (!TextUtils.isEmpty(collect.getArticle_thumbnail())){
                    String imageUrl = AppHelper.transformImageUrlByDp(collect.getArticle_thumbnail(), 51f, 51f);
                    al.a(activity.getApplicationContext())
                            .a(imageUrl)
                            .fit()
                            .centerCrop()
                            .into(imgView);
                }
                TextView titleView = (TextView) articleLayout.findViewById(R.id.title_tx);
                titleView.setText(collect.getArticle_title());
                viewHolder.contentLayout.addView(articleLayout, articleParams);
                break;
			// Unknown type codes add nothing, so the row keeps the empty content area left by the
			// clear above.
			default:
				break;
		}
		return convertView;
	}
	
}
