/*
 * Shows a pull-to-refresh list of feeds whose source is chosen by listType: home, collections, one
 * user's, club, famous, location-based or square timelines. onActivityCreated builds the list view
 * and FeedAdapter over the shared feeds list, then starts the first load. Each load sends a paged
 * request stamped with sinceTime, and the response and error callbacks are built with this
 * fragment. Feeds composed on the device go in at the top through addLocalFeed and are saved
 * through FeedStore. sendLocalFeed posts them by type, and updateLocalFeedId later swaps the local
 * id for the server id or marks the send as failed. Four local-broadcast receivers are registered
 * in onCreate and unregistered in onDestroy.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.Feed;
import com.velnetro.api.request.ClubFeedListParam;
import com.velnetro.api.request.ClubFeedListRequest;
import com.velnetro.api.request.CollectFeedListParam;
import com.velnetro.api.request.CollectFeedListRequest;
import com.velnetro.api.request.FamousFeedListParam;
import com.velnetro.api.request.FamousFeedListRequest;
import com.velnetro.api.request.HomeFeedListParam;
import com.velnetro.api.request.HomeFeedListRequest;
import com.velnetro.api.request.ImageFeedCreateParam;
import com.velnetro.api.request.ImageFeedCreateRequest;
import com.velnetro.api.request.NewsFeedCreateParam;
import com.velnetro.api.request.NewsFeedCreateRequest;
import com.velnetro.api.request.RepostFeedParam;
import com.velnetro.api.request.RepostFeedRequest;
import com.velnetro.api.request.SameCityFeedListParam;
import com.velnetro.api.request.SameCityFeedListRequest;
import com.velnetro.api.request.SquareFeedListParam;
import com.velnetro.api.request.SquareFeedListRequest;
import com.velnetro.api.request.TextFeedCreateParam;
import com.velnetro.api.request.TextFeedCreateRequest;
import com.velnetro.api.request.UserFeedListParam;
import com.velnetro.api.request.UserFeedListRequest;
import com.velnetro.api.request.VideoFeedCreateParam;
import com.velnetro.api.response.FeedsCollectTimelineResponse;
import com.velnetro.api.response.FeedsFamousTimelineResponse;
import com.velnetro.api.response.FeedsNearbyTimelineResponse;
import com.velnetro.api.response.FeedsSquareTimelineResponse;
import com.velnetro.api.response.FeedsUserTimelineResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.CircleDetailActivity;
import im.velnetro.colorful.activity.FeedListActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.adapter.FeedAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.FeedContentImage;
import im.velnetro.colorful.bean.FeedContentNews;
import im.velnetro.colorful.bean.FeedContentRepost;
import im.velnetro.colorful.bean.FeedContentText;
import im.velnetro.colorful.bean.FeedContentVideo;
import im.velnetro.colorful.bean.Location;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.db.dao.FeedNotifyListener;
import im.velnetro.colorful.db.dao.FeedStore;
import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.net.ConnectionUtils;
import im.velnetro.colorful.net.upload.AvatarUploader;
import im.velnetro.colorful.login.QzoneUploader;
import im.velnetro.colorful.login.ShareUploader;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.ImageUtils;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.ScrollListener;
import im.velnetro.colorful.util.TimeUtils;
import im.velnetro.colorful.util.TipViewFactory;
import im.velnetro.colorful.util.VideoUploadTask;
import im.velnetro.colorful.cloud.upload.VideoThumbnails;
import im.velnetro.colorful.widget.LoadMoreFooter;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FeedListFragment extends BaseArticleFragment implements AdapterView.OnItemClickListener, FeedNotifyListener {

	/**
	 * Created in onCreate; onDestroy checks it for null before unregistering the four receivers
	 * below.
	 */
	private LocalBroadcastManager broadcastManager;

	private FeedRepostReceiver updateReceiver;
	private FeedSaveResultReceiver localUpdateReceiver;
	private FeedStringReceiver localAddReceiver;
	private InterestingReadReceiver readReceiver;

	/**
	 * Selects the timeline that loadFeeds requests, the start value of sinceTime, the empty-list
	 * tip, the analytics page name and the refresh event. initListView copies it into the adapter,
	 * so set it before onActivityCreated or the adapter keeps the old page type.
	 */
	int listType;

	View headerView;

	ImageView headerImage;

	LoadMoreFooter loadingView;

	/**
	 * When 1, tapping a sent feed opens a confirm dialog whose positive button is a
	 * ShareFeedClickListener, instead of opening the detail screen.
	 */
	private int mode;

	/**
	 * Bound to the looper of the thread that builds the fragment; the notification-header,
	 * new-message and delayed empty-state runnables all run through it.
	 */
	private Handler handler = new Handler();

	/**
	 * Stays empty for list types that onResume does not name, and onPause and onResume report a
	 * page only when it is non-empty.
	 */
	private String pageName = "";
	/**
	 * Backing list of FeedAdapter, which initListView hands this same instance. Mutations here are
	 * followed by notifyDataSetChanged wherever the adapter already exists.
	 */
	List<MyFeed> feeds = new ArrayList<MyFeed>();
	PullToRefreshListView listView;

	FeedNotifyBean notifyBean;

	/**
	 * Cursor sent with every list request. computeSinceTime resets it on the first load and on
	 * each refresh.
	 */
	long sinceTime; 

	/**
	 * Cleared to 0 together with headerShown when hideNewFeedHeader removes the header.
	 */
	long headerShowTime = 0;
	/**
	 * onDestroy cancels refreshTask and loadTask when they are non-null.
	 */
	AsyncTask refreshTask;
	private AsyncTask loadTask;

	boolean hasMore = true;

	FeedAdapter feedAdapter;

	TextView hintText;

	int feedCount;

	boolean headerShown = false;

	/**
	 * Guard read by sendLocalFeed, which returns at once while it is true.
	 */
	boolean sending = false;

	/**
	 * initListView passes it to the adapter's setHideActions, so it must be set before
	 * onActivityCreated to take effect.
	 */
	private boolean clubCreater = false;

	/**
	 * Lets setupViews tell its first call from later ones.
	 */
	private boolean firstShown = false;

	/**
	 * Finds the first feed whose id still equals the local id. On success it takes the server id
	 * and loses its local and failure flags; on failure it is flagged so a tap asks for a resend.
	 * The change is then written to FeedStore under the current role id and listType. If no feed
	 * matches, nothing happens.
	 */
	void updateLocalFeedId(long LocalFeedId, long feedId, boolean updateResult) {
		for (int i = 0; i < feeds.size(); i++) {
			MyFeed feed = feeds.get(i);
			if (feed.getFeedId() == LocalFeedId) {
				if (updateResult) {
					feed.setLocalFeed(false);
					feed.setFeedId(feedId);
					feed.setSendingFailure(false);
				} else {
					feed.setSendingFailure(true);
				}
				feedAdapter.notifyDataSetChanged();
				FeedStore.updateLocalFeed(LocalFeedId, feed, ColorfulApplication.getCurrentUserRole().getId(), listType);
				break;
			}
		}
	}

	/**
	 * Builds a page-of-10 request around the given location. The coordinates are narrowed from
	 * double to float, and the reload flag is handed to both callbacks.
	 */
	void loadNearbyFeeds(BDLocation loc, boolean reload) {

		SameCityFeedListParam req = new SameCityFeedListParam(ColorfulApplication.getAccessToken());
		req.setSinceTime(sinceTime);
		req.setCount(10);
		req.setLatitude((float) loc.getLatitude());
		req.setLongitude((float) loc.getLongitude());
		FeedsPageCallback<FeedsNearbyTimelineResponse> successCallback = new FeedsPageCallback<FeedsNearbyTimelineResponse>(this, activity, reload);
		ClubTimelineErrorCallback errorCallback = new ClubTimelineErrorCallback(this, activity, reload);
		sendRequestWithProgress(new SameCityFeedListRequest(req, successCallback, errorCallback), false);

	}

	/**
	 * Sends the image-create request once its parameter is filled. The local id goes to the
	 * success callback so the result can be matched back to the placeholder feed.
	 */
	void postImageFeed(ImageFeedCreateParam req, long localFeedId) {
		ImageFeedCreateRequest r = new ImageFeedCreateRequest(req, new FeedImageCreateCallback(this, activity, localFeedId), new FeedErrorCallback(this, activity));
		sendRequestWithProgress(r, false);
	}

	/**
	 * With null or no image paths it returns without uploading or posting, and the local feed's
	 * flags stay as they were.
	 */
	private void uploadImagesThenPost(ImageFeedCreateParam req, String[] images, long localFeedId) {
		if (images == null || images.length == 0) {
			return;
		}

		// The callback receives the param, the paths and the local id, so the post can be built
		// after the upload.
		final UploadCallback callback = new UploadCallback(this, images, req, localFeedId);
		AvatarUploader.uploadImages(Arrays.asList(images), new EmptyRequestListener(this), callback, 0, 2, 0, null);
	}

	private void postNewsFeed(NewsFeedCreateParam req, long localFeedId) {
		NewsFeedCreateRequest r = new NewsFeedCreateRequest(req, new PostNewsSuccessCallback(this, activity, localFeedId), new ForwardErrorCallback(this, activity));
		sendRequestWithProgress(r, false);
	}

	private void postTextFeed(TextFeedCreateParam req, long localFeedId) {
		TextFeedCreateRequest r = new TextFeedCreateRequest(req, new PostTextSuccessCallback(this, activity, localFeedId), new FeedErrorCallback(this, activity));
		sendRequestWithProgress(r, false);
	}

	private void postRepostFeed(RepostFeedParam req, long localFeedId) {
		RepostFeedRequest r = new RepostFeedRequest(req, new ForwardSuccessCallback(this, activity, localFeedId), new ForwardRetryErrorCallback(this, activity));
		sendRequestWithProgress(r, false);
	}

	/**
	 * All targets share one iterator, so each search resumes after the previous match; targets are
	 * found only in the order they appear in feeds, and the first id match for each is removed.
	 */
	void removeFeeds(List<MyFeed> target) {
		Iterator<MyFeed> feedsIt = feeds.iterator();
		for (MyFeed myFeed : target) {
			while (feedsIt.hasNext()) {
				MyFeed myFeed2 = feedsIt.next();
				if (myFeed.getFeedId().longValue() == myFeed2.getFeedId().longValue()) {
					feedsIt.remove();
					break;
				}
			}
		}

	}

	/**
	 * Decodes each feed's JSON content string into a typed content object chosen by feedType: 1
	 * text, 2 image, 3 video, 5 repost, 6 or 7 news; other types stay undecoded. With append false
	 * the feeds are only decoded, and callers place them themselves, as addLocalFeed does at index
	 * 0.
	 */
	void parseAndAddFeeds(List<MyFeed> dFeeds, boolean append) {
		for (MyFeed feed : dFeeds) {
			switch (feed.getFeedType()) {
			case 1:
				feed.setFeedContentText((FeedContentText) GsonUtils.fromJson(feed.getFeedContent(), FeedContentText.class));
				break;
			case 2:
				feed.setFeedContentImage((FeedContentImage) GsonUtils.fromJson(feed.getFeedContent(), FeedContentImage.class));
				break;
			case 3:
				feed.setFeedContentVideo((FeedContentVideo) GsonUtils.fromJson(feed.getFeedContent(), FeedContentVideo.class));
				break;
			case 5:
				FeedContentRepost feedContentRepost = (FeedContentRepost) GsonUtils.fromJson(feed.getFeedContent(), FeedContentRepost.class);
				feed.setFeedContentRepost(feedContentRepost);
				// A repost's inner feed type selects a second decode into the same setters. For
				// example, a repost of an image feed carries both the repost wrapper and the image
				// content.
				int type = feedContentRepost.getFeed().getFeedType();
				if (type == 1) {
					feed.setFeedContentText((FeedContentText) GsonUtils.fromJson(feedContentRepost.getFeed().getFeedContent(), FeedContentText.class));
				} else if (type == 2) {
					feed.setFeedContentImage((FeedContentImage) GsonUtils.fromJson(feedContentRepost.getFeed().getFeedContent(), FeedContentImage.class));
				} else if (type == 3) {
					feed.setFeedContentVideo((FeedContentVideo) GsonUtils.fromJson(feedContentRepost.getFeed().getFeedContent(), FeedContentVideo.class));
				} else if (type == 6 || type == 7) {
					feed.setFeedContentNews((FeedContentNews) GsonUtils.fromJson(feedContentRepost.getFeed().getFeedContent(), FeedContentNews.class));
				}
				break;
			case 6:
			case 7:
				feed.setFeedContentNews((FeedContentNews) GsonUtils.fromJson(feed.getFeedContent(), FeedContentNews.class));
				break;
			default:
				break;
			}
			if (append) {
				feeds.add(feed);
			}
		}
	}

	/**
	 * Wraps one feed in a list so it passes through the same decoding as a page of results.
	 */
	final void parseFeed(MyFeed feed, boolean append) {
		List<MyFeed> dFeeds = new ArrayList<MyFeed>();
		dFeeds.add(feed);
		parseAndAddFeeds(dFeeds, append);
	}

	/**
	 * Sends one request for the current listType, each using the shared sinceTime cursor. Unknown
	 * types send nothing.
	 */
	void loadFeeds(boolean reload) {
		switch (listType) {
		case 0:

			HomeFeedListParam req = new HomeFeedListParam(ColorfulApplication.getAccessToken());
			req.setCount(10);
			// Only the home request also carries the reload flag in its parameters.
			req.setReload(reload);
			req.setSinceTime(sinceTime);
			HomeTimelineCallback homeFeedSuccessCallback = new HomeTimelineCallback(this, activity, reload);
			HomeTimelineErrorCallback homeFeedErrorCallback = new HomeTimelineErrorCallback(this, activity, reload);

			sendRequestWithProgress(new HomeFeedListRequest(req, homeFeedSuccessCallback, homeFeedErrorCallback), false);
			break;
		case 1:

			CollectFeedListParam req3 = new CollectFeedListParam(ColorfulApplication.getAccessToken());
			req3.setSinceTime(sinceTime);
			req3.setCount(10);
			FeedsPageCallback<FeedsCollectTimelineResponse> collectFeedsCallback = new FeedsPageCallback<FeedsCollectTimelineResponse>(this, activity, reload);
			ClubTimelineErrorCallback collectFeedsErrorCallback = new ClubTimelineErrorCallback(this, activity, reload);
			sendRequestWithProgress(new CollectFeedListRequest(req3, collectFeedsCallback, collectFeedsErrorCallback), false);
			break;

		case 2:
			UserFeedListParam req4 = new UserFeedListParam(ColorfulApplication.getAccessToken());
			req4.setCount(10);
			// Types 2 and 3 cast the host to FeedListActivity to get the user or club id, so those
			// list types must be hosted there.
			req4.setUserId(((FeedListActivity) activity).getFeedUserId());
			req4.setSinceTime(sinceTime);

			FeedsPageCallback<FeedsUserTimelineResponse> userFeedsCallback = new FeedsPageCallback<FeedsUserTimelineResponse>(this, activity, reload);
			ClubTimelineErrorCallback userFeedsErrorCallback = new ClubTimelineErrorCallback(this, activity, reload);
			sendRequestWithProgress(new UserFeedListRequest(req4, userFeedsCallback, userFeedsErrorCallback), false);
			break;

		case 3:

			ClubFeedListParam req5 = new ClubFeedListParam(ColorfulApplication.getAccessToken());
			req5.setClubId(((FeedListActivity) activity).getClubId());
			req5.setCount(10);
			req5.setSinceTime(sinceTime);
			ClubTimelineCallback clubTimelineCallback = new ClubTimelineCallback(this, activity, reload);
			ClubTimelineErrorCallback clubTimelineErrorCallback = new ClubTimelineErrorCallback(this, activity, reload);
			sendRequestWithProgress(new ClubFeedListRequest(req5, clubTimelineCallback, clubTimelineErrorCallback), false);
			break;

		case 4:
			FamousFeedListParam req2 = new FamousFeedListParam(ColorfulApplication.getAccessToken());
			req2.setCount(10);
			req2.setSinceTime(sinceTime);
			FeedsPageCallback<FeedsFamousTimelineResponse> famousFeedsCallback = new FeedsPageCallback<FeedsFamousTimelineResponse>(this, activity, reload);
			ClubTimelineErrorCallback famousFeedsErrorCallback = new ClubTimelineErrorCallback(this, activity, reload);
			sendRequestWithProgress(new FamousFeedListRequest(req2, famousFeedsCallback, famousFeedsErrorCallback), false);
			break;
		// Sends no request here; the listener gets the reload flag and a position from
		// LocationHelper, which onDestroy stops for this type.
		case 5:
			LocationFetchListener l = new LocationFetchListener(this, reload);
			LocationHelper.start(l);
			break;
		case 6:
			// This branch sets no count, unlike the others, and filters by the current role's
			// interest id.
			SquareFeedListParam req6 = new SquareFeedListParam(ColorfulApplication.getAccessToken());
			req6.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
			req6.setSinceTime(sinceTime);
			FeedsPageCallback<FeedsSquareTimelineResponse> sameCityFeedsCallback = new FeedsPageCallback<FeedsSquareTimelineResponse>(this, activity, reload);
			ClubTimelineErrorCallback sameCityFeedsErrorCallback = new ClubTimelineErrorCallback(this, activity, reload);
			sendRequestWithProgress(new SquareFeedListRequest(req6, sameCityFeedsCallback, sameCityFeedsErrorCallback), false);
			break;

		default:
			break;
		}
	}

	/**
	 * Accepts the same feed types that parseAndAddFeeds decodes content for.
	 */
	boolean isSupportedType(int feedType) {
		return 1 == feedType || 2 == feedType || 3 == feedType || 5 == feedType || 6 == feedType || 7 == feedType;
	}

	/**
	 * Type 0 starts from a fixed timestamp parsed in the device's default time zone. Types 1 to 6
	 * start from now. Unknown types, or a parse exception, leave the result at 0.
	 */
	final long computeSinceTime() {
		long since = 0l;
		try {
			switch (listType) {
			case 0:
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				since = formatter.parse("1970-01-01 12:53:30").getTime();
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				since = System.currentTimeMillis();
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
		return since;
	}

	/**
	 * Resets the cursor before the task starts, so the first request is not sent with a stale
	 * sinceTime.
	 */
	private void startInitialLoad() {
		sinceTime = computeSinceTime();
		loadTask = new LoadFeedsTask(this);
		AppHelper.executeAsyncTask(loadTask, new Object[0]);
	}

	/**
	 * Removing and reinserting at the same index keeps the feed's list position. Only the first id
	 * match is replaced, and no match leaves the list unchanged.
	 */
	private void replaceFeed(MyFeed feed) {
		for (int i = 0; i < feeds.size(); i++) {
			if (feeds.get(i).getFeedId().longValue() == feed.getFeedId().longValue()) {
				feeds.remove(i);
				feeds.add(i, feed);
				break;
			}
		}
	}

	/**
	 * Needs rootView from onCreateView. Pull-down refresh is enabled only from the start, so
	 * further pages come from the last-item-visible listener instead.
	 */
	private void initListView() {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.swipe_target);
		((ListView) listView.getRefreshableView()).setSelector(R.drawable.transparent_selector);

		loadingView = new LoadMoreFooter(activity);

		listView.setOnRefreshListener(new FeedRefreshListener(this));

		listView.setOnLastItemVisibleListener(new FeedLoadMoreListener(this));
		ListView lView = (ListView) listView.getRefreshableView();
		registerForContextMenu(lView);

		feedAdapter = new FeedAdapter(this, activity, 0, feeds);
		feedAdapter.setPageType(listType);
		LogUtils.debug("mm", "isClubCreater = " + clubCreater);
		feedAdapter.setHideActions(clubCreater);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		lView.setAdapter(feedAdapter);
		((ListView) listView.getRefreshableView()).setOnItemClickListener(this);
		listView.setOnScrollListener(new ScrollListener(this));
		// Posted rather than run inline, so header setup waits until the current message,
		// including this method, has finished.
		handler.post(new InitNotifyHeaderRunnable(this));
	}

	/**
	 * Rebuilds a video-create parameter from the stored local feed. The location is copied only
	 * when its JSON is present.
	 */
	final void uploadVideoFeed(MyFeed myFeed) {
		FeedContentVideo feedContentVideo = GsonUtils.gson.fromJson(myFeed.getFeedContent(), FeedContentVideo.class);
		VideoFeedCreateParam post = new VideoFeedCreateParam(ColorfulApplication.getAccessToken());
		post.setPhoneType(myFeed.getPhoneType());
		post.setFeedBelongId(myFeed.getFeedBelongId());
		if (myFeed.getLocation() != null) {
			Location location = GsonUtils.gson.fromJson(myFeed.getLocation(), Location.class);
			post.setLatitude((float) location.latitude);
			post.setLongitude((float) location.longitude);
		}
		post.setIsBelongClub(myFeed.getIsBelongClub());
		post.setText(feedContentVideo.getText());

		// local videos need a thumbnail saved before upload
		String vImge = null;
		// A path without an "http" prefix is treated as local: a mini-kind frame is saved as a
		// bitmap named after the current time. Remote URLs send a null thumbnail path.
		if (!feedContentVideo.getVideoUrl().startsWith("http")) {
			Bitmap bitmap = VideoThumbnails.createVideoFrame(feedContentVideo.getVideoUrl(), MediaStore.Video.Thumbnails.MINI_KIND);
			vImge = ImageUtils.saveBitmap(TimeUtils.now() + "", bitmap);
		}

		// The upload runs on a new thread that this method does not keep or wait for.
		new Thread(new VideoUploadTask(myFeed.getFeedId(), post, feedContentVideo.getVideoUrl(), feedContentVideo.getVideoImage(), (int) feedContentVideo.getDuration(),
				vImge)).start();
	}

	/**
	 * Any header count above zero is taken to mean headerView is attached, and the host's
	 * new-friend badge is hidden only when the host is MainActivity.
	 */
	final void hideNewFeedHeader() {
		if (((ListView) listView.getRefreshableView()).getHeaderViewsCount() > 0) {
			((ListView) listView.getRefreshableView()).removeHeaderView(headerView);
			headerShown = false;
			headerShowTime = 0;
			if (getActivity() instanceof MainActivity) {
				((MainActivity) getActivity()).hideNewFriendBadge();
			}
		}
	}

	/**
	 * Does nothing while feeds has items. The tip view is built once, only when the list has no
	 * empty view yet, with text chosen by listType.
	 */
	final void showEmptyView() {
		if (feeds.size() <= 0) {
			String tips;
			switch (listType) {
			case 0:
				tips = "暂时没有动态";
				break;
			case 2:
				tips = "暂时没有个人动态";
				break;
			case 3:
				tips = "俱乐部里还没有动态内容，快和朋友们多多分享吧";
				break;
			case 1:
				tips = "暂时没有收藏";
				break;
			case 4:
				tips = "暂时没有推荐动态";
				break;
			case 5:
				tips = "暂时没有同城动态";
				break;
			case 6:
				tips = "暂时没有广场动态";
				break;
			default:
				tips = "暂时没有相关动态";
			}
			if ((((ListView) listView.getRefreshableView()).getEmptyView()) == null) {
				View view = TipViewFactory.createTipView(inflater, R.drawable.tip_feed_empty, tips);
				view.setBackgroundColor(Color.WHITE);
				listView.setEmptyView(view);
			}
		}
	}

	/**
	 * Only types 0, 4 and 5 report a refresh event; the others send nothing.
	 */
	final void trackListEvent() {
		switch (listType) {
		case 0:
			MobclickAgent.onEvent(getActivity(), "FlashFeed", null, 1);
			break;
		case 4:
			MobclickAgent.onEvent(getActivity(), "FlashFamousFeed", null, 1);
			break;
		case 5:
			MobclickAgent.onEvent(getActivity(), "FlashSameCityFeed", null, 1);
			break;
		}
	}

	public int getFeedCount() {
		return feedCount;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * On the first call it passes whether the list is empty to listView.b; on later calls it calls
	 * listView.b(true) only when feeds is empty.
	 */
	@Override
	public void setupViews(Bundle savedInstanceState) {
		super.setupViews(savedInstanceState);
		if (!firstShown) {
			firstShown = true;
			listView.b(feeds.size() == 0);
		} else {
			if (feeds.size() == 0) {
				listView.b(true);
			}
		}

	}

	/**
	 * Uses the same DeleteConfirmListener as confirmDelete; only the dialog title differs.
	 */
	public void confirmCancelCollect(final Feed feed) {
		final ShareDialogBuilder b = new ShareDialogBuilder();
		b.showOn(activity).setTitle("确定取消收藏？").addButton("取消", new DismissDialogClickListener(this, b))
				.addButton("确定", new DeleteConfirmListener(this, b, feed));

	}

	/**
	 * Each branch rebuilds a create parameter from the stored local feed: source, club flag,
	 * location when present, belong id, phone type and text. The feed's local id is passed along
	 * with the request, and types without a branch send nothing.
	 */
	public void sendLocalFeed(MyFeed feed) {
		if (!sending) {
			sending = true;
		} else {
			return;
		}
		Location location;
		switch (feed.getFeedType()) {
		case 1:
			// txt
			TextFeedCreateParam wreq = new TextFeedCreateParam(ColorfulApplication.getAccessToken());
			wreq.setSource(feed.getSource());
			wreq.setIsBelongClub(feed.getIsBelongClub());
			if (feed.getLocation() != null) {
				location = GsonUtils.gson.fromJson(feed.getLocation(), Location.class);
			} else {
				location = null;
			}
			if (location != null) {
				wreq.setLatitude((float) location.latitude);
				wreq.setLongitude((float) location.longitude);
			}
			wreq.setFeedBelongId(feed.getFeedBelongId());
			wreq.setPhoneType(feed.getPhoneType());

			final FeedContentText wContent = GsonUtils.gson.fromJson(feed.getFeedContent(), FeedContentText.class);
			wreq.setText(wContent.getText());
			postTextFeed(wreq, feed.getFeedId());
			break;
		case 2:
			// pic
			ImageFeedCreateParam req = new ImageFeedCreateParam(ColorfulApplication.getAccessToken());
			req.setSource(feed.getSource());
			req.setIsBelongClub(feed.getIsBelongClub());
			if (feed.getLocation() != null) {
				location = GsonUtils.gson.fromJson(feed.getLocation(), Location.class);
			} else {
				location = null;
			}
			if (location != null) {
				req.setLatitude((float) location.latitude);
				req.setLongitude((float) location.longitude);
			}
			req.setFeedBelongId(feed.getFeedBelongId());
			req.setPhoneType(feed.getPhoneType());
			FeedContentImage yitiaoIamge = GsonUtils.gson.fromJson(feed.getFeedContent(), FeedContentImage.class);
			req.setText(yitiaoIamge.getText());
			uploadImagesThenPost(req, yitiaoIamge.getImages(), feed.getFeedId());
			break;
		case 3:// video
			// Without Wi-Fi it only shows a dialog; the upload waits for the send-anyway button's
			// RetryFeedClickListener, which gets the feed.
			if (!ConnectionUtils.isWifiConnected()) {
				ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder().showOn(getActivity());
				shareDialogBuilder.setTitle("当前未连接Wifi网络，建议连接Wifi网络后重新发送，否则将可能导致发送缓慢以及带来额外的流量费用损失");
				shareDialogBuilder.addButton("取消发送", new DismissDialogClickListener(this, shareDialogBuilder));
				shareDialogBuilder.addButton("仍然发送", new RetryFeedClickListener(this, shareDialogBuilder, feed));
				break;

			}
			// Clears any earlier failure so the row shows as sending again before the upload
			// starts.
			feed.setSendingFailure(false);
			feedAdapter.notifyDataSetChanged();
			uploadVideoFeed(feed);
			break;
		case 5:
			RepostFeedParam req5 = new RepostFeedParam(ColorfulApplication.getAccessToken());
			req5.setSource(feed.getSource());
			req5.setIsBelongClub(feed.getIsBelongClub());
			if (feed.getLocation() != null) {
				location = GsonUtils.gson.fromJson(feed.getLocation(), Location.class);
			} else {
				location = null;
			}
			if (location != null) {
				req5.setLatitude((float) location.latitude);
				req5.setLongitude((float) location.longitude);
			}
			req5.setFeedBelongId(feed.getFeedBelongId());
			req5.setPhoneType(feed.getPhoneType());
			FeedContentRepost feedContentRepost = GsonUtils.gson.fromJson(feed.getFeedContent(), FeedContentRepost.class);
			req5.setText(feedContentRepost.getText());
			// The forward target is the inner feed's id, taken from the stored repost wrapper.
			req5.setForwardFeedId(feedContentRepost.getFeed().getFeedId());
			postRepostFeed(req5, feed.getFeedId());
			break;
		// Copies the news title, image, url and digest as well as the text.
		case 6:
			NewsFeedCreateParam newsReq_sendLoc = new NewsFeedCreateParam(ColorfulApplication.getAccessToken());
			newsReq_sendLoc.setSource(feed.getSource());
			newsReq_sendLoc.setIsBelongClub(feed.getIsBelongClub());
			if (feed.getLocation() != null) {
				location = GsonUtils.gson.fromJson(feed.getLocation(), Location.class);
			} else {
				location = null;
			}
			if (location != null) {
				newsReq_sendLoc.setLatitude((float) location.latitude);
				newsReq_sendLoc.setLongitude((float) location.longitude);
			}
			newsReq_sendLoc.setFeedBelongId(feed.getFeedBelongId());
			newsReq_sendLoc.setPhoneType(feed.getPhoneType());
			final FeedContentNews news = GsonUtils.gson.fromJson(feed.getFeedContent(), FeedContentNews.class);
			newsReq_sendLoc.setText(news.getText());
			newsReq_sendLoc.setNewsTitle(news.getNewsTitle());
			newsReq_sendLoc.setNewsImage(news.getNewsImage());
			newsReq_sendLoc.setNewsUrl(news.getNewsUrl());
			newsReq_sendLoc.setNewsDigest(news.getNewsDigest());
			postNewsFeed(newsReq_sendLoc, feed.getFeedId());
			break;
		default:
			break;
		}
	}

	/**
	 * The feed travels as JSON under feed_string with the list type. When the parent is a
	 * MainTabFragment, the parent starts the activity so it receives the 204 result; otherwise
	 * this fragment does.
	 */
	public void openFeedDetail(MyFeed feed, boolean isShowKeyboard) {
		Intent intent = new Intent(activity, CircleDetailActivity.class);
		intent.putExtra("feed_string", GsonUtils.toJson(feed));
		intent.putExtra("type", listType);
		if (isShowKeyboard) {
			intent.putExtra("is_show_keyboard", true);
		}
		if (getParentFragment() != null && getParentFragment() instanceof MainTabFragment) {
			getParentFragment().startActivityForResult(intent, 204);
		} else {
			startActivityForResult(intent, 204);
		}
	}

	/**
	 * Hands the bean to the handler so the header update runs on the handler's looper, whatever
	 * thread delivered the notification.
	 */
	@Override
	public void onFeedNotify(FeedNotifyBean notifyBean) {
		handler.post(new NewMessageNotifyRunnable(this, notifyBean));
	}

	public void setClubCreater(boolean clubCreater) {
		this.clubCreater = clubCreater;
	}

	/**
	 * Same reload as refreshFeeds, plus the analytics event for the current list type.
	 */
	public void scrollToTopAndRefresh() {
		((ListView) listView.getRefreshableView()).setSelection(0);
		sinceTime = computeSinceTime();
		trackListEvent();
		loadFeeds(false);
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	public void confirmDelete(final Feed feed) {
		final ShareDialogBuilder b = new ShareDialogBuilder();
		b.showOn(activity).setTitle("确定删除？").addButton("取消", new DismissDialogClickListener(this, b))
				.addButton("确定", new DeleteConfirmListener(this, b, feed));

	}

	public void updateFeed(MyFeed feed) {
		replaceFeed(feed);
		if (feedAdapter != null)
			feedAdapter.notifyDataSetChanged();
	}

	public void refreshFeeds() {
		sinceTime = computeSinceTime();
		loadFeeds(false);
		((ListView) listView.getRefreshableView()).setSelection(0);
	}

	/**
	 * Flags the feed as local, decodes its content without appending, and inserts it at the top.
	 * It is saved to FeedStore even before the adapter exists, in which case only the list and the
	 * store change.
	 */
	public void addLocalFeed(MyFeed feed) {
		feed.setLocalFeed(true);
		parseFeed(feed, false);
		feeds.add(0, feed);
		if (feedAdapter != null) {
			feedAdapter.notifyDataSetChanged();
			((ListView) listView.getRefreshableView()).setSelection(0);
		}
		FeedStore.saveLocalFeed(feed, ColorfulApplication.getCurrentUserRole().getId(), listType);
	}

	/**
	 * Increments the forward count of the first feed whose id matches; no match only triggers a
	 * redraw.
	 */
	public void increaseForwardCount(MyFeed feed) {
		for (int i = 0; i < feeds.size(); i++) {
			MyFeed f = feeds.get(i);
			if (f.getFeedId().longValue() == feed.getFeedId().longValue()) {
				f.setForwardNum(f.getForwardNum() + 1);
				break;
			}
		}
		if (feedAdapter != null)
			feedAdapter.notifyDataSetChanged();
	}

	/**
	 * The list view and adapter must exist before startInitialLoad, because loading works on the
	 * feeds list the adapter shows.
	 */
	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initListView();
		startInitialLoad();
	};

	/**
	 * On RESULT_OK for request 204, data is expected to carry feed_string; the returned feed is
	 * decoded and then replaces the matching list entry in place.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 204:
				MyFeed feed = (MyFeed) GsonUtils.fromJson(data.getStringExtra("feed_string"), MyFeed.class);
				parseFeed(feed, false);
				updateFeed(feed);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Each receiver listens for its own local broadcast action. The Qzone and share uploaders are
	 * initialised here and again in onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		updateReceiver = new FeedRepostReceiver(this);
		IntentFilter f = new IntentFilter();
		f.addAction("im.velnetro.colorful.InterestingCirclesFragment.UPDATE");
		broadcastManager.registerReceiver(updateReceiver, f);

		localUpdateReceiver = new FeedSaveResultReceiver(this);
		IntentFilter f2 = new IntentFilter();
		f2.addAction("im.velnetro.colorful.InterestingCirclesFragment.update.LocalFeed");
		broadcastManager.registerReceiver(localUpdateReceiver, f2);

		localAddReceiver = new FeedStringReceiver(this);
		IntentFilter f3 = new IntentFilter();
		f3.addAction("im.velnetro.colorful.InterestingCirclesFragment.add.LocalFeed");
		broadcastManager.registerReceiver(localAddReceiver, f3);

		readReceiver = new InterestingReadReceiver(this);
		IntentFilter f4 = new IntentFilter();
		f4.addAction("im.velnetro.colorful.InterestingCirclesFragment.read");
		broadcastManager.registerReceiver(readReceiver, f4);

		QzoneUploader.getInstance().init(getActivity());
		ShareUploader.getInstance().init(getActivity());

	}

	/**
	 * Inflates with the inherited inflater field rather than the parameter, and stores the result
	 * in rootView for initListView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return rootView = this.inflater.inflate(R.layout.fragment_feedlist, container, false);
	};

	/**
	 * LocationHelper is stopped only for type 5, the only branch of loadFeeds that starts it.
	 */
	@Override
	public void onDestroy() {
		if (broadcastManager != null) {
			broadcastManager.unregisterReceiver(updateReceiver);
			broadcastManager.unregisterReceiver(localAddReceiver);
			broadcastManager.unregisterReceiver(localUpdateReceiver);
			broadcastManager.unregisterReceiver(readReceiver);
		}

		if (listType == 5) {
			LocationHelper.stop();
		}
		if (refreshTask != null) {
			refreshTask.cancel(true);
		}
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * Rows with view type 0 are ignored. A local feed only shows a toast, one for a failed send
	 * and another for one still sending. Sent feeds either go to the share dialog when mode is 1
	 * or open the detail screen.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getAdapter().getItemViewType(position) == 0) {
			return;
		}
		MyFeed feed = (MyFeed) parent.getAdapter().getItem(position);
		if (feed.isLocalFeed()) {
			if (feed.isSendingFailure()) {
				AppHelper.showToastSafe(activity, "请重发...");
			} else {
				AppHelper.showToastSafe(activity, "动态发送中...");
			}
		} else {
			if (mode == 1) {
				final ShareDialogBuilder dialogBuilder = new ShareDialogBuilder();
				dialogBuilder.showOn(activity).setTitle("确定发送该收藏内容到当前聊天?").addButton("否", new CancelDialogClickListener(this, dialogBuilder)).addButton("是", new ShareFeedClickListener(this, dialogBuilder, feed));

			} else {
				openFeedDetail(feed, false);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends page tracking only for list types that onResume named.
		if (!TextUtils.isEmpty(pageName))
			MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		QzoneUploader.getInstance().init(getActivity());
		ShareUploader.getInstance().init(getActivity());

		// Types 3 and 6 get no name, so pageName keeps its earlier value.
		switch (listType) {
		case 0:
			pageName = "FeedsPage";
			break;
		case 1:
			pageName = "MyCollectPage";
			break;
		case 2:
			pageName = "HisFeedsPage";
			break;
		case 4:
			pageName = "FamousFeedPage";
			break;
		case 5:
			pageName = "SameCityFeedPage";
			break;

		default:
			break;
		}

		if (!TextUtils.isEmpty(pageName))
			MobclickAgent.onPageStart(pageName);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With a parent callback the fragment registers itself with it. Otherwise
		// EmptyStateRunnable runs after 500 ms.
		if (parentCallback != null) {
			parentCallback.onChildAttached(this);
		} else {
			handler.postDelayed(new EmptyStateRunnable(this), 500);
		}
	}

}
