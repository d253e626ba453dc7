/*
 * Builds each row of the chat-record search results from a MessageObj: the sender's nick name, the
 * body text as styled text, and the sender's avatar image. Rows are recycled through a
 * SearchResultViewHolder stored as the view's tag, so the three child views are looked up only
 * when a row is first inflated.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.TextFormatUtil;

import java.util.List;

class SearchResultAdapter extends ArrayAdapter<MessageObj> {
	final ChatRecordSearchActivity activity;
	
	public SearchResultAdapter(ChatRecordSearchActivity activity, Context context, int resource,
			List<MessageObj> objects) {
		super(context, resource, objects);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageObj item = getItem(position);
		// A null convertView means a new row: the layout is inflated and its views cached in a
		// fresh holder; otherwise the tagged holder is reused and only the data below is rebound.
		SearchResultViewHolder holder = null;
		if (convertView == null) {
			holder = new SearchResultViewHolder();
			convertView = activity.mLayoutInflater.inflate(R.layout.layout_listitem_search_result, null);
			convertView.setTag(holder);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatarView);
			holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
			holder.contentView = (TextView) convertView.findViewById(R.id.contentView);
		} else {
			holder = (SearchResultViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(item.content.sender.nick_name);
		Spanned spanned;
		// Type 10 bodies go through toLinkSpanned, which also takes the activity.
		if (item.content.body.type == 10) {
			spanned = TextFormatUtil.toLinkSpanned(item.content.body.text, activity, R.color.colorfula_font_blue_one);
		} else {
			// Every other body type uses toSpanned with the same colour resource and no activity.
			spanned = TextFormatUtil.toSpanned(item.content.body.text, R.color.colorfula_font_blue_one);
		}
		holder.contentView.setText(spanned);
		
		// The avatar URL is transformed to listitem_size_height pixels in both dimensions, loaded
		// with bg_default_avatar as placeholder and passed through an ImageTransform built with
		// that same drawable; the request is tagged with this adapter.
		com.f.c.al.a(activity.getApplicationContext())
				.a(AppHelper.transformImageUrl(item.content.sender.avatar,
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.listitem_size_height),
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.listitem_size_height))).fit().centerCrop()
				.placeholder(R.drawable.bg_default_avatar)
				.transform(new ImageTransform(R.drawable.bg_default_avatar)).tag(this)
				.into(holder.avatarView);
		
		return convertView;
	}
}
