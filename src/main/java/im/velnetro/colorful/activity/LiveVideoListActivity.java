package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.Video;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.request.livevideo.VideoListParam;
import im.velnetro.colorful.request.livevideo.VideoListRequest;
import im.velnetro.colorful.widget.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Live and recorded videos of the "live_video" channel, ten a page; pull to reload, scroll to the
 * end for the next page; a tap on a room plays it.
 */
public class LiveVideoListActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {

	/** Read by the message service: no notification is posted while this list is in front. */
	private static boolean showing;

	List<Video> videos = new ArrayList<Video>();
	/** The page the next load-more asks for. */
	int page = 1;
	int lastLoadedCount;
	PullToRefreshListView refreshListView;
	LoadMoreFooter footerView;
	LiveVideoAdapter adapter;
	ImageTransform avatarTransform = new ImageTransform(R.drawable.img_round_mask);

	public static boolean isShowing() {
		return showing;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_video_list);
		setNavigationTitle("视频直播");
		footerView = new LoadMoreFooter(this);
		adapter = new LiveVideoAdapter(this);
		refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new LiveVideoRefreshListener(this));
		refreshListView.setOnLastItemVisibleListener(new LiveVideoLoadMoreListener(this));
		refreshListView.setOnItemClickListener(this);
		loadVideos(true, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showing = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		showing = false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is resolved through the list view's own adapter, which counts the header and
		// footer rows; they open nothing.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Video) {
			startActivity(new Intent(this, VideoPlayActivity.class).putExtra("room_number", ((Video) item).getRoomNo()));
		}
	}

	/**
	 * A reload asks for page 1, a load-more for the next page.
	 */
	void loadVideos(boolean showProgress, boolean loadMore) {
		VideoListParam param = new VideoListParam(ColorfulApplication.getAccessToken());
		param.setPage(loadMore ? page : 1);
		param.setPageSize(10);
		executeRequest(new VideoListRequest(param, new LiveVideoListCallback(this, this, loadMore),
				new LiveVideoListErrorCallback(this, this, loadMore)), showProgress);
	}
}
