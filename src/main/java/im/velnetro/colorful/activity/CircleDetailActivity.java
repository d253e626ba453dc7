/*
 * Shows one feed post in full, with its comment, repost and cheer lists, and lets the user
 * comment, reply, cheer, repost, copy text and share. The post arrives as JSON in the launching
 * intent or is fetched by id. bindFeed then fills the header, bindContent builds the body for the
 * post type, and one of the three lists is loaded. All three lists start with a placeholder entry
 * at index 0 and share one adapter whose mode the tab clicks switch. The comment draft is saved on
 * destroy and restored in bindFeed, and the updated post is handed back as the activity result on
 * exit.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.f.c.al;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.Feed;
import com.velnetro.api.domain.FeedAction;
import com.velnetro.api.domain.FeedComment;
import com.velnetro.api.request.CommentAddParams;
import com.velnetro.api.request.CommentAddRequest;
import com.velnetro.api.request.CommentDeleteParams;
import com.velnetro.api.request.CommentDeleteRequest;
import com.velnetro.api.request.CommentListParams;
import com.velnetro.api.request.CommentListRequest;
import com.velnetro.api.request.FeedDetailParams;
import com.velnetro.api.request.FeedDetailRequest;
import com.velnetro.api.request.ForwardListParams;
import com.velnetro.api.request.ForwardListRequest;
import com.velnetro.api.request.CheerFeedParams;
import com.velnetro.api.request.CheerFeedRequest;
import com.velnetro.api.request.UnCheerFeedParams;
import com.velnetro.api.request.UnCheerFeedRequest;
import com.velnetro.api.request.PraiseListParams;
import com.velnetro.api.request.PraiseListRequest;
import com.velnetro.emojilibrary.EmojiconEditText;
import com.velnetro.emojilibrary.EmojiconsFragment;
import com.velnetro.emojilibrary.OnEmojiconBackspaceClickedListener;
import com.velnetro.emojilibrary.OnEmojiconClickedListener;
import com.velnetro.emojilibrary.emoji.Emojicon;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.FeedContentImage;
import im.velnetro.colorful.bean.FeedContentNews;
import im.velnetro.colorful.bean.FeedContentRepost;
import im.velnetro.colorful.bean.FeedContentText;
import im.velnetro.colorful.bean.FeedContentVideo;
import im.velnetro.colorful.bean.Location;
import im.velnetro.colorful.db.bean.CommentCache;
import im.velnetro.colorful.db.dao.CommentCacheDao;
import im.velnetro.colorful.lib.pinnedsectionlistview.PinnedSectionListView;
import im.velnetro.colorful.listener.NoClickTouchListener;
import im.velnetro.colorful.login.QzoneUploader;
import im.velnetro.colorful.login.ShareUploader;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.util.TextFormatUtil;
import im.velnetro.colorful.util.TimeUtils;
import im.velnetro.colorful.widget.CollapsibleTextView;
import im.velnetro.colorful.widget.KeyboardLayout;
import im.velnetro.colorful.widget.LinkMovementHelper;
import im.velnetro.colorful.widget.LoadMoreFooter;
import im.velnetro.colorful.widget.LoadingState;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;
import im.velnetro.colorful.widget.dialog.ShareDialog;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * the activity of circle detail
 */
public class CircleDetailActivity extends NavigationBarActivity implements View.OnLongClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, OnEmojiconClickedListener, OnEmojiconBackspaceClickedListener {
	
	/**
	 * Tab labels. updateTabs colours them and updatePraiseView and onActivityResult rewrite their
	 * counts, so they must be assigned before those methods run.
	 */
	TextView forwardTab;
	TextView commentTab;
	TextView cheersTab;
	
	/**
	 * Backgrounds behind the three tab labels; updateTabs puts the rounded bottom border on the
	 * active one and clears it (resource 0) on the others.
	 */
	FrameLayout forwardTabBackground;
	FrameLayout commentTabBackground;
	FrameLayout cheersTabBackground;

	/**
	 * Read from the "is_show_keyboard" extra and cleared once onCreate has opened the input bar,
	 * so the keyboard is raised at most once per creation.
	 */
	private boolean showKeyboardOnStart;

	/**
	 * The post on screen; null until either the "feed_string" extra is parsed or the detail
	 * request returns, and most methods below dereference it without a check.
	 */
	Feed feed;
	/**
	 * Taken from the "type" extra.
	 */
	private int type;
	/**
	 * Post id from the "id" extra, used by loadFeed only when no post JSON was passed in.
	 */
	private Long feedId;
	
	private View headerView;
	
	CircleDetailAdapter adapter;
	PinnedSectionListView listView;
	LoadMoreFooter footer;
	
	private TextView senderName;
	private TextView senderLevel;
	private TextView senderSex;
	private TextView feedTime;
	private TextView locationText;
	private ImageView senderAvatar;
	private FrameLayout contentContainer;

	private TextView inputButton;
	private TextView repostButton;
	private TextView praiseButton;
	
	/**
	 * True while the emoji panel is meant to be the active input instead of the soft keyboard.
	 */
	boolean emojiPanelShown;
	/**
	 * Reply state: when replyMode is set, replyToId is the sender being answered and replyToName
	 * their display name; resetReply clears all three.
	 */
	boolean replyMode;
	String replyToName;
	Long replyToId;
	/**
	 * Set on the first cheer toggle and checked by togglePraise to drop taps while a toggle is
	 * already in progress.
	 */
	boolean praising;

	/**
	 * Which list is showing: 1 cheers, 2 reposts, 3 comments, the same codes updateTabs and
	 * switchTab use. Defaults to comments.
	 */
	int currentTab = 3;
	int commentPage;
	/**
	 * Comment rows for the adapter; index 0 holds a placeholder with comment id -100 added in
	 * initViews.
	 */
	List<FeedComment> comments = new ArrayList<FeedComment>();
	/**
	 * Loading guards and availability flags for the comment list. Loaded starts true so the first
	 * switchTab to this tab triggers a request.
	 */
	boolean commentsLoading;
	boolean commentsLoaded = true;
	final int pageSize = 10;

	/**
	 * Cheer rows; index 0 is a placeholder action with sender id -100, so inserted real entries go
	 * at index 1.
	 */
	private List<FeedAction> actions = new ArrayList<FeedAction>();
	boolean cheersLoading;
	boolean cheersLoaded = true;

	/**
	 * Repost rows, sharing the same placeholder object as actions at index 0.
	 */
	List<FeedAction> forwardActions = new ArrayList<FeedAction>();
	int cheersPage;
	boolean forwardsLoading;
	boolean forwardsLoaded = true;
	int forwardsPage;
	
	EmojiconEditText commentInput;
	Button sendButton;
	ImageView emojiToggle;
	
	private TextView anonymousCheckBox;
	View inputBar;
	View bottomBar;

	private KeyboardLayout keyboardLayout;
	View emojiPanel;
	private float touchStartY;

	/**
	 * Mirrors the anonymous check box; when true sendComment marks the new comment anonymous.
	 */
	private boolean anonymous;
	private Gson gson = GsonUtils.gson;

	/**
	 * How the screen was opened, from the "feed_show_type" extra. bindFeed maps 4 to cheers, 5 to
	 * reposts, and -1 (no extra) or 1 to 3 to comments.
	 */
	private int feedShowType = -1;


	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before initViews looks up views, so this order is required.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_feed_detail_1);
		setNavigationTitle("正文");
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras is used without a null check, so the launching intent must carry a bundle.
		// Each key is optional and leaves its field at the default when missing.
		if (bundle.containsKey("feed_string")) {
			String feedString = bundle.getString("feed_string");
			feed = (Feed) GsonUtils.fromJson(feedString, Feed.class);
		}
		if (bundle.containsKey("type")) {
			type = bundle.getInt("type");
		}
		if (bundle.containsKey("id")) {
			feedId = bundle.getLong("id");
		}
		if (bundle.containsKey("feed_show_type")) {
			feedShowType = bundle.getInt("feed_show_type");
		}
		if (bundle.containsKey("is_show_keyboard")) {
			showKeyboardOnStart = bundle.getBoolean("is_show_keyboard",false);
		}
		
		// initViews also calls bindFeed, so the header and the first list request are started
		// here.
		initViews();
		
		// When the keyboard is requested, the input bar replaces the bottom bar and is focused
		// now, and the soft keyboard is raised 300 ms later by ShowSoftInputRunnable;
		// bindListeners runs here only in the other branch.
		if (showKeyboardOnStart) {
			// 默认打开键盘
			showKeyboardOnStart = false;
			inputBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			commentInput.requestFocus();
			new Handler().postDelayed(new ShowSoftInputRunnable(this), 300);
			
		} else {
			bindListeners();
		}
	}

	@Override
	protected void onDestroy() {
		// Saves whatever is in the input box, even if empty, as a draft keyed by current role id,
		// post id and type 1. bindFeed reads it back with the same three keys, so those values
		// must stay in step.
		if (commentInput != null) {
			if (null!= feed) {
				CommentCache commentCache = new CommentCache();
				commentCache.setContent(commentInput.getText().toString());
				commentCache.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
				commentCache.setTargetId(feed.getFeedId());
				commentCache.setType(1);
				CommentCacheDao.save(commentCache);
			}
		}
		super.onDestroy();
	}
	
	/**
	 * The image view's tag must be a string "width,height" in dp. For example, a tag "100,80"
	 * gives w=100 and h=80, and the URL is rewritten for that size by
	 * AppHelper.transformImageUrlByDp. A view without such a tag fails here.
	 */
	private String resizeImageUrl(ImageView view, String url) {
		String iconSize = (String)view.getTag();
		String[] arr = iconSize.split(",");
		float w = Float.parseFloat(arr[0]);
		float h = Float.parseFloat(arr[1]);
		return AppHelper.transformImageUrlByDp(url, w, h);
	}
	
	/**
	 * Puts the screen into its end state: comment, repost and cheer buttons disabled, list hidden
	 * and the footer set to TheEnd.
	 */
	final void showEnd() {
		inputButton.setEnabled(false);
		repostButton.setEnabled(false);
		praiseButton.setEnabled(false);
		listView.setVisibility(View.GONE);
		footer.setState(LoadingState.TheEnd);
	}
	
	/**
	 * Codes 1, 2 and 3 are cheers, reposts and comments. Cheers and reposts are active only on an
	 * exact match, while comments is written as the negation; with codes limited to 1..3 exactly
	 * one tab ends up active.
	 */
	void updateTabs(int activeType) {
		int active = getResources().getColor(R.color.unit_color_1);
		int normal = getResources().getColor(R.color.text_color_6);

		cheersTab.setTextColor(activeType == 1 ? active : normal);
		cheersTabBackground.setBackgroundResource(activeType == 1 ? R.drawable.border_bottom_round_2 : 0);
		
		forwardTab.setTextColor(activeType == 2 ? active : normal);
		forwardTabBackground.setBackgroundResource(activeType == 2 ? R.drawable.border_bottom_round_2 : 0);
		
		commentTab.setTextColor(activeType != 3 ? normal : active);
		commentTabBackground.setBackgroundResource(activeType != 3 ? 0 : R.drawable.border_bottom_round_2);
	}
	
	/**
	 * Picks a layout by image count, one per count from 1 to 9, loads each image into its slot and
	 * binds clicks. Any other count leaves view null, so the container stays empty after
	 * removeAllViews.
	 */
	private void showImages(FrameLayout container, String[] names) {
		container.removeAllViews();
		
		View view = null;
		
		switch (names.length) {
		
		case 1: {
			view = mLayoutInflater.inflate(R.layout.feed_item_image1_producing, null);
			ImageView image1 = (ImageView)view.findViewById(R.id.feed_image_item_n);
			loadImage(image1, names[0]);
			bindImageClicks(new ImageView[] { image1 }, names);
			break;
		}
			
		case 2: {
			view = mLayoutInflater.inflate(R.layout.feed_item_image2_producing, null);
			ImageView image1 = (ImageView)view.findViewById(R.id.feed_image_item_n);
			ImageView image2 = (ImageView)view.findViewById(R.id.feed_image_item_n_n);	
			loadImage(image1, names[0]);
			loadImage(image2, names[1]);
			bindImageClicks(new ImageView[] { image1, image2 }, names);
			break;
		}
			
		case 3: {
			view = mLayoutInflater.inflate(R.layout.feed_item_image3_producing, null);
			ImageView image1 = (ImageView)view.findViewById(R.id.feed_image_item_n);
			ImageView image2 = (ImageView)view.findViewById(R.id.feed_image_item_n_n);
			ImageView image3 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n);
			loadImage(image1, names[0]);
			loadImage(image2, names[1]);
			loadImage(image3, names[2]);
			bindImageClicks(new ImageView[] { image1, image2, image3 }, names);
			break;
		}
			
		case 4: {
			view = mLayoutInflater.inflate(R.layout.feed_item_image4_producing, null);
			ImageView image1 = (ImageView)view.findViewById(R.id.feed_image_item_n);
			ImageView image2 = (ImageView)view.findViewById(R.id.feed_image_item_n_n);
			ImageView image3 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n);
			ImageView image4 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n);
			loadImage(image1, names[0]);
			loadImage(image2, names[1]);
			loadImage(image3, names[2]);
			loadImage(image4, names[3]);
			bindImageClicks(new ImageView[] { image1, image2, image3, image4 }, names);
			break;
		}
			
		case 5: {
			view = mLayoutInflater.inflate(R.layout.feed_item_image5_producing, null);
			ImageView image1 = (ImageView)view.findViewById(R.id.feed_image_item_n);
			ImageView image2 = (ImageView)view.findViewById(R.id.feed_image_item_n_n);
			ImageView image3 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n);
			ImageView image4 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n);
			ImageView image5 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n);
			loadImage(image1, names[0]);
			loadImage(image2, names[1]);
			loadImage(image3, names[2]);
			loadImage(image4, names[3]);
			loadImage(image5, names[4]);
			bindImageClicks(new ImageView[] { image1, image2, image3, image4, image5 }, names);
			break;
		}
			
		case 6: {
			view = mLayoutInflater.inflate(R.layout.feed_item_image6_producing, null);
			ImageView image1 = (ImageView)view.findViewById(R.id.feed_image_item_n);
			ImageView image2 = (ImageView)view.findViewById(R.id.feed_image_item_n_n);
			ImageView image3 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n);
			ImageView image4 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n);
			ImageView image5 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n);
			ImageView image6 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n_n);
			loadImage(image1, names[0]);
			loadImage(image2, names[1]);
			loadImage(image3, names[2]);
			loadImage(image4, names[3]);
			loadImage(image5, names[4]);
			loadImage(image6, names[5]);
			bindImageClicks(new ImageView[] { image1, image2, image3, image4, image5, image6 }, names);
			break;
		}
			
		case 7: {
			view = mLayoutInflater.inflate(R.layout.feed_item_image7_producing, null);
			ImageView image1 = (ImageView)view.findViewById(R.id.feed_image_item_n);
			ImageView image2 = (ImageView)view.findViewById(R.id.feed_image_item_n_n);
			ImageView image3 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n);
			ImageView image4 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n);
			ImageView image5 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n);
			ImageView image6 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n_n);
			ImageView image7 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n_n_n);
			loadImage(image1, names[0]);
			loadImage(image2, names[1]);
			loadImage(image3, names[2]);
			loadImage(image4, names[3]);
			loadImage(image5, names[4]);
			loadImage(image6, names[5]);
			loadImage(image7, names[6]);
			bindImageClicks(new ImageView[] { image1, image2, image3, image4, image5, image6, image7 }, names);
			break;
		}
			
		case 8: {
			view = mLayoutInflater.inflate(R.layout.feed_item_image8_producing, null);
			ImageView image1 = (ImageView)view.findViewById(R.id.feed_image_item_n);
			ImageView image2 = (ImageView)view.findViewById(R.id.feed_image_item_n_n);
			ImageView image3 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n);
			ImageView image4 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n);
			ImageView image5 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n);
			ImageView image6 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n_n);
			ImageView image7 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n_n_n);
			ImageView image8 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n_n_n_n);
			loadImage(image1, names[0]);
			loadImage(image2, names[1]);
			loadImage(image3, names[2]);
			loadImage(image4, names[3]);
			loadImage(image5, names[4]);
			loadImage(image6, names[5]);
			loadImage(image7, names[6]);
			loadImage(image8, names[7]);
			bindImageClicks(new ImageView[] { image1, image2, image3, image4, image5, image6, image7, image8 }, names);
			break;
		}
		
		case 9: {
			view = mLayoutInflater.inflate(R.layout.feed_item_image9_producing, null);
			ImageView image1 = (ImageView)view.findViewById(R.id.feed_image_item_n);
			ImageView image2 = (ImageView)view.findViewById(R.id.feed_image_item_n_n);
			ImageView image3 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n);
			ImageView image4 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n);
			ImageView image5 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n);
			ImageView image6 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n_n);
			ImageView image7 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n_n_n);
			ImageView image8 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n_n_n_n);
			ImageView image9 = (ImageView)view.findViewById(R.id.feed_image_item_n_n_n_n_n_n_n_n_n);
			loadImage(image1, names[0]);
			loadImage(image2, names[1]);
			loadImage(image3, names[2]);
			loadImage(image4, names[3]);
			loadImage(image5, names[4]);
			loadImage(image6, names[5]);
			loadImage(image7, names[6]);
			loadImage(image8, names[7]);
			loadImage(image9, names[8]);
			bindImageClicks(new ImageView[] { image1, image2, image3, image4, image5, image6, image7, image8, image9 }, names);
			break;
		}
		}
		
		if (view != null) {
			container.addView(view);
		}
	}
	
	private void prepareTextView(TextView textView) {
	}
	
	/**
	 * The news URL is split on "_". When the first part is the fixed article endpoint and the
	 * third part is "1", the middle part is taken as the article id. For example,
	 * "<endpoint>_123_1" opens ArticleInfoActivity for id "123". Any other URL, including one with
	 * fewer than three parts, opens in WebActivity.
	 */
	void openNews(FeedContentNews content) {
		String newsUrl = content.getNewsUrl();
		String[] items = newsUrl.split("_");
		if (items.length >= 3) {
			if ("http://api.news.example/v1/views/article".equals(items[0]) && "1".equals(items[2])) {
				// 文章
				Article news = new Article();
				news.setTitle(content.getNewsTitle());
				news.setArtDesc(content.getNewsDigest());
				news.setThumbnail(content.getNewsImage());
				news.setId(items[1]);
								
				// The article is passed both as separate name and id extras and as full JSON.
				Intent intent = new Intent(this, ArticleInfoActivity.class);
				intent.putExtra("name", news.getTitle());
				intent.putExtra("id", news.getId());
				intent.putExtra("json", GsonUtils.gson.toJson(news));
				// Falls back to the current role's interest name when the news item carries none.
				intent.putExtra("interest_name", TextUtils.isEmpty(content.getFromInterestName()) ? ColorfulApplication.getCurrentUserRole().getInterestName() : content.getFromInterestName());
				startActivity(intent);
				
			} else {
				openWebPage(newsUrl);
			}
		} else {
			openWebPage(newsUrl);
		}
	}
	
	private void openWebPage(String url) {
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("url", url);
		// NEW_TASK is added to the web page intent; for the activity context used here it is not
		// needed, but the flag is kept.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	/**
	 * Replaces entries by sender: every item removes the first existing action with the same
	 * sender id, then all items are appended. Example: actions [placeholder(-100), A(5)] merged
	 * with [A'(5), B(7)] removes A and gives [placeholder, A', B], so a page that repeats a sender
	 * does not duplicate it.
	 */
	void mergeActions(List<FeedAction> items) {
		for (FeedAction item : items) {
			Iterator<FeedAction> iterator = actions.iterator();
			while (iterator.hasNext()) {
				FeedAction action = iterator.next();
				if (item.getSenderId().longValue() == action.getSenderId().longValue()) {
					iterator.remove();
					break;
				}
			}
		}
		
		actions.addAll(items);
	}
	
	/**
	 * Replaces whatever fragment sits in the emojis container with a new EmojiconsFragment built
	 * with the given flag; initViews calls it with false.
	 */
	private void showEmojiPanel(boolean show) {
		getSupportFragmentManager().beginTransaction().replace(R.id.emojis, EmojiconsFragment.newInstance(show)).commit();
	}
	
    private void sendComment(boolean replyMode, Long replyToId) {
	    // The emptiness check looks at the untrimmed text; the trimmed copy is what is sent and
	    // what the success listener receives.
	    if (TextUtils.isEmpty(commentInput.getText())) {
	    	AppHelper.showToastSafe(this, "评论内容不能为空");
	    	return;
	    }
	    
	    String content = commentInput.getText().toString().trim();
	    CommentAddParams builder = new CommentAddParams(ColorfulApplication.getAccessToken());
	    builder.setFeedId(feed.getFeedId());
	    builder.setContent(content);
	    if (anonymous) {
	    	builder.setAnonymous(1);
	    }
		// A reply target is attached only in reply mode and only for a non-null, non-zero id;
		// otherwise the comment goes to the post itself.
		if (replyMode && replyToId != null && replyToId != 0) {
			builder.setReplyUserId(replyToId);
		}
		
		CommentAddRequest request = new CommentAddRequest(builder,
				new CommentSendListener(this, this, content, replyMode, replyToId),
				new CommentSendErrorListener(this, this));
		
		// The send button is disabled before the request is issued so a second tap cannot send the
		// same comment twice while it is in flight.
		sendButton.setEnabled(false);
		executeRequest(request, false);
    }

	private void bindImageClicks(ImageView[] views, String[] names) {
		String[] arr = new String[names.length];
		for (int x = 0; x < names.length; x++) {
			if (names[x].startsWith("http")) {
				arr[x] = resizeImageUrl(views[x], names[x]);
			}else {
				names[x] = "file://"+ names[x];
			}
		}
		for (int i = 0; i < names.length; i++) {
			views[i].setOnClickListener(new ImageClickListener(this, arr, names, i));
		}
	}

	/**
	 * Requests the current comment page. commentsLoading is set here, so until something clears it
	 * further calls do nothing and a scroll or tab switch cannot stack duplicate requests.
	 */
	final void loadComments() {
		LogUtils.debug("CircleDetailActivity", "loadCommentsList()");
		if (!commentsLoading) {
			commentsLoading = true;
			CommentListParams builder = new CommentListParams(ColorfulApplication.getAccessToken());
			builder.setFeedId(feed.getFeedId());
			builder.setPage(commentPage);
			executeRequest(new CommentListRequest(builder, new CommentListListener(this, this),
					new CommentListErrorListener(this, this)), false);
		}
	}
	
	/**
	 * Updates tab colours and then loads the chosen list only while its Loaded flag is true.
	 * currentTab is not changed here.
	 */
	private void switchTab(int type) {
		updateTabs(type);
		
		switch (type) {
		case 1:
			if (cheersLoaded) {
				loadCheers();
			}
			break;
			
		case 2:
			if (forwardsLoaded) {
				loadForwards();
			}
			break;
			
		case 3:
			if (commentsLoaded) {
				loadComments();
			}
			break;
		}
	}
	
	private void loadImage(ImageView imageView, String name) {
		if (name.startsWith("http")) {
			String url = resizeImageUrl(imageView, name);
			al.a(ColorfulApplication.getAppContext())
					.a(url)
					.placeholder(R.color.image_placeholder)
					.error(R.color.image_placeholder)
					.fit()
					.centerCrop()
					.tag(this)
					.into(imageView);
		} else {
			// Sets the crop scale type on the view itself for local images, in addition to the
			// crop requested while loading.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			al.a(ColorfulApplication.getAppContext())
					.a("file://" + name)
					.placeholder(R.color.image_placeholder)
					.error(R.color.image_placeholder)
					.fit()
					.centerCrop()
					.tag(this)
					.into(imageView);
		}
	}

	/**
	 * Same guarded pattern as loadComments, using forwardsLoading and forwardsPage for the repost
	 * list.
	 */
	final void loadForwards() {
		LogUtils.debug("CircleDetailActivity", "loadForwardsList()");
		if (!forwardsLoading) {
			forwardsLoading = true;
			ForwardListParams builder = new ForwardListParams(
					ColorfulApplication.getAccessToken());
			builder.setFeedId(feed.getFeedId());
			builder.setPage(forwardsPage);
			executeRequest(new ForwardListRequest(builder, new ForwardListListener(this, this),
					new ForwardListErrorListener(this, this)), false);
		}
	}

	/**
	 * Same guarded pattern as loadComments, using cheersLoading and cheersPage for the cheer list.
	 */
	final void loadCheers() {
		LogUtils.debug("CircleDetailActivity", "loadCheersList()");
		if (!cheersLoading) {
			cheersLoading = true;
			PraiseListParams builder = new PraiseListParams(
					ColorfulApplication.getAccessToken());
			builder.setFeedId(feed.getFeedId());
			builder.setPage(cheersPage);
			executeRequest(new PraiseListRequest(builder, new PraiseListListener(this, this),
					new PraiseListErrorListener(this, this)), false);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back goes through exitWithResult so the caller receives the updated post.
		exitWithResult();
	}
	
	/**
	 * Hides the keyboard first, then returns the current post as JSON with RESULT_OK when it is
	 * loaded, so the caller can refresh counts and cheer state. With no post, finish is called
	 * without setting a result.
	 */
	private void exitWithResult() {
		AppHelper.hideSoftInput(this);
		if (feed != null) {
			Intent result = new Intent();
			result.putExtra("feed_string", GsonUtils.toJson(feed));
			setResult(Activity.RESULT_OK, result);
		}
		finish();
	}
	
	@Override
	public void onClick(View v) {
		// The superclass handles its own views first; the switch below only reacts to this
		// screen's ids.
		super.onClick(v);
		
		switch (v.getId()) {
		
		case R.id.ib_favorite:
			togglePraise();
			break;
			
		case R.id.iv_feed_avatar:
			AppHelper.openPersonalPage(this, feed.getSenderId().longValue());
			break;
			
		// Each tab click switches the adapter mode before switchTab may start a load, then
		// refreshes the list so the rows match the new mode at once.
		case R.id.comment_tab:
			adapter.showComments();
			switchTab(3);
			adapter.notifyDataSetChanged();
			break;
			
		case R.id.repost_tab:
			adapter.showActions();
			switchTab(2);
			adapter.notifyDataSetChanged();
			break;

		case R.id.cheers_tab:
			adapter.showFeeds();
			switchTab(1);
			adapter.notifyDataSetChanged();
			break;
				
		// Tapping the text box while the emoji panel is open closes the panel and restores the
		// emoji icon.
		case R.id.et_input_comment:
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiToggle.setImageResource(R.drawable.maoyan_selector);
				emojiPanel.setVisibility(View.GONE);
			}
			break;
			
		// Opens the input bar in place of the bottom bar and raises the keyboard.
		case R.id.tv_comment:
			inputBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			AppHelper.showSoftInput(this);
			commentInput.requestFocus();
			break;
			
		// Toggles between keyboard and emoji panel. A visible panel is hidden and the keyboard
		// shown; otherwise the keyboard is hidden first and the panel shown 200 ms later by
		// ShowEmojiPanelRunnable.
		case R.id.iv_emoji_toggle:{
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanelShown = false;
				emojiToggle.setImageResource(R.drawable.maoyan_selector);
				AppHelper.showSoftInput(this);
			} else {
				emojiPanelShown = true;
				emojiToggle.setImageResource(R.drawable.jianpan_seletor1);
			}
			
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			} else {
				AppHelper.hideSoftInput(this);
				new Handler().postDelayed(new ShowEmojiPanelRunnable(this), 200);
			}
			break;			
		}
				
		// The check box state lives in its tag: null means unchecked, any tag means checked. The
		// anonymous field and the drawable are flipped together.
		case R.id.tv_anonymous:
			if (anonymousCheckBox.getTag() == null) {
				anonymous = true;
				anonymousCheckBox.setTag("checked");
				anonymousCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_checked_gray, 0, 0, 0);
			} else {
				anonymous = false;
				anonymousCheckBox.setTag(null);
				anonymousCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_normal, 0, 0, 0);
			}
			break;
		
		// Sends using the current reply state set by onItemClick, or a plain comment when
		// replyMode is false.
		case R.id.btn_send:
			sendComment(replyMode, replyToId);
			break;
			
		case R.id.tv_repost:
			startRepost();
			break;
			
		// The tag on the row's avatar must be a Long sender id.
		case R.id.user_avatar:
			AppHelper.openPersonalPage(this, ((Long)v.getTag()).longValue());
			break;
		}
	}
	
	/**
	 * Opens the publish screen in repost mode with the current post. Request code 301 is what
	 * onActivityResult matches to read the result back.
	 */
	private void startRepost() {
		Intent intent = new Intent(this, CirclePublishActivity.class);
		intent.putExtra("from", "from_feed_detail_repost");
		intent.putExtra("feed_string", GsonUtils.toJson(feed));
		startActivityForResult(intent, 301);
	}
	
	/**
	 * The placeholder entries must be added before the adapter is created, since the adapter is
	 * given these same lists. The repost list gets the same placeholder object as the cheer list.
	 */
	private void initViews() {
		FeedAction action = new FeedAction();
		action.setSenderId(-100L);
		actions.add(action);
		forwardActions.add(action);
		FeedComment comment = new FeedComment();
		comment.setCommentId(-100L);
		comments.add(comment);
		
		showEmojiPanel(false);
		
		keyboardLayout = (KeyboardLayout)this.findViewById(R.id.laykeyboard);
		bottomBar = findViewById(R.id.layout_bottom_bar);
		anonymousCheckBox = (TextView)findViewById(R.id.tv_anonymous); // 匿名
		inputBar = findViewById(R.id.layout_input_bar);
		commentInput = (EmojiconEditText)findViewById(R.id.et_input_comment);
		emojiToggle = (ImageView)findViewById(R.id.iv_emoji_toggle);
		sendButton = (Button)findViewById(R.id.btn_send);
		praiseButton = (TextView)findViewById(R.id.ib_favorite);
		repostButton = (TextView) findViewById(R.id.tv_repost);
		inputButton = (TextView) findViewById(R.id.tv_comment);
		emojiPanel = findViewById(R.id.emojis);
		
		headerView = mLayoutInflater.inflate(R.layout.layout_feed_detail_header, null);
		
		listView = (PinnedSectionListView)findViewById(R.id.lv_activity_cheers_or_followers_or_comments);
		// The header is added as a non-selectable view before setAdapter, and the footer after it.
		// Adapter positions seen by item listeners therefore include the header row.
		listView.addHeaderView(headerView, null, false);
		adapter = new CircleDetailAdapter(this, comments, forwardActions, actions);
		adapter.showComments();
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new CommentMenu(this));
		footer = new LoadMoreFooter(this);
		listView.addFooterView(footer.getView(), null, false);
		listView.setOnScrollListener(new DetailScrollListener(this));
		
		// 获取view
		senderAvatar = (ImageView)headerView.findViewById(R.id.iv_feed_avatar);
		senderName = (TextView)headerView.findViewById(R.id.tv_feed_sender);
		senderLevel = (TextView)headerView.findViewById(R.id.tv_level);
		senderSex = (TextView)headerView.findViewById(R.id.tv_sex);
		contentContainer = (FrameLayout)headerView.findViewById(R.id.fl_container);
		feedTime = (TextView)headerView.findViewById(R.id.tv_time);
		locationText = (TextView)headerView.findViewById(R.id.tv_location_comment);

		// 绑定动态
		bindFeed();
	}
	
	/**
	 * With a post present this restores the draft, fills the header and body and loads one list
	 * chosen by feedShowType. With no post it requests the post by feedId instead.
	 */
	final void bindFeed() {
		if (feed != null) {
			// 读取草稿
			String content = CommentCacheDao.getContent(ColorfulApplication.getCurrentUserRole().getId().longValue(), feed.getFeedId().longValue(), 1);
			if (!TextUtils.isEmpty(content)) {
				commentInput.setText(content);
			}
			
			setNavigationRightIcon(R.drawable.titlebar_icon_share);
			
			// The avatar is requested at the space_70 dimension and resized to that same square
			// before cropping and the overlay transform.
			al.a(ColorfulApplication.getAppContext())
					.a(AppHelper.transformImageUrl(feed.getSenderImg(), ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.space_70),
									ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.space_70))).placeholder(R.drawable.button_user_m_normol)
					.resize(ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.space_70),
									ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.space_70)).centerCrop()
					.transform(new ImageTransform(R.drawable.vip_head_icon)).tag(this)
					.into(senderAvatar);
			senderName.setText(feed.getSenderName());
			// 等级
			senderLevel.setText(feed.getSenderLevel() + "级");
			senderSex.setText(feed.getSenderSex() == 1 ? "男" : "女");

			// 时间
			feedTime.setText(TimeUtils.formatTimeAgo(feed.getFeedTime()));
			
			// The location is stored as a JSON string on the post and parsed into Location. With
			// no location the text row is hidden instead of left blank.
			Location location = null;
			if (feed.getLocation() != null) {
				location = gson.fromJson(feed.getLocation(), Location.class);
			}
			if (location != null) {
				locationText.setText(location.address);
			} else {
				locationText.setVisibility(View.GONE);
			}

			// 动态内容
			bindContent();

			// 载入操作记录
			switch (feedShowType) {
			case -1:
			case 1:
			case 2:
			case 3: // 显示评论
				currentTab = 3;
				loadComments();
				break;

			case 4: // 显示赞
				currentTab = 1;
				loadCheers();
				break;

			case 5: // 显示转发
				currentTab = 2;
				loadForwards();
				break;
			}
		} else {
			loadFeed();
		}
	}
	
	/**
	 * Fetches the post by the id from the intent.
	 */
	private void loadFeed() {
		FeedDetailParams builder = new FeedDetailParams(ColorfulApplication.getAccessToken());
		builder.setFeedId(feedId);
		executeRequest(new FeedDetailRequest(builder, new FeedDetailListener(this, this),
				new FeedDetailErrorListener(this, this)), false);
	}
	
	/**
	 * Builds the post body by feed type: 1 text, 2 images, 3 video, 5 repost, 6 and 7 news. Other
	 * types leave the container empty. In every branch but plain text, child 0 of the inflated
	 * layout is replaced with the collapsible text layout, so later lookups by id find the new
	 * text view.
	 */
	private void bindContent() {
		contentContainer.removeAllViews();
		
		View view = null;
		
		switch (feed.getFeedType()) {
		case 1: {
			view = mLayoutInflater.inflate(R.layout.feed_item_text_producing, null);
			CollapsibleTextView textView = (CollapsibleTextView)view.findViewById(R.id.tv_text_content);
			// Text posts keep their content as JSON; only the text field is shown, and long press
			// offers copying.
			FeedContentText text = gson.fromJson(feed.getFeedContent(), FeedContentText.class);
			textView.setText(text.getText());
			textView.setOnLongClickListener(this);
			break;
		}
			
		case 2: {
			view = mLayoutInflater.inflate(R.layout.feed_main_item_info_image, null);
			((ViewGroup)view).removeViewAt(0);
			((ViewGroup)view).addView(mLayoutInflater.inflate(R.layout.feed_item_text_producing, null), 0);
			CollapsibleTextView tvContent = (CollapsibleTextView) view.findViewById(R.id.tv_text_content);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvContent.getLayoutParams();
			// Gives the replaced text view a bottom margin of 10.67 dp before the media below it;
			// its parent must be a LinearLayout for this cast to hold.
			layoutParams.bottomMargin = ScreenUtils.dpToPx(10.67f);
			tvContent.setLayoutParams(layoutParams);
			FrameLayout imageContainer = (FrameLayout) view.findViewById(R.id.fl_image);
			FeedContentImage content = gson.fromJson(feed.getFeedContent(), FeedContentImage.class);
			// Empty caption text hides the text view instead of leaving an empty gap.
			if (!TextUtils.isEmpty(content.getText())) {
				tvContent.setText(content.getText());
				tvContent.setVisibility(View.VISIBLE);
				tvContent.setOnLongClickListener(this);
			} else {
				tvContent.setVisibility(View.GONE);
			}
			
			// showImages is only called with at least one image; a null or empty list leaves the
			// image container as inflated.
			if (content.getImages() != null && content.getImages().length > 0) {
				showImages(imageContainer, content.getImages());
			}
			
			break;
		}
			
		case 3: {
			view = mLayoutInflater.inflate(R.layout.feed_main_item_info_video, null);
			((ViewGroup)view).removeViewAt(0);
			((ViewGroup)view).addView(mLayoutInflater.inflate(R.layout.feed_item_text_producing, null), 0);
			CollapsibleTextView tvContent = (CollapsibleTextView) view.findViewById(R.id.tv_text_content);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvContent.getLayoutParams();
			layoutParams.bottomMargin = ScreenUtils.dpToPx(10.67f);
			tvContent.setLayoutParams(layoutParams);
			ImageView image = (ImageView) view.findViewById(R.id.feed_image_item_n);
			FeedContentVideo content = gson.fromJson(feed.getFeedContent(), FeedContentVideo.class);
			if (!TextUtils.isEmpty(content.getText())) {
				tvContent.setText(content.getText());
				tvContent.setVisibility(View.VISIBLE);
				tvContent.setOnLongClickListener(this);
			} else {
				tvContent.setVisibility(View.GONE);
			}
			
			// A remote cover is resized to 333 x 158 dp before loading; any other value is loaded
			// as a local file path, without placeholders.
			if (content.getVideoImage().startsWith("http")) {
				String url = AppHelper.transformImageUrlByDp(content.getVideoImage(), 333.0f, 158.0f);
				al.a(ColorfulApplication.getAppContext())
						.a(url)
						.placeholder(R.color.image_placeholder)
						.error(R.color.image_placeholder)
						.fit()
						.centerCrop()
						.tag(this)
						.into(image);
			} else {
				al.a(ColorfulApplication.getAppContext())
						.a(new File(content.getVideoImage()))
						.fit()
						.centerCrop()
						.tag(this)
						.into(image);
			}
			
			image.setOnClickListener(new VideoClickListener(this, content));
			break;
		}
			
		case 6:
		case 7: {
			view = mLayoutInflater.inflate(R.layout.feed_main_item_info_news, null);
			ImageView image = (ImageView) view.findViewById(R.id.feed_image_item_n);
			TextView title = (TextView) view.findViewById(R.id.tv_news_title);
			TextView digest = (TextView) view.findViewById(R.id.tv_news_digest);
			((ViewGroup)view).removeViewAt(0);
			((ViewGroup)view).addView(mLayoutInflater.inflate(R.layout.feed_item_text_producing, null), 0);
			CollapsibleTextView tvContent = (CollapsibleTextView) view.findViewById(R.id.tv_text_content);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvContent.getLayoutParams();
			layoutParams.bottomMargin = ScreenUtils.dpToPx(10.67f);
			tvContent.setLayoutParams(layoutParams);
			FeedContentNews content = gson.fromJson(feed.getFeedContent(), FeedContentNews.class);

			// The whole news block opens the item through NewsClickListener, which receives the
			// parsed content.
			view.findViewById(R.id.layout_news).setOnClickListener(new NewsClickListener(this, content));

			// The cover URL is resized to a 96.67 dp square; when the result is empty the
			// placeholder colour is loaded in its place so the slot is not left showing a previous
			// image.
			String url = AppHelper.transformImageUrlByDp(content.getNewsImage(),
					96.67f,
					96.67f);
			if (!TextUtils.isEmpty(url)) {
				al.a(ColorfulApplication.getAppContext())
						.a(url)
						.placeholder(R.color.image_placeholder)
						.error(R.color.image_placeholder)
						.fit()
						.centerCrop()
						.tag(this)
						.into(image);
			} else {
				al.a(ColorfulApplication.getAppContext())
					.a(R.color.image_placeholder)
					.placeholder(R.color.image_placeholder)
					.error(R.color.image_placeholder)
					.fit()
					.centerCrop()
					.tag(this)
					.into(image);
			}
			title.setText(content.getNewsTitle());
			digest.setText(content.getNewsDigest());
			// The post's own comment text is shown above the news card only when present.
			if (TextUtils.isEmpty(content.getText())) {	
				tvContent.setVisibility(View.GONE);
			} else {
				tvContent.setVisibility(View.VISIBLE);	
				tvContent.setText(content.getText());
				tvContent.setOnLongClickListener(this);
			} 
			break;
		}
		
		case 5: {
			view = mLayoutInflater.inflate(R.layout.feed_item_forward_collapsible_producing, null);
			((ViewGroup)view).removeViewAt(0);
			((ViewGroup)view).addView(mLayoutInflater.inflate(R.layout.feed_item_text_producing, null), 0);
			CollapsibleTextView tvContent = (CollapsibleTextView) view.findViewById(R.id.tv_text_content);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvContent.getLayoutParams();
			layoutParams.bottomMargin = ScreenUtils.dpToPx(10.67f);
			tvContent.setLayoutParams(layoutParams);
			FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.layout_forward);	
			// A repost's content wraps the original post, whose own type selects the nested layout
			// below. Unmatched original types leave the repost frame with only its click listener.
			FeedContentRepost content = gson.fromJson(feed.getFeedContent(), FeedContentRepost.class);
			
			if (TextUtils.isEmpty(content.getText())) {	
				tvContent.setVisibility(View.GONE);
			} else {
				tvContent.setVisibility(View.VISIBLE);
				tvContent.setText(content.getText());
				tvContent.setOnLongClickListener(this);
			} 

			Feed repostfeed = content.getFeed();
			// Tapping anywhere in the original post's frame goes to RepostClickListener with that
			// post.
			frameLayout.setOnClickListener(new RepostClickListener(this, repostfeed));
			switch (repostfeed.getFeedType()) {
			case 1: {
				View forwardtext = mLayoutInflater.inflate(R.layout.feed_item_text_forward_producing, null);
				frameLayout.addView(forwardtext);
				TextView textView = (TextView)forwardtext.findViewById(R.id.tv_name_content);
				textView.setMovementMethod(LinkMovementHelper.getInstance());// 使其可以点击
				// Each quoted text view starts with the original sender's name linked to their id,
				// built by joining name and text and then linking the name part;
				// LinkMovementHelper makes that link tappable.
				textView.setOnTouchListener(new NoClickTouchListener());
				prepareTextView(textView);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_3));
				FeedContentText text = gson.fromJson(repostfeed.getFeedContent(), FeedContentText.class);
				String name = TextFormatUtil.formatName(repostfeed.getSenderName());
				textView.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(name, text.getText()), name, repostfeed.getSenderId().longValue()));
				break;
			}
				
			case 2: {
				View forwardtext = mLayoutInflater.inflate(R.layout.feed_main_item_info_image, null);
				frameLayout.addView(forwardtext);
				TextView textView = (TextView) forwardtext.findViewById(R.id.tv_name_content);
				textView.setMovementMethod(LinkMovementHelper.getInstance());// 使其可以点击
				textView.setOnTouchListener(new NoClickTouchListener());
				prepareTextView(textView);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_3));
				FrameLayout imageContainer = (FrameLayout) forwardtext.findViewById(R.id.fl_image);
				FeedContentImage imageItem = gson.fromJson(repostfeed.getFeedContent(), FeedContentImage.class);
				String name = TextFormatUtil.formatName(repostfeed.getSenderName());
				textView.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(name, imageItem.getText()), name, repostfeed.getSenderId().longValue()));
				
				// The original post's images reuse showImages, so the same 1 to 9 count rule
				// applies.
				if (imageItem.getImages() != null && imageItem.getImages().length > 0) {
					showImages(imageContainer, imageItem.getImages());
				}
				
				break;
			}
				
			case 3: {
				View forwardtext = mLayoutInflater.inflate(R.layout.feed_main_item_info_video, null);
				frameLayout.addView(forwardtext);
				TextView textView = (TextView) forwardtext.findViewById(R.id.tv_name_content);
				textView.setMovementMethod(LinkMovementHelper.getInstance());// 使其可以点击
				textView.setOnTouchListener(new NoClickTouchListener());
				prepareTextView(textView);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_3));
				
				ImageView image = (ImageView) forwardtext.findViewById(R.id.feed_image_item_n);
				FeedContentVideo videoItem = gson.fromJson(repostfeed.getFeedContent(), FeedContentVideo.class);
				String name = TextFormatUtil.formatName(repostfeed.getSenderName());
				textView.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(name, videoItem.getText()), name, repostfeed.getSenderId().longValue()));

				// Unlike the top-level video case, the original post's cover is always treated as
				// a remote URL and resized to 333 x 158 dp.
				String url = AppHelper.transformImageUrlByDp(videoItem.getVideoImage(), 333.0f, 158.0f);
				al.a(ColorfulApplication.getAppContext())
						.a(url)
						.placeholder(R.color.image_placeholder)
						.error(R.color.image_placeholder)
						.fit()
						.centerCrop()
						.tag(this)
						.into(image);

				image.setOnClickListener(new RepostVideoClickListener(this, videoItem));
				
				break;
			}
			case 6:
			case 7: {
				View forwardtext = mLayoutInflater.inflate(R.layout.feed_main_item_info_news, null);
				frameLayout.addView(forwardtext);
				ImageView image = (ImageView) forwardtext.findViewById(R.id.feed_image_item_n);
				TextView title = (TextView) forwardtext.findViewById(R.id.tv_news_title);
				TextView digest = (TextView) forwardtext.findViewById(R.id.tv_news_digest);
				TextView textView = (TextView) forwardtext.findViewById(R.id.tv_name_content);
				textView.setMovementMethod(LinkMovementHelper.getInstance());// 使其可以点击
				textView.setOnTouchListener(new NoClickTouchListener());
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_size_3));
				FeedContentNews news = gson.fromJson(repostfeed.getFeedContent(), FeedContentNews.class);

				forwardtext.findViewById(R.id.layout_news).setOnClickListener(new RepostNewsClickListener(this, news));
				
				String url = AppHelper.transformImageUrlByDp(news.getNewsImage(),
								96.67f,
								96.67f);
				if (!TextUtils.isEmpty(url)) {
					al.a(ColorfulApplication.getAppContext())
							.a(url)
							.placeholder(R.color.image_placeholder)
							.error(R.color.image_placeholder)
							.fit()
							.centerCrop()
							.tag(this)
							.into(image);
				} else {
					al.a(ColorfulApplication.getAppContext())
							.a(R.color.image_placeholder)
							.placeholder(R.color.image_placeholder)
							.error(R.color.image_placeholder)
							.fit()
							.centerCrop()
							.tag(this)
							.into(image);
				}
				title.setText(news.getNewsTitle());
				digest.setText(news.getNewsDigest());

				String name = TextFormatUtil.formatName(repostfeed.getSenderName());
				textView.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(name, news.getText()), name, repostfeed.getSenderId().longValue()));
				break;
			}
			}
			
			break;
		}
		}
		
		// A null view, from an unmatched feed type, leaves the cleared container empty.
		if (view != null) {
			contentContainer.addView(view);
		}
	}

	/**
	 * Wires every interactive view to this activity. The list gets both touch handling, for hiding
	 * the input on a long drag, and item clicks, for reply and delete.
	 */
	final void bindListeners() {
		anonymousCheckBox.setOnClickListener(this);
		inputButton.setOnClickListener(this);
		repostButton.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		emojiToggle.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		commentInput.setOnClickListener(this);
		senderAvatar.setOnClickListener(this);
		listView.setOnTouchListener(this);
		keyboardLayout.setOnkbdStateListener(new KeyboardStateListener(this));
		listView.setOnItemClickListener(this);
	}
	
	/**
	 * Local change only: clears the cheer flag, lowers the count by one and redraws the button and
	 * tab label.
	 */
	final void unlike() {
		feed.setIsPraiseByMe(false);
		feed.setPraiseNum(feed.getPraiseNum() - 1);
		updatePraiseView();
	}

	/**
	 * Local change only: sets the cheer flag, raises the count by one and redraws.
	 */
	final void like() {
		feed.setIsPraiseByMe(true);
		feed.setPraiseNum(feed.getPraiseNum() + 1);
		updatePraiseView();
	}
	
	/**
	 * Toggles the current user in the cheer list: removes their entry when present, else inserts a
	 * new one at index 1, just after the placeholder at index 0. The loop returns right after
	 * removing, so the iteration does not continue on the changed list.
	 */
	void updatePraiseList() {
		for (FeedAction action : actions) {
			if (action.getSenderId().longValue() == ColorfulApplication.getCurrentUserRole().getId().longValue()) {
				actions.remove(action);
				adapter.notifyDataSetChanged();
				return;
			}
		}
		
		// 不存在则添加
		FeedAction action = new FeedAction();
		action.setSenderId(ColorfulApplication.getCurrentUserRole().getId());
		action.setSenderImg(ColorfulApplication.getCurrentUserRole().getImgPath());
		action.setSenderName(ColorfulApplication.getCurrentUserRole().getNickname());
		actions.add(1, action);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Cheers or uncheers optimistically: the count, icon and list change before the request goes
	 * out, so the listeners receive an already updated screen. praising blocks any further toggle
	 * once set.
	 */
	private void togglePraise() {
		if (!praising) {
			praising = true;
		} else {
			return;
		}
		
		if (feed != null) {
			if (feed.getIsPraiseByMe()) {
				unlike();
				updatePraiseList();
				
				UnCheerFeedParams builder = new UnCheerFeedParams(ColorfulApplication.getAccessToken());
				builder.setFeedId(feed.getFeedId());
				executeRequest(new UnCheerFeedRequest(builder, new PraiseCancelListener(this, this),
						new PraiseCancelErrorListener(this, this)), false);
				
			} else {
				like();
				updatePraiseList();
				
				CheerFeedParams builder = new CheerFeedParams(ColorfulApplication.getAccessToken());
				builder.setFeedId(feed.getFeedId());
				executeRequest(new CheerFeedRequest(builder, new PraiseAddListener(this, this),
						new PraiseAddErrorListener(this, this)), false);
			}
		}
	}

	/**
	 * Redraws the heart icon from the cheer flag and writes the count into the cheers tab label.
	 */
	final void updatePraiseView() {
		if (feed.getIsPraiseByMe()) {
			praiseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.aixin1, 0, 0, 0);
		} else {
			praiseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.aixin, 0, 0, 0);
		}	
		cheersTab.setText("赞  " + feed.getPraiseNum());
	}
	
	/**
	 * Returns the input to plain comment mode and restores the default hint.
	 */
	final void resetReply() {
		replyMode = false;
		replyToId = null;
		replyToName = "";
		commentInput.setHint("添加评论...");
	}
	
	final void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 点击表情键盘上的表情，将其输入到输入框
	 *
	 * @param emojicon 被点击的表情
	 */
	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(commentInput, emojicon);
	}
	
	/**
	 * 删除键事件，删除输入框中当前的表情
	 */
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(commentInput);
	}
	
	/**
	 * Sends the delete for one comment of this post. CommentDeleteListener gets the id so it can
	 * act on the matching row.
	 */
	public void deleteComment(Long commentId) {
		CommentDeleteParams comm = new CommentDeleteParams(ColorfulApplication.getAccessToken());
		comm.setCommentId(commentId);
		comm.setFeedId(feed.getFeedId());
		executeRequest(new CommentDeleteRequest(comm, new CommentDeleteListener(this, this, commentId),
				new CommentDeleteErrorListener(this, this)));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 301 is the request code set by startRepost.
		if (301==requestCode) {
			// from repost
			if (Activity.RESULT_OK == resultCode && data != null) {
				if (data.getExtras().containsKey("feed_string")) {
					String feedString = data.getExtras().getString("feed_string");
					// The returned post replaces the current one, so the repost count shown is the
					// one from the publish screen.
					feed = gson.fromJson(feedString, Feed.class);
					forwardTab.setText("转发  " + feed.getForwardNum());
					
					// 如果不是纯转发，且在转发列表中，则刷新转发列表
					if (feed.getFeedType().intValue() != 5 && currentTab == 2) {
						FeedAction action = new FeedAction();
						action.setSenderId(ColorfulApplication.getCurrentUserRole().getId());
						action.setActionId(0L);
						action.setSenderName(ColorfulApplication.getCurrentUserRole().getNickname());
						action.setSenderImg(ColorfulApplication.getCurrentUserRole().getImgPath());
						action.setActionTime(System.currentTimeMillis());
						String text = data.getStringExtra("feed_text");
						action.setContent(TextUtils.isEmpty(text) ? "转发动态" : text);
						forwardActions.add(1, action);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int index, long arg3) {
		// Position 1 is skipped; it is the first row after the header at position 0, which in each
		// list holds the placeholder. Only the comment list (adapter mode 3) reacts.
		if (index != 1) {
			if (adapter.getMode() == 3) {
				FeedComment comment = (FeedComment)adapterView.getAdapter().getItem(index);
				// Tapping someone else's comment switches to reply mode aimed at its sender;
				// tapping your own asks to confirm deletion instead.
				if (ColorfulApplication.getCurrentUserRole().getId().longValue() != comment.getSenderId().longValue()) {
					inputBar.setVisibility(View.VISIBLE);
					bottomBar.setVisibility(View.GONE);
					replyMode = true;
					replyToId = comment.getSenderId();
					replyToName = comment.getSenderName();
					commentInput.requestFocus();
					commentInput.setHint("回复" + comment.getSenderName() +":");
					AppHelper.showSoftInput(this);
				} else {
					ShareDialogBuilder dialog = new ShareDialogBuilder();
					dialog.showOn(CircleDetailActivity.this)
						.setMessage("确定删除此条评论？")
						.addButton("取消", new DeleteCommentCancelListener(this, dialog))
						.addButton("确定", new DeleteCommentConfirmListener(this, dialog, comment));
				}
			}
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A vertical drag longer than a tenth of the screen height closes the keyboard, the emoji
		// panel and the input bar. On a 1920 px high screen that is 192 px.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int height_pixels = dm.heightPixels;
		
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				touchStartY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(touchStartY - event.getY()) > height_pixels/10) {
					emojiPanelShown = false;
					AppHelper.hideSoftInput(CircleDetailActivity.this);
					if (emojiPanel.getVisibility() == View.VISIBLE) {
						emojiToggle.setImageResource(R.drawable.maoyan_selector);
						emojiPanel.setVisibility(View.GONE);
					}
					
					inputBar.setVisibility(View.GONE);
					bottomBar.setVisibility(View.VISIBLE);
				}
				break;

			case MotionEvent.ACTION_UP:
				touchStartY = 0;
				break;
		}
		
		// Returns false so the list still receives the event and scrolls normally.
		return false;
	}
	
	@Override
	public boolean onLongClick(View v) {
		
		// Only text views offer the copy menu. The action_long_click tag marks the view so its
		// click handling can tell that a long press just happened.
		if (v instanceof TextView) {
			v.setTag(R.id.action_long_click, "long_click");
			ButtonDialogBuilder dialog = new ButtonDialogBuilder();
			dialog.show(CircleDetailActivity.this);
			dialog.addButton("复制", new CopyTextListener(this, dialog, v));
			return true;
		}
		return false;
	}

	@Override
	public void onNavigationLeftClick() {
		exitWithResult();
	}
	
	@Override
	public void onNavigationRightClick() {
		super.onNavigationRightClick();
		// Opens the share dialog for the current post; feed may still be null here if the detail
		// request has not returned.
		ShareDialog.getInstance().show(null, this, feed, 0, false);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page end and start are paired across onPause and onResume under the same page
		// name.
		MobclickAgent.onPageEnd("FeedDetailPage");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The upload helpers are given this activity on every resume, so they always hold the
		// screen currently in front.
		ShareUploader.getInstance().init(this);
		QzoneUploader.getInstance().init(this);
		MobclickAgent.onPageStart("FeedDetailPage");
	}

}
