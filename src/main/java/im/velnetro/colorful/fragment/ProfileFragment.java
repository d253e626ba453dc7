/*
 * Shows a role's profile page, either the signed-in role's own page or another role's, and sends
 * taps to the screens behind it. onCreateView reads the roleId, nickname, wheat and from
 * arguments, binds the views, registers a local broadcast receiver and a ContactDao listener, then
 * calls loadProfile. requestProfile asks the server by role id or by nickname. showProfile fills
 * the views, settles isOtherPeople, roleId, relation and the follow label, and ends by requesting
 * file counts through loadFileCounts. Results from the edit, media, verify and collect screens
 * come back through onActivityResult, which patches the views and passes changed values to
 * updateDynamicCounts; the package-private pendingReload and fetching flags decide when onResume
 * or onHiddenChanged refetch without a loading view.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnetro.api.request.FriendApplyParam;
import com.velnetro.api.request.FriendApplyRequest;
import com.velnetro.api.request.FriendshipsCreateParams;
import com.velnetro.api.request.FriendshipsCreateRequest;
import com.velnetro.api.request.FriendshipsDestroyParams;
import com.velnetro.api.request.FriendshipsDestroyRequest;
import com.velnetro.api.request.RolesProfileParam;
import com.velnetro.api.request.RolesProfileRequest;
import com.velnetro.api.response.RolesProfileResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.CollectActivity;
import im.velnetro.colorful.activity.EditPersonalInfoActivity;
import im.velnetro.colorful.activity.FansActivity;
import im.velnetro.colorful.activity.FeedCommentListActivity;
import im.velnetro.colorful.activity.FeedListActivity;
import im.velnetro.colorful.activity.FollowersActivity;
import im.velnetro.colorful.activity.JoinedWorldListActivity;
import im.velnetro.colorful.activity.MyAllVideoActivity;
import im.velnetro.colorful.activity.MyClubActivity;
import im.velnetro.colorful.activity.MyPhotoActivity;
import im.velnetro.colorful.activity.MyVideoActivity;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.activity.VerifyActivity;
import im.velnetro.colorful.activity.runing.CyclingRecordActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.bean.LocalRoleProfile;
import im.velnetro.colorful.db.dao.ContactListener;
import im.velnetro.colorful.db.dao.ContactDao;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoParam;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoRequest;
import im.velnetro.colorful.request.cloud.OtherPeopleFileCountParam;
import im.velnetro.colorful.request.cloud.OtherPeopleFileCountRequest;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.TipViewFactory;

/**
 * Serves as the click listener for every view it binds, so onClick switches on the view id, and as
 * a ContactDao listener whose callback posts its UI work through runOnUiThread.
 */
public class ProfileFragment extends BaseArticleFragment implements View.OnClickListener, ContactListener {
    private TextView fansCountView;
    private TextView followingCountView;
    private TextView nicknameView;
    private TextView signatureView;
    private ImageView avatarView;
    private ImageView sexView;
    private View editView;
    private View chatButton;
    TextView messageButton;
    private View followButton;
    TextView followTextView;

    /**
     * Starts as the roleId argument; getLong yields 0 when it is absent, which makes the first
     * request go by nickname. showProfile replaces it with the id the server returns.
     */
    long roleId;
    String nickname;
    private boolean isWheat;
    String avatarUrl;
    private int level;
    int sex;
    String signature;
    /**
     * Created empty in onCreateView and filled only on the friend, wheat or official branch of
     * showProfile; ChatActivity receives it when the message button is tapped.
     */
    Contact contact;

    /**
     * Stays false until showProfile runs, so before the first response the page behaves as the
     * user's own: the analytics page events fire, and taps on the name, signature or edit icon
     * open the editor.
     */
    private boolean isOtherPeople;
    private long userId;//用户id

    // 1: friend, 2: follower, 3: no relation, -1: not loaded yet
    int relation = -1;
    private ScrollView scrollView;
    private View actionLayout;
    LinearLayout errorView;

    /**
     * Held so onDestroy can cancel whichever background tasks were started.
     */
    private AsyncTask loadTask;
    private AsyncTask saveTask;
    private AsyncTask refreshTask;
    private AsyncTask countTask;

    /**
     * 从其他页面来，显示已关注
     */
    int fromSourceCode = 0;

    TextView photoCountView;
    TextView videoCountView;

    /**
     * Set only in showProfile, on another role's page whose uid is 1000; it hides the club, focus
     * and follow controls and skips the not-friend relation check.
     */
    private boolean isOfficial;

    private TextView feedCountView;
    private TextView favoriteCountView;

    private TextView clubCountView;
    private TextView commentCountView;
    private TextView interestCountView;

    /**
     * Listens for the local broadcast action added in onCreateView and is unregistered in
     * onDestroy.
     */
    private RefreshFlagReceiver updateReceiver;
    private LocalBroadcastManager broadcastManager;

    /**
     * Starts the first load through RolesProfileLoadTask and keeps it in loadTask so onDestroy can
     * cancel it; the empty array is the task's argument list.
     */
    private void loadProfile() {
            loadTask = new RolesProfileLoadTask(this);
            AppHelper.executeAsyncTask(loadTask, new Object[0]);
    }

    /**
     * On a wheat page the button always reads send message and relation is left alone. Otherwise
     * the action bar is shown and the given value is stored before the switch: 1 gives the send
     * message label and icon, 2 and 3 give add friend, and any other value such as -1 is stored
     * but leaves the label unchanged.
     */
    private void updateRelationButtons(int relation) {
        if (isWheat) {
            messageButton.setText("发消息");
            messageButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .ic_message_edit,
                    0, 0, 0);
        } else {
            actionLayout.setVisibility(View.VISIBLE);
            this.relation = relation;
            switch (relation) {
                case 1:
                    messageButton.setText("发消息");
                    messageButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                    .ic_message_edit,
                            0, 0, 0);
                    break;
                case 2:
                case 3:
                    messageButton.setText("加好友");
                    messageButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_friend,
                            0, 0, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends a friend application to roleId with an empty message; onClick calls it when relation
     * is 2. FriendApplyCallback gets the reply and NoopErrorListener the error path.
     */
    private void applyFriend(long roleId) {
        FriendApplyParam request = new FriendApplyParam(ColorfulApplication.getAccessToken());
        request.setRoleId(Long.valueOf(roleId));
        request.setMessage("");
        sendRequest(new FriendApplyRequest(request, new FriendApplyCallback(this, getActivity()), new NoopErrorListener(this,
                getActivity())));
    }

    /**
     * Wraps the serialized profile, together with the owner role id, the target role id and its
     * nickname, in a LocalRoleProfile and hands it to SaveRoleProfileTask, kept in saveTask for
     * cancellation. applyProfileEdits calls it with the current role's id as myRoleId.
     */
    void saveRoleProfile(long myRoleId, long roleId, String roleNickname, String
            profileJsonStr) {
        LocalRoleProfile roleProfile = new LocalRoleProfile();
        roleProfile.setMyRoleId(myRoleId);
        roleProfile.setRoleId(roleId);
        roleProfile.setRoleNickName(roleNickname);
        roleProfile.setProfileStr(profileJsonStr);
        saveTask = new SaveRoleProfileTask(this, roleProfile);
        AppHelper.executeAsyncTask(saveTask, new Object[0]);
    }

    /**
     * pendingReload asks for a refetch, and fetching is set by requestProfile; onResume and
     * onHiddenChanged refetch only when the first is true and the second false, which keeps a
     * second request from starting while one is in flight.
     */
    boolean pendingReload = false;
    boolean fetching = false;

    /**
     * A positive roleId fetches by id; 0 or a negative id falls back to the nickname. The current
     * role's interest id is always sent. showLoadingView goes to both callbacks and to
     * sendRequestWithProgress, so the retry path shows progress and the resume or unhide refetch
     * does not.
     */
    final void requestProfile(long roleId, String nickname, boolean showLoadingView) {

        fetching = true;
        RolesProfileParam request = new RolesProfileParam(ColorfulApplication.getAccessToken());
        if (roleId > 0) {
            request.setRoleId(Long.valueOf(roleId));
        } else {
            request.setNickname(nickname);
        }
        request.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());

        sendRequestWithProgress(new RolesProfileRequest(request, new RolesProfileCallback(this,
                        getActivity(), showLoadingView),
                new ProfileErrorListener(this, getActivity(), showLoadingView)),
                showLoadingView);
    }

    /**
     * The returned role id is copied into roleId for both pages, and loadFileCounts and onClick
     * compare against it.
     */
    void showProfile(RolesProfileResponse response) {
        userId = response.getRoles().getUid();

        scrollView.setVisibility(View.VISIBLE);
        // Compares the returned id with the signed-in role's id, so a page opened only by nickname
        // still becomes own or other once the server answers.
        isOtherPeople = response.getRoles().getId().longValue() != ColorfulApplication.getCurrentUserRole().getId().longValue();
        if (isOtherPeople) {
            roleId = response.getRoles().getId();
            actionLayout.setVisibility(View.VISIBLE);
            // The official comments entry is hidden for other roles and shown on the own page.
            rootView.findViewById(R.id.ic_officeal_comments).setVisibility(View.GONE);

        } else {
            roleId = response.getRoles().getId();
            editView.setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.ic_officeal_comments).setVisibility(View.VISIBLE);

            //设置marigin
            FrameLayout.LayoutParams lparam = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // On the own page the root gets a bottom margin of the bottom menu height. The cast
            // requires the root's layout params to be FrameLayout.LayoutParams, or it throws
            // ClassCastException.
            lparam.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen
                    .bottom_menu_height));
            rootView.setLayoutParams(lparam);
        }

        // Every count falls back to 0 when the response has no dynamic block; concatenating with
        // an empty string turns the number into text.
        interestCountView.setText(""+(response.getDynamic() == null ? 0 : response.getDynamic().getInterestNum()));
        feedCountView.setText(""+(response.getDynamic() == null ? 0 : response.getDynamic().getFeedNum()));
        favoriteCountView.setText(""+(response.getDynamic() == null ? 0 : response.getDynamic().getFavoriteNum()));
        clubCountView.setText("" + (response.getDynamic() == null ? 0 : response.getDynamic().getRoleClubNum()));
        commentCountView.setText("" + (response.getDynamic() == null ? 0 : response.getDynamic().getCommentNum()));

        avatarUrl = response.getRoles().getImgPath();
        nickname = response.getRoles().getNickname();
        sex = response.getRoles().getSex();
        signature = response.getRoles().getSignature();
        level = response.getRoles().getLevel();

        // Any sex value other than 1, such as 0 or 2, shows the female icon.
        sexView.setImageResource(sex == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        nicknameView.setText(nickname);

        // A null or empty signature shows a no-signature placeholder to visitors and an
        // edit-signature prompt to the owner; onActivityResult applies the same rule after
        // editing.
        if ((signature != null && !signature.isEmpty())) {
            signatureView.setText(signature);
        } else {
            if (isOtherPeople) {
                signatureView.setText("暂无签名");
            } else {
                signatureView.setText("编辑签名");
            }
        }

        followingCountView.setText(String.valueOf(response.getDynamic() == null ? 0 : response.getDynamic().getFollowNum()));
        fansCountView.setText(String.valueOf(response.getDynamic() == null ? 0 : response.getDynamic().getFansNum()));
        // The avatar URL goes through AppHelper.transformImageUrl with the personal avatar size
        // for both width and height before it is bound into avatarView.
        com.f.c.al.a(getActivity()).a(AppHelper.transformImageUrl
                (avatarUrl, getResources().getDimensionPixelSize(R.dimen
                        .personal_avatar_image_size), getResources().getDimensionPixelSize(R
                        .dimen.personal_avatar_image_size))).placeholder(R.drawable.default_img_head_100)
                .fit().centerCrop().tag(this).into(avatarView);
        // The avatar click listener is set only here, so the avatar ignores taps until a profile
        // has arrived; after that onClick opens the editor for the owner or a full-size image for
        // a visitor.
        avatarView.setOnClickListener(this);

        // Relation, official and follow controls are set up only for another role's page hosted by
        // PersonalPageActivity; in any other host relation stays -1 unless onContactChanged sets
        // it.
        if (isOtherPeople && this.getActivity() instanceof PersonalPageActivity) {

            // The gendered interest title and the joined-world entry appear only when
            // AppHelper.shouldShowMenuGuide returns false; a sex of 1 picks the male form of the
            // title.
            if (!AppHelper.shouldShowMenuGuide()) {
                String title = sex == 1 ? "他的兴趣" : "她的兴趣";

                ((TextView) rootView.findViewById(R.id.tv_interest)).setText(title);
                rootView.findViewById(R.id.ll_my_joined_world).setVisibility(View.VISIBLE);
            }

            // A uid of exactly 1000 sets isOfficial and puts the official badge to the right of
            // the nickname; any other uid clears that drawable.
            if( response.getRoles().getUid() == 1000L ){
                isOfficial = true;
                nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_official, 0);
            } else {
                nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // A role that is not a friend, on a page that is not wheat and not official, gets
            // relation 2 when getIsFollower is true and 3 when it is false, and both show add
            // friend. Every other case fills contact from the response for the chat screen and
            // sets relation 1.
            if (!response.getRoles().getIsFriend() && !isWheat && !(isOfficial)) {

                //私聊按钮的显示逻辑
                boolean followed = response.getRoles().getIsFollower();
                if(followed){
                    isFollower = true;
                    updateRelationButtons(2);
                }else{
                    updateRelationButtons(3);
                }

                LogUtils.debug("mm", "isfollwer = " + response.getRoles().getIsFollower() + " isfollw = " + response.getRoles().getIsFollow());
            } else {
                // Id, uid, image path and nickname are copied so the edit_attention tap can open
                // ChatActivity with this contact.
                contact.setId(response.getRoles().getId());
                contact.setUserId(response.getRoles().getUid());
                contact.setImgPath(response.getRoles().getImgPath());
                contact.setNickename(response.getRoles().getNickname());
                updateRelationButtons(1);
            }
            if (isOfficial) {
                // The official account shows no club entry, no focus entry and no follow button.
                rootView.findViewById(R.id.industry_club).setVisibility(View.GONE);
                rootView.findViewById(R.id.ir_focus_person).setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
            } else {

                //关注按钮显示逻辑
                boolean isFollowing = response.getRoles().getIsFollow();
                // The follow label doubles as state: onClick compares the text with the follow and
                // unfollow strings to pick which request to send, so the texts set here, in
                // onActivityResult and in the callbacks must match those strings exactly.
                if(isFollowing){
                    followTextView.setText("取消关注");
                    followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_followed,
                            0, 0, 0);
                }else{
                    followTextView.setText("关注");
                    followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                    .ic_followed_not,
                            0, 0, 0);
                }
            }
        }
       //获取云盘文件统计
        loadFileCounts();
    }

    /**
     * Passes the nickname and three counts to LoadChatHistoryTask, kept in refreshTask; callers in
     * this class pass -1 for counts they leave unchanged, the same marker applyProfileEdits treats
     * as keep.
     */
    private void updateDynamicCounts(String nickName, int imageCount, int videoCount, int
            collectCount) {
        refreshTask = new LoadChatHistoryTask(this, nickName, imageCount,
                videoCount, collectCount);
        AppHelper.executeAsyncTask(refreshTask, new Object[0]);

    }

    /**
     * Parses the stored profile JSON, always overwrites nickname and signature, sets sex only when
     * it is not -1 and the avatar only when it is not null, and sets each count only when it is
     * not -1; the result is re-serialized and saved with the current role as owner. For example
     * imageCount 5 with the other two counts -1 changes only picturesNum to 5. The JSON must hold
     * a roles block, and a dynamic block whenever any count is not -1.
     */
    final void applyProfileEdits(String originJsonStr, long roleId, String roleNickname, int sex,
                           String signature, String avatarUrl, int imageCount, int videoCount, int collectCount) {
        RolesProfileResponse response = (RolesProfileResponse) GsonUtils.fromJson(originJsonStr,
                RolesProfileResponse.class);
        response.getRoles().setNickname(roleNickname);
        if (sex != -1) {
            response.getRoles().setSex(sex);
        }
        response.getRoles().setSignature(signature);
        if (avatarUrl != null) {
            response.getRoles().setImgPath(avatarUrl);
        }
        if (imageCount != -1) {
            response.getDynamic().setPicturesNum(imageCount);
        }
        if (videoCount != -1) {
            response.getDynamic().setVideosNum(videoCount);
        }
        if (collectCount != -1) {
            response.getDynamic().setFavoriteNum(collectCount);
        }
        saveRoleProfile(ColorfulApplication.getCurrentUserRole().getId().longValue(), roleId, roleNickname, GsonUtils.toJson
                (response));
    }

    /**
     * Opens the editor with request code 1, passing roleId, signature, avatar, name, sex, level
     * and isOtherPeople; onActivityResult case 1 reads the signature, avatar, sex and name back
     * under the same keys.
     */
    private void openEditProfile() {
        Intent intent = new Intent(getActivity(), EditPersonalInfoActivity.class);
        intent.putExtra("extra_role_id", roleId);
        intent.putExtra("extra_signature", signature);
        intent.putExtra("extra_avatar_url", avatarUrl);
        intent.putExtra("extra_name", nickname);
        intent.putExtra("extra_sex", sex);

        intent.putExtra("extra_level", level);
        intent.putExtra("extra_other_people", isOtherPeople);
        startActivityForResult(intent, 1);
    }

    /**
     * Sends a follow request for roleId when the label reads follow; FollowCallback gets the reply
     * and FollowFailToastListener the error path.
     */
    private void followUser(long roleId) {
        FriendshipsCreateParams request = new FriendshipsCreateParams(ColorfulApplication.getAccessToken());
        request.setRoleId(roleId);
        sendRequest(new FriendshipsCreateRequest(request, new FollowCallback(this, getActivity()), new FollowFailToastListener
                (this, getActivity())));
    }

    //获取用户不同文件类型的统计，并显示
    private void loadFileCounts() {

        // On the own page the counts come from CloudDocumentInfoRequest for the current role and
        // login user. For any other role OtherPeopleFileCountRequest gets the target roleId and
        // whether relation is 1. Both requests run without a progress view.
        if (roleId == ColorfulApplication.getCurrentUserRole().getId().longValue()){
            CloudDocumentInfoParam param = new CloudDocumentInfoParam(ColorfulApplication.getAccessToken());
            param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
            param.setUserId(ColorfulApplication.getLoginUserId().toString());
            sendRequestWithProgress(new CloudDocumentInfoRequest(param, new FolderCountCallback(this, getActivity()),
                    new ApiErrorCallback(getActivity())), false);
        } else {
             OtherPeopleFileCountParam param1 = new OtherPeopleFileCountParam(ColorfulApplication.getAccessToken());
            param1.setUserId(ColorfulApplication.getLoginUserId().toString());
            param1.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
            param1.setTargetRid(roleId);
            boolean isFriend = relation == 1;
            param1.isFriend(isFriend);
            sendRequestWithProgress(new OtherPeopleFileCountRequest(param1, new FileCountCallback(this, getActivity()),
                    new ApiErrorCallback(getActivity())), false);
        }

    }

    /**
     * Sends an unfollow request when the label reads unfollow; UnfollowCallback resets the label
     * on success and FailToastListener gets the error path.
     */
    private void unfollowUser(long roleId) {
        FriendshipsDestroyParams request = new FriendshipsDestroyParams(ColorfulApplication.getAccessToken());
        request.setRoleId(roleId);
        sendRequest(new FriendshipsDestroyRequest(request, new UnfollowCallback(this, getActivity()), new FailToastListener
                (this, getActivity())));
    }

    @Override
    public void onContactChanged(int type, Contact contact) {
        // Only type 0 for the role on display counts: relation becomes 1 at once, and the label
        // change is posted to the UI thread through ShowSendMessageRunnable with the changed
        // contact.
        if (type == 0) {
            if (contact.getId() == roleId) {
                relation = 1;
                getActivity().runOnUiThread(new ShowSendMessageRunnable(this, contact));
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 editor, 5 photo or video screen, 6 verify, 7 collect. Codes 2, 3 and
        // 100, which onClick also uses, fall through with no action.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {

                    // The edited signature follows the same placeholder rule as showProfile.
                    signature = (String) data.getStringExtra("extra_signature");
                    if ((signature != null && !signature.isEmpty())) {

                        signatureView.setText(signature);
                    } else {
                        if(isOtherPeople){
                            signatureView.setText("暂无签名");
                        }else{
                            signatureView.setText("编辑签名");
                        }

                    }

                    String picPath = (String) data.getStringExtra("extra_avatar_url");
                 // Null-aware comparison: null to a path, a path to null, or one path to a
                 // different one counts as changed and reloads avatarView at a dp-based size with
                 // the default avatar transform; null to null or an equal path skips the reload.
                 boolean  avatarChanged = avatarUrl == null ? picPath != null : !avatarUrl.equals(picPath);
                    if (avatarChanged) {
                        avatarUrl = picPath;
                        com.f.c.al.a(getActivity()).
                                a(AppHelper.transformImageUrlByDp(avatarUrl, 121.33F, 121.33F)).
                                placeholder(R.drawable.default_img_head_100).fit().centerCrop().transform(new
                                ImageTransform(R.drawable.default_avatar)).tag(this).into(avatarView);
                    }

                    // The sex extra defaults to 1 when the editor did not return it.
                    sex = data.getIntExtra("extra_sex", 1);
                    // The name from before the edit is kept because updateDynamicCounts receives
                    // it along with -1 for all three counts.
                    String oldName = nickname;
                    nickname  = data.getStringExtra("extra_name");
                    nicknameView.setText(nickname);


                    updateDynamicCounts(oldName, -1, -1, -1);
                }
                break;
            case 6:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // A successful verify switches the label to unfollow; with fromSourceCode 1 the
                // host activity's result is also set to OK with type 2.
                followTextView.setText("取消关注");
                if (fromSourceCode == 1) {
                    Intent done = new Intent();
                    done.putExtra("type", 2);
                    getActivity().setResult(Activity.RESULT_OK, done);
                }

                break;
            case 5:
                if(resultCode == Activity.RESULT_OK){
                    // Both extras must be present, since -1 for either one skips the update. For
                    // example 3 videos and 12 images set both labels and pass 12 and 3 to
                    // updateDynamicCounts in image, video order.
                    Integer videoCount = data.getIntExtra("extra_video_count", -1);
                    Integer imgCount= data.getIntExtra("extra_image_count", -1);
                    if(videoCount !=-1 && imgCount !=-1){

                        videoCountView.setText("" + videoCount);
                        photoCountView.setText("" + imgCount);

                        updateDynamicCounts(nickname, imgCount , videoCount, -1);
                    }
                }
                break;

            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    // The collect screen returns how many items were removed, and the shown
                    // favorite count minus that is the new count: 10 shown and 3 removed gives 7.
                    // The label must hold a plain integer, as showProfile sets it, or parseInt
                    // throws NumberFormatException.
                    int deletCount = data.getIntExtra("count", 0);

                    int oldCount = Integer.parseInt(favoriteCountView.getText().toString());
                    int newCount = oldCount - deletCount;

                    favoriteCountView.setText("" + newCount);
                    updateDynamicCounts(nickname, -1, -1, newCount);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.nickname_text_view:
            case R.id.signature_view:
            case R.id.edit_view:
                // Name, signature and edit icon open the editor only on the own page; for a
                // visitor the tap does nothing.
                if (!isOtherPeople) {
                    openEditProfile();
                }
                break;
            case R.id.avatar_view:
                if (!isOtherPeople) {
                    openEditProfile();
                }else{
                    // A visitor gets the avatar full size; both the resized URL and the raw
                    // avatarUrl are passed.
                    AppHelper.viewSingleImage(getActivity(),AppHelper.transformImageUrl(this.avatarUrl
                                    , getResources().getDimensionPixelSize(R.dimen
                                    .personal_avatar_image_size), getResources().getDimensionPixelSize(R
                                    .dimen.personal_avatar_image_size)),
                            this.avatarUrl,0, true);
                }
                break;
            case R.id.fans_layout:
                intent = new Intent(getActivity(), FansActivity.class);
                intent.putExtra("extra_role_id", roleId);
                // Fans and followings open with this page's roleId under request codes 3 and 2.
                startActivityForResult(intent, 3);
                break;
            case R.id.attention_layout:
                intent = new Intent(getActivity(), FollowersActivity.class);
                intent.putExtra("extra_role_id", roleId);
                startActivityForResult(intent, 2);
                break;
            case R.id.world_officeal:
                // The feed list opens as type 2 for this role, titled with the dynamics label,
                // under request code 100.
                intent = new Intent(activity, FeedListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", roleId);
                intent.putExtra("name", nickname);
                intent.putExtra("extra_title", "动态");
                startActivityForResult(intent, 100);
                break;
            case R.id.industry_club:
                intent = new Intent(getActivity(), MyClubActivity.class);
                intent.putExtra("extra_title", "俱乐部");
                intent.putExtra("id", roleId);
                startActivity(intent);
                break;
            case R.id.ic_officeal_comments://评论
                intent = new Intent(getActivity(), FeedCommentListActivity.class);
                startActivity(intent);
                break;
            case R.id.favorite_layout:
                intent = new Intent(activity, CollectActivity.class);
                // Request code 7 brings the removed count back so the favorite total can be
                // lowered.
                startActivityForResult(intent, 7);
                break;
            case R.id.phone_layout:
                // On the own page photo and video both open the all-media screen and differ only
                // by FolderType 1 or 2. Another role gets the photo or video screen with is_friend
                // true only for relation 1. Both return through request code 5.
                if (roleId == ColorfulApplication.getCurrentUserRole().getId().longValue()){
                    intent = new Intent(getActivity(), MyAllVideoActivity.class);
                } else {
                    intent = new Intent(getActivity(), MyPhotoActivity.class);
                    boolean isFriend = relation == 1;
                    intent.putExtra("is_friend", isFriend);
                    intent.putExtra("extra_title", "照片");
                }

                intent.putExtra("extra_role_id", roleId);
                intent.putExtra("FolderType", 1);
                startActivityForResult(intent, 5);
                break;
            case R.id.video_layout:
                //我自己，显示所有的文件，显示其他人的时候显示单个的
                if (roleId == ColorfulApplication.getCurrentUserRole().getId().longValue()){
                    intent = new Intent(getActivity(), MyAllVideoActivity.class);
                } else {
                    intent = new Intent(getActivity(), MyVideoActivity.class);
                    boolean isFriend = relation == 1;
                    intent.putExtra("is_friend", isFriend);
                    intent.putExtra("extra_title", "视频");
                }

                intent.putExtra("extra_role_id", roleId);
                intent.putExtra("FolderType", 2);
                startActivityForResult(intent, 5);
                break;
            case R.id.edit_attention:
                // The action depends on wheat and relation: wheat or relation 1 opens chat with
                // contact, relation 3 opens VerifyActivity with code 6, relation 2 sends a friend
                // application straight away, and -1 does nothing.
                if (isWheat) {
                    intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("contact", contact);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (relation == 3) {
                    intent = new Intent(getActivity(), VerifyActivity.class);
                    intent.putExtra("role_id", roleId);
                    startActivityForResult(intent, 6);
                } else if (relation == 1) {
                    intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("contact", contact);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (relation == 2) {
                    applyFriend(roleId);
                }
                break;
            case R.id.follow_button:
                // A label matching neither string, for example before any profile has loaded,
                // makes the tap do nothing.
                if (followTextView.getText().equals("关注")) {
                    followUser(roleId);
                } else if (followTextView.getText().equals("取消关注")) {
                    unfollowUser(roleId);
                }
                break;
            case R.id.ll_officiel_cycling:
                intent = new Intent(getActivity(), CyclingRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_joined_world:
                intent = new Intent(getActivity(), JoinedWorldListActivity.class);
                // The uid comes from showProfile, so before the first response it is still 0.
                intent.putExtra("user_id", userId);
                intent.putExtra("user_sex", sex);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A deferred refetch runs without the loading view when one is pending and no request is
        // in flight.
        if (pendingReload && !fetching) {
            pendingReload = false;
            requestProfile(roleId, nickname, false);
        }
        // The page-start analytics event fires only on the own page and is paired with the
        // page-end event in onPause.
        if (!isOtherPeople) {
            com.umeng.analytics.MobclickAgent.onPageStart("MyHomePage");
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        if (!isOtherPeople) {
            com.umeng.analytics.MobclickAgent.onPageEnd("MyHomePage");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    boolean isFollower;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        // getArguments() must be non-null; missing keys become 0, null or false.
        contact = new Contact();
        roleId = getArguments().getLong("roleId");
        nickname = getArguments().getString("nickname");
        isWheat = getArguments().getBoolean("wheat");

        fromSourceCode = getArguments().getInt("from");

        rootView = this.inflater.inflate(R.layout.layout_our_fragment, container, false);
        // Inside PersonalPageActivity the root padding is cleared.
        if(getActivity() instanceof  PersonalPageActivity){
            rootView.setPadding(0,0,0,0);
        }
        fansCountView = (TextView) rootView.findViewById(R.id.fans_count_text_view);
        followingCountView = (TextView) rootView.findViewById(R.id.following_count_text_view);
        nicknameView = (TextView) rootView.findViewById(R.id.nickname_text_view);
        signatureView = (TextView) rootView.findViewById(R.id.signature_view);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar_view);
        sexView = (ImageView) rootView.findViewById(R.id.sex_view);
        editView = rootView.findViewById(R.id.edit_view);

        chatButton = rootView.findViewById(R.id.edit_attention);
        messageButton = (TextView) rootView.findViewById(R.id.message_button);
        followButton = rootView.findViewById(R.id.follow_button);
        followTextView = (TextView) rootView.findViewById(R.id.follow);
        scrollView = (ScrollView) rootView.findViewById(R.id
                .scroll_view);
        actionLayout = rootView.findViewById(R.id.action_layout);

        photoCountView = (TextView) rootView.findViewById(R.id.photo_count_view);
        videoCountView = (TextView) rootView.findViewById(R.id.video_count_view);

        feedCountView = (TextView) rootView.findViewById(R.id.tv_officiel_cycling_size);
        favoriteCountView = (TextView) rootView.findViewById(R.id.tv_collect_size);

        clubCountView = (TextView)rootView.findViewById(R.id.tv_industry_size);
        commentCountView = (TextView)rootView.findViewById(R.id.tv_comments_size);
        interestCountView = (TextView)rootView.findViewById(R.id.tv_my_interest_size);

        editView.setOnClickListener(this);

        chatButton.setOnClickListener(this);

        // A wheat page hides the focus entry and the follow button from the start.
        if (isWheat) {
            rootView.findViewById(R.id.ir_focus_person).setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        }

        nicknameView.setOnClickListener(this);
        signatureView.setOnClickListener(this);

        followButton.setOnClickListener(this);
        rootView.findViewById(R.id.fans_layout).setOnClickListener(this);
        rootView.findViewById(R.id.attention_layout).setOnClickListener(this);
        rootView.findViewById(R.id.world_officeal).setOnClickListener(this);
        rootView.findViewById(R.id.phone_layout).setOnClickListener(this);
        rootView.findViewById(R.id.video_layout).setOnClickListener(this);
        rootView.findViewById(R.id.favorite_layout).setOnClickListener(this);
        rootView.findViewById(R.id.industry_club).setOnClickListener(this);
        rootView.findViewById(R.id.ic_officeal_comments).setOnClickListener(this);
        rootView.findViewById(R.id.ll_officiel_cycling).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_my_joined_world).setOnClickListener(this);
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Any receiver left from an earlier view creation is unregistered before a new one is
        // made, so recreating the view does not leave two receivers registered.
        if (updateReceiver != null) {
            broadcastManager.unregisterReceiver(updateReceiver);
        }
        updateReceiver = new RefreshFlagReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("im.velnetro.colorful.MeFragment2nd.UPDATE");
        broadcastManager.registerReceiver(updateReceiver,filter);

        // Paired with removeListener in onDestroy.
        ContactDao.getInstance().addListener(this);
        errorView = (LinearLayout) rootView.findViewById(R.id.error_view);
        // The error view gets a retry tip whose button runs RetryClickListener.
        errorView.addView(TipViewFactory.createTipViewWithButton(this.inflater,R.drawable
                .ic_tip, "加载失败，请重新加载", new RetryClickListener(this),
                "重新加载"));
        loadProfile();

        return rootView;
    }

    @Override
    public void onDestroy() {
        ContactDao.getInstance().removeListener(this);
        // Each task that was started is cancelled with interruption allowed; after super.onDestroy
        // the receiver is unregistered through broadcastManager, which onCreateView sets.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        if (countTask != null) {
            countTask.cancel(true);
        }
        super.onDestroy();
        broadcastManager.unregisterReceiver(updateReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // With show and hide transactions onResume is not called again, so showing the fragment
        // runs the same deferred refetch here.
        if (!hidden) {
            if (pendingReload && !fetching) {
                pendingReload = false;
                requestProfile(roleId, nickname, false);
            }
        }
    }
}
