/*
 * Shows a paged list of a role's fans in a pull-to-refresh list, where the role id comes from the
 * launching intent. onCreate wires the list, adapter and listeners, then requests the first page
 * with offset 0. Pull-to-refresh repeats that request, and reaching the last item asks for the
 * next page, using the last loaded fan's add time as the cursor. The refreshing and hasMore flags
 * gate paging and are package-visible; each request's listeners receive this activity. Page start
 * and end are reported to the analytics agent in onResume and onPause.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.RolesFollower;
import com.velnetro.api.request.FansListCall;
import com.velnetro.api.request.FansListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.FansListAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.ScrollListener;
import im.velnetro.colorful.widget.LoadMoreFooter;
import im.velnetro.colorful.widget.LoadingState;

import java.util.ArrayList;

/**
 * 粉丝页面
 */
public class FansActivity extends NavigationBarActivity implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
	/**
	 * Role whose fans are listed, read from the "extra_role_id" extra; it is -1 when the extra is
	 * absent.
	 */
	private long roleId;
	/**
	 * Set to true only when roleId differs from the current user's role id, and exposed through
	 * isViewingOtherRole.
	 */
	boolean isOtherRole;
	
	/**
	 * Starts true, so onLastItemVisible cannot page before the first load; onRefresh sets it to
	 * true again.
	 */
	boolean refreshing = true;
	boolean hasMore = false;
	/**
	 * Adapter built over the same fans list object that the paging code reads its cursor from.
	 */
	FansListAdapter listView;
	ArrayList<RolesFollower> fans;
	PullToRefreshListView listView2;
	LoadMoreFooter loadingFooter;
	private Handler handler = new Handler();
	
	/**
	 * An offset of 0 asks for the first page; later pages pass the last fan's add time. Every
	 * request carries the access token and a page size of 20.
	 */
	private void loadFans(long roleId, long offset) {
		FansListRequest request = new FansListRequest(ColorfulApplication.getAccessToken());
		request.setLastTime(offset);
		request.setRoleId(Long.valueOf(roleId));
		request.setPageSize(Integer.valueOf(20));
		executeRequest(new FansListCall(request, new FansLoadSuccessListener(this, this), new FansLoadErrorListener(this, this)), false);
	}

	@Override
	public void onLastItemVisible() {
		// All three checks must pass. The size check keeps get(size - 1) from reading index -1 on
		// an empty list; for example, with 20 fans loaded the cursor is fans.get(19).getAddTime().
		if (!refreshing && hasMore && fans.size() > 0) {
			loadingFooter.setState(LoadingState.Loading);
			handler.postDelayed(new FansLoadingRunnable(this), 3000);
			loadFans(roleId, fans.get(fans.size() - 1).getAddTime());
		} else {
			// When paging is not allowed, the list is limited to pull-from-start mode.
			listView2.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshing = true;
		// The footer is added only when the list has none, so repeated refreshes do not stack
		// footers.
		if (listView2.getRefreshableView().getFooterViewsCount() == 0) {
			listView2.getRefreshableView().addFooterView(loadingFooter.getView());
		}
		loadFans(roleId, 0);
	}
	
	public boolean isViewingOtherRole() {
		return isOtherRole;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setNavigationTitle("粉丝");
        
        fans = new ArrayList<RolesFollower>();
		listView = new FansListAdapter(this, fans);
		loadingFooter = new LoadMoreFooter(this);
		listView2 = (PullToRefreshListView) findViewById(R.id.listView1);
		listView2.setOnRefreshListener(this);
		listView2.setOnLastItemVisibleListener(this);
		listView2.setOnScrollListener(new ScrollListener(this));
		listView2.setAdapter(listView);
		refreshing = true;
		listView2.setOnItemClickListener(new FansItemClickListener(this));
		roleId = getIntent().getLongExtra("extra_role_id", -1);
		// getCurrentUserRole() is dereferenced here, so a current role must exist; a missing extra
		// (-1) is compared like any other id.
		if (roleId != ColorfulApplication.getCurrentUserRole().getId()) {
			isOtherRole = true;
		}
		loadFans(roleId, 0);
    }

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyFansPage");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyFansPage");
	}
	
	
}
