/*
 * Activity screen for composing and sending a feed post: plain text, photos, a video, a shared
 * article, or a repost of another feed. onCreate reads the "from" extra to choose a publish mode
 * and fill the media area. onActivityResult adds the images, club and tagged contacts picked on
 * other screens. The send button runs onNavigationRightClick, which calls publishFeed to build a
 * local MyFeed copy and a request object for the chosen mode; most paths return that copy as the
 * activity result and finish while the request executes. Location, club-sync and contact fields
 * are shared by the UI handlers and publishFeed.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.f.c.al;
import com.google.gson.Gson;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.Feed;
import com.velnetro.api.request.ImageFeedCreateParam;
import com.velnetro.api.request.ImageFeedCreateRequest;
import com.velnetro.api.request.PublishInterestNewsParams;
import com.velnetro.api.request.PublishInterestNewsRequest;
import com.velnetro.api.request.NewsFeedCreateParam;
import com.velnetro.api.request.NewsFeedCreateRequest;
import com.velnetro.api.request.TextFeedCreateParam;
import com.velnetro.api.request.TextFeedCreateRequest;
import com.velnetro.api.request.VideoFeedCreateParam;
import com.velnetro.api.request.RepostFeedParam;
import com.velnetro.api.request.RepostFeedRequest;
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
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.net.AppInitializer;
import im.velnetro.colorful.net.ConnectionUtils;
import im.velnetro.colorful.net.upload.AvatarUploader;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.util.TextFormatUtil;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.ImageUtils;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.TimeUtils;
import im.velnetro.colorful.util.VideoUploadTask;
import im.velnetro.colorful.util.media.video.VideoFrameUtils;
import im.velnetro.colorful.widget.MyGridView;
import im.velnetro.colorful.widget.ResizeLayout;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * Description: 带选择图片的动态发布页面
 */
public class CirclePublishActivity extends NavigationBarActivity implements View.OnTouchListener, OnEmojiconClickedListener,
        OnEmojiconBackspaceClickedListener {

    /**
     * 文本动态
     */
    static final int MODE_TEXT = 1;
    /**
     * 图片动态
     */
    static final int MODE_PHOTO = 2;
    /**
     * 视频动态
     */
    static final int MODE_VIDEO = 3;
    /**
     * 文章分享动态
     */
    static final int MODE_ARTICLE = 6;
    /**
     * Repost mode; the number matches the feed type 5 that publishFeed writes for reposts and that
     * showFeedPreview unwraps.
     */
    static final int MODE_REPOST = 5;
    /**
     * Values accepted in the "from" intent extra; onCreate compares them with equals to pick
     * publishMode, and an unmatched value leaves publishMode at 0, so publishFeed builds no
     * request.
     */
    final static String FROM_PHOTO_CHOOSE = "from_photo_choose";
    final static String FROM_MAIN_ACTIVITY = "from_main_activity";
    final static String FROM_CLUB_REPOST = "from_club_repost";
    final static String FROM_REPOST = "from_repost";
    final static String FROM_FEED_DETAIL_REPOST = "from_feed_detail_repost";
    final static String FROM_ARTICLE_SHARE = "from_article_share";
    final static String FROM_VIDEO_PAGER = "from_video_pager";
    final static String FROM_VIDEO_CHOOSE = "from_video_choose";
    final static String FROM_WEB_SHARE = "from_web_share";
    final static String FROM_IMAGE_PAGER = "from_image_pager";
    /**
     * Holds the single media preview for the mode: the image grid, the video cover, the article
     * card or the repost preview.
     */
    private FrameLayout mediaContainer;
    private MyGridView imageGrid;
    /**
     * Set outside this class's shown methods and read by publishFeed; null means the post is sent
     * without coordinates, and the clear-location click sets it back to null.
     */
    BDLocation currentLocation;
    private ImageView previewImage;
    /**
     * Shared serializer, used both to write feed content JSON and to parse repost content.
     */
    Gson gson = GsonUtils.gson;

    /**
     * Main-thread handler used for the 100 ms delayed success and failure runnables.
     */
    private Handler handler = new Handler();
    TextView locationLabel;
    ImageView locationClearView;
    /**
     * Emoji toggle button; its image is switched between the normal and active icons whenever the
     * emoji panel is shown or hidden.
     */
    private ImageView emojiToggle;
    View inputPanel;
    /**
     * Set to true when the emoji toggle starts opening the panel and to false when it closes it
     * from the toggle.
     */
    boolean emojiVisible = false;
    /**
     * 输入框
     */
    EditText contentEdit;
    /**
     * 当前页面模式
     */
    int publishMode;
    /**
     * 当前正在发布的动态
     */
    MyFeed publishingFeed;
    /**
     * 当前动态是否同步到俱乐部
     */
    boolean isBelongClub;
    /**
     * 同步到的俱乐部ID
     */
    private long clubId;
    /**
     * Logo URL of the chosen or fixed club, read by updateClubLogo.
     */
    private String clubLogo;
    /**
     * Interest id taken from the article-share intent; it is only appended to the newsUrl stored
     * in the local feed content.
     */
    private long interestId = 0L;
    /**
     * True when the intent carried a non-zero club_id; the club picker is then blocked, and
     * publishFeed uses clubId as the target but sends isBelongClub as false.
     */
    private boolean isClubFixed = false;
    private ImageView clubLogoView;
    private TextView clubLabel;
    /**
     * Icon the user taps to turn club sync off; shown only while a club is chosen and not fixed.
     */
    private ImageView clubSyncIcon;
    private TextView contactsHint;
    private ImageView clearContactsView;
    /**
     * Row of round avatar views, one per selected contact, rebuilt each time the contact chooser
     * returns.
     */
    private LinearLayout contactsContainer;
    /**
     * 转发某条动态时,源动态
     */
    Feed sourceFeed;
    /**
     * 动态详情转发时,当前Feed
     */
    private Feed originalFeed;
    /**
     * 源动态本身是否是转发
     */
    boolean isRepost;
    /**
     * true:由动态详情转发进入
     */
    private boolean isFeedDetailRepost;
    /**
     * 选中的圈人列表
     */
    List<Contact> selectedContacts = new ArrayList<Contact>();
    /**
     * Image list shared with PhotoGridAdapter; besides real paths or URLs it may end with the
     * "addPhoto" entry that marks the add tile, and publishFeed removes that entry before sending.
     */
    List<String> imagePaths = new ArrayList<String>();
    /**
     * Collects the entries of imagePaths that start with "http" when a photo post is sent;
     * publishFeed only adds to it.
     */
    List<String> remoteImageUrls = new ArrayList<String>();
    /**
     * 视频时长
     */
    private int videoDuration;
    /**
     * 视频Url
     */
    private String videoUrl;
    /**
     * Cover image of the video, either a URL or a local file path, chosen in showVideoCover by the
     * "http" prefix.
     */
    private String videoImageUrl;
    /**
     * Article parsed from the "news" extra; it may be null, and every use checks for that.
     */
    private Article article;
    /**
     * Adapter over imagePaths; it exists only after showImageGrid, so appendImages and the
     * image-picker result rely on photo mode.
     */
    PhotoGridAdapter imageAdapter;
    /**
     * Value of the "from" extra, stored before initViews runs because initViews reads it.
     */
    private String sourceFrom;
    /**
     * 兴趣角色名称
     */
    private String interestName = "";
    /**
     * Container the emoji fragment is placed in; its visibility is what every emoji-related
     * handler checks.
     */
    View emojiPanel;
    /**
     * Role id from the article-share intent; -1 means none, and any other value sends the article
     * to an interest instead of the general feed.
     */
    private long roleId = -1L;
    /**
     * Y position of the last ACTION_DOWN in onTouch, used to measure how far a drag has moved.
     */
    private float touchStartY;

    /**
     * Looks up all views and attaches the resize and text-change listeners. It must run before
     * bindListeners and before the mode setup in onCreate, because both use the fields assigned
     * here.
     */
    protected void initViews() {
        // Puts the emoji fragment into its container right away, built with the flag false.
        showEmojiFragment(false);
        inputPanel = findViewById(R.id.layout_input);
        ResizeLayout layout = (ResizeLayout) findViewById(R.id.layout_container);
        // Reports size changes of the root layout, such as the soft keyboard opening, to
        // ScrollChangeListener.
        layout.setOnResizeListener(new ScrollChangeListener(this));
        contactsContainer = (LinearLayout) findViewById(R.id.contact_container);
        clubLabel = (TextView) findViewById(R.id.tv_club_label);
        clubSyncIcon = (ImageView) findViewById(R.id.iv_club_sync);
        locationLabel = (TextView) findViewById(R.id.location_info);
        locationClearView = (ImageView) findViewById(R.id.iv_location_clear);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        // Text changes are passed to PublishTextWatcher, which gets the activity so it can act on
        // the screen.
        contentEdit.addTextChangedListener(new PublishTextWatcher(this));
        emojiToggle = (ImageView) findViewById(R.id.iv_emoji);
        clubLogoView = (ImageView) findViewById(R.id.iv_club_logo);
        clearContactsView = (ImageView) findViewById(R.id.iv_clear_contacts);
        clearContactsView.setOnClickListener(this);
        contactsHint = (TextView) findViewById(R.id.contacts_hint);
        mediaContainer = (FrameLayout) findViewById(R.id.layout_media_container);
        emojiPanel = findViewById(R.id.fragment_container);
        setNavigationRightText("发送");
        setNavigationTitle("发布动态");
        // Posts started from the main activity hide the remind layout.
        if (FROM_MAIN_ACTIVITY.equals(sourceFrom)) {
            findViewById(R.id.layout_remind).setVisibility(View.GONE);
        }
    }

    /**
     * Replaces anything already in the emoji container with a new EmojiconsFragment, so repeat
     * calls never stack fragments.
     */
    private void showEmojiFragment(boolean show) {
        Fragment emojFragment = EmojiconsFragment.newInstance(show);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, emojFragment).commit();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojiIcon) {
        // Inserts the tapped emoji into the content editor through the emoji library helper.
        EmojiconsFragment.input(contentEdit, emojiIcon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Deletes backward in the content editor when the emoji panel's backspace is tapped.
        EmojiconsFragment.backspace(contentEdit);
    }

    /**
     * Registers click and touch handlers; it depends on initViews having assigned emojiToggle,
     * clubSyncIcon, locationClearView and contentEdit.
     */
    protected void bindListeners() {
        findViewById(R.id.layout_location).setOnClickListener(this);
        findViewById(R.id.layout_contacts).setOnClickListener(this);
        emojiToggle.setOnClickListener(this);
        findViewById(R.id.layout_club_browse).setOnClickListener(this);
        clubSyncIcon.setOnClickListener(this);
        locationClearView.setOnClickListener(this);
        contentEdit.setOnClickListener(this);
        contentEdit.setOnTouchListener(this);
        // The editor and the square layout are handled in onTouch; the container is also
        // registered, but onTouch only clears the grid selection for it and returns false.
        findViewById(R.id.squareLayout).setOnTouchListener(this);
        findViewById(R.id.layout_container).setOnTouchListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code first: RESULT_OK covers the image picker (request 100) and
        // the club picker (request 102), while the contact chooser is matched by a result code of
        // 101 whatever the request code was.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 100) {
                    // The picker's selected paths are added to the grid, and the send button is
                    // enabled once the list is non-empty; the list also holds the add tile, so it
                    // counts.
                    List<String> paths = Arrays.asList(data.getStringArrayExtra("extra_multiple_images_path"));
                    appendImages(paths);
                    if (imagePaths.size() > 0) {
                        setNavigationRightEnable(true);
                    }
                } else if (requestCode == 102) {
                    // Picking a club turns on club sync, shows the club's logo and the remove
                    // icon, and marks the label with the selected drawable.
                    isBelongClub = true;
                    clubId = data.getLongExtra("apiCid", 0);
                    clubLogo = data.getStringExtra("club_logo");
                    clubSyncIcon.setVisibility(View.VISIBLE);
                    clubLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon14, 0, 0, 0);
                    updateClubLogo();
                }
                break;
            case 101:
                // The chooser returns the full selection, which replaces the old one; the avatar
                // row is cleared and rebuilt with one 36 dp avatar and a 5 dp right margin per
                // contact.
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("list");
                if (contacts != null) {
                    selectedContacts = contacts;
                    contactsContainer.removeAllViews();
                    for (Contact contact : selectedContacts) {
                        ImageView imageView = new ImageView(getApplicationContext());
                        // Tapping any avatar runs the same ContactsChooseListener.
                        imageView.setOnClickListener(new ContactsChooseListener(this));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(36.0F),
                                ScreenUtils.dpToPx(36.0F));
                        params.rightMargin = ScreenUtils.dpToPx(5.0F);
                        contactsContainer.addView(imageView, params);
                        al.a(getApplicationContext()).a(contact.getImgPath()).placeholder(R.drawable.default_circle_head).fit()
                                .transform(new ImageTransform(R.drawable.circle_head_mask)).into(imageView);
                    }
                    clearContactsView.setVisibility(View.VISIBLE);
                    contactsHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.contacts_selected, 0, 0, 0);
                }
                // An empty list that comes back still shows the clear icon from the block above,
                // so it is hidden again and the hint goes back to the unselected drawable.
                if (contacts != null && contacts.size() == 0) {
                    clearContactsView.setVisibility(View.GONE);
                    contactsHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.contacts_unselect, 0, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // Back is routed through confirmExit so unsent content can trigger a confirm dialog.
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click first ends the grid's selection mode.
        clearImageGridFlag();
        switch (v.getId()) {
            // Tapping the editor while the emoji panel is open closes the panel and resets the
            // toggle icon.
            case R.id.edit_content:
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiToggle.setImageResource(R.drawable.chat_btn_emoj_nomal);
                    emojiPanel.setVisibility(View.GONE);
                }
                break;
            // 位置相关
            case R.id.layout_location:
                // The label's tag tells whether a location request was already made; a null tag
                // starts a new request and sets a tag so more taps do nothing until the location
                // is cleared.
                if (locationLabel.getTag() == null) {
                    locationLabel.setTag("position");
                    locationLabel.setText("定位中...");
                    requestLocation();
                }
                break;
            // Clearing drops currentLocation and the tag, so the next tap on the location row
            // starts a new request.
            case R.id.iv_location_clear:
                locationLabel.setText("添加位置");
                locationLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon06, 0, 0, 0);
                locationClearView.setVisibility(View.GONE);
                currentLocation = null;
                locationLabel.setTag(null);
                break;
            case R.id.layout_contacts:
                Intent intent = new Intent(this, ContactsChooseActivity.class);
                intent.putExtra("from", 3);
                // The current selection count and list go to the chooser, so it opens with the
                // contacts already picked; its answer comes back to onActivityResult under result
                // code 101.
                intent.putExtra("maxCount", selectedContacts.size());
                intent.putExtra("list", (ArrayList<Contact>) selectedContacts);
                startActivityForResult(intent, 101);
                break;
            case R.id.iv_clear_contacts:
                // Clears both the selection list and the avatar row; the clear icon becomes
                // INVISIBLE here rather than GONE, so it keeps its space.
                selectedContacts.clear();
                contactsContainer.removeAllViews();
                clearContactsView.setVisibility(View.INVISIBLE);
                contactsHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.contacts_unselect, 0, 0, 0);

                break;
            // 俱乐部相关
            case R.id.layout_club_browse:
                // A club fixed by the intent cannot be changed, so the picker only opens when
                // isClubFixed is false; its choice returns as request 102.
                if (!isClubFixed) {
                    Intent i = new Intent(this, MyClubActivity.class);
                    i.putExtra("extra_title", "选择俱乐部");
                    i.putExtra("type", 2);
                    i.putExtra("id", ColorfulApplication.getCurrentUserRole().getId());
                    startActivityForResult(i, 102);
                }
                break;
            // Turns club sync off and hides the logo, leaving clubId as it was; publishFeed
            // ignores clubId while isBelongClub and isClubFixed are both false.
            case R.id.iv_club_sync:
                clubLabel.setText("同步到俱乐部");
                clubLabel
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon12,
                                0, 0, 0);
                clubSyncIcon.setVisibility(View.GONE);
                isBelongClub = false;
                updateClubLogo();
                break;
            case R.id.iv_emoji:
                // Two checks of the same visibility: the first sets the icon, the keyboard and
                // emojiVisible, the second hides the panel or starts opening it.
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiToggle.setImageResource(R.drawable.chat_btn_emoj_nomal);
                    AppHelper.showSoftInput(this);
                    emojiVisible = false;
                } else {
                    emojiVisible = true;
                    emojiToggle.setImageResource(R.drawable.icon09);
                }
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                } else {
                    // When opening, the keyboard is asked to hide first, and
                    // ShowPublishViewRunnable is posted 200 ms later through a new PublishHandler.
                    AppHelper.hideSoftInput(this);
                    new PublishHandler(this).postDelayed(new ShowPublishViewRunnable(this), 200);
                }
                break;
            // Only the video cover gets this activity as its click listener; its tag is the video
            // URL set in showVideoCover, and the "http" prefix decides between remote playback and
            // playing a local file.
            case R.id.iv_feed_media:
                //视频预览点击
                AppHelper.hideSoftInput(this);
                String videoUrl = (String) previewImage.getTag();
                if (videoUrl.startsWith("http")) {
                    AppHelper.playVideoUrlNoClick(this, videoUrl, videoImageUrl, true, true);
                } else {
                    AppHelper.playLocalVideoNoClick(this, new File(videoUrl), true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Send starts disabled and is enabled again at the end of onCreate, based on what the
        // chosen mode loaded.
        setNavigationRightEnable(false);
        Intent intent = getIntent();
        // The "from" value picks the mode below; initViews reads it, so it is stored first.
        sourceFrom = intent.getStringExtra("from");
        initViews();
        bindListeners();
        if (FROM_MAIN_ACTIVITY.equals(sourceFrom)) {
            this.publishMode = MODE_TEXT;
        } else if (FROM_PHOTO_CHOOSE.equals(sourceFrom) || FROM_IMAGE_PAGER.equals(sourceFrom) || FROM_WEB_SHARE.equals(sourceFrom)) {
            //照片选择或者网页分享
            this.publishMode = MODE_PHOTO;
            String[] paths;
            // A web share gives one image URL and some text; the text is put in the editor with
            // the cursor at the end, and the URL becomes the only grid entry.
            if (FROM_WEB_SHARE.equals(sourceFrom)) {//网页分享
                String contentText = intent.getStringExtra("text");
                String imageUrl = intent.getStringExtra("iamgeUrl");
                paths = new String[]{imageUrl};
                contentEdit.setText(contentText);
                contentEdit.setSelection(contentEdit.getText().length());
            } else {
                paths = intent.getStringArrayExtra("paths");
            }
            // The grid and its adapter have to exist before appendImages, which notifies the
            // adapter; for example, one shared URL gives imagePaths of [url, "addPhoto"].
            showImageGrid();
            appendImages(Arrays.asList(paths));
        } else if (FROM_VIDEO_CHOOSE.equals(sourceFrom) || FROM_VIDEO_PAGER.equals(sourceFrom)) {
            this.publishMode = MODE_VIDEO;
            videoUrl = intent.getStringExtra("url");
            videoImageUrl = intent.getStringExtra("iamgeUrl");
            // The duration extra defaults to 0 when missing.
            videoDuration = intent.getIntExtra("时长", 0);
            showVideoCover(videoUrl, videoImageUrl);
        } else if (FROM_ARTICLE_SHARE.equals(sourceFrom)) {//文章分享
            this.publishMode = MODE_ARTICLE;
            // Article sharing reads the interest id, the article JSON, an optional role id (-1
            // when missing) and the interest name; the role id decides later whether the article
            // goes to an interest.
            interestId = intent.getLongExtra("intrest_id", 0);
            article = (Article) GsonUtils.fromJson(intent.getStringExtra("news"),
                    Article.class);
            roleId = intent.getLongExtra("role_id", -1L);
            interestName = intent.getStringExtra("interest_name");
            showArticleShareCard();
        } else if (FROM_REPOST.equals(sourceFrom) || FROM_FEED_DETAIL_REPOST.equals(sourceFrom)) {
            this.publishMode = MODE_REPOST;
            sourceFeed = (Feed) GsonUtils.fromJson(intent.getStringExtra("feed_string"),
                    Feed.class);
            // When the feed being reposted is itself a repost, the editor is prefilled with " //
            // sender:text" so the earlier comment is kept in the chain.
            if (sourceFeed.getFeedType() == 5) {
                FeedContentRepost repost = (FeedContentRepost) GsonUtils.fromJson(
                        sourceFeed.getFeedContent(), FeedContentRepost.class);
                if (!TextUtils.isEmpty(repost.getText())) {
                    contentEdit.setText(TextFormatUtil.toSpannable(
                            " // " + sourceFeed.getSenderName() + ":" + repost.getText()));
                }
            }
            // A second, separate parse of the same JSON: showFeedPreview later points sourceFeed
            // at the inner feed, and this copy keeps the feed as shown on the detail page for
            // submitRepostFeed.
            originalFeed = (Feed) GsonUtils.fromJson(intent.getStringExtra("feed_string"),
                    Feed.class);
            if (FROM_FEED_DETAIL_REPOST.equals(sourceFrom)) {
                isFeedDetailRepost = true;
            }
            showFeedPreview();
        } else if (FROM_CLUB_REPOST.equals(sourceFrom)) {
            //俱乐部转发
            this.publishMode = MODE_REPOST;
            // A club repost starts with sync turned on for the club passed in the intent, set up
            // the same way as a club chosen through the picker.
            isBelongClub = true;
            clubId = intent.getLongExtra("apiCid", 0);
            clubLogo = intent.getStringExtra("club_logo");
            sourceFeed = (Feed) GsonUtils.fromJson(intent.getStringExtra("feed_string"),
                    Feed.class);
            clubSyncIcon.setVisibility(View.VISIBLE);
            clubLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon14, 0, 0, 0);
            updateClubLogo();
            showFeedPreview();
        }
        // A non-zero club_id overrides any club set above and fixes it: the picker is blocked and
        // the remove icon is hidden without giving up its space.
        long fixedClubId = intent.getLongExtra("club_id", 0);
        if (fixedClubId != 0) {
            clubId = fixedClubId;
            clubLogo = intent.getStringExtra("club_logo");
            isBelongClub = true;
            isClubFixed = true;
            clubSyncIcon.setVisibility(View.INVISIBLE);
            clubLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon14, 0, 0, 0);
            updateClubLogo();
        }
        // Send stays disabled only when nothing is loaded yet: no images, empty text, and a mode
        // other than video, repost or article. A text post from the main screen starts disabled,
        // while photo mode is enabled because imagePaths holds at least the add tile.
        if (imagePaths.size() == 0 && publishMode != MODE_VIDEO && TextUtils.isEmpty(contentEdit.getText().toString()) && publishMode != MODE_REPOST && publishMode != MODE_ARTICLE) {
            // 默认的无内容或者无图片的情况下，不能发布
            setNavigationRightEnable(false);
        } else {
            //有内容
            setNavigationRightEnable(true);
        }
    }

    @Override
    public void onNavigationLeftClick() {
        confirmExit();
    }

    @Override
    public void onNavigationRightClick() {
        // The keyboard and emoji panel are closed before sending starts.
        super.onNavigationRightClick();
        //发布逻辑分发
        AppHelper.hideSoftInput(this);
        if (emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
        }
        // Only text mode rejects an empty post, and whitespace alone counts as empty; other modes
        // send with media or a source feed even when the text is blank.
        if (publishMode == MODE_TEXT
                && TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            AppHelper.showToastSafe(this, "动态不能为空");
        } else {
            // Location updates stop, and send is disabled so a second tap cannot submit twice; the
            // video Wi-Fi prompt enables it again.
            LocationHelper.stop();
            setNavigationRightEnable(false);
            publishFeed(publishMode);
        }
    }

    /**
     * Builds the local MyFeed shared by all modes (time, target id, club flag, location, sender),
     * then sets the mode's feed type and content JSON and submits the matching request. The local
     * copy is what finishWithFeedResult and the caches receive.
     */
    private void publishFeed(int publishMode) {
        boolean hasLocation;
        float longitude = 0;
        float latitude = 0;
        if (currentLocation != null) {
            hasLocation = true;
        } else {
            hasLocation = false;
        }
        // Coordinates are narrowed to float for both the stored location and the request fields;
        // without a location both stay 0 and are not set on requests.
        if (hasLocation) {
            latitude = (float) currentLocation.getLatitude();
            longitude = (float) currentLocation.getLongitude();
        }
        Long roleId;
        // The target id comes from the club id when syncing to or fixed on a club, then from the
        // role_id extra given for interest article sharing, then from the current role. It is
        // taken before the isClubFixed flag change below.
        if (isBelongClub || isClubFixed) {
            roleId = clubId;
        } else if (this.roleId != -1) {
            roleId = this.roleId;
        } else {
            roleId = ColorfulApplication.getCurrentUserRole().getId();
        }
        String text = contentEdit.getText().toString();
        //组装roleId,text,image字段
        publishingFeed = new MyFeed();
        publishingFeed.setFeedTime(System.currentTimeMillis());
        publishingFeed.setFeedBelongId(roleId);
        publishingFeed.setPhoneType("android");
        // A fixed club sends with isBelongClub false even though the target id is the club's id;
        // this also changes the field for the rest of the activity.
        if (isClubFixed) {// 固定在俱乐部时,同步标记置为false
            this.isBelongClub = false;
        }
        publishingFeed.setIsBelongClub(isBelongClub);
        if (hasLocation) {
            Location location = new Location();
            location.latitude = latitude;
            location.longitude = longitude;
            // The stored address is city and district joined with no separator.
            location.address = currentLocation.getCity() + currentLocation.getDistrict();
            publishingFeed.setLocation(GsonUtils.toJson(location));
        }
        // Overwrites the feed time set above with TimeUtils.now and takes a temporary feed id from
        // it.
        fillSenderInfo(publishingFeed);
        switch (publishMode) {
            case MODE_TEXT:
                publishingFeed.setFeedType(1);
                FeedContentText content = new FeedContentText();
                content.setText(text);
                publishingFeed.setFeedContent(gson.toJson(content));
                // The result is returned and finish is called before the request is built; finish
                // does not stop this method, so the request is still sent.
                finishWithFeedResult();
                TextFeedCreateParam textFeedRequest = new TextFeedCreateParam(
                        ColorfulApplication.getAccessToken());
                textFeedRequest.setPhoneType("android");
                textFeedRequest.setRoleId(roleId);
                if (hasLocation) {
                    textFeedRequest.setLatitude(latitude);
                    textFeedRequest.setLongitude(longitude);
                }
                textFeedRequest.setIsBelongClub(isBelongClub);
                textFeedRequest.setText(text);
                // Tagged contacts are sent as a comma-separated id string that ends with a comma.
                textFeedRequest.setAtRoleIds(buildContactIds());
                submitTextFeed(textFeedRequest);
                break;
            case MODE_PHOTO:
                //获取图片资源
                ImageFeedCreateParam photoFeedRequest = new ImageFeedCreateParam(
                        ColorfulApplication.getAccessToken());
                photoFeedRequest.setPhoneType("android");
                photoFeedRequest.setRoleId(roleId);
                photoFeedRequest.setAtRoleIds(buildContactIds());
                if (hasLocation) {
                    photoFeedRequest.setLatitude(latitude);
                    photoFeedRequest.setLongitude(longitude);
                }
                photoFeedRequest.setIsBelongClub(isBelongClub);
                photoFeedRequest.setText(text);
                List<String> files = new ArrayList<String>();
                // Removes the add-tile entry so it is neither uploaded nor sent; entries starting
                // with "http" are already remote and only local paths need uploading.
                imagePaths.remove("addPhoto");//删除占位的
                for (String path : imagePaths) {//这里判断url和localPath
                    if (path.startsWith("http")) {
                        remoteImageUrls.add(path);
                    } else {
                        files.add(path);
                    }
                }
                //组装Feed
                publishingFeed.setFeedType(2);
                FeedContentImage feedContentImage = new FeedContentImage();
                feedContentImage.setText(text);
                // The local feed lists every image as it stands, local paths and remote URLs
                // alike, so the returned copy can show images before they are uploaded.
                feedContentImage.setImages(imagePaths.toArray(new String[imagePaths
                        .size()]));
                publishingFeed.setFeedContent(gson.toJson(feedContentImage));
                finishWithFeedResult();
                // If any local file is present, uploading runs before the request is sent;
                // otherwise all entries are URLs and go straight into a JSON array string, for
                // example two URLs become a two-element array.
                if (files.size() > 0) {
                    uploadImagesAndPublish(photoFeedRequest, files);
                } else {
                    JSONArray array = new JSONArray();
                    for (String url : imagePaths) {
                        array.put(url);
                    }
                    photoFeedRequest.setImages(array.toString());
                    submitPhotoFeed(photoFeedRequest);
                }
                break;
            case MODE_VIDEO:
                //组装Feed
                publishingFeed.setFeedType(3);
                FeedContentVideo videoContent = new FeedContentVideo();
                videoContent.setText(text);
                videoContent.setDuration(videoDuration);
                videoContent.setVideoImage(videoImageUrl);
                videoContent.setVideoUrl(videoUrl);
                publishingFeed.setFeedContent(gson.toJson(videoContent));
                // Off Wi-Fi a dialog asks before sending: cancel or send anyway. Send is enabled
                // again and the method returns, so nothing is submitted or finished until a button
                // is chosen.
                if (!ConnectionUtils.isWifiConnected()) {
                    ShareDialogBuilder builder = new ShareDialogBuilder()
                            .showOn(this);
                    builder.setMessage("当前未连接Wifi网络，建议连接Wifi网络后重新发送，否则将可能导致发送缓慢以及带来额外的流量费用损失");
                    builder.addButton("取消发送", new DialogCancelClickListener(this, builder));
                    // The send-anyway listener gets the values already computed here, so its later
                    // send uses the same target, location and text.
                    builder.addButton("仍然发送", new ShareClickListener(this, builder, roleId, hasLocation,
                            latitude, longitude, text));
                    setNavigationRightEnable(true);
                    return;
                }
                // On Wi-Fi the video is sent at once with the current isBelongClub value.
                submitVideoFeed("android", roleId, hasLocation, latitude, longitude, isBelongClub, text);
                break;
            case MODE_REPOST:
                //组装Feed
                publishingFeed.setFeedType(5);
                FeedContentRepost feedContentRepost = new FeedContentRepost();
                feedContentRepost.setText(text);
                // The stored repost content and the forward id both use sourceFeed, which for a
                // repost chain is the innermost original after showFeedPreview unwrapped it.
                feedContentRepost.setFeed(sourceFeed);
                publishingFeed.setFeedContent(gson.toJson(feedContentRepost));
                RepostFeedParam repostFeedRequest = new RepostFeedParam(
                        ColorfulApplication.getAccessToken());
                repostFeedRequest.setPhoneType("android");
                repostFeedRequest.setRoleId(roleId);
                repostFeedRequest.setAtRoleIds(buildContactIds());
                if (hasLocation) {
                    repostFeedRequest.setLatitude(latitude);
                    repostFeedRequest.setLongitude(longitude);
                }
                repostFeedRequest.setIsBelongClub(isBelongClub);
                repostFeedRequest.setText(text);
                repostFeedRequest.setForwardFeedId(sourceFeed.getFeedId());
                submitRepostFeed(repostFeedRequest);
                break;
            case MODE_ARTICLE:
                //组装Feed
                FeedContentNews feedContentNews = new FeedContentNews();
                feedContentNews.setText(text);
                if (article != null) {
                    feedContentNews.setNewsDigest(article.getArtDesc());
                    feedContentNews.setNewsImage(article.getThumbnail());
                    feedContentNews.setNewsTitle(article.getTitle());
                    feedContentNews.setNewsUrl("http://api.app.example/v1/views/article_"
                            + article.getId() + "_1_" + interestId);
                }
                publishingFeed.setFeedContent(gson.toJson(feedContentNews));
                // A role id from the intent sends the article to that interest as feed type 7,
                // with club sync off, no tagged contacts, and the interest id looked up by
                // interest name; otherwise it is a type 6 post to the general feed.
                if (this.roleId != -1) {// 发送到兴趣
                    publishingFeed.setFeedType(7);
                    PublishInterestNewsParams request = new PublishInterestNewsParams(
                            ColorfulApplication.getAccessToken());
                    request.setPhoneType("android");
                    request.setRoleId(this.roleId);
                    request.setInterestId(ColorfulApplication.findUserRoleByInterestName(interestName).getInterestId());
                    request.setFeedBelongId(this.roleId);
                    if (hasLocation) {
                        request.setLatitude(latitude);
                        request.setLongitude(longitude);
                    }
                    request.setIsBelongClub(false);
                    request.setText(text);
                    if (article != null) {
                        request.setNewsTitle(article.getTitle());
                        request.setNewsImage(article.getThumbnail());
                        request.setNewsUrl("http://api.app.example/v1/views/article_"
                                + article.getId() + "_1");
                        request.setNewsDigest(article.getArtDesc());
                    }
                    request.setAtRoleIds("");
                    submitInterestArticleFeed(request);
                } else {//发送到博览圈
                    publishingFeed.setFeedType(6);
                    NewsFeedCreateParam articleFeedRequest = new NewsFeedCreateParam(
                            ColorfulApplication.getAccessToken());
                    articleFeedRequest.setPhoneType("android");
                    articleFeedRequest.setRoleId(roleId);
                    articleFeedRequest.setAtRoleIds(buildContactIds());
                    if (hasLocation) {
                        articleFeedRequest.setLatitude(latitude);
                        articleFeedRequest.setLongitude(longitude);
                    }
                    articleFeedRequest.setIsBelongClub(isBelongClub);
                    articleFeedRequest.setText(text);
                    if (article != null) {
                        articleFeedRequest.setNewsTitle(article.getTitle());
                        articleFeedRequest.setNewsImage(article.getThumbnail());
                        articleFeedRequest.setNewsUrl("http://api.app.example/v1/views/article_"
                                + article.getId() + "_1");
                        articleFeedRequest.setNewsDigest(article.getArtDesc());
                    }
                    submitArticleFeed(articleFeedRequest);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Invalidates the club list cache and posts PublishSuccessRunnable with the server's feed id
     * 100 ms later on the main-thread handler.
     */
    void scheduleFeedRefresh(long feedId) {
        ClubListCache.invalidate();
        handler.postDelayed(new PublishSuccessRunnable(this, feedId), 100);
    }

    /**
     * 提交文章博览圈消息
     */
    private void submitArticleFeed(NewsFeedCreateParam request) {
        // Returns the local feed and finishes first; the request then runs through AppInitializer
        // with separate success and error callbacks.
        finishWithFeedResult();
        AppInitializer.execute(new NewsFeedCreateRequest(request, new FeedNewsCreateCallback(this, this),
                new FeedNewsCreateErrorCallback(this, this)), null);
    }

    /**
     * 提交到兴趣
     */
    private void submitInterestArticleFeed(PublishInterestNewsParams request) {
        // Finishes after starting the request but sets no result intent, unlike the other article
        // path.
        AppInitializer.execute(new PublishInterestNewsRequest(request, new FeedNewsToCreateCallback(this, this),
                new FeedNewsToCreateErrorCallback(this, this)), null);
        this.finish();
    }

    /**
     * 提交文本动态
     */
    private void submitTextFeed(TextFeedCreateParam request) {
        AppInitializer.execute(new TextFeedCreateRequest(request, new FeedTextCreateCallback(this, this),
                new FeedTextCreateErrorCallback(this, this)), null);
    }

    /**
     * 提交转发动态到博览圈
     */
    private void submitRepostFeed(RepostFeedParam request) {
        // The local repost is added to the club list cache before finishing.
        ClubListCache.add(publishingFeed);
        // From the detail page, the feed's forward count is raised before it is returned. If that
        // feed is itself a repost, the count of the inner feed in its content goes up and the
        // content is serialized again; otherwise the feed's own count does, for example 3 becomes
        // 4.
        if (isFeedDetailRepost) {
            if (originalFeed.getFeedType() == 5) {
                FeedContentRepost originalRepost = gson.fromJson(
                        originalFeed.getFeedContent(), FeedContentRepost.class);
                Feed originalSourceFeed = originalRepost.getFeed();
                originalSourceFeed.setForwardNum(originalSourceFeed.getForwardNum() + 1);
                originalFeed.setFeedContent(GsonUtils.toJson(originalRepost));
            } else {
                originalFeed.setForwardNum(originalFeed.getForwardNum() + 1);
            }
            Intent intent = new Intent();
            intent.putExtra("feed_string", GsonUtils.toJson(originalFeed));
            // The caller also gets the repost text alongside the updated feed JSON.
            intent.putExtra("feed_text", request.getText());
            setResult(RESULT_OK, intent);
        }
        // The activity finishes before the request is started; the request object and callbacks
        // already exist, so the send goes ahead.
        finish();
        AppInitializer.execute(new RepostFeedRequest(request, new FeedForwardCallback(this, this),
                new FeedForwardErrorCallback(this, this)), null);
    }

    /**
     * 上传图片并发布图片动态
     */
    private void uploadImagesAndPublish(final ImageFeedCreateParam request, List<String> paths) {
        // Shows progress, then uploads the local files; CloudUploadCallback gets the same path
        // list and request so it can finish the photo post after the upload.
        showProgress();
        AvatarUploader.uploadImages(paths, new UploadListenerStub(this),
                new CloudUploadCallback(this, paths, request), 0, 2, 0, null);
    }

    /**
     * 提交图片博览圈动态
     */
    void submitPhotoFeed(ImageFeedCreateParam request) {
        // Only posts started from the image pager put the local feed into the club list cache;
        // sourceFrom is never null here because photo mode only comes from a matched constant.
        if (sourceFrom.equals(FROM_IMAGE_PAGER)) {
            ClubListCache.add(publishingFeed);
        }
        AppInitializer.execute(new ImageFeedCreateRequest(request, new FeedImageCreateCallback(this, this),
                new FeedImageCreateErrorCallback(this, this)), null);
    }

    /**
     * 填充发送者信息
     */
    private void fillSenderInfo(MyFeed publishingFile) {
        publishingFile.setFeedTime(TimeUtils.now());
        // The current time doubles as a temporary id; the video upload thread is given this id to
        // match the upload with the local feed.
        publishingFile.setFeedId(publishingFile.getFeedTime());// 设置临时的FeedId
        publishingFile.setForwardNum(0);
        publishingFile.setRelpyNum(0);
        publishingFile.setPraiseNum(0);
        publishingFile.setIsPraiseByMe(false);
        publishingFile.setSenderLevel(ColorfulApplication.getCurrentUserRole().getLevel());
        publishingFile.setSenderId(ColorfulApplication.getCurrentUserRole().getId());
        publishingFile.setSenderImg(ColorfulApplication.getCurrentUserRole().getImgPath());
        publishingFile.setSenderName(ColorfulApplication.getCurrentUserRole().getNickname());
        publishingFile.setSenderSex(ColorfulApplication.getCurrentUserRole().getSex());
    }

    /**
     * 先结束页面,再在后台线程上传视频并发布
     */
    final void submitVideoFeed(String phoneType, Long roleId, boolean hasLocation, float latitude, float longitude, boolean isBelongClub, String text) {
        VideoFeedCreateParam request = new VideoFeedCreateParam(
                ColorfulApplication.getAccessToken());
        request.setPhoneType(phoneType);
        request.setRoleId(roleId);
        request.setAtRoleIds(buildContactIds());
        if (hasLocation) {
            request.setLatitude(latitude);
            request.setLongitude(longitude);
        }
        request.setIsBelongClub(isBelongClub);
        request.setText(text);
        //初始化跳转
        finishWithFeedResult();
        String localVideoCover = null;
        // A video path not starting with "http" is a local file; a frame is taken from it on the
        // calling thread and saved as an image named after the current time, to be passed to the
        // upload task as the local cover.
        if (!videoUrl.startsWith("http")) {//本地url比如拍摄得来的
            Bitmap bitmap = VideoFrameUtils.createVideoFrame(videoUrl, 1);
            localVideoCover = ImageUtils.saveBitmap("" + TimeUtils.now(), bitmap);
        }
        //视频在后台线程上传
        new Thread(new VideoUploadTask(publishingFeed.getFeedId().longValue(), request, videoUrl, videoImageUrl,
                videoDuration, localVideoCover)).start();
    }

    /**
     * showCover Without SurfaceView
     */
    private void showVideoCover(String url, String firstVideoImage) {
        // Replaces the media area with the video cover layout; previewImage is found through the
        // activity after the cover is attached, and its tag keeps the video URL for the click
        // handler.
        this.mediaContainer.removeAllViews();
        View cover = mLayoutInflater.inflate(R.layout.video_cover, null);
        mediaContainer.addView(cover);
        previewImage = (ImageView) findViewById(R.id.iv_feed_media);
        previewImage.setOnClickListener(this);
        previewImage.setTag(url);
        if (firstVideoImage.startsWith("http")) {
            al.a(ColorfulApplication.getAppContext())
                    .a(firstVideoImage)
                    .centerCrop().fit()
                    .tag(this)
                    .into(previewImage);
        } else {
            al.a(ColorfulApplication.getAppContext())
                    .a("file://" + firstVideoImage)
                    .centerCrop().fit()
                    .tag(this)
                    .into(previewImage);
        }
    }

    /**
     * 添加图片选择节点
     */
    private void appendImages(List<String> paths) {
        // Adds the new paths, takes out the add tile, and adds it back at the end while fewer than
        // 9 entries remain. For example [a, b, "addPhoto"] plus [c] becomes [a, b, c, "addPhoto"];
        // at 9 real images no add tile is appended.
        if (paths != null && paths.size() > 0) {
            imagePaths.addAll(paths);
            if (imagePaths.contains("addPhoto")) {
                imagePaths.remove("addPhoto");
            }
            if (imagePaths.size() < 9) {
                imagePaths.add("addPhoto");
            }
        }
        // Notifies even when nothing was added, so imageAdapter must already exist.
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 显示文章分享图
     */
    private void showArticleShareCard() {
        // Replaces the media area with an article card; title, digest and a 96.67 dp thumbnail are
        // filled only when the article was parsed.
        this.mediaContainer.removeAllViews();
        View view = mLayoutInflater.inflate(R.layout.layout_news_share_card, null);
        TextView title = (TextView) view.findViewById(R.id.tv_news_title);
        TextView digest = (TextView) view.findViewById(R.id.tv_news_digest);
        ImageView thumb = (ImageView) view.findViewById(R.id.iv_feed_media);
        if (this.article != null) {
            title.setText(article.getTitle());
            digest.setText(article.getArtDesc());
            String thumbUrl = article.getThumbnail();
            String transUrl = AppHelper.transformImageUrlByDp(thumbUrl, 96.67f, 96.67f);
            al.a(ColorfulApplication.getAppContext()).a(transUrl).fit().centerCrop().tag(this).into(thumb);
        }
        this.mediaContainer.addView(view);
        // Sharing to an interest hides the contact and club rows and their dividers, matching
        // publishFeed, which sends interest articles with no contacts and no club sync.
        if (roleId != -1L) {
            findViewById(R.id.layout_contacts).setVisibility(View.GONE);
            findViewById(R.id.layout_club_browse).setVisibility(View.GONE);
            findViewById(R.id.div_no_club).setVisibility(View.GONE);
            findViewById(R.id.div_club).setVisibility(View.GONE);
            setNavigationTitle("跨世界转发");
        }
    }

    /**
     * 展示被转发的动态
     */
    private void showFeedPreview() {
        View currentView = null;
        mediaContainer.removeAllViews();
        switch (sourceFeed.getFeedType()) {
            case 1: {// 文本动态
                currentView = mLayoutInflater.inflate(R.layout.layout_repost, null);
                TextView title = (TextView) currentView.findViewById(R.id.tv_news_title);
                FeedContentText content = gson.fromJson(sourceFeed.getFeedContent(),
                        FeedContentText.class);
                if (content != null) {
                    title.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(
                                    TextFormatUtil.formatName(sourceFeed.getSenderName()),
                                    content.getText()),
                            sourceFeed.getSenderName(), sourceFeed.getSenderId()));
                    title.setMovementMethod(LinkMovementMethod.getInstance());
                    title.setPadding(0, 0, 0, 0);
                }
                break;
            }
            case 2: {// 图片动态
                currentView = mLayoutInflater.inflate(R.layout.layout_repost_img, null);
                TextView title = (TextView) currentView.findViewById(R.id.tv_news_title);
                ImageView image = (ImageView) currentView.findViewById(R.id.iv_feed_media);
                final FeedContentImage content = gson.fromJson(
                        sourceFeed.getFeedContent(), FeedContentImage.class);
                if (content != null) {
                    title.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(
                                    TextFormatUtil.formatName(sourceFeed.getSenderName()),
                                    content.getText()),
                            sourceFeed.getSenderName(), sourceFeed.getSenderId()));
                    title.setMovementMethod(LinkMovementMethod.getInstance());
                    // The caller may pass the first image URL to use as the preview; when it is
                    // missing this is only logged and the first image of the content is used
                    // instead.
                    String repostImageUrl = getIntent().getStringExtra("extra_repost_image_url");
                    if (repostImageUrl == null) {
                        LogUtils.log("CirclePublishActivity showRepostFeed", "跳转转发图片页面没有传递对应的Feed的第一个图片url");
                    }
                    if (content.getImages()[0].startsWith("http")) {
                        final String thumb = AppHelper.transformImageUrlByDp(content.getImages()[0], 99.33f, 78.67f);
                        al.a(ColorfulApplication.getAppContext()).a(repostImageUrl != null ? repostImageUrl : thumb).fit().centerCrop()
                                .tag(this).into(image);
                        image.setOnClickListener(new ImagePreviewClickListener(this, repostImageUrl, thumb, content));
                    } else {
                        al.a(ColorfulApplication.getAppContext()).a("file://" + content.getImages()[0]).fit().centerCrop().tag(this)
                                .into(image);
                        image.setOnClickListener(new ImageOpenClickListener(this, content));
                    }
                }
                break;
            }
            case 3: {// 视频动态
                currentView = mLayoutInflater.inflate(R.layout.layout_repost_video,
                        null);
                TextView title = (TextView)currentView. findViewById(R.id.tv_news_title);
                ImageView image = (ImageView)currentView. findViewById(R.id.iv_feed_media);
                final FeedContentVideo content = gson.fromJson(sourceFeed.getFeedContent(),
                        FeedContentVideo.class);
                if (content != null) {
                    title.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(
                                    TextFormatUtil.formatName(sourceFeed.getSenderName()),
                                    content.getText()),
                            sourceFeed.getSenderName(), sourceFeed.getSenderId()));
                    title.setMovementMethod(LinkMovementMethod.getInstance());
                    // The video preview uses the cover image at 333 by 158 dp, and tapping it goes
                    // to VideoPlayClickListener.
                    String thumb = AppHelper.transformImageUrlByDp(content.getVideoImage(), 333f, 158f);
                    al.a(ColorfulApplication.getAppContext()).a(thumb).fit().centerCrop().tag(this).into(image);
                    image.setOnClickListener(new VideoPlayClickListener(this, content));
                }
                break;
            }
            case 5: {// 转发的转发
                FeedContentRepost repost = gson.fromJson(
                        sourceFeed.getFeedContent(), FeedContentRepost.class);
                // Unwraps one level of repost and calls itself again, so sourceFeed ends as the
                // innermost non-repost feed. A repost of a repost of a text feed reaches case 1 on
                // the third call. The later setForwardFeedId and the FeedContentRepost both use
                // that innermost feed.
                sourceFeed = repost.getFeed();
                isRepost = true;
                showFeedPreview();
                return;
            }
            // Both article types use the same card; when no image URL results, the placeholder
            // color is loaded instead.
            case 6:
            case 7: {// 文章动态
                currentView = mLayoutInflater.inflate(R.layout.layout_repost_article,
                        null);
                TextView title = (TextView) currentView.findViewById(R.id.tv_news_title);
                TextView content = (TextView) currentView.findViewById(R.id.news_title);
                TextView digest = (TextView) currentView.findViewById(R.id.tv_news_digest);
                ImageView image = (ImageView) currentView.findViewById(R.id.iv_feed_media);
                final FeedContentNews news = gson.fromJson(sourceFeed.getFeedContent(),
                        FeedContentNews.class);
                if (news != null) {
                    title.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(
                                    TextFormatUtil.formatName(sourceFeed.getSenderName()),
                                    news.getText()),
                            sourceFeed.getSenderName(), sourceFeed.getSenderId()));
                    title.setMovementMethod(LinkMovementMethod.getInstance());
                    content.setText(news.getNewsTitle());
                    digest.setText(news.getNewsDigest());
                    String newsImage = news.getNewsImage();
                    String transUrl = AppHelper.transformImageUrlByDp(newsImage, 96.67f, 96.67f);
                    if (!TextUtils.isEmpty(transUrl)) {
                        al.a(ColorfulApplication.getAppContext()).a(transUrl).placeholder(R.color.image_placeholder)
                                .error(R.color.image_placeholder).fit().centerCrop().tag(this).into(image);
                    } else {
                        al.a(ColorfulApplication.getAppContext()).a(R.color.image_placeholder).placeholder(R.color.image_placeholder)
                                .error(R.color.image_placeholder).fit().centerCrop().tag(this).into(image);
                    }
                }
                break;
            }
            default:
                break;
        }
        mediaContainer.addView(currentView);
    }

    private void confirmExit() {
        // Only a text-mode post with an empty editor closes at once; every other case asks to
        // confirm dropping the edit, even when the editor is empty.
        if (publishMode == MODE_TEXT && TextUtils.isEmpty(contentEdit.getText())) {
            finish();
        } else {
            ShareDialogBuilder builder = new ShareDialogBuilder();
            builder.showOn(this).setMessage("放弃此次编辑？")
                    .addButton("取消", new DialogDismissListener(this, builder))
                    .addButton("确定", new PublishCancelListener(this, builder));
        }
    }

    /**
     * Starts location updates with a listener that holds this activity; publishFeed stops them
     * before sending.
     */
    private void requestLocation() {
        LocationHelper.start(new CirclePublishLocationListener(this));
    }

    /**
     * Creates the grid and its adapter once over the shared imagePaths list, so later changes to
     * the list only need a notify to show.
     */
    private void showImageGrid() {

        if (imageGrid == null) {
            imageGrid = (MyGridView) mLayoutInflater.inflate(R.layout.layout_image_grid, null);
            mediaContainer.addView(imageGrid);
            imageAdapter = new PhotoGridAdapter(this, this, 0, imagePaths);
            imageGrid.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回当前动态并结束页面
     */
    private void finishWithFeedResult() {
        // The result holds the local feed as JSON, so the calling screen can show the new post
        // right away; finish does not return from the method that called this one.
        Intent intent = new Intent();
        intent.putExtra("feed_string", GsonUtils.toJson(publishingFeed));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Posts PublishFailureRunnable 100 ms later on the main-thread handler.
     */
    final void restoreLayoutDelayed() {
        handler.postDelayed(new PublishFailureRunnable(this), 100);
    }

    /**
     * 获取选择的圈人的ID列表(半角逗号分隔)
     */
    private String buildContactIds() {
        // Joins contact ids with a trailing comma: ids 12 and 34 give "12,34,", and no contacts
        // give an empty string.
        String result = "";
        for (Contact contact : selectedContacts) {
            result = result + contact.getId() + ",";
        }
        return result;
    }

    /**
     * 更新同步到俱乐部时的logo,不提交网络请求
     */
    private void updateClubLogo() {
        // Shows the club logo only while sync is on, at 36 by 36 dp with a round mask; hiding it
        // leaves clubId and clubLogo untouched.
        if (!(isBelongClub)) {
            clubLogoView.setVisibility(View.GONE);
        } else {
            clubLogoView.setVisibility(View.VISIBLE);
            al.a(ColorfulApplication.getAppContext())
                    .a(AppHelper.transformImageUrlByDp(clubLogo, 36, 36)).placeholder(R.drawable.icon11)
                    .resize(ScreenUtils.dpToPx(36), ScreenUtils.dpToPx(36))
                    .centerCrop()
                    .transform(new ImageTransform(R.drawable.circle_head_mask))
                    .tag(this)
                    .into(clubLogoView);
        }
    }

    /**
     * 选择更多图片
     */
    final void pickMoreImages() {
        // imagePaths includes the add tile, so 10 minus its size is how many more fit in 9 images,
        // capped at 9. For example 3 images plus the tile give size 4 and allow 6 more; the result
        // comes back as request 100.
        if (imagePaths.size() < 10) {
            // 图片最多9张
            AppHelper.startMultiImagePicker(this, (10 - imagePaths.size() <= 9 ? 10
                    - imagePaths.size() : 9), 100);
        } else {
            AppHelper.showToastSafe(this, "图片最多添加9张");
        }
    }

    /**
     * Leaves the adapter's selection mode and refreshes the grid only when it was on, so repeated
     * clicks and touches do not redraw it for nothing.
     */
    final void clearImageGridFlag() {
        // 退出图片选择模式
        if (imageAdapter != null) {
            if (imageAdapter.selectionMode) {
                imageAdapter.selectionMode = false;
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Touching anything registered here ends the grid selection first; views other than the
        // square layout and the editor return false right after.
        clearImageGridFlag();
        switch (v.getId()) {
            case R.id.squareLayout:
                break;
            case R.id.edit_content:
                // While a finger is on the editor its parent may not intercept the gesture, so the
                // editor keeps scrolling its own text; interception is allowed again on ACTION_UP.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (e.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
            default:
                return false;
        }

        DisplayMetrics metrice = getResources().getDisplayMetrics();
        // A drag counts once it covers a tenth of the screen height; on a 1920 px tall display
        // that is 192 px.
        final int tolerance = metrice.heightPixels / 10;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A long enough vertical drag hides the keyboard and the emoji panel, so scrolling
                // the page clears the input area.
                if (Math.abs(touchStartY - e.getY()) > tolerance) {
                    AppHelper.hideSoftInput(this);
                    if (emojiPanel.getVisibility() == View.VISIBLE) {
                        emojiToggle.setImageResource(R.drawable.chat_btn_emoj_nomal);
                        emojiPanel.setVisibility(View.GONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger also closes the emoji panel and resets the start position.
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiToggle.setImageResource(R.drawable.chat_btn_emoj_nomal);
                    emojiPanel.setVisibility(View.GONE);
                }
                touchStartY = 0f;
                break;
        }
        // Always returns false, so the views still get the event for their own handling, such as
        // focus and text selection.
        return false;
    }

}
