/*
 * Lists clubs around the device's position. onCreate binds the adapter to the clubs list, shows
 * progress and starts LocationHelper with a listener that holds this activity. loadClubs sends
 * latitude and longitude to the server, and both of its callbacks also get this activity.
 * onItemClick reads the same clubs list by row position, so the list the adapter shows and the one
 * it reads must stay the same object. onDestroy stops location before the activity goes away.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnetro.api.domain.LocationClub;
import com.velnetro.api.request.LbsNearbyClubsListParams;
import com.velnetro.api.request.LbsNearbyClubsListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.NearbyClubAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.data.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Clubs near the user's location, nearest first; a tap opens the club.
 */
public class NearbyClubsActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {

	/**
	 * Handed to the adapter in onCreate and read by onItemClick, so both work from the same
	 * entries.
	 */
	List<LocationClub> clubs = new ArrayList<LocationClub>();
	NearbyClubAdapter clubAdapter;
	/**
	 * These are 0.0 until assigned; loadClubs sends whatever they hold at call time.
	 */
	double latitude;
	double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_clubs);
		setNavigationTitle("附近的俱乐部");
		ListView listView = (ListView) findViewById(R.id.list);
		clubAdapter = new NearbyClubAdapter(this, 0, clubs);
		listView.setAdapter(clubAdapter);
		listView.setOnItemClickListener(this);
		showProgress();
		LocationHelper.start(new NearbyClubsLocationListener(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with LocationHelper.start in onCreate.
		LocationHelper.stop();
		super.onDestroy();
	}

	void loadClubs() {
		LbsNearbyClubsListParams params = new LbsNearbyClubsListParams(ColorfulApplication.getAccessToken());
		params.setLatitude(latitude);
		params.setLongitude(longitude);
		// One page only: at most 60 clubs from offset 0; nothing here asks for more.
		params.setCount(60);
		params.setOffset(0);
		// false goes where NearbyFriendsActivity passes its showProgress flag; progress was
		// already shown in onCreate.
		executeRequest(new LbsNearbyClubsListRequest(params, new NearbyClubsCallback(this, this),
				new NearbyClubsErrorCallback(this, this)), false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes clubs directly, so the row order must match the list order.
		long clubId = clubs.get(position).getClub().getId();
		Intent intent = new Intent(this, ClubInfoActivity.class);
		intent.putExtra("apiCid", clubId);
		intent.putExtra("channel_id", ChatActivity.clubChannelId(clubId));
		intent.putExtra("id", ColorfulApplication.getCurrentUserRole().getId());
		startActivity(intent);
	}
}
