/*
 * Lists incoming friend requests and reloads them each time the activity returns to the
 * foreground. Every resume first marks all unread requests as read, then runs an async load whose
 * task is kept so it can be cancelled in onDestroy. A long-click listener receives the activity;
 * selectedPosition records the row it acts on. When a result with code 101 comes back, that row is
 * given status 3 and a delete task runs. Tapping a row opens the sender's personal page.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.FriendRequestAdapter;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.TipViewFactory;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsActivity extends NavigationBarActivity implements
		AdapterView.OnItemClickListener {

	private ListView listView;

	/**
	 * Backing list owned by the adapter; the load and delete tasks receive this activity.
	 */
	List<ApplyFriend> friendRequests = new ArrayList<ApplyFriend>();

	FriendRequestAdapter adapter;

	/**
	 * Not read or written by any code shown here.
	 */
	List<ApplyFriend> cachedRequests;

	/**
	 * Kept only so onDestroy can cancel the latest load; each resume overwrites it.
	 */
	private AsyncTask loadTask;

	private void loadRequests() {
		// The read flags are updated before the load starts, so unread badges clear as soon as the
		// screen is opened.
		ApplyFriendDao.getInstance().updateAllBeUnreadToReaded();
		AppHelper.executeAsyncTask(loadTask = new LoadApplyFriendsTask(this));
	}

	private void bindListeners() {
		listView.setOnItemClickListener(this);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.list);
		// The tip must be added to the list view's parent before setEmptyView, because the empty
		// view is only swapped in if it is already in the layout; it shows whenever the adapter is
		// empty.
		View tipView = TipViewFactory.createTipViewTextOnly(mLayoutInflater, "暂时还没有新的朋友");
		ViewGroup parent = (ViewGroup) listView.getParent();
		parent.addView(tipView);
		listView.setEmptyView(tipView);
		adapter = new FriendRequestAdapter(this, 0, friendRequests);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new ApplyFriendLongClickListener(
				this));
	}

	/**
	 * Row to update on a 101 result; public setter so code outside this class can set it.
	 */
	int selectedPosition;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 101) {

			// Guards against a stale position, for example after a reload shrank the list;
			// negative values are not checked.
			if (friendRequests == null || selectedPosition >= friendRequests.size()) {
				return;
			}
			// The row is updated and redrawn before the delete task runs, so the change shows at
			// once.
			friendRequests.get(selectedPosition).setStatus(3);
			adapter.notifyDataSetChanged();
			AppHelper.executeAsyncTask(new DeleteApplyFriendTask(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_requests);
		setNavigationRightText("添加朋友");
		setNavigationTitle(getString(R.string.my_friend_request));
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			// cancel(true) allows a running load to be interrupted, so its result is not delivered
			// after teardown.
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter rather than from friendRequests by index.
        ApplyFriend friend = (ApplyFriend) parent.getAdapter().getItem(position);
        AppHelper.openPersonalPage(this, friend.getRid());
    }


    @Override
	public void onNavigationRightClick() {
		startActivity(new Intent(this, InsertFriendActivity.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list reloads on every resume, including the first, which is why onCreate starts no
		// load itself.
		loadRequests();
	}
}
