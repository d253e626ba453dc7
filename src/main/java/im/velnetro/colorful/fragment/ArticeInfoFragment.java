/*
 * Shows one article in a web view and lets the user comment on it, reply to a chosen comment, page
 * through comments in a pager and share the article from a grid dialog. onViewCreated runs
 * initViews, which reads the launching intent's extras, builds the page address from the article
 * id and interest id, sets up the web view and picks the share menu. setupViews then records the
 * article view once. MyWebChromeClient writes back into the shared fields customView,
 * fullscreenContainer, customViewCallback, pageTitle and progressBar, so initViews sets these up
 * before it loads the page. Listener and callback objects receive this fragment and call back into
 * its fields and methods.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.Comment;
import com.velnetro.api.request.ArticleViewParams;
import com.velnetro.api.request.ArticleViewRequest;
import com.velnetro.api.request.CommentAddParam;
import com.velnetro.api.request.CommentAddRequest;
import com.velnetro.api.request.CollectAddParam;
import com.velnetro.api.request.CollectAddRequest;
import com.velnetro.emojilibrary.EmojiconEditText;
import com.velnetro.emojilibrary.EmojiconsFragment;
import com.velnetro.emojilibrary.OnEmojiconBackspaceClickedListener;
import com.velnetro.emojilibrary.OnEmojiconClickedListener;
import com.velnetro.emojilibrary.emoji.Emojicon;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.activity.ChooseConversationActivity;
import im.velnetro.colorful.activity.CirclePublishActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.listener.MessageListener;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.db.bean.LocalArticle;
import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.db.dao.ApplyFriendListener;
import im.velnetro.colorful.db.dao.FeedNotifyDao;
import im.velnetro.colorful.db.dao.FeedNotifyListener;
import im.velnetro.colorful.db.dao.LocalArticleDao;
import im.velnetro.colorful.login.QzoneUploader;
import im.velnetro.colorful.login.ShareUploader;
import im.velnetro.colorful.login.ShareUtils;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.util.ShareStatHelper;
import im.velnetro.colorful.util.TipViewFactory;
import im.velnetro.colorful.widget.CustomWebView;
import im.velnetro.colorful.widget.OnCustomScroolChangeListener;
import im.velnetro.colorful.wxapi.WXEntryActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ArticeInfoFragment extends BaseArticleFragment implements View.OnClickListener, OnEmojiconClickedListener,
		OnEmojiconBackspaceClickedListener, ApplyFriendListener, FeedNotifyListener,
		OnCustomScroolChangeListener {
	boolean isVisibleToUser = true;
	/**
	 * Zero means the intent gave no interest id; initViews then replaces it with the current
	 * role's interest id.
	 */
	private long interestId = 0;
	String interestName = "";
	/**
	 * True when the article's interest name differs from the current role's. It hides the comment
	 * entry, blocks the automatic comment pager and adds role extras when publishing.
	 */
	private boolean isCircleMode = false;
	/**
	 * Non-null only while the chrome client shows a full-screen view; isCustomViewShowing tests
	 * exactly this.
	 */
	View customView;
	FrameLayout fullscreenContainer;
	WebChromeClient.CustomViewCallback customViewCallback;
	TextView commentCountView;
	@ViewInject(R.id.webview)
	CustomWebView webView;
	/**
	 * Base page address ending in the article id and "_1"; initViews appends "_" plus an interest
	 * id. fullArticleUrl may add a query to it.
	 */
	String articleUrl;
	String articleJson;
	Article article;
	/**
	 * Title reported by the chrome client; used when the article's own title is empty.
	 */
	String pageTitle;
	Button sendButton;
	EmojiconEditText inputEdit;
	private String articleName;
	String articleId;
	private String fullArticleUrl;
	/**
	 * Parallel to shareMenuTitles in the same order. onShareItemSelected switches on these
	 * drawable ids, so its argument must be one of these ids and not a grid index.
	 */
	int[] shareMenuIcons;
	String[] shareMenuTitles;
	/**
	 * Intent extra "from" (default 1). Only the value 1 adds the collect entry to the share menu.
	 */
	private int fromType = 1;
	List<BaseArticleFragment> fragments;
	ArticleInfoActivity articleActivity;
	View emojiContainer;
	ImageView emojiToggle;
	ViewPager contentPager;
	ArticlePagerAdapter pagerAdapter;
	private RelativeLayout rootLayout;
	private View replyBar;
	/**
	 * Null means the next send posts a top-level comment; otherwise the send is a reply to this
	 * comment.
	 */
	Comment replyComment;
	/**
	 * Summed with unreadApplyCount in onApplyFriendChanged to give the badge number.
	 */
	int unreadFriendCount = 0;
	int unreadApplyCount = 0;
	TextView shareLabelView;
	boolean isStopped = false;
	/**
	 * The comment pager is only revealed on scroll when this list is non-empty.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	ProgressBar progressBar;
	private boolean isFromOtherChatWorld;
	/**
	 * Ensures the comment pager pops up at most once per fragment.
	 */
	private boolean hasShownScrollTip = false;
	private AsyncTask loadTask;
	private Dialog shareDialog;
	Dialog groupShareDialog;
	LinearLayout errorLayout;
	private View inputBar;
	private MyWebChromeClient chromeClient;
	/**
	 * Guards requestArticle so the view record is sent once even if setupViews runs again.
	 */
	private boolean hasRequestedArticle;

	/**
	 * Receives the delayed message 0 from the emoji toggle and runs the posted count updaters.
	 */
	Handler uiHandler = new UiHandler(this);
	MessageListener messageListener = new MessageCountListener(this);

	/**
	 * Sends a collect request of type 8. Its content is a JSON object holding the article id,
	 * thumbnail, title and interest name. The current role's interest name is used when
	 * interestName is empty. CollectAddCallback handles the result and ErrorLogCallback handles
	 * failures.
	 */
	private void shareArticle(Article article) {
		CollectAddParam request = new CollectAddParam(ColorfulApplication.getAccessToken());
		request.setType(8);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("article_id", article.getId());
		param.put("article_thumbnail", article.getThumbnail());
		param.put("article_title", article.getTitle());
		param.put("interest_name", TextUtils.isEmpty(interestName) ? ColorfulApplication.getCurrentUserRole().getInterestName() : interestName);
		JSONObject json = new JSONObject(param);
		request.setContent(json.toString());
		request.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
		request.setArticleId(article.getId());
		CollectAddRequest articleShareRequest = new CollectAddRequest(request,
				new CollectAddCallback(this, getActivity()), new ErrorLogCallback(this, getActivity()));
		sendRequest(articleShareRequest);
	}

	/**
	 * Targets "article_" plus articleId under the current role's interest. The reply fields are
	 * set only when targetName is non-empty, so onClick passes "" and zeros for a top-level
	 * comment. The title falls back to pageTitle.
	 */
	private void sendComment(String content, String targetName, long targetId, long targetCommId) {
		CommentAddParam request = new CommentAddParam(ColorfulApplication.getAccessToken());
		request.setTarget("article_" + articleId);
		request.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
		request.setContent(content);
		request.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
		request.setTitle(TextUtils.isEmpty(article.getTitle()) ? pageTitle : article.getTitle());
		if (!TextUtils.isEmpty(targetName)) {
			request.setReplyNickname(targetName);
			request.setReplyRoleId(targetId);
			request.setReplyCommentId(targetCommId);
		}
		// The content and reply target go to CommentAddCallback as well, so the success path can
		// use them.
		CommentAddRequest commentSendRequest = new CommentAddRequest(request,
				new CommentAddCallback(this, getActivity(), content, targetId, targetName),
				new ErrorOnlyCallback(this, getActivity()));
		sendRequest(commentSendRequest);
	}

	private void showEmojiPanel(boolean isTurnToText) {
		// Uses replace rather than add, so repeated calls swap the emoji fragment instead of
		// stacking copies.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.emojicons, EmojiconsFragment.newInstance(isTurnToText)).commit();
	}

	/**
	 * Opens the URL stream on the calling thread, so this call blocks on the network. Returns null
	 * for an empty URL, an IO error or data that cannot be decoded.
	 */
	final Bitmap loadBitmap(String url) {
		Bitmap b = null;
		if (!TextUtils.isEmpty(url)) {
			InputStream in = null;
			try {
				in = new URL(url).openStream();
				b = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Scaling ignores the aspect ratio. For example, 600x300 becomes 150x150, stretched
			// vertically.
			if (b != null) {
				// 缩放为 150x150 的缩略图
				Bitmap tmp = Bitmap.createScaledBitmap(b, 150, 150, true);
				// createScaledBitmap can return the same object when the size already matches.
				// Recycling only a different source keeps the returned bitmap usable.
				if (tmp != b) {
					b.recycle();
				}
				b = tmp;
			}
		}
		return b;
	}

	// ===================评论翻页Begin===========================

	private void initPager() {
		// List order defines the pager pages: 0 is the flipper and 1 is the comment entry.
		// onCustomScrollChanged casts page 0 to CommentFlipperFragment and goToFirstPage targets
		// it, so the order must not change.
		fragments = new ArrayList<BaseArticleFragment>();
		CommentFlipperFragment flipperFragment = new CommentFlipperFragment();
		fragments.add(flipperFragment);
		ArticleCommentEntryFragment commentEntryFragment = new ArticleCommentEntryFragment();
		fragments.add(commentEntryFragment);
		contentPager = (ViewPager) getView().findViewById(R.id.contentPager);
		pagerAdapter = new ArticlePagerAdapter(this, getChildFragmentManager());
		contentPager.setAdapter(pagerAdapter);
		contentPager.setOnPageChangeListener(new FlipperPageChangeListener(this));
	}

	// ===================评论翻页End===========================

	private void initViews() {
		// Loads the emoji grid into its container now, so opening the panel later only changes
		// visibility.
		showEmojiPanel(false);
		fullscreenContainer = (FrameLayout) getView().findViewById(R.id.fullscreen_container);
		rootLayout = (RelativeLayout) getView().findViewById(R.id.root_layout);
		progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
		initPager();
		emojiContainer = getView().findViewById(R.id.emojicons);
		replyBar = getView().findViewById(R.id.replyBar);
		replyBar.setVisibility(View.GONE);
		sendButton = (Button) getView().findViewById(R.id.sendButton);
		sendButton.setOnClickListener(this);
		emojiToggle = (ImageView) getView().findViewById(R.id.emojiToggle);
		inputEdit = (EmojiconEditText) getView().findViewById(R.id.input);
		inputEdit.setHint("吐槽");
		inputEdit.setOnClickListener(new HidePanelClickListener(this));
		inputBar = getView().findViewById(R.id.inputBottomBar);
		inputEdit.addTextChangedListener(new CommentLengthWatcher(this));
		shareLabelView = (TextView) getView().findViewById(R.id.shareLabel);
		commentCountView = (TextView) getView().findViewById(R.id.comment_count);
		emojiToggle.setOnClickListener(this);
		articleName = getActivity().getIntent().getStringExtra("name");// 文章名
		articleId = getActivity().getIntent().getStringExtra("id");
		// For example, id 42 gives a path ending in "article_42_1", and a later interest suffix
		// such as "_7" completes it.
		articleUrl = "http://api.app.example/v1/views/article_" + articleId + "_1";
		fromType = getActivity().getIntent().getIntExtra("from", 1);
		interestId = getActivity().getIntent().getLongExtra("intrest_id", 0);
		interestName = getActivity().getIntent().getStringExtra("interest_name");
		// Has three outcomes. If the name is missing and an id is given, the name comes from the
		// role for that interest. If the id is 0, it becomes the current role's interest id, and
		// the name may stay empty. If both are given, both are kept.
		if (TextUtils.isEmpty(interestName) && interestId != 0) {
			interestName = ColorfulApplication.findUserRoleById(ColorfulApplication.findRoleIdByInterestId(interestId)).getInterestName();
		} else if (interestId == 0) {
			interestId = ColorfulApplication.getCurrentUserRole().getInterestId();
		}
		// Reads the flag only when the key is present, so otherwise it stays false.
		if (getActivity().getIntent().getExtras().containsKey("extra_is_from_other_chat_world")) {
			isFromOtherChatWorld = getActivity().getIntent().getBooleanExtra("extra_is_from_other_chat_world", false);
		}

		// The cross-world entry appears only when the user has more than one role, and collect
		// only when fromType is 1. This gives 9, 8, 8 or 7 entries.
		if (ColorfulApplication.getUserRoles().size() > 1) {
			if (fromType == 1) {
				shareMenuTitles = new String[] { "收藏", "发送给朋友", "分享到动态", "跨世界转发", "微信朋友圈", "微信好友", "新浪微博",
						"QQ好友", "QQ空间" };
				shareMenuIcons = new int[] { R.drawable.collect, R.drawable.fasong, R.drawable.paste_dongtai,
						R.drawable.cross_world, R.drawable.weixin, R.drawable.wechat, R.drawable.weibo,
						R.drawable.qq_friend, R.drawable.qq_space };
			} else {
				shareMenuTitles = new String[] { "发送给朋友", "分享到动态", "跨世界转发", "微信朋友圈", "微信好友", "新浪微博", "QQ好友", "QQ空间" };
				shareMenuIcons = new int[] { R.drawable.fasong, R.drawable.paste_dongtai, R.drawable.cross_world,
						R.drawable.weixin, R.drawable.wechat, R.drawable.weibo, R.drawable.qq_friend, R.drawable.qq_space };
			}
		} else {
			if (fromType == 1) {
				shareMenuTitles = new String[] { "收藏", "发送给朋友", "分享到动态", "微信朋友圈", "微信好友", "新浪微博", "QQ好友", "QQ空间" };
				shareMenuIcons = new int[] { R.drawable.collect, R.drawable.fasong, R.drawable.paste_dongtai, R.drawable.weixin,
						R.drawable.wechat, R.drawable.weibo, R.drawable.qq_friend, R.drawable.qq_space };
			} else {
				shareMenuTitles = new String[] { "发送给朋友", "分享到动态", "微信朋友圈", "微信好友", "新浪微博", "QQ好友", "QQ空间" };
				shareMenuIcons = new int[] { R.drawable.fasong, R.drawable.paste_dongtai, R.drawable.weixin, R.drawable.wechat,
						R.drawable.weibo, R.drawable.qq_friend, R.drawable.qq_space };
			}
		}

		articleJson = getActivity().getIntent().getStringExtra("json");
		article = GsonUtils.fromJson(articleJson, Article.class);
		// When the passed article has no thumbnail, it looks for a stored article whose content
		// contains "id":"<articleId>" and uses that JSON instead.
		if (article != null && TextUtils.isEmpty(article.getThumbnail())) {
			LocalArticle localArticle = LocalArticleDao.findFirst("\"id\":\""
					+ articleId + "\"");
			if (localArticle != null) {
				articleJson = localArticle.getContent();
				article = GsonUtils.fromJson(articleJson, Article.class);
			}
		}
		webView.init(getActivity());
		webView.initSettings();
		webView.setOnCustomScroolChangeListener(this);
		chromeClient = new MyWebChromeClient(this);
		webView.setListener(new WebViewCallback(this));
		webView.setWebChromeClient(chromeClient);
		// JavaScript, popup windows and plugins are enabled so embedded page media can run and
		// request full-screen views through the chrome client.
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.removeAllViews();
		webView.invalidate();
		// A foreign interest appends its own id plus an encoded iname query. Otherwise the current
		// role's interest id is appended. Example: current interest 3 and article interest 7 named
		// X give the suffix "_7" and load "?iname=X".
		if (!TextUtils.isEmpty(interestName)) {
			if (!ColorfulApplication.getCurrentUserRole().getInterestName().equals(interestName)) {
				articleUrl += ("_" + interestId);
				fullArticleUrl = articleUrl + "?iname=" + Uri.encode(interestName);
			} else {
				articleUrl += ("_" + ColorfulApplication.getCurrentUserRole().getInterestId());
				fullArticleUrl = articleUrl;
			}
		} else {
			articleUrl += ("_" + ColorfulApplication.getCurrentUserRole().getInterestId());
			fullArticleUrl = articleUrl;
		}
		webView.loadUrl(fullArticleUrl);
		// Uses the same comparison as above. Circle mode, or arriving from another chat world,
		// hides the comment entry.
		if (!TextUtils.isEmpty(interestName) && !interestName.equals(ColorfulApplication.getCurrentUserRole().getInterestName())) {
			isCircleMode = true;
		}
		if (isCircleMode || isFromOtherChatWorld) {
			getView().findViewById(R.id.comment_method).setVisibility(View.GONE);
		}
		getView().findViewById(R.id.close).setOnClickListener(this);
		getView().findViewById(R.id.share).setOnClickListener(this);
		getView().findViewById(R.id.home).setOnClickListener(this);
		getView().findViewById(R.id.my).setOnClickListener(this);
		getView().findViewById(R.id.comment_method).setOnClickListener(this);
		errorLayout = ((LinearLayout) getView().findViewById(R.id.error_container));
		// The error tip's button is wired to ReloadClickListener for retrying the page.
		errorLayout.addView(TipViewFactory.createTipViewWithButton(inflater, R.drawable.stranger_error,
				"加载失败，请重新加载", new ReloadClickListener(this), "重新加载"));
		ShareUploader.getInstance().init(getActivity());
		QzoneUploader.getInstance().init(getActivity());
		// Restores the saved comment draft. setInputText also enables send only when the draft is
		// non-empty.
		setInputText(PrefsUtils.getString("comment_draft", ""));
		// Tells the parent that this child is ready once its views and web view are set up.
		if (parentCallback != null) {
			parentCallback.onChildAttached(this);
		}
	}

	private void requestArticle() {
		ArticleViewParams articleRequest = new ArticleViewParams(
				ColorfulApplication.getAccessToken());
		// Stamps the request with the current time in milliseconds. HotCommentCallback handles the
		// reply and SilentCallback handles errors.
		articleRequest.setTime(new Date().getTime());
		articleRequest.setInterestId(interestId);
		articleRequest.setTargetId("article_" + articleId);
		ArticleViewRequest articlePvRequest = new ArticleViewRequest(
				articleRequest, new HotCommentCallback(this, getActivity()),
				new SilentCallback(this, getActivity()));
		sendRequestWithProgress(articlePvRequest, false);
	}

	private void loadUnreadCounts() {
		// Keeps the task in loadTask. onResume starts a new one on every resume.
		loadTask = new MessageCountTask(this);
		AppHelper.executeAsyncTask(loadTask);
	}

	public void goToFirstPage() {
		contentPager.setCurrentItem(0);
	}

	public void onShareItemSelected(int position) {
		// The shared address uses "_0_" and always interestId, unlike the loaded address, which
		// uses "_1" and may use the current role's interest.
		String url = "http://api.app.example/v1/views/article_" + articleId + "_0_" + interestId;
		switch (position) {
		case R.drawable.fasong: {
			shareDialog.dismiss();
			ShareStatHelper.recordEvent(getActivity(), "2", articleId + "_varicomfriend");
			Intent intent = new Intent(getActivity(), ChooseConversationActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("news", articleJson);
			intent.putExtra("interest_name", TextUtils.isEmpty(interestName) ? ColorfulApplication.getCurrentUserRole().getInterestName() : interestName);
			startActivity(intent);
			break;
		}
		case R.drawable.wechat: {
			shareDialog.dismiss();
			// These static fields are set before the thumbnail task starts, so they already hold
			// the type, id and channel when it runs.
			WXEntryActivity.shareType = "3";
			WXEntryActivity.shareId = articleId;
			WXEntryActivity.shareChannel = "weixinfriend";
			activity.showProgress();
			AppHelper.executeAsyncTask(new ThumbnailShareTaskAlt(this, url));
			break;
		}
		case R.drawable.weixin: {
			shareDialog.dismiss();
			WXEntryActivity.shareType = "3";
			WXEntryActivity.shareId = articleId;
			WXEntryActivity.shareChannel = "weixinquan";
			activity.showProgress();
			AppHelper.executeAsyncTask(new ThumbnailShareTask(this, url));
			break;
		}
		case R.drawable.weibo: {
			shareDialog.dismiss();
			ShareStatHelper.recordEvent(getActivity(), "3", articleId + "_sinaweibo");
			activity.showProgress();
			AppHelper.executeAsyncTask(new ThumbnailPublishTask(this, url));
			break;
		}
		case R.drawable.qq_friend: {
			shareDialog.dismiss();
			ShareUtils.shareToQq(activity, url, article.getTitle(), article.getThumbnail(), article.getArtDesc(), null);
			break;
		}
		case R.drawable.qq_space: {
			shareDialog.dismiss();
			ShareUtils.shareToQzone(activity, url, article.getTitle(), article.getThumbnail(), article.getArtDesc(), null);
			break;
		}
		// This is the only branch that dismisses after acting; the others dismiss first.
		case R.drawable.collect: {
			shareArticle(article);
			shareDialog.dismiss();
			break;
		}
		case R.drawable.paste_dongtai: {
			shareDialog.dismiss();
			// In circle mode the publisher also gets the current role id and an interest name,
			// falling back to the role's own name.
			if (isCircleMode) {
				Intent publishIntent = new Intent(getActivity(), CirclePublishActivity.class);
				publishIntent.putExtra("from", "from_article_share");
				publishIntent.putExtra("role_id", ColorfulApplication.getCurrentUserRole().getId());
				publishIntent.putExtra("interest_name", TextUtils.isEmpty(interestName) ? ColorfulApplication.getCurrentUserRole().getInterestName() : interestName);
				publishIntent.putExtra("news", articleJson);
				publishIntent.putExtra("intrest_id", interestId);
				startActivity(publishIntent);
			} else {
				Intent publishIntent = new Intent(getActivity(), CirclePublishActivity.class);
				publishIntent.putExtra("from", "from_article_share");
				publishIntent.putExtra("news", articleJson);
				publishIntent.putExtra("intrest_id", interestId);
				startActivity(publishIntent);
			}
			break;
		}
		case R.drawable.cross_world: {
			shareDialog.dismiss();
			// Copies all roles and drops the one at index 0. The picker opens only if at least one
			// role remains.
			List textRoleList = new ArrayList();
			textRoleList.addAll(ColorfulApplication.getUserRoles());
			textRoleList.remove(0);
			if (textRoleList.size() >= 1) {
				groupShareDialog = new Dialog(getActivity(), R.style.my_dialog);
				ListView groupList = (ListView) inflater.inflate(R.layout.grouplist_layout, null);
				groupList.setAdapter(new GroupShareAdapter(this, textRoleList));
				groupList.setOnItemClickListener(new RolePickClickListener(this, textRoleList));
				groupShareDialog.setContentView(groupList);
				groupShareDialog.setCanceledOnTouchOutside(true);
				// More than 6 roles gives a fixed 80% width by 55% height dialog, so the list
				// scrolls. For example, 8 roles leave 7 and use this size. Otherwise the height
				// wraps the content.
				if (textRoleList.size() > 6) {
					groupShareDialog.getWindow().setLayout(
							(int) (AppHelper.getDisplayMetrics(getActivity()).widthPixels * 0.8),
							(int) (AppHelper.getDisplayMetrics(getActivity()).heightPixels * 0.55));
				} else {
					groupShareDialog.getWindow().setLayout(
							(int) (AppHelper.getDisplayMetrics(getActivity()).widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				groupShareDialog.show();
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Created when the field is initialised and reused by every share dialog that onClick builds.
	 */
	private BaseAdapter shareAdapter = new ShareGridAdapter(this);
	private Handler messageHandler = new OptionDialogHandler(this);

	@Override
	public void onCustomScrollChanged(int l, int t, int oldl, int oldt) {
		// Shows the comment pager once, when a single scroll step moves more than 100 px down.
		// Example: oldt 200 and t 350 give 150 and trigger it. It also needs comments, no circle
		// mode and a hidden pager, and resets the flipper first.
		if (t - oldt > 100 && !hasShownScrollTip && comments != null && comments.size() > 0 && !isCircleMode
				&& contentPager.getVisibility() != View.VISIBLE) {
			((CommentFlipperFragment) (pagerAdapter.getCachedFragment(0))).resetFlipper();
			contentPager.setVisibility(View.VISIBLE);
			hasShownScrollTip = true;
		}
		// Any vertical movement while the reply bar is open leaves reply mode. It clears the
		// target, closes the emoji panel and keyboard, restores the hint and swaps the bars back.
		if (oldt != t && replyBar.getVisibility() == View.VISIBLE) {
			replyComment = null;
			emojiToggle.setImageResource(R.drawable.comment_input_xiaolian_d);
			emojiContainer.setVisibility(View.GONE);
			AppHelper.hideSoftInput(getActivity());
			inputEdit.setHint("吐槽");
			replyBar.setVisibility(View.GONE);
			inputBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		super.setupViews(savedInstanceState);
		if (!hasRequestedArticle) {
			hasRequestedArticle = true;
			requestArticle();
		}
	}

	/**
	 * Sets replyComment, so the next send in onClick carries this comment's nickname, role id and
	 * comment id.
	 */
	public void setReplyTarget(Comment comment) {
		replyBar.setVisibility(View.VISIBLE);
		replyComment = comment;
		inputEdit.requestFocus();
		inputEdit.setHint("回复" + comment.getNickName() + ":");
		inputBar.setVisibility(View.GONE);
		// 如果什么都没有输，发送按钮不可用
		if (TextUtils.isEmpty(inputEdit.getText().toString())) {
			sendButton.setEnabled(false);
		}
		AppHelper.showSoftInput(getActivity());
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(inputEdit, emojicon);
	}

	@Override
	public void onApplyFriendChanged(ApplyFriend applyFriend) {
		// Refreshes only the apply count from the DAO; unreadFriendCount keeps its last value.
		unreadApplyCount = (int) ApplyFriendDao.getInstance().getUnreadCount();
		int count = unreadFriendCount + unreadApplyCount;
		// A zero total posts nothing, so an existing badge is not cleared here.
		if (count > 0) {
			uiHandler.post(new CountTextUpdater(this, count));
		}
	}

	@Override
	public void onFeedNotify(FeedNotifyBean bean) {
		// Counts unread feed notices for the current role only. As above, zero posts no update.
		int count = (int) FeedNotifyDao.getInstance().getUnreadCount(ColorfulApplication.getCurrentUserRole().getId());
		if (count > 0) {
			uiHandler.post(new CountHintUpdater(this, count));
		}
	}

	public void setInputText(String text) {
		// The guard covers calls made before initViews has looked up the views. The caret then
		// moves to the end of the text.
		if (inputEdit != null) {
			inputEdit.setText(text);
			sendButton.setEnabled(!TextUtils.isEmpty(text));
			inputEdit.setSelection(inputEdit.getText().length());
		}
	}

	/**
	 * Back while a full-screen view shows only closes it and consumes the key. Otherwise it blanks
	 * the page, empties the fragment's view and returns false, so the caller continues normal back
	 * handling.
	 */
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isCustomViewShowing()) {
				hideCustomView();
				return true;
			}
			webView.loadData("", "text/html; charset=UTF-8", null);
			((ViewGroup) getView()).removeAllViews();
		}
		return false;
	}

	public void showCommentTab() {
		// Page index 2 is defined by ArticleInfoActivity.
		articleActivity.setCurrentPage(2);
	}

	public String getInputText() {
		return inputEdit != null ? inputEdit.getText().toString() : "";
	}

	public boolean isCustomViewShowing() {
		return customView != null;
	}

	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be ArticleInfoActivity; any other activity throws
		// ClassCastException here.
		articleActivity = (ArticleInfoActivity) activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendButton: {
			String inputText = inputEdit.getText().toString();
			// With no reply target this is a top-level comment. A reply passes the target's
			// nickname, role id and comment id, then restores the default hint.
			if (replyComment == null) {
				sendComment(inputText, "", 0, 0);
			} else {
				sendComment(inputText, replyComment.getNickName(), replyComment.getRoleId(), replyComment.getId());
				inputEdit.setHint("吐槽");
			}
			break;
		}
		case R.id.emojiToggle: {
			// Closing the panel brings the keyboard back. Opening it hides the keyboard and sends
			// message 0 after 300 ms to uiHandler.
			if (emojiContainer.getVisibility() == View.VISIBLE) {
				emojiToggle.setImageResource(R.drawable.comment_input_xiaolian_d);
				emojiContainer.setVisibility(View.GONE);
				AppHelper.showSoftInput(getActivity());
			} else {
				AppHelper.hideSoftInput(getActivity());
				uiHandler.sendEmptyMessageDelayed(0, 300);
				emojiToggle.setImageResource(R.drawable.comment_input_xiaolian);
			}
			break;
		}
		// Closes a full-screen view first if one is shown. Otherwise it tears down the page like
		// handleBackKey and finishes with RESULT_OK.
		case R.id.close:
			if (isCustomViewShowing()) {
				hideCustomView();
				break;
			}
			webView.loadData("", "text/html; charset=UTF-8", null);
			((ViewGroup) getView()).removeAllViews();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case R.id.home: {
			Intent intent = new Intent(getActivity(), MainActivity.class);
			// The check value selects the main screen's tab: 1 here and 2 for the "my" button.
			intent.putExtra("check", 1);
			intent.putExtra("is_from_information", true);
			startActivity(intent);
			break;
		}
		case R.id.my: {
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("check", 2);
			intent.putExtra("is_from_information", true);
			startActivity(intent);
			break;
		}
		case R.id.share: {
			// Fills a missing title from the page title and serialises articleJson again, so every
			// share branch carries the title.
			if (article != null && TextUtils.isEmpty(article.getTitle()) && !TextUtils.isEmpty(pageTitle)) {
				article.setTitle(pageTitle);
				articleJson = GsonUtils.toJson(article);
			}
			shareDialog = new Dialog(getActivity(), R.style.my_dialog);
			LayoutInflater inflater = (LayoutInflater) getActivity().getLayoutInflater();
			GridView gridview = (GridView) inflater.inflate(R.layout.fragment_shares, null);
			gridview.setOnItemClickListener(new ShareItemClickListener(this));
			gridview.setAdapter(shareAdapter);
			shareDialog.setContentView(gridview);
			// The dialog takes three quarters of the screen width, for example 810 px on a 1080 px
			// screen.
			shareDialog.getWindow().setLayout(AppHelper.getDisplayMetrics(getActivity()).widthPixels * 3 / 4,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			shareDialog.setCanceledOnTouchOutside(true);
			shareDialog.setOnDismissListener(new DialogDismissListener(this));
			shareDialog.show();
			break;
		}
		case R.id.comment_method: {
			// Opens the same input state as setReplyTarget but leaves replyComment as it was.
			replyBar.setVisibility(View.VISIBLE);
			inputEdit.requestFocus();
			inputBar.setVisibility(View.GONE);
			// 如果什么都没有输，发送按钮不可用
			if (TextUtils.isEmpty(inputEdit.getText().toString())) {
				sendButton.setEnabled(false);
			}
			AppHelper.showSoftInput(getActivity());
			break;
		}
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates with the fragment's own inflater field, not the parameter. ViewUtils.inject
		// then fills the @ViewInject webView, which initViews needs.
		View view = this.inflater.inflate(R.layout.artice_info_fragment, container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onDestroy() {
		// Detaches the web view from its parent before destroying it.
		rootLayout.removeView(webView);
		webView.clearCache(true);
		webView.clearHistory();
		if (webView != null) {
			webView.stopLoading();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(inputEdit);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		webView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		webView.invalidate();
		webView.onResume();
		// Refreshes the unread counts on every resume, not just the first.
		loadUnreadCounts();
		super.onResume();
	}

	@Override
	public void onStop() {
		// Leaves full screen on stop, so the fragment never resumes with the web view hidden.
		isStopped = true;
		if (isCustomViewShowing()) {
			hideCustomView();
		}
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews runs here because it reads everything through getView(), which is only
		// non-null once the view exists.
		initViews();
	}
}
