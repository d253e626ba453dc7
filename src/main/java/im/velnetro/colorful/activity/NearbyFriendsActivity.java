/*
 * Lists people around the device's position and lets the user clear their own entry. onCreate
 * shows progress and starts LocationHelper with a listener that holds this activity.
 * loadNearbyFriends sends the stored coordinates, and before sending it marks a per-role footprint
 * preference as true. The right button sends a destroy request carrying only the access token, and
 * its callbacks handle the outcome. A tap opens the personal page of the role in that row.
 * onDestroy stops location.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnetro.api.domain.LocationRoles;
import com.velnetro.api.request.LbsNearbyUsersDestroyParams;
import com.velnetro.api.request.LbsNearbyUsersDestroyRequest;
import com.velnetro.api.request.LbsNearbyUsersListParams;
import com.velnetro.api.request.LbsNearbyUsersListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.NearbyFriendAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * People near the user's location. Asking for them leaves the user's own footprint; the right
 * button clears it and hands RESULT_OK back.
 */
public class NearbyFriendsActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {

	/**
	 * Shared by the adapter and onItemClick; rows and positions come from this one list.
	 */
	List<LocationRoles> friends = new ArrayList<LocationRoles>();
	NearbyFriendAdapter friendAdapter;
	/**
	 * Default 0.0 until assigned; loadNearbyFriends sends them as they stand.
	 */
	double latitude;
	double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_friends);
		setNavigationTitle("附近的人");
		// The label for the action run by onNavigationRightClick.
		setNavigationRightText("清除位置");
		ListView listView = (ListView) findViewById(R.id.list);
		friendAdapter = new NearbyFriendAdapter(this, 0, friends);
		listView.setAdapter(friendAdapter);
		listView.setOnItemClickListener(this);
		showProgress();
		LocationHelper.start(new NearbyFriendsLocationListener(this));
	}

	@Override
	protected void onDestroy() {
		LocationHelper.stop();
		super.onDestroy();
	}

	/**
	 * The first 60 people around latitude/longitude; the request also records the user there.
	 */
	void loadNearbyFriends(boolean showProgress) {
		LbsNearbyUsersListParams params = new LbsNearbyUsersListParams(ColorfulApplication.getAccessToken());
		params.setLatitude(latitude);
		params.setLongitude(longitude);
		// At most 60 people from offset 0; no further pages are requested here.
		params.setCount(60);
		params.setOffset(0);
		// The key is per role, so role 42 gives "foot_print42". It is set before the request runs,
		// so it stays true even if the request fails.
		PrefsUtils.putBoolean("foot_print" + ColorfulApplication.getCurrentUserRole().getId(), true);
		// The caller's showProgress flag decides whether executeRequest shows progress for this
		// call.
		executeRequest(new LbsNearbyUsersListRequest(params, new NearbyFriendsCallback(this, this),
				new NearbyFriendsErrorCallback(this, this)), showProgress);
	}

	@Override
	public void onNavigationRightClick() {
		// Only the access token is sent; the result is handled by the two callbacks.
		executeRequest(new LbsNearbyUsersDestroyRequest(new LbsNearbyUsersDestroyParams(ColorfulApplication.getAccessToken()),
				new NearbyFriendsDeleteCallback(this, this), new NearbyFriendsNetErrorCallback(this, this)), false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes friends directly; the row must match the list entry.
		AppHelper.openPersonalPage(this, friends.get(position).getRoles().getId());
	}
}
