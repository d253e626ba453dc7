/*
 * Renders feed notifications as rows with a sender avatar, name, content line, preview area and
 * formatted time. For a new row, getView inflates list_item_feed_notification and fills a
 * NotifyViewHolder inline; on reuse it reads the holder back from the tag. Each bind first clears
 * the content text and its left drawable. It then picks the content form by notification type.
 * Last, it chooses an image preview, the default image or a text tag based on the notify
 * description.
 */
package im.velnetro.colorful.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.TextFormatUtil;
import im.velnetro.colorful.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedNotifyAdapter extends BaseAdapter {

	/**
	 * Replaced by the list passed to the constructor. The adapter reads that same list, so changes
	 * to it show after notifyDataSetChanged.
	 */
	private List<FeedNotifyBean> feedMessage = new ArrayList<FeedNotifyBean>();

	private BaseActivity activity;
	private LayoutInflater inflater;

	public FeedNotifyAdapter(List<FeedNotifyBean> list, BaseActivity activity) {
		feedMessage = list;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return feedMessage.size();

	}

	@Override
	public Object getItem(int arg0) {
		return arg0;

	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FeedNotifyBean bean = feedMessage.get(position);
		NotifyViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_feed_notification, null);
			holder = new NotifyViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_sender_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_feedcontent);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_cover);
			holder.thumbnailContainer = convertView.findViewById(R.id.rl_notifydesc_image);
			holder.tagView = (TextView) convertView.findViewById(R.id.tv_feedtag);
			convertView.setTag(holder);
		} else {
			holder = (NotifyViewHolder) convertView.getTag();
		}

		// Cleared first because only type 4 sets a drawable, and neither type 4 nor an unknown
		// type sets text. Without this, a recycled row would keep the previous row's icon or text.
		holder.contentView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		holder.contentView.setText("");

		// The sender avatar is sized to avatarsizesmall pixels on both sides, and the
		// bg_local_head ImageTransform is applied to it.
		al.a(activity).a(AppHelper.transformImageUrl(bean.getSenderImg(), ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.avatarsizesmall), ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.avatarsizesmall))).placeholder(R.drawable.ic_avatar_default_mini).fit().centerCrop().transform(new ImageTransform(R.drawable.bg_local_head)).into(holder.avatar);

		switch (bean.getType()) {
		case 1:// 提醒你看
			// Only the prefix is coloured text_p2, over exactly its own length.
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at the
			// span's edges.
			final SpannableString sp = new SpannableString("[提醒你看]" + bean.getContent());
			sp.setSpan(new ForegroundColorSpan(ColorfulApplication.getAppContext().getResources().getColor(R.color.text_p2)), 0, "[提醒你看]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.contentView.setText(sp);
			break;

		case 2:
			holder.contentView.setText(bean.getContent());
			break;
		case 3:
			holder.contentView.setText("回复你：" + bean.getContent());
			break;
		case 4:
			// Type 4 shows only the feedvoicectrl_icon drawable at the left of the content view;
			// the text stays empty from the reset above.
			holder.contentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedvoicectrl_icon, 0, 0, 0);
			break;
		case 5:// 转发
			final SpannableString sp1 = new SpannableString("[转发]" + bean.getContent());
			sp1.setSpan(new ForegroundColorSpan(ColorfulApplication.getAppContext().getResources().getColor(R.color.text_p2)), 0, "[转发]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.contentView.setText(sp1);
			break;
		default:
			break;
		}

		holder.nameView.setText(bean.getSenderName());
		// All three preview views are hidden first, and the branch below shows only the ones it
		// needs.
		holder.thumbnail.setVisibility(View.GONE);
		holder.thumbnailContainer.setVisibility(View.GONE);
		holder.tagView.setVisibility(View.GONE);
		LogUtils.debug("mm", "notifyDesc = " + bean.getNotifyDesc());

		// A description starting with http is loaded as an image sized for 56 by 56 dp. An empty
		// description shows the default feed image. Any other text goes to tagView as a spannable.
		if (bean.getNotifyDesc().startsWith("http")) {

			al.a(activity).a(AppHelper.transformImageUrlByDp(bean.getNotifyDesc(), 56.0F, 56.0F)).placeholder(R.drawable.ic_default_feed).fit().centerCrop().into(holder.thumbnail);
			holder.thumbnail.setVisibility(View.VISIBLE);

			// Feed type 3 also shows the rl_notifydesc_image container; every other feed type
			// leaves it hidden.
			if (bean.getFeedType() == 3) {
				holder.thumbnailContainer.setVisibility(View.VISIBLE);
			}
		} else if (TextUtils.isEmpty(bean.getNotifyDesc())) {
			holder.thumbnail.setImageResource(R.drawable.ic_default_feed);
			holder.thumbnail.setVisibility(View.VISIBLE);
		} else {
			holder.tagView.setText(TextFormatUtil.toSpannable(bean.getNotifyDesc()));
			holder.tagView.setVisibility(View.VISIBLE);
		}
		holder.timeView.setText(TimeUtils.formatDateTimeWithPeriod(bean.getTime()));
		return convertView;

	}
}
