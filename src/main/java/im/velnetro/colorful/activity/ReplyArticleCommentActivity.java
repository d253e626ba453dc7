/*
 * Lists the current role's article-comment notifications from the local database, pages in older
 * ones as the user scrolls to the end, and opens the related article on tap. onCreate chooses the
 * first page: when fromType is 1 it tries new notifications before falling back to stored ones,
 * and otherwise it reads stored ones directly. notifies backs notifyAdapter. hasMore and
 * lastVisiblePosition decide when onScrollStateChanged asks ArticleCommentNotifyDao for the page
 * after the last item's id. Long press and the clear button open confirm dialogs whose listeners
 * receive this activity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.dao.ArticleCommentNotifyDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ReplyArticleCommentActivity extends NavigationBarActivity implements OnScrollListener,
		OnItemClickListener, OnItemLongClickListener {
	ListView listView;
	/**
	 * Last visible list position, updated on every scroll callback and read when scrolling stops.
	 */
	int lastVisiblePosition;
	TextView historyFooter;
	private AsyncTask loadTask;
	List<ArticleCommentNotify> notifies = new ArrayList<ArticleCommentNotify>();
	/**
	 * Whether another page may exist; a page shorter than pageSize sets it to false.
	 */
	boolean hasMore = true;
	int pageSize = 20;
	/**
	 * Stays 1 unless the intent's "from" extra says otherwise. Only 1 enables the
	 * new-notifications path and the history footer.
	 */
	private int fromType = 1;

	/**
	 * Starts LoadNotifyTask and keeps it in loadTask. Both callers start it only after notifies
	 * has been filled.
	 */
	public void loadNotifies() {
		AppHelper.executeAsyncTask(loadTask = new LoadNotifyTask(this), new Object[0]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify);
		setNavigationRightText("清空");
		setNavigationRightTextColor(getResources().getColorStateList(R.color.navigation_text_color_state));
		setNavigationRightEnable(false);
		setNavigationTitle("消息");
		fromType = getIntent().getIntExtra("from", 1);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnScrollListener(this);

		List<ArticleCommentNotify> result = null;

		if (fromType == 1) {
			result = ArticleCommentNotifyDao.getNewNotifies(ColorfulApplication.getCurrentUserRole().getId());
			if (result == null || result.size() == 0) {
				result = ArticleCommentNotifyDao.getNotifies(ColorfulApplication.getCurrentUserRole().getId());
				// A page of exactly pageSize stored notifications suggests there are more: 20
				// stored rows allow paging, while 7 do not.
				if (result != null && result.size() == pageSize) {
					hasMore = true;
				} else {
					hasMore = false;
				}
			} else if (result.size() < pageSize) {
				// When there are some new notifications but fewer than a page, a "view history"
				// footer is added. It is added before setAdapter below, which some older platform
				// releases require for footers.
				historyFooter = new TextView(getApplicationContext());
				historyFooter.setText("查看历史消息");
				historyFooter.setTextColor(getResources().getColor(R.color.gray));
				historyFooter.setGravity(Gravity.CENTER);
				historyFooter.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils
						.dpToPx(40f)));
				listView.addFooterView(historyFooter);

				historyFooter.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						List<ArticleCommentNotify> result;
						// Tapping the footer replaces the list with all stored notifications,
						// drops the footer and re-enables paging. With no stored rows, the footer
						// stays.
						result = ArticleCommentNotifyDao.getNotifies(ColorfulApplication.getCurrentUserRole().getId());
						if (result != null && result.size() > 0) {
							listView.removeFooterView(historyFooter);
							notifies.clear();
							notifies.addAll(result);
							notifyAdapter.notifyDataSetChanged();
							hasMore = true;
							loadNotifies();
						}
					}
				});
			}
		} else {
			result = ArticleCommentNotifyDao.getNotifies(ColorfulApplication.getCurrentUserRole().getId());
			if (result != null && result.size() == pageSize) {
				hasMore = true;
			} else {
				hasMore = false;
			}
		}
		listView.setAdapter(notifyAdapter);

		// Any first page is shown at once and the task started. With a null result, the list stays
		// empty and the clear button disabled.
		if (result != null) {
			notifies.addAll(result);
			notifyAdapter.notifyDataSetChanged();
			loadNotifies();
		}

		if (notifies.size() > 0) {
			setNavigationRightEnable(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArticleCommentNotify item = notifies.get(position);
		Intent intent = new Intent(this, ArticleInfoActivity.class);
		intent.putExtra("comment_date", item.getCommentTime());
		String keypoint = item.getKeyPoint();
		intent.putExtra("onlycomment", true);
		// The article id is the key point's text after its first underscore, so "article_123"
		// gives "123". Without an underscore, indexOf returns -1 and the whole key point is used.
		intent.putExtra("id", keypoint.substring(keypoint.indexOf("_")+1, keypoint.length()));
		intent.putExtra("extra_title", item.getTitle());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true consumes the long press so no item click follows it.
		// DeleteConfirmListener receives the position to remove.
		ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(this);
		dialog.setTitle("删除此消息？");
		dialog.addButton("取消", new DeleteCancelListener(this, dialog));
		dialog.addButton("确定", new DeleteConfirmListener(this, position, dialog));

		return true;
	}

	@Override
	public void onNavigationRightClick() {
		final ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(this);
		dialog.setTitle("清空所有消息？");
		dialog.addButton("取消", new ClearCancelListener(this,dialog));

		dialog.addButton("确定", new ClearConfirmListener(this,dialog));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastVisiblePosition = listView.getLastVisiblePosition();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading happens only when scrolling comes to rest with the last loaded item visible.
		// With 20 items, lastVisiblePosition 19 gives 19 + 1 == 20, and the next page is read
		// after item 19's id; a page shorter than 20, or none, ends paging.
		if (scrollState == SCROLL_STATE_IDLE) {
			if (lastVisiblePosition + 1 == notifies.size()) {
				// load more
				if (hasMore) {
					List<ArticleCommentNotify> result = ArticleCommentNotifyDao.getMoreNotifies(ColorfulApplication.getCurrentUserRole().getId(),
							notifies.get(lastVisiblePosition).getId());
					if (result == null || result.size() < pageSize) {
						hasMore = false;
					}
					if (result != null) {
						notifies.addAll(result);
						notifyAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	private static class NotifyViewHolder {
		public ImageView imageView;
		public TextView titleText;
		public TextView riseText;
		public TextView countText;
	}

	BaseAdapter notifyAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled through a view holder, so only newly inflated rows get the image
			// click listener.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.list_item_notify, null);
				NotifyViewHolder holder = new NotifyViewHolder();
				convertView.setTag(holder);
				holder.imageView = (ImageView) convertView.findViewById(R.id.itemImage);
				holder.imageView.setOnClickListener(footerClickListener);
				holder.titleText = (TextView) convertView.findViewById(R.id.itemTitle);
				holder.riseText = (TextView) convertView.findViewById(R.id.riseNumber);
				holder.countText = (TextView) convertView.findViewById(R.id.countNumber);
			}
			NotifyViewHolder holder = (NotifyViewHolder) convertView.getTag();
			ArticleCommentNotify notify = notifies.get(position);
			holder.titleText.setText(notify.getTitle());
			holder.riseText.setText(notify.getWeight() + "");
			holder.countText.setText(notify.getTotalComment() + "");
			// The image view is tagged with the raw image value. It is then given to the
			// com.f.c.al chain with the AppHelper.stripSizeSuffix result, using the default title
			// icon for both placeholder and error.
			holder.imageView.setTag(notify.getImage());
			com.f.c.al.a(ColorfulApplication.getAppContext()).a(AppHelper.stripSizeSuffix(notify.getImage()))
					.placeholder(R.drawable.default_title_icon)
					.error(R.drawable.default_title_icon).into(holder.imageView);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return notifies.get(position);
		}

		@Override
		public int getCount() {
			return notifies.size();
		}
	};

	View.OnClickListener footerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};
}
