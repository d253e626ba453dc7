/*
 * Displays a club's profile and counters and routes to its chat, photos, videos, feeds, members,
 * announcement and editing screens. onCreate reads the club id, channel id and from_chat flag,
 * then hands the rest of setup to ClubInfoHandler through a message. bindViews wires the views and
 * requests the club profile, while onStart requests cloud folder info on every start. Most click
 * targets do nothing until the club field is filled. Screens launched for a result return values
 * that onActivityResult writes into the views, the club object or this activity's own result.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.api.domain.Club;
import com.velnetro.api.request.ClubJoinParam;
import com.velnetro.api.request.ClubJoinRequest;
import com.velnetro.api.request.ClubProfileParam;
import com.velnetro.api.request.ClubProfileRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoParam;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoRequest;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;

/**
 * 俱乐部详情页
 */
public class ClubInfoActivity extends NavigationBarActivity {


    private final String TAG = ClubInfoActivity.class.getSimpleName();
    ImageView clubLogoView;
    TextView clubNameView;
    TextView clubDescView;

    /**
     * Forwarded as the "floderId" extra to the photo and video screens; 0 until assigned.
     */
    long photoFolderId;
    long videoFolderId;
    /**
     * Club profile; null until loaded and replaced when the edit screen returns a new one, which
     * is why most click handlers test it first.
     */
    Club club;
    //成员数量
    TextView memberCountView;
    //照片数量
    TextView photoCountView;
    //视频数量
    TextView videoCountView;
    //动态数量
    TextView feedCountView;
    //聊天按钮
    TextView chatButton;
    private long clubId;
    private final int initialMode = 0;
    private String channelId;
    private boolean fromChat = false;

    /**
     * Request codes for startActivityForResult; they must stay distinct because onActivityResult
     * dispatches on them.
     */
    private final int REQUEST_ANNOUNCEMENT = 3;
    private final int REQUEST_EDIT_CLUB = 10;
    private final int REQUEST_EDIT_DESC = 11;
    private final int REQUEST_PHOTOS = 4;
    private final int REQUEST_VIDEOS = 5;
    private final int REQUEST_MEMBERS = 6;
    private final int REQUEST_FEEDS = 7;
    private final int REQUEST_DETAILS = 8;

    private Handler handler = new ClubInfoHandler(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_club_info);
        setNavigationTitle("俱乐部信息");
        clubId = getIntent().getLongExtra("apiCid", 0);
        channelId = getIntent().getStringExtra("channel_id");
        fromChat = getIntent().getBooleanExtra("from_chat", false);
        // Opened from a chat: the chat button is hidden.
        if (fromChat) {
            findViewById(R.id.tv_chat).setVisibility(View.GONE);
        }
        // Handled later on the looper by ClubInfoHandler, after onCreate has returned.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from child screens, so folder info is requested
        // again each time.
        loadDocumentInfo();
    }

    final void bindViews() {
        photoCountView = (TextView) findViewById(R.id.tv_right_count);
        memberCountView = (TextView) findViewById(R.id.tv_count);
        videoCountView = (TextView) findViewById(R.id.tv_video_count);
        feedCountView = (TextView) findViewById(R.id.tv_feed_count);

        clubLogoView = (ImageView) findViewById(R.id.iv_channel_logo);
        clubLogoView.setOnClickListener(this);

        clubNameView = (TextView) findViewById(R.id.club_title);
        clubDescView = (TextView) findViewById(R.id.tv_channel_desc);

        chatButton = (TextView) findViewById(R.id.tv_chat);

        findViewById(R.id.club_photo).setOnClickListener(this);
        findViewById(R.id.club_videos).setOnClickListener(this);
        findViewById(R.id.club_feeds).setOnClickListener(this);
        findViewById(R.id.ll_ann).setOnClickListener(this);
        findViewById(R.id.club_members).setOnClickListener(this);
        chatButton.setOnClickListener(this);
        findViewById(R.id.tv_chat_modify).setOnClickListener(this);

        // The profile request goes out only after every view is bound.
        loadClubDetail();
    }

    @Override
    public void onNavigationRightClick() {
        Intent intent = new Intent(this, ClubDetailsActivity.class);
        intent.putExtra("apiCid", clubId);
        intent.putExtra("channel_id", channelId);
        // Reads club, so the right button does nothing until the profile has loaded.
        if (club == null) {
            return;
        }
        // ClubDetailsActivity shows its exit button for any role other than 1.
        intent.putExtra("club_role", club.getUseRoleClubRole());
        startActivityForResult(intent, REQUEST_DETAILS);
    }

    private void loadDocumentInfo() {
        CloudDocumentInfoParam param = new CloudDocumentInfoParam(ColorfulApplication.getAccessToken());
        param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
        // Folder owner id is the club id prefixed with "c_"; clubId 42 gives "c_42".
        param.setUserId("c_" + clubId);
        CloudDocumentInfoRequest req = new CloudDocumentInfoRequest(param,
                new ClubFolderInfoCallback(this, this),
                new ClubFolderErrorCallback(this, this));
        executeRequest(req, false);
    }

    private void loadClubDetail() {
        ClubProfileParam request = new ClubProfileParam(ColorfulApplication.getAccessToken());
        request.setClubId(clubId);

        // Success and failure go to ClubProfileCallback and ClubProfileErrorCallback, each
        // constructed with this activity.
        ClubProfileRequest req = new ClubProfileRequest(request, new ClubProfileCallback(this, this), new ClubProfileErrorCallback(this, this));
        executeRequest(req);

    }

    /**
     * Passes the whole club as JSON under "club_json"; without a loaded club it shows a toast and
     * opens nothing.
     */
    private void openChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("from", 4);
        intent.putExtra("type", 3);
        if (club != null) {
            intent.putExtra("club_json", GsonUtils.toJson(club));
            startActivity(intent);
        } else {
            AppHelper.showToastSafe(this, "获取信息失败");
        }

    }

    /**
     * Sends a ClubJoinRequest for clubId; the chat button reaches this only when the role is 4.
     */
    private void requestClubMembership() {
        ClubJoinParam request = new ClubJoinParam(ColorfulApplication.getAccessToken());
        request.setClubId(clubId);

        ClubJoinRequest req = new ClubJoinRequest(request, new ClubJoinCallback(this, this), new ClubJoinErrorCallback(this, this));

        executeRequest(req);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results are handled; any other result code goes straight to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ANNOUNCEMENT:
                    String announcement = intent.getStringExtra("club_ANN");
                    // Needs club loaded, which holds because the announcement screen is only
                    // opened after a null check.
                    club.setAnnouncement(announcement);
                    break;
                case REQUEST_PHOTOS:
                    int photocount = intent.getIntExtra("club_photos", 0);
                    photoCountView.setText("" + photocount);
                    break;
                case REQUEST_VIDEOS:
                    int videocount = intent.getIntExtra("club_video", 0);
                    videoCountView.setText("" + videocount);
                    break;
                case REQUEST_MEMBERS:
                    int memberCount = intent.getIntExtra("members", 0);
                    memberCountView.setText("" + memberCount);
                    break;
                case REQUEST_FEEDS:
                    // Adds the returned count to the number shown: text "5" and count 2 give "7".
                    // Relies on the view holding a plain integer, otherwise Integer.parseInt
                    // throws.
                    int oldFeedsCount = Integer.parseInt(feedCountView.getText().toString());
                    int feedsCount = intent.getIntExtra("count", 0);

                    feedCountView.setText(oldFeedsCount + feedsCount + "");
                    break;
                case REQUEST_DETAILS:
                    boolean clearMessages = intent.getBooleanExtra("isClearMsgs", false);
                    boolean quitGroup = intent.getBooleanExtra("isQuitGroup", false);
                    // Quitting forwards both flags as this activity's result and finishes it too,
                    // so the quit reaches this screen's caller.
                    if (quitGroup) {

                        Intent data = new Intent();
                        data.putExtra("isClearMsgs", clearMessages);
                        data.putExtra("isQuitGroup", quitGroup);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    // Clearing alone records the same flags as the result but keeps this screen
                    // open; if both flags are set the result is written twice with identical
                    // contents.
                    if (clearMessages) {
                        Intent data = new Intent();
                        data.putExtra("isClearMsgs", clearMessages);
                        data.putExtra("isQuitGroup", quitGroup);
                        setResult(RESULT_OK, data);
                    }
                    break;

                case REQUEST_EDIT_CLUB:
                    String clubJson = intent.getStringExtra("club");
                    // If the returned JSON yields a null club, the case returns early below and
                    // skips super.onActivityResult.
                    club = GsonUtils.gson.fromJson(clubJson, Club.class);
                    if (club != null) {
                        if (!TextUtils.isEmpty(club.getClubDesc())) {
                            clubDescView.setText(club.getClubDesc());
                        }
                        clubNameView.setText(club.getClubName());
                        com.f.c.al.a(getApplicationContext())
                                .a(AppHelper.transformImageUrlByDp(club.getImgPath(), 121.33f, 121.33f)).placeholder(R.drawable.im_default_header).fit()
                                .centerCrop().transform(new ImageTransform(R.drawable.club_default_header)).tag(this).into(clubLogoView);
                        // RESULT_OK without data is set as this activity's result once an edited
                        // club has been applied.
                        setResult(RESULT_OK);
                        break;
                    }
                    return;

                case REQUEST_EDIT_DESC:
                    String clubDesc = intent.getStringExtra("club_desc");
                    if (!TextUtils.isEmpty(clubDesc)) {
                        clubDescView.setText(clubDesc);
                    } else {
                        // An empty description shows the edit prompt text instead.
                        clubDescView.setText("编辑简介");
                    }
                    // Stored even when empty, so the club object matches what the edit screen
                    // returned.
                    club.setClubDesc(clubDesc);
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_channel_logo:
                // Opens the image viewer with the scaled URL and the original image path.
                if (club == null) break;
                AppHelper.viewSingleImage(this,AppHelper.transformImageUrlByDp(club.getImgPath(), 121.33F,121.33F),
                                          club.getImgPath(), 0, true);
                break;
            case R.id.tv_channel_desc:
                Intent desc = new Intent(this, EditClubDescActivity.class);
                desc.putExtra("apiCid", club.getId());
                desc.putExtra("club_desc", club.getClubDesc());
                startActivityForResult(desc, REQUEST_EDIT_DESC);
                break;
            case R.id.tv_chat:

                if (club != null) {
                    // Role decides the chat action: 1 to 3 open the chat, 4 sends a join request,
                    // any other value does nothing.
                    switch (club.getUseRoleClubRole()) {
                        case 1:
                        case 2:
                        case 3:
                            openChat();
                            break;
                        case 4:
                            requestClubMembership();
                            break;
                        default:

                            break;
                    }

                }
                break;

            case R.id.club_photo:
                if (club == null) break;
                Intent photo = new Intent(this, MyPhotoActivity.class);
                photo.putExtra("type", 1);
                photo.putExtra("club_role", club.getUseRoleClubRole());

                photo.putExtra("apiCid", club.getId());
                photo.putExtra("extra_title", "照片");
                photo.putExtra("floderId", photoFolderId);
                startActivity(photo);
                break;
            case R.id.club_videos:
                if (club == null) break;
                Intent videos = new Intent(this, MyVideoActivity.class);

                videos.putExtra("apiCid", club.getId());
                videos.putExtra("extra_title", "视频");
                videos.putExtra("floderId", videoFolderId);
                videos.putExtra("club_role", club.getUseRoleClubRole());
                startActivity(videos);
                break;
            case R.id.club_feeds:
                if (club == null) break;
                Intent dynamic = new Intent(this, FeedListActivity.class);

                dynamic.putExtra("type", 3);
                // The club id goes as a primitive long under "club_id", and the screen is started
                // for a result so REQUEST_FEEDS can add to the feed count.
                dynamic.putExtra("club_id", club.getId().longValue());
                dynamic.putExtra("club_logo", club.getImgPath());
                dynamic.putExtra("club_role", club.getUseRoleClubRole());
                startActivityForResult(dynamic, REQUEST_FEEDS);
                break;
            case R.id.ll_ann:
                if (club == null) break;
                // Role 1 edits the announcement; other roles view it, or get a toast when it is
                // empty.
                if (club.getUseRoleClubRole() == 1) {
                    Intent announcement = new Intent(this, PublishClubActivity.class);
                    announcement.putExtra("apiCid", club.getId());
                    announcement.putExtra("club_ANN", club.getAnnouncement());
                    startActivityForResult(announcement, REQUEST_ANNOUNCEMENT);
                } else {
                    if (TextUtils.isEmpty(club.getAnnouncement())) {
                        AppHelper.showToastSafe(getApplicationContext(), "暂无公告");
                    } else {
                        Intent intent = new Intent(this, ClubActivityInfoActivity.class);
                        intent.putExtra("info", club.getAnnouncement());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.club_members:
                if (club == null) break;
                Intent members = new Intent(this, ClubMembersActivity.class);
                members.putExtra("apiCid", club.getId());
                // Role goes under "clubtype", the key ClubMembersActivity reads; role 1 there
                // enables inviting and member removal.
                members.putExtra("clubtype", club.getUseRoleClubRole());
                startActivityForResult(members, REQUEST_MEMBERS);
                break;

            case R.id.tv_chat_modify:
                if (club == null) break;
                // The club is handed over as JSON, and the edited one comes back under "club" in
                // the REQUEST_EDIT_CLUB case.
                String clubJson = GsonUtils.gson.toJson(club);
                Intent intentM = new Intent(this, EditClubInfoActivity.class);
                intentM.putExtra("club", clubJson);
                startActivityForResult(intentM, REQUEST_EDIT_CLUB);
                break;

            default:
                super.onClick(v);

        }

    }
}
