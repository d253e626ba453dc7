/*
 * Binds LocationClub items to nearby-club rows. getView inflates a row only when no recycled view
 * is given, keeps its views in a ClubViewHolder2 stored as the row's tag, and then rewrites each
 * field from the item so a recycled row shows no data from its previous item.
 */
package im.velnetro.colorful.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.Club;
import com.velnetro.api.domain.LocationClub;

import im.velnetro.colorful.R;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

import java.util.List;

public class NearbyClubAdapter extends ArrayAdapter<LocationClub> {
	private Activity activity;

	public NearbyClubAdapter(Context context, int textViewResourceId, List<LocationClub> list) {
		super(context, textViewResourceId, list);
		// The context must be an Activity, because getView uses its layout inflater and resources,
		// and any other Context fails this cast.
		activity = (Activity) context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LocationClub item = getItem(position);

		ClubViewHolder2 holder;

		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_home_nearby_band, null);
			holder = new ClubViewHolder2();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.memberCountText = (TextView) convertView.findViewById(R.id.member_count);
			holder.locationText = (TextView) convertView.findViewById(R.id.location);
			holder.announcementText = (TextView) convertView.findViewById(R.id.announcement);
			holder.distanceText = (TextView) convertView.findViewById(R.id.distance);
			convertView.setTag(holder);
		} else {
			holder = (ClubViewHolder2) convertView.getTag();
		}

		Club data = item.getClub();

		holder.nameText.setText(data.getClubName());
		holder.memberCountText.setText(data.getMemberNum() + "人");
		holder.locationText.setText(data.getLoc());

		// Under 100 shows "<100m"; 100 to 999 round down to a whole hundred, e.g. 456 gives
		// 456/100 = 4 after the int cast, then 400, so "<400m"; 1000 or more go through
		// AppHelper.formatMb with a km suffix.
		if (item.getDistance() < 1000) {
			if (item.getDistance() < 100) {
				holder.distanceText.setText("<100m");
			} else {
				holder.distanceText.setText("<" + (int) (item.getDistance() / 100) * 100 + "m");
			}
		} else {
			holder.distanceText.setText("<" + AppHelper.formatMb(item.getDistance()) + "km");
		}

		// A null or empty announcement hides the view; the other branch must reset VISIBLE because
		// a recycled row may arrive hidden.
		if (!TextUtils.isEmpty(data.getAnnouncement())) {
			holder.announcementText.setVisibility(View.VISIBLE);
			holder.announcementText.setText(data.getAnnouncement());
		} else {
			holder.announcementText.setVisibility(View.GONE);
		}

		// Replaces the getLoc text set above, so the row ends up showing the city.
		holder.locationText.setText(item.getCity());

		String url = AppHelper.transformImageUrl(data.getImgPath(), activity.getResources().getDimensionPixelSize(R.dimen.band_avatar_width),
				activity.getResources().getDimensionPixelSize(R.dimen.band_avatar_width));
		al.a(activity).a(url).fit().placeholder(R.drawable.img_default_band_avatar).centerCrop().transform(new ImageTransform(R.drawable.img_user_avatar_mask)).tag(activity).into(holder.avatar);

		return convertView;
	}
}
