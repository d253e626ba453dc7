/*
 * Shows a list of LocalClub entries as rows with a name, member count, location and avatar.
 * getView recycles the passed row or inflates list_item_clubs, and getHolder keeps a
 * ClubViewHolder in the row tag. The context given to the constructor supplies the avatar size and
 * is the tag of the avatar chain. The inflater comes from the application context instead.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalClub;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

import java.util.List;

public class ClubAdapter extends BaseAdapter {

	/**
	 * Built from the application context when the adapter is constructed, not from the context
	 * passed to the constructor.
	 */
	private LayoutInflater inflater = LayoutInflater.from(ColorfulApplication.getAppContext());

	private List<LocalClub> clubs;
	private Context context;

	public ClubAdapter(List<LocalClub> clubs, Context context) {
		this.clubs = clubs;
		this.context = context;
	}

	private ClubViewHolder getHolder(View convertView) {
		ClubViewHolder holder = (ClubViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ClubViewHolder(convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	@Override
	public int getCount() {
		return clubs.size();
	}

	@Override
	public Object getItem(int position) {
		return clubs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_clubs, null);
		}
		ClubViewHolder holder = getHolder(convertView);

		LocalClub item = clubs.get(position);

		holder.nameView.setText(item.getClubName());

		// A null member count clears the text. A count of 12 shows "12人".
		if (item.getMemberNum() != null) {
			holder.memberCountView.setText(item.getMemberNum() + "人");
		} else {
			holder.memberCountView.setText("");
		}
		holder.locView.setText(item.getLoc());

		// The avatar URL is sized to the avatarsizesmall dimension in pixels for both width and
		// height, and the bg_local_card ImageTransform is applied to it.
		al.a(context).a(AppHelper.transformImageUrl(item.getImgPath(), context.getResources().getDimensionPixelSize(R.dimen.avatarsizesmall), context.getResources().getDimensionPixelSize(R.dimen.avatarsizesmall))).fit().placeholder(R.drawable.ic_default_club).centerCrop().transform(new ImageTransform(R.drawable.bg_local_card)).tag(context).into(holder.avatar);

		return convertView;
	}
}
