/*
 * Radar friend screen. onCreate builds ten hidden slot views in two rings, then waits for one
 * location fix before starting the scan runnable. The runnable requests nearby radar users for
 * that position and reposts itself every five seconds while radarRoles holds fewer than ten roles.
 * A tap on the card hides it, and the add button sends a friend request for selectedRole, which
 * must already be set. onDestroy stops the scan, the location updates and the sound pool.
 */
package im.velnetro.colorful.activity;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.velnetro.api.domain.LocationRoles;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.FriendApplyParam;
import com.velnetro.api.request.FriendApplyRequest;
import com.velnetro.api.request.LbsRadarUsersListParams;
import com.velnetro.api.request.LbsRadarUsersListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.data.LocationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Radar: people who opened the radar near the user at the same time pop up one by one, ten at
 * most, each in a slot of the screen. A tap on one shows its card, where a friend request can be
 * sent. The radar asks again every few seconds while it is open.
 */
public class LeidaActivity extends NavigationBarActivity {

	/**
	 * Number of slots built in onCreate; the scan also stops once radarRoles reaches this size.
	 */
	private static final int SLOT_COUNT = 10;
	private static final long SCAN_INTERVAL = 5000;

	ViewGroup radarContainer;
	List<View> slotViews = new ArrayList<View>();
	List<LocationRoles> radarRoles = new ArrayList<LocationRoles>();
	/**
	 * Ids of the roles already placed in a slot, checked by isRoleShown.
	 */
	List<Long> shownRoleIds = new ArrayList<Long>();
	/** Per role id: 0 not a friend, 1 friend, 2 asked to be the user's friend, 3 request sent. */
	Map<Long, Integer> friendStates = new HashMap<Long, Integer>();
	SoundPool soundPool;
	int radarSoundId;
	View popupView;
	ImageView popupAvatar;
	TextView popupNickname;
	TextView popupRequestText;
	TextView addFriendButton;
	UserRole selectedRole;
	private double latitude;
	private double longitude;
	private boolean located;
	private Handler handler = new Handler();
	private Runnable scan = new Runnable() {
		@Override
		public void run() {
			loadRadarUsers();
			// The size is checked right after the request is sent, so it counts only answers
			// already received, and scanning goes on until ten roles have arrived.
			if (radarRoles.size() < SLOT_COUNT) {
				handler.postDelayed(this, SCAN_INTERVAL);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leida);
		setNavigationTitle("雷达加好友");
		radarContainer = (ViewGroup) findViewById(R.id.radar_container);
		int width = getResources().getDisplayMetrics().widthPixels;
		// Each slot is a fifth of the screen width wide, for example 216 px on a 1080 px screen.
		int size = width / 5;
		for (int i = 0; i < SLOT_COUNT; i++) {
			// Two rings of five around the centre, where the user stands.
			double angle = 2 * Math.PI * (i % 5) / 5 + (i < 5 ? 0 : Math.PI / 5);
			// Inner slots sit at a radius of 0.22 of the width and outer ones at 0.38 of the
			// width; the outer ring is turned by 36 degrees so its slots fall between the inner
			// ones.
			double radius = (i < 5 ? 0.22 : 0.38) * width;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The margins put each slot's centre on its ring around the point (width/2, width/2):
			// on a 1080 px screen, slot 0 gets left 777 - 108 = 669 and top 540 - 108 = 432.
			params.leftMargin = (int) (width / 2 + radius * Math.cos(angle)) - size / 2;
			params.topMargin = (int) (width / 2 + radius * Math.sin(angle)) - size / 2;
			View slot = mLayoutInflater.inflate(R.layout.activity_radar_item, radarContainer, false);
			// Slots start invisible, and nextSlotIndex treats any slot that is not VISIBLE as
			// free.
			slot.setVisibility(View.INVISIBLE);
			radarContainer.addView(slot, params);
			slotViews.add(slot);
		}
		popupView = findViewById(R.id.popup_layout);
		popupAvatar = (ImageView) findViewById(R.id.popup_avatar);
		popupNickname = (TextView) findViewById(R.id.popup_nickname);
		popupRequestText = (TextView) findViewById(R.id.popup_request_text);
		addFriendButton = (TextView) findViewById(R.id.add_friend);
		popupView.setOnClickListener(this);
		addFriendButton.setOnClickListener(this);

		// The pool plays at most one stream at a time; the id of the loaded sound is kept in
		// radarSoundId.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		radarSoundId = soundPool.load(this, R.raw.radar_sonar_pop, 1);
		showProgress();
		LocationHelper.start(new LocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				super.onReceiveLocation(location);
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				// Location updates stop after the first fix, so the scan uses that one position
				// for as long as the screen is open.
				LocationHelper.stop();
				// The located flag keeps a later fix from posting a second scan loop.
				if (!located) {
					located = true;
					dismissProgress();
					handler.post(scan);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removing the scan first keeps a queued run from sending a request after the screen is
		// gone.
		handler.removeCallbacks(scan);
		LocationHelper.stop();
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.popup_layout:
				popupView.setVisibility(View.GONE);
				break;
			case R.id.add_friend:
				FriendApplyParam request = new FriendApplyParam(ColorfulApplication.getAccessToken());
				request.setRoleId(selectedRole.getId());
				request.setMessage("");
				executeRequest(new FriendApplyRequest(request, new FriendApplyCallback(this, this, selectedRole.getId()),
						new LeidaErrorCallback(this, this)));
				break;
		}
	}

	private void loadRadarUsers() {
		LbsRadarUsersListParams params = new LbsRadarUsersListParams(ColorfulApplication.getAccessToken());
		params.setLatitude(latitude);
		params.setLongitude(longitude);
		executeRequest(new LbsRadarUsersListRequest(params, new RadarUsersCallback(this, this), new LeidaErrorCallback(this, this)), false);
	}

	boolean isRoleShown(long roleId) {
		return shownRoleIds.contains(roleId);
	}

	/**
	 * The first slot still empty.
	 */
	int nextSlotIndex() {
		for (int i = 0; i < slotViews.size(); i++) {
			if (slotViews.get(i).getVisibility() != View.VISIBLE) {
				return i;
			}
		}
		// With every slot shown, the last index is returned, so a caller reuses slot 9.
		return slotViews.size() - 1;
	}
}
