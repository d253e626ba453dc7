/*
 * Discover screen with four tappable entries that open the nearby friends, nearby clubs, nearby
 * msgbirds and HOFActivity screens. It also shows a footprint dot whose visibility follows a
 * per-user boolean preference. Views are looked up in onActivityCreated, after onCreateView has
 * set rootView, and click listeners are bound in the same pass. Page start and end are reported to
 * MobclickAgent under the name "Discover" on resume and pause.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NearbyClubsActivity;
import im.velnetro.colorful.activity.NearbyFriendsActivity;
import im.velnetro.colorful.activity.NearbyMsgbirdsActivity;
import im.velnetro.colorful.activity.runing.HOFActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;

public class DiscoverFragment extends BaseArticleFragment implements View.OnClickListener {

	private LinearLayout nearbyFriendsLayout, nearbyClubsLayout, nearbyMsgbirdsLayout, hofLayout;
	private View footPrintDot;

	private void initViews() {
		nearbyFriendsLayout = (LinearLayout) rootView.findViewById(R.id.layout_nearby_friend);
		nearbyClubsLayout = (LinearLayout) rootView.findViewById(R.id.layout_nearby_club);
		nearbyMsgbirdsLayout = (LinearLayout) rootView.findViewById(R.id.layout_nearby_msgbird);
		hofLayout = (LinearLayout) rootView.findViewById(R.id.layout_hof);
		footPrintDot = rootView.findViewById(R.id.view_footprint_dot);
		// The preference key is "foot_print" followed by the role id, so role 42 reads
		// "foot_print42". With no current role, the dot keeps the visibility set in its layout.
		if(ColorfulApplication.getCurrentUserRole()!=null&&PrefsUtils.getBoolean("foot_print"+ColorfulApplication.getCurrentUserRole().getId(),false)){
			footPrintDot.setVisibility(View.VISIBLE);
		}
	}

	private void bindListeners() {
		nearbyFriendsLayout.setOnClickListener(this);
		nearbyClubsLayout.setOnClickListener(this);
		nearbyMsgbirdsLayout.setOnClickListener(this);
		hofLayout.setOnClickListener(this);
	}

	/**
	 * Needs initViews to have run and a current user role. Unlike initViews, it does not check the
	 * role for null.
	 */
	public void refreshFootPrintDot(){
		if(PrefsUtils.getBoolean("foot_print"+ColorfulApplication.getCurrentUserRole().getId(),false)){
			footPrintDot.setVisibility(View.VISIBLE);
		}else{
			footPrintDot.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		bindListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_nearby_friend: {
				Intent i = new Intent(getActivity(), NearbyFriendsActivity.class);
				// Starting this screen from the parent fragment with request code 100 delivers the
				// result to the parent's onActivityResult, not this fragment's. The other three
				// entries are started without expecting a result.
				getParentFragment().startActivityForResult(i, 100);
				break;
			}
			case R.id.layout_nearby_club:
				startActivity(new Intent(getActivity(), NearbyClubsActivity.class));
				break;
			case R.id.layout_nearby_msgbird:
				startActivity(new Intent(getActivity(), NearbyMsgbirdsActivity.class));
				break;
			case R.id.layout_hof: {
				startActivity(new Intent(getActivity(), HOFActivity.class));
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = this.inflater.inflate(R.layout.fragment_discover, container, false);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the same "Discover" page that onResume starts, keeping start and end calls paired.
		MobclickAgent.onPageEnd("Discover");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Discover");
	}
}
