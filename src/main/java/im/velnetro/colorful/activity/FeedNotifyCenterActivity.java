/*
 * Shows the current role's feed notifications from the local FeedNotifyDao, 20 at a time. With
 * from == 1, the default, it first queries new notifications. If it gets between 1 and 19 of them,
 * it adds a "history" footer; if it gets none, it falls back to querying all notifications. Any
 * other from value queries all notifications directly. More pages load synchronously from the DAO
 * when scrolling stops on the last item. Long-press and the right "clear" button open confirmation
 * dialogs whose listeners receive this activity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.FeedNotifyAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.db.dao.FeedNotifyDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class FeedNotifyCenterActivity extends NavigationBarActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	ListView listView;
	/**
	 * Updated on every scroll callback and read once scrolling goes idle.
	 */
	int lastVisiblePosition;
	FeedNotifyAdapter adapter;
	TextView footerView;
	private AsyncTask loadTask;
	List<FeedNotifyBean> notifications = new ArrayList<FeedNotifyBean>();
	/**
	 * Starts true; the branch that finds new notifications leaves it true.
	 */
	boolean hasMore = true;
	int pageSize = 20;
	
	/**
	 * 1 unless the intent's "from" extra says otherwise; any other value skips the
	 * new-notification query.
	 */
	private int fromType = 1;
	
	public void loadNotifications() {
		loadTask = new NotificationLoadTask(this);
		AppHelper.executeAsyncTask(loadTask, new Object[0]);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_notification_center);
        setNavigationRightText("清空");
        setNavigationRightTextColor(getResources().getColorStateList(R.color.selector_theme_text));
        // Stays disabled until the list holds at least one notification.
        setNavigationRightEnable(false);
        setNavigationTitle("消息");
        
        fromType = getIntent().getIntExtra("from", 1);
        
        listView = (ListView) findViewById(R.id.notifyListView);
        adapter = new FeedNotifyAdapter(notifications, this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollListener(this);
        List<FeedNotifyBean> notifications2;
        if (fromType == 1) {
        	notifications2 = FeedNotifyDao.getInstance().queryNew(ColorfulApplication.getCurrentUserRole().getId(), pageSize);
        	if (notifications2 != null && notifications2.size() != 0) {
				// The footer is added only for 1 to 19 new items; for example, 5 new items get a
				// footer, while a full page of 20 gets none.
				if (notifications2.size() < pageSize) {
					footerView = new TextView(getApplicationContext());
					footerView.setText("查看历史消息");
					footerView.setTextColor(getResources().getColor(R.color.theme_aqua));
					footerView.setGravity(Gravity.CENTER);
					footerView.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenUtils.dpToPx(40.0F)));
					listView.addFooterView(footerView);
					footerView.setOnClickListener(new HistoryClickListener(this));
				}
			} else {
				notifications2 = FeedNotifyDao.getInstance().queryAll(ColorfulApplication.getCurrentUserRole().getId(), pageSize);
				// A full page suggests more may exist: 20 results give true, and 12 or null give
				// false.
				if (notifications2 != null && notifications2.size() == pageSize) {
					hasMore = true;
				} else {
					hasMore = false;
				}
			}
		} else {
			notifications2 = FeedNotifyDao.getInstance().queryAll(ColorfulApplication.getCurrentUserRole().getId(), pageSize);
			if (notifications2 != null && notifications2.size() == pageSize) {
				hasMore = true;
			} else {
				hasMore = false;
			}
		}
        listView.setAdapter(adapter);
        // The async load starts only after a non-null first query has filled the list.
        if (notifications2 != null) {
			notifications.addAll(notifications2);
			adapter.notifyDataSetChanged();
			loadNotifications();
		}
        if (notifications.size() > 0) {
        	setNavigationRightEnable(true);
		}
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes straight into notifications; no header views are added to this
		// list.
		FeedNotifyBean notification = notifications.get(position);
		Intent intent = new Intent(this, CircleDetailActivity.class);
		intent.putExtra("id", notification.getFeedId());
		intent.putExtra("feed_show_type", notification.getType());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(this);
		dialog.setTitle("删除此消息？");
		dialog.addButton("取消", new CancelDialogListener(this, dialog));
		dialog.addButton("确定", new DeleteNotifyListener(this, position, dialog));
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
	
	@Override
	public void onNavigationRightClick() {
		ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(this);
		dialog.setTitle("清空所有消息？");
		dialog.addButton("取消", new ClearCancelListener(this, dialog));
		dialog.addButton("确定", new ClearAllListener(this, dialog));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastVisiblePosition = listView.getLastVisiblePosition();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when scrolling is idle, the last visible index is the final element, and
		// hasMore is true; for example, 20 items with the last visible at 19 gives 20 == 20.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& (lastVisiblePosition + 1) == notifications.size()
				&& hasMore) {
			// The cursor is the id of the last visible item. For example, with
			// 20 items and the last visible at 19, items[19] is used.
			List<FeedNotifyBean> moreNotifications = FeedNotifyDao.getInstance().queryMore(ColorfulApplication.getCurrentUserRole().getId(), notifications.get(lastVisiblePosition).getId(), pageSize);
			// A null or short page ends paging, and a null page leaves the list unchanged.
			if (moreNotifications == null || moreNotifications.size() < pageSize) {
				hasMore = false;
			}
			if (moreNotifications != null) {
				notifications.addAll(moreNotifications);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
