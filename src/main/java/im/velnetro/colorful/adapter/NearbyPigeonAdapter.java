/*
 * Binds LocationPigeon items to rows showing the poster's avatar and nickname, the post content,
 * distance and time since last update. Views are cached in a PigeonViewHolder on the row's tag and
 * every bind rewrites all of them, so a recycled row shows only the current item.
 */
package im.velnetro.colorful.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.LocationPigeon;

import im.velnetro.colorful.R;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.TimeUtils;

import java.util.List;

public class NearbyPigeonAdapter extends ArrayAdapter<LocationPigeon> {
	private Activity activity;

	public NearbyPigeonAdapter(Context context, int textViewResourceId, List<LocationPigeon> list) {
		super(context, textViewResourceId, list);
		// The context must be an Activity, since getView uses its layout inflater and resources.
		activity = (Activity) context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocationPigeon item = getItem(position);

		PigeonViewHolder holder;

		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_home_nearby_pigeon, null);
			holder = new PigeonViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nickname = (TextView) convertView.findViewById(R.id.name);
			holder.contentText = (TextView) convertView.findViewById(R.id.content);
			holder.distanceText = (TextView) convertView.findViewById(R.id.distance);
			holder.timeText = (TextView) convertView.findViewById(R.id.update_time);
			convertView.setTag(holder);
		} else {
			holder = (PigeonViewHolder) convertView.getTag();
		}

		holder.nickname.setText(item.getRoles().getNickname());
		holder.contentText.setText(item.getContent());
		// Only two bands here: under 100 shows "<100m", and anything from 100 upward, even 456,
		// goes through AppHelper.formatMb with a km suffix, unlike the metre bands of the other
		// nearby adapters.
		if (item.getDistance() < 100) {
			holder.distanceText.setText("<100m");
		} else {
			holder.distanceText.setText("<" + AppHelper.formatMb(item.getDistance()) + "km");
		}
		// The last update time is rendered as a relative age by TimeUtils.formatTimeAgo.
		holder.timeText.setText(TimeUtils.formatTimeAgo(item.getLastUpdateTime()));

		// Square avatar request sized by band_avatar_width in both dimensions, with the default
		// avatar as placeholder.
		String url = AppHelper.transformImageUrl(item.getRoles().getImgPath(), activity.getResources().getDimensionPixelSize(R.dimen.band_avatar_width),
				activity.getResources().getDimensionPixelSize(R.dimen.band_avatar_width));
		al.a(activity).a(url).placeholder(R.drawable.icon_default_avatar).fit().centerCrop().transform(new ImageTransform(R.drawable.img_user_avatar_mask)).tag(activity).into(holder.avatar);
		return convertView;
	}

}
