/*
 * Lists the current user role's comments in a pull-to-refresh list, paged by comment creation
 * time. The adapter and click listener are created in the constructor, so they exist before
 * onCreate runs. initView and pull-to-refresh both request with the current time as the cursor.
 * Reaching the end requests the next page using the last loaded comment's ctime. Tapping a comment
 * splits its key point on "_" and opens either the video player or the article screen.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Comment;
import com.velnetro.api.request.CommentListParam;
import com.velnetro.api.request.CommentListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.widget.LoadMoreFooter;
import im.velnetro.colorful.widget.LoadingState;

import java.util.List;

/**
 * 我的评论列表页
 */
public class FeedCommentListActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
	List<Comment> comments;
	boolean refreshing = true;
	boolean hasMore = false;
	BaseAdapter adapter;
	PullToRefreshListView listView;
	LoadMoreFooter loadingFooter;
	View.OnClickListener clickListener;
	private Handler handler = new Handler();
	
	/**
	 * Builds the adapter before any views exist; initView later attaches it to the list.
	 */
	public FeedCommentListActivity() {
		adapter = new CommentListAdapter(this);
		clickListener = new CommentClickListener(this);
	}

	/**
	 * The role is always the current user's role, and no page size is set on this request.
	 */
	private void loadComments(long offset) {
		CommentListParam request = new CommentListParam(ColorfulApplication.getAccessToken());
		request.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
		request.setLastTime(offset);
		executeRequest(new CommentListRequest(request, new CommentLoadSuccessListener(this, this), new CommentLoadErrorListener(this, this)), false);
	}
	
	@Override
	public void onLastItemVisible() {
		if (!refreshing && hasMore && comments.size() > 0) {
			loadingFooter.setState(LoadingState.Loading);
			// Schedules CommentLoadingRunnable to run after 3 * 1000 = 3000 ms, while the page
			// request starts at once.
			handler.postDelayed(new CommentLoadingRunnable(this), (long)(3 * 1000));
			loadComments(comments.get(comments.size() - 1).getCtime());
		} else {
			// When paging is not allowed, only pull-from-start stays enabled.
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshing = true;
		if (listView.getRefreshableView().getFooterViewsCount() == 0) {
			listView.getRefreshableView().addFooterView(loadingFooter.getView());
		}
		// A refresh uses the current time as its cursor, the same value the first load uses.
		loadComments(System.currentTimeMillis());
	}
	
	private void initView() {
		setNavigationTitle("评论");
		loadingFooter = new LoadMoreFooter(this);
		listView = (PullToRefreshListView) findViewById(R.id.commentListView);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		// Set to true before the first load, so onLastItemVisible does not page until the load's
		// listeners have run.
		refreshing = true;
		loadComments(System.currentTimeMillis());
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_comment_list);
        initView();
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null item, such as a position with no comment, ends the click with no action.
		Comment comment = (Comment) parent.getItemAtPosition(position);
		if (comment == null) {
			return;
		}
		String ids = comment.getKeyPoint();
		if (TextUtils.isEmpty(ids)) {
			
			return;
		}
		// For example, "video_123" gives type "video" and id "123", while "article_5_x" gives id
		// "5" and the rest is ignored. A key point with no "_" yields a length of 1 and is
		// ignored.
		String[] array = ids.split("_");
		if (array == null || array.length <= 1) {
			
			return;
		}
		
		String type = array[0];
		String id0 = array[1];
		// The comparison is exact, so every type other than "video" opens the article screen.
		if (type.equals("video")) {
			Intent intent = new Intent(this, VideoPlayActivity.class);
			intent.putExtra("room_number", id0);
			startActivity(intent);
		} else {
			// The comment's ext value is passed both as the name and as the title.
			Intent intent = new Intent(this, ArticleInfoActivity.class);
			intent.putExtra("comment_date", comment.getCtime());
			intent.putExtra("name", comment.getExt());
			intent.putExtra("onlycomment", true);
			intent.putExtra("id", id0);
			intent.putExtra("extra_title", comment.getExt());
			startActivity(intent);
		}
	}

	@Override
	public void onNavigationLeftClick() {
		finish();
	}
}
