/*
 * Adapter that draws SearchClubActivity's clubs list as search-result rows. It reads the list
 * straight from the activity, so whoever changes that list must call notifyDataSetChanged
 * afterwards. Each row shows the name, the location, the member count with a localized unit and a
 * masked avatar. Rows are recycled through a ClubViewHolder kept in the view tag.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.Club;

import im.velnetro.colorful.R;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

class ClubListAdapter extends BaseAdapter {

	final SearchClubActivity activity;

	ClubListAdapter(SearchClubActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn before clubs exists.
		return activity.clubs == null ? 0 : activity.clubs.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.clubs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions rather than club ids, so they change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Club club = (Club) getItem(position);
		ClubViewHolder holder = null;
		if (convertView == null) {
			holder = new ClubViewHolder();
			convertView = activity.mLayoutInflater.inflate(R.layout.club_item_layout, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.memberCount = (TextView) convertView.findViewById(R.id.member_count);
			holder.location = (TextView) convertView.findViewById(R.id.location);
			convertView.setTag(holder);
		} else {
			holder = (ClubViewHolder) convertView.getTag();
		}
		holder.nameView.setText(club.getClubName());
		holder.location.setText(club.getLoc());
		holder.memberCount.setText(club.getMemberNum() + activity.getResources().getString(R.string.unit_people_default));
        // The avatar URL is sized for 60×60 dp, with default_avatar_small as placeholder and the
        // chat icon mask applied; the request is tagged with this adapter.
        al.a(activity.getApplicationContext()).a(AppHelper.transformImageUrlByDp(club.getImgPath(), 60.0F, 60.0F)).fit().placeholder(R.drawable.default_avatar_small).centerCrop().transform(new ImageTransform(R.drawable.chat_default_icon_mask)).tag(ClubListAdapter.this).into(holder.avatar);
		return convertView;
	}
}
