/*
 * Hosts a FeedListFragment and configures it from the intent's "type": 1 for favourites, 2 for one
 * user's feeds, and 3 for a club's feeds. The title and right icon depend on the type, on whether
 * the user is the current one (type 2), and on the club role (type 3). For clubs, the right button
 * offers text, image or video posts. Picked images (request 2) or video (request 3) are forwarded
 * to CirclePublishActivity with request 1. An OK result from request 1 bumps feedCount and either
 * adds the returned feed locally or refreshes. Back navigation returns a "count" change.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.fragment.FeedListFragment;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.ImageUtils;
import im.velnetro.colorful.util.TimeUtils;
import im.velnetro.colorful.cloud.upload.VideoThumbnails;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * 动态列表
 */
public class FeedListActivity extends NavigationBarActivity {
	private long userId;
	long clubId;
	String clubLogo;
	private int type;
	private int action;
	/**
	 * Defaults to 0 and is read only for type 3, where a missing extra means 4. Role 4 hides the
	 * add icon, and role 1 marks the fragment as the club creator.
	 */
	private int clubRole = 0;
	private Intent intent;
	private Handler handler = new Handler();
	private FeedListFragment fragment;
	
	private void initFragment() {
		// Any type other than 1, 2 or 3 sets no title and no right icon.
		switch (type) {
			case 1 :
				setNavigationTitle("我的收藏");
				break;
			case 2 :
				userId = intent.getLongExtra("id", 0);
				String title = intent.getStringExtra("extra_title");
				setNavigationTitle(title);
					if (userId == ColorfulApplication.getCurrentUserRole().getId()) {
						setNavigationRightIcon(R.drawable.settings_ic_notification);
					}
				break;
			case 3 :
				clubId = intent.getLongExtra("club_id", 0);
				clubLogo = intent.getStringExtra("club_logo");
				clubRole = intent.getIntExtra("club_role", 4);
				setNavigationTitle("动态");
					if (clubRole != 4) {
						setNavigationRightIcon(R.drawable.selector_add);
					}
				break;
		}
		
		fragment = new FeedListFragment();
		// commit() schedules the add, so the setters below configure the fragment object before it
		// is attached.
		getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, fragment).commit();
		fragment.setListType(type);
		fragment.setMode(action);
		if (type == 3 && clubRole == 1) {
			fragment.setClubCreater(true);
		}
	}
	
	public long getClubId() {
		return clubId;
	}
	
	/**
	 * The first navigation-bar tap sets this and posts TapResetRunnable for 500 ms later. A tap
	 * while it is still true scrolls to the top and refreshes.
	 */
	boolean tapped = false;

	/**
	 * 返回时回传动态条数的变化
	 */
	private void returnResult() {
		Intent data = new Intent();
		// For example, two publishes (feedCount 2) against a fragment count of 5 give a count of
		// -3.
		data.putExtra("count", feedCount - fragment.getFeedCount());
		setResult(RESULT_OK, data);
	}

	public long getFeedUserId() {
		return userId;
	}
	
	/**
	 * Starts at 0 and only grows, once per OK result for request 1.
	 */
	private int feedCount;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results are ignored for every request code.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				// Counted before the result data is checked, so a publish with no feed data still
				// counts.
				feedCount++;
				if (data != null && data.getExtras() != null && data.getExtras().containsKey("feed_string")) {
					String feedString = data.getStringExtra("feed_string");
					MyFeed feed = GsonUtils.fromJson(feedString, MyFeed.class);
					fragment.addLocalFeed(feed);
				} else {
					fragment.refreshFeeds();
				}
				break;

			case 2:
				// Unlike case 1, data is used without a null check here and in case 3, so the
				// pickers must return an intent.
				String[] paths = data.getStringArrayExtra("extra_multiple_images_path");
				Intent intent = new Intent(this, CirclePublishActivity.class);
				intent.putExtra("paths", paths);
				intent.putExtra("from", "from_photo_choose");
				intent.putExtra("club_id", clubId);
				intent.putExtra("club_logo", clubLogo);
				// Request code 1 routes the publish result back into case 1 above.
				startActivityForResult(intent, 1);
				break;

			case 3:
				String videoPath = data.getStringExtra("extra_video_path");
				int time = data.getIntExtra("extra_video_time", 0);
				
				// Builds a 640x480 thumbnail and saves it under a name made from the current time.
				// The bitmap is recycled only after saveBitmap has used it.
				Bitmap bitmap = VideoThumbnails.createFixedThumbnailAlt(videoPath, 640, 480, 1);
				String pathPic = ImageUtils.saveBitmap("" + TimeUtils.now(), bitmap);
				if (bitmap != null) {
					bitmap.recycle();
				}
				
				Intent intentvideo = new Intent(this, CirclePublishActivity.class);
				intentvideo.putExtra("url", videoPath);
				intentvideo.putExtra("iamgeUrl", pathPic);
				intentvideo.putExtra("时长", time);
				intentvideo.putExtra("from", "from_video_choose");
				intentvideo.putExtra("club_id", clubId);
				intentvideo.putExtra("club_logo", clubLogo);
				startActivityForResult(intentvideo, 1);
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		returnResult();
		super.onBackPressed();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_list);
        intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // getExtras() is dereferenced, so the launching intent must carry extras; without an
        // "action" key, action stays 0.
        if (intent.getExtras().containsKey("action")) {
        	action = intent.getIntExtra("action", 0);
		}
        initFragment();
    }

	@Override
	public void onNavigationBarClick() {
		if (tapped) {
			fragment.scrollToTopAndRefresh();
		} else {
			tapped = true;
			handler.postDelayed(new TapResetRunnable(this), 500);
		}
	}
	
	@Override
	public void onNavigationLeftClick() {
		returnResult();
		super.onNavigationLeftClick();
	}

	@Override
	public void onNavigationRightClick() {
		if (type == 3) {
			ButtonDialogBuilder dialog = new ButtonDialogBuilder();
			dialog.show(this);
			dialog.addButton("文字", new FeedTypeTextListener(this, dialog))
			.addButton("图片", new FeedTypeImageListener(this, dialog))
			.addButton("视频", new FeedTypeVideoListener(this, dialog));
		} else if (type == 2) {
			// Sends a local "read" broadcast before opening the notification center with from = 2.
			android.support.v4.content.LocalBroadcastManager.getInstance(ColorfulApplication.getAppContext())
					.sendBroadcast(new Intent("im.velnetro.colorful.InterestingCirclesFragment.read"));
			Intent intent = new Intent(this, FeedNotifyCenterActivity.class);
			intent.putExtra("from", 2);
			startActivity(intent);
		}
	}
}
