/*
 * Shows the follow list of the role passed in the launching intent, loaded from the server 20
 * entries at a time through FollowListRequest. onCreate and pull-to-refresh request the first page
 * with timestamp 0. Reaching the last row requests the next page, using the add time of the last
 * loaded follow as the cursor. The flags refreshing, hasNextPage and searching are the shared
 * state that decides whether another page may be requested, and each request gets its own response
 * and error listener objects.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.request.FollowListParams;
import com.velnetro.api.request.FollowListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.FollowersAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.util.ScrollListener;
import im.velnetro.colorful.widget.LoadMoreFooter;
import im.velnetro.colorful.widget.LoadingState;

import java.util.ArrayList;
import java.util.Iterator;

public class FollowersActivity extends NavigationBarActivity implements PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	LinearLayout headerView;
	EditText searchInput;
	FollowersAdapter followersAdapter;
	PullToRefreshListView listView;
	LoadMoreFooter footerLoadingController;
	ArrayList<LocalRolesFollow> followers;
	ArrayList<LocalRolesFollow> pendingFollowers;

	boolean foreignProfile;
	/**
	 * Starts true, and stays true through onCreate; while it is true, onLastItemVisible never
	 * requests another page.
	 */
	boolean refreshing = true;
	boolean searching;
	boolean hasNextPage = false;
	private Handler handler = new Handler();
	private long roleId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_followers);
		setNavigationTitle("关注");

		footerLoadingController = new LoadMoreFooter(this);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		listView.setOnScrollListener(new ScrollListener(FollowersActivity.this));
		followers = new ArrayList<LocalRolesFollow>();
		pendingFollowers = new ArrayList<LocalRolesFollow>();
		followersAdapter = new FollowersAdapter(this, followers);
		
		refreshing = true;

		listView.setOnItemClickListener(new FollowerItemClickListener(this));
		// A missing extra gives -1, which is still compared with the current role's id; any
		// mismatch marks the list as belonging to another user's profile.
		roleId = getIntent().getLongExtra("extra_role_id", -1L);
		if(roleId != ColorfulApplication.getCurrentUserRole().getId()){
			foreignProfile = true;
		}
		requestFollowers(null, 0L);
	}

	void searchByKeyword(String keyword) {
		searching = true;
		requestFollowers(keyword, 0);
	}

	/**
	 * Builds one request with page size 20. With a keyword, the time stays the current clock and
	 * no role id is sent. Without one, the role id is set and the clock value is overwritten by
	 * timestamp, so 0 asks for the first page and an add time continues from that cursor.
	 */
	private void requestFollowers(String keyword, long timestamp) {
		FollowListParams fansRequest = new FollowListParams(ColorfulApplication.getAccessToken());
		fansRequest.setTime(System.currentTimeMillis());
		if (keyword != null) {
			fansRequest.setKeyword(keyword);
		} else {
			fansRequest.setRoleId(roleId);
			fansRequest.setTime(timestamp);
		}
		fansRequest.setPageSize(20);
		FollowListRequest request = new FollowListRequest(fansRequest,
				new FollowersResponseListener(this, this, keyword),
				new FollowersErrorListener(this, this, keyword));
		executeRequest(request, false);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshing = true;
		// Adds the loading footer only when the list has none, so repeated refreshes never stack
		// footers.
		if (listView.getRefreshableView().getFooterViewsCount() == 0) {
			listView.getRefreshableView().addFooterView(
					footerLoadingController.getView());
		}
		requestFollowers(null, 0);
	}

	@Override
	public void onLastItemVisible() {
		// Any of these three conditions stops paging, and PULL_FROM_START turns pull-from-end off.
		// Otherwise the footer shows Loading, a timeout runnable is queued for 3000 ms, and the
		// last row's add time becomes the cursor; for example, a last add time of 1500 sends
		// requestFollowers(null, 1500).
		if (refreshing || !hasNextPage || followers.size() == 0) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			footerLoadingController.setState(LoadingState.Loading);
			handler.postDelayed(new LoadMoreTimeoutRunnable(this), 3000);
			// fast but not safe, timestamp can be same for follows added
			// simultaneously
			long last = followers.get(followers.size() - 1).getRolesFollow()
					.getAddTime();
			requestFollowers(null, last);
		}
	}

	final void initHeaderView() {
		headerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.header_search_followers, null);
		searchInput = (EditText) headerView.findViewById(R.id.searchEditText);
		searchInput.setOnEditorActionListener(new FollowerSearchActionListener(this));
		searchInput.addTextChangedListener(new FollowerSearchTextWatcher(this));
		((ListView) listView.getRefreshableView()).addHeaderView(headerView);
	}

	/**
	 * Sets the followed flag only on the first follow whose role id matches, then returns. A null
	 * list, an empty list or no match changes nothing.
	 */
	public void setFollowedByRoleId(long roleId, boolean followed) {
		if (followers != null && followers.size() > 0) {
			for (Iterator<LocalRolesFollow> iterator = followers.iterator(); iterator
					.hasNext();) {
				LocalRolesFollow follow = iterator.next();
				if (follow.getRolesFollow().getRole().getId() == roleId) {
					follow.setFollowed(followed);
					return;
				}
			}
		}
	}

	public boolean isForeignProfile() {
		return foreignProfile;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyFollowPage");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyFollowPage");
	}

	@Override
	public void onBackPressed() {
		// While the search box holds text, back only clears it; the activity closes only when the
		// box is empty or was never created.
		if (searchInput != null && !searchInput.getText().toString().equals("")) {
			searchInput.setText("");
		} else {
			super.onBackPressed();
		}
	}
}
