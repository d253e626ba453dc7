/*
 * Opens ClubInfoActivity for the tapped search result with type 1, the club id as apiCid, and the
 * channel id that ChatActivity.clubChannelId derives from that same id.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClubItemClickListener2 implements AdapterView.OnItemClickListener {

	final SearchClubActivity activity;

	ClubItemClickListener2(SearchClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent i = new Intent(activity, ClubInfoActivity.class);
		i.putExtra("type", 1);
		i.putExtra("apiCid", activity.clubs.get(arg2).getId());
		i.putExtra("channel_id", ChatActivity.clubChannelId(activity.clubs.get(arg2).getId().longValue()));
		activity.startActivity(i);
	}

}
