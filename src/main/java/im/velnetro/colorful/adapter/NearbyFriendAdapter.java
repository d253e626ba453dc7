/*
 * Binds LocationRoles items to nearby-player rows showing avatar, nickname, friend mark, level,
 * sex, distance and signature. As in the club adapter, a row is inflated only when nothing is
 * recycled, its views are cached in a FriendViewHolder on the row's tag, and each bind overwrites
 * every field.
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
import com.velnetro.api.domain.LocationRoles;

import im.velnetro.colorful.R;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

import java.util.List;

public class NearbyFriendAdapter  extends ArrayAdapter<LocationRoles> {
	private final String tag = "NearbyFriendListAdapter";
	private Activity activity;

	public NearbyFriendAdapter(Context context, int textViewResourceId, List<LocationRoles> list) {
		super(context, textViewResourceId, list);
		// The context must be an Activity, since getView uses its layout inflater and resources.
		activity = (Activity) context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LocationRoles item = getItem(position);

		FriendViewHolder holder;

		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_home_nearby_player, null);
			holder = new FriendViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.friendText = (TextView) convertView.findViewById(R.id.friend);
			holder.sexText = (TextView) convertView.findViewById(R.id.sex);
			holder.levelText = (TextView) convertView.findViewById(R.id.level);
			holder.distanceText = (TextView) convertView.findViewById(R.id.distance);
			holder.signatureText = (TextView) convertView.findViewById(R.id.signature);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}

		// getIsFriend returns a Boolean that may be null; the null check keeps unboxing from
		// throwing, and null or false both clear the mark so a recycled row loses it.
		if (null != item.getRoles().getIsFriend() && item.getRoles().getIsFriend()) {
			holder.friendText.setText("(朋友)");
		} else {
			holder.friendText.setText("");
		}
		holder.nameText.setText(item.getRoles().getNickname());
		holder.levelText.setText(item.getRoles().getLevel() + "级");
		// A sex value of 1 shows 男; any other value shows 女.
		holder.sexText.setText(item.getRoles().getSex().intValue() == 1 ? "男" : "女");
		// Same bands as the club list: under 100 gives "<100m", 250 gives "<200m", and 1000 and
		// above use formatMb with km.
		if (item.getDistance() < 1000) {
			if (item.getDistance() < 100) {
				holder.distanceText.setText("<100m");
			} else {
				holder.distanceText.setText("<" + (int) (item.getDistance() / 100) * 100 + "m");
			}
		} else {
			holder.distanceText.setText("<" + AppHelper.formatMb(item.getDistance()) + "km");
		}
		holder.signatureText.setText(item.getRoles().getSignature());

		// Both dimensions use band_avatar_width, so the requested image is square; the placeholder
		// here is the default person avatar.
		String url = AppHelper.transformImageUrl(item.getRoles().getImgPath(), activity.getResources().getDimensionPixelSize(R.dimen.band_avatar_width),
				activity.getResources().getDimensionPixelSize(R.dimen.band_avatar_width));
		al.a(activity).a(url).placeholder(R.drawable.icon_default_avatar).fit().centerCrop().transform(new ImageTransform(R.drawable.img_user_avatar_mask)).tag(activity).into(holder.avatar);

		return convertView;
	}
}
