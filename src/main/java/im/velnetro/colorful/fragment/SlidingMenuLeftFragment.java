/*
 * Left sliding-menu panel that lists the user's roles and runs role switching. Roles are loaded
 * through LoadRolesTask into the roles list behind roleAdapter. They are reloaded after some
 * activity results, or on resume when pendingReload is set. changeRole blocks overlapping switches
 * with the changing flag and starts the visual transition. It then sends two requests under one
 * tag: the role-switch update, which ChangeRoleRetryListener retries using retryCount, and the
 * friend-list fetch, which saves the contacts. The fragment also registers as the message
 * service's invite listener and as two local broadcast receivers.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnetro.api.domain.Interest;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.AcceptInviteRequest;
import com.velnetro.api.request.AcceptInviteTask;
import com.velnetro.api.request.FriendListRequest;
import com.velnetro.api.request.FriendListTask;
import com.velnetro.api.request.LoadBannerRequest;
import com.velnetro.api.request.LoadBannerTask;
import com.velnetro.api.request.RoleCreateCall;
import com.velnetro.api.request.RoleCreateRequest;
import com.velnetro.api.request.UseRoleUpdateRequest;
import com.velnetro.api.request.UseRoleUpdateTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.AccountManageActivity;
import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.RoleManageActivity;
import im.velnetro.colorful.activity.TransitionImageActivity;
import im.velnetro.colorful.activity.register.ChooseInterestActivity;
import im.velnetro.colorful.adapter.RoleListAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.bean.RoleNewsCount;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.RoleNewsCountDao;
import im.velnetro.colorful.net.AppInitializer;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.service.InviteListener;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SlidingMenuLeftFragment extends BaseArticleFragment implements View.OnClickListener,
		InviteListener {
	private ViewGroup bannerContainer;

	ListView roleList;

	RoleListAdapter roleAdapter;

	View loadingView;

	List<Interest> interests;

	/**
	 * Backing list given to roleAdapter; LoadRolesTask clears and refills it in place.
	 */
	List<UserRole> roles;
	private Animation showAnim;

	private Animation hideAnim;

	private UpdateRoleReceiver updateReceiver;

	private ChangeRoleReceiver changeRoleReceiver;

	private LocalBroadcastManager broadcastManager;

	TextView inviteText;

	View inviteFooter;

	AsyncTask pendingTask;

	/**
	 * Latest SaveContactsTask, set by FriendsAllListener when the friend list arrives.
	 */
	AsyncTask contactsTask;

	/**
	 * Count of role-switch requests sent for the current change; changeRole resets it to 0 and
	 * ChangeRoleRetryListener compares it with 3.
	 */
	int retryCount;

	/**
	 * True once a role change has begun; while it is set, changeRole ignores further calls.
	 */
	private boolean changing;

	/**
	 * When true, the next onResume reloads the roles and clears the flag.
	 */
	boolean pendingReload;

	/**
	 * Most recent role-loading task; onStop cancels it.
	 */
	private AsyncTask loadRolesTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = this.inflater.inflate(R.layout.fragment_sliding_menu_left, null);
		// bannerContainer must be found before addInviteBanner, which adds the banner into it.
		bannerContainer = (ViewGroup) layout.findViewById(R.id.banner_container);
		layout.findViewById(R.id.role_manage).setOnClickListener(this);
		layout.findViewById(R.id.settings).setOnClickListener(this);
		addInviteBanner(this.inflater);
		roleList = (ListView) layout.findViewById(R.id.roles);
		roles = new ArrayList<UserRole>();
		// roles must exist before the adapter is built, because the adapter is given this list.
		roleAdapter = new RoleListAdapter(this, (BaseActivity) getActivity(), 0, roles);

		loadingView = layout.findViewById(R.id.loading_container);
		loadingView.setOnClickListener(new NoOpClickListener(this));

		showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_position_animation);
		hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_position_animation);

		// Registers through a static field; onDestroy clears that field only if it still points at
		// this fragment.
		ColorfulMessageService.inviteListener = this;
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// When the view is created again for the same fragment, the receivers from the earlier
		// onCreateView are unregistered first so that no duplicates stay registered.
		if (updateReceiver != null) {
			broadcastManager.unregisterReceiver(updateReceiver);
			broadcastManager.unregisterReceiver(changeRoleReceiver);
		}
		updateReceiver = new UpdateRoleReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("im.velnetro.colorful.SlidingMenuLeftFragment.UPDATE");
		broadcastManager.registerReceiver(updateReceiver, filter);

		changeRoleReceiver = new ChangeRoleReceiver(this);
		filter = new IntentFilter();
		filter.addAction("im.velnetro.colorful.SlidingMenuLeftFragment.CHANGE_ROLE");
		broadcastManager.registerReceiver(changeRoleReceiver, filter);
		// Roles load asynchronously, and the list fills in when LoadRolesTask finishes.
		loadRoles();
		return layout;
	}

	@Override
	public void onDestroy() {
		// A pending task is cancelled, with interruption allowed, before the fragment is torn
		// down.
		if (pendingTask != null) {
			pendingTask.cancel(true);
		}
		super.onDestroy();
		broadcastManager.unregisterReceiver(updateReceiver);
		broadcastManager.unregisterReceiver(changeRoleReceiver);
		// If another instance has since taken over the static listener, that instance is left in
		// place.
		if (ColorfulMessageService.inviteListener == this) {
			ColorfulMessageService.inviteListener = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs any reload that was requested while the fragment was not resumed.
		reloadRolesIfPending();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The overlay is hidden at once, without the fade-out, so it is not left showing or
		// mid-animation when the fragment returns.
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
		// A cancelled AsyncTask skips onPostExecute, so a late result cannot update the list of a
		// stopped fragment.
		if (loadRolesTask != null) {
			loadRolesTask.cancel(true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Result of role management (openRoleManage). RESULT_OK restarts MainActivity and
			// finishes the current activity; result codes 1 and 4 only reload the roles.
			case 2:
				if (resultCode == Activity.RESULT_OK) {
					Intent i = new Intent(getActivity(), MainActivity.class);
					startActivity(i);
					getActivity().finish();
				} else if (resultCode == 1
						|| resultCode == 4) {
					loadRoles();
				}
				break;
			// Result of account settings; RESULT_OK finishes the host activity.
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					getActivity().finish();
				}
				break;
			// Result of openChooseInterest; RESULT_OK finishes the host activity as well.
			case 4:
				if (resultCode == Activity.RESULT_OK) {
					getActivity().finish();
				}
				break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.role_manage:
				// Role management is opened with no nickname, sex 0 and no avatar.
				openRoleManage(null, 0, null);
				break;
			case R.id.settings:
				startActivityForResult(new Intent(getActivity(), AccountManageActivity.class), 1);
				break;
		}
	}

	/**
	 * The dialog is shown first and the buttons are added afterwards. Cancel only dismisses it;
	 * buy dismisses it and opens BuyRolesActivity.
	 */
	final void showPurchaseDialog() {
		ShareDialogBuilder builder = new ShareDialogBuilder().showOn(getActivity());
		builder.setMessage("提示");
		builder.setTitle("加入新的世界需要通行证，马上购买，开启更多世界的奇妙之旅");
		builder.addButton("取消", new DismissClickListener(this, builder));
		builder.addButton("去购买", new BuyClickListener(this, builder));
	}

	@Override
	public void showInviteBanner(String interestName, long interestId) {
		// The banner is shown only when no role exists yet for the inviting interest (the lookup
		// returns 0) and an activity is attached. The UI change is posted to the UI thread,
		// because the caller's thread is not assumed.
		if (ColorfulApplication.findRoleIdByInterestId(interestId) == 0l && activity != null) {
			activity.runOnUiThread(new ShowInviteRunnable(this, interestName));
		}
	}

	public void changeRole(UserRole role, boolean enter) {
		// Checks run in this order: network, a change already in progress, then a frozen role
		// (status 2). Each rejection returns before any state changes.
		if (!NetworkDetectorReceiver.isNetworkAvailable()) {
			AppHelper.showToastSafe(activity, "网络连接异常");
			return;
		}
		if (changing) {
			LogUtils.log("changeRole", "cancel change, cause is changing!");
			return;
		}
		if (role.getStatus() != null && role.getStatus().intValue() == 2) {
			Toast.makeText(getActivity(), "该角色被冻结，不能切换到此角色", Toast.LENGTH_SHORT).show();
			return;
		}
		// From here the switch is committed: clicks on the activity are disabled and changing
		// stays true.
		changing = true;
		activity.setClickable(false);
		// With enter true, the menu closes first and OnMenuClosedListener runs enterRole once
		// closing ends; otherwise the transition starts at once.
		if (enter) {
			registerCloseCallback(role);
			((MainActivity) activity).toggleSlidingMenu();
		} else {
			enterRole(role);
		}
		// Requests from an earlier change use this same tag, so they are cancelled before the new
		// ones are sent.
		AppInitializer.cancelRequests("SlidingMenuLeftFragment_volley_request_tag_change_role");
		ConversationDao.reset();

		// Resets the target role's unread counts to zero.
		RoleNewsCount roleNewsCount = new RoleNewsCount();
		roleNewsCount.setRoleId(role.getId());
		roleNewsCount.setCount(0);
		roleNewsCount.setChatCount(0);
		RoleNewsCountDao.save(roleNewsCount);

		// requestRoleSwitch raises the count to 1 for the first send.
		retryCount = 0;
		requestRoleSwitch(role);
		// The friend-list fetch is sent straight away, without waiting for the switch request's
		// reply.
		switchRoleOnServer(role);
	}

	private void registerCloseCallback(UserRole role) {
		// The host must be a MainActivity, or this cast throws a ClassCastException.
		MainActivity activity = (MainActivity) this.activity;
		activity.getSlidingMenu().setOnClosedListener(new OnMenuClosedListener(this, role));
	}

	final void enterRole(UserRole role) {
		String localVideoPath = null;
		// 1 = transition image, 2 = transition video
		int switchType = 1;
		String videoPath = null;
		// Without interest data the defaults stay: switchType 1 and no path, which leads to the
		// bundled video below.
		if (role.getInterest() != null) {
			switchType = role.getInterest().getAndroidSwitchType();
			videoPath = role.getInterest().getSwitchAndroid();
		}
		// The local file name is the last segment of the remote path. For example, a path ending
		// in "/abc.mp4" with switchType 2 maps to switchVideoDir + "abc.mp4".
		if (videoPath != null && videoPath.contains("/")) {
			int index = videoPath.lastIndexOf("/");
			if (switchType == 1) {
				localVideoPath = StoragePaths.switchImageDir
						+ videoPath.substring(index + 1);
			} else if (switchType == 2) {
				localVideoPath = StoragePaths.switchVideoDir
						+ videoPath.substring(index + 1);
			}
			// Other activities are removed whenever the path has a "/", even if no local file is
			// found afterwards.
			this.activity.removeAllActivityExceptTopOne();
			// The downloaded file is used only when it exists on disk; any switchType other than 1
			// or 2 leaves the path null and falls through.
			if (localVideoPath != null && new File(localVideoPath).exists()) {
				// The current role is changed before the transition screen starts with request
				// code 3, and then the host activity is finished.
				ColorfulApplication.changeRole(role, true);
				if (switchType == 1) {
					Intent i = new Intent(activity, TransitionImageActivity.class);
					i.putExtra("extra_image_path", localVideoPath);
					startActivityForResult(i, 3);
					this.activity.finish();
				} else {
					AppHelper.playLocalVideoFromFragment(this, localVideoPath, true, true,
							3);
					this.activity.finish();
				}
				return;
			}
		}
		// no downloaded transition resource: play the bundled default one
		ColorfulApplication.changeRole(role, true);
		// The default video is addressed as a raw resource URI built from the package name and
		// resource id, with the same request code 3.
		AppHelper.playVideoUriFromFragment(this, Uri.parse("android.resource://"
				+ activity.getPackageName() + "/" + R.raw.default_transition_video), true, true,
				3);
		this.activity.finish();

	}

	/**
	 * Sends the role-switch update under the change-role tag and counts the attempt in retryCount.
	 * Failures go to ChangeRoleRetryListener, which may call this method again.
	 */
	void requestRoleSwitch(UserRole role) {
		retryCount++;
		UseRoleUpdateRequest request = new UseRoleUpdateRequest(ColorfulApplication.getAccessToken());
		request.setRoleId(role.getId());
		AppInitializer.execute(
				new UseRoleUpdateTask(request, new ChangeRoleSuccessListener(this, this.getActivity(), false, role),
						new ChangeRoleRetryListener(this, this.getActivity(), false, role)),
				"SlidingMenuLeftFragment_volley_request_tag_change_role");
	}

	/**
	 * Fetches the friend list of the new role. The request time, avatar, role id and interest id
	 * are passed through FriendsAllListener to SaveContactsTask.
	 */
	private void switchRoleOnServer(UserRole role) {
		long requestTime = System.currentTimeMillis();
		String imgPath = role.getImgPath();
		long roleId = role.getId();
		long interestId = role.getInterestId();
		FriendListRequest request = new FriendListRequest(ColorfulApplication.getAccessToken());
		request.setRoleId(roleId);
		AppInitializer
				.execute(new FriendListTask(request, new FriendsAllListener(this, this.getActivity(), false,
						requestTime, imgPath, roleId, interestId), new ChangeRoleErrorListener(this, this
						.getActivity(), false)), "SlidingMenuLeftFragment_volley_request_tag_change_role");
	}

	public boolean isChanging() {
		return changing;
	}

	/**
	 * Request code 4 brings the result back to this fragment's onActivityResult.
	 */
	public void openChooseInterest(String nickname, int sex, String imgPath) {
		Intent i = new Intent(getActivity(), ChooseInterestActivity.class);
		i.putExtra("extra_uid", ColorfulApplication.getLoginUserId());
		i.putExtra("extra_first_role", false);
		i.putExtra("extra_nickname", nickname);
		i.putExtra("extra_sex", sex);
		i.putExtra("extra_avatar_url", imgPath);
		startActivityForResult(i, 4);
	}

	public void openRoleManage(String nickname, int sex, String imgPath) {
		Intent i = new Intent(getActivity(), RoleManageActivity.class);
		i.putExtra("extra_nickname", nickname);
		i.putExtra("extra_sex", sex);
		i.putExtra("extra_avatar_url", imgPath);
		// Request code 2 is handled in onActivityResult: RESULT_OK restarts MainActivity, and
		// result 1 or 4 reloads the roles.
		startActivityForResult(i, 2);
	}

	public void showLoading() {
		// The visibility check keeps repeated calls from restarting the fade-in.
		if (loadingView.getVisibility() != View.VISIBLE) {
			loadingView.startAnimation(showAnim);
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	public void hideLoading() {
		// The view becomes GONE only when hideListener sees the fade-out end, so a second call
		// before then restarts the fade-out.
		if (loadingView.getVisibility() != View.GONE) {
			loadingView.startAnimation(hideAnim);
			hideAnim.setAnimationListener(hideListener);
		}
	}

	/**
	 * Created with the fragment instance, so it exists before any hideLoading call.
	 */
	private Animation.AnimationListener hideListener = new HideAnimationListener(this);

	void saveProfileById(final long interestId) {
		saveProfile(interestId);
	}

	/**
	 * Shows the loading overlay, then blocks clicks and menu sliding. It sends a role-create
	 * request for interestId that reuses the current role's nickname, sex, avatar and user id;
	 * ProfileSaveListener and ProfileSaveErrorListener handle the reply.
	 */
	private void saveProfile(final long interestId) {
		showLoading();
		((MainActivity) getActivity()).setClickable(false);
		((MainActivity) getActivity()).setMenuSlidingEnabled(false);
		String nickname = ColorfulApplication.getCurrentUserRole().getNickname();
		int sex = ColorfulApplication.getCurrentUserRole().getSex();
		String imgUrl = ColorfulApplication.getCurrentUserRole().getImgPath();
		long uid = ColorfulApplication.getCurrentUserRole().getUid();
		RoleCreateRequest request = new RoleCreateRequest(ColorfulApplication.getAccessToken());
		// The id is sent as text: 15 becomes "15".
		request.setInterestIds(interestId + "");
		request.setNickname(nickname);
		request.setSex(sex);
		request.setImgPath(imgUrl);
		request.setUid(uid);

		sendRequest(new RoleCreateCall(request, new ProfileSaveListener(this, getActivity(), false, imgUrl),
				new ProfileSaveErrorListener(this, getActivity())));
	}

	void acceptInvite(final long interestId, String nickname, int sex) {
		// With a non-zero interest id and sex 2, a role is created directly through
		// saveProfileById; otherwise an accept-invite request is sent. Both branches lock the UI
		// and show the loading overlay.
		if (interestId != 0 && sex == 2) {
			saveProfileById(interestId);
		} else {
			showLoading();
			((MainActivity) getActivity()).setClickable(false);
			((MainActivity) getActivity()).setMenuSlidingEnabled(false);
			AcceptInviteRequest request = new AcceptInviteRequest(ColorfulApplication.getAccessToken());
			sendRequest(new AcceptInviteTask(request, new AcceptInviteListener(this, getActivity(), interestId),
					new AcceptInviteErrorListener(this, getActivity())));
		}
	}

	/**
	 * Static form of openChooseInterest; the result goes to the given activity, not to this
	 * fragment's onActivityResult.
	 */
	public static void startChooseInterest(Activity activity, String nickname, int sex,
			String imgPath) {
		Intent i = new Intent(activity, ChooseInterestActivity.class);
		i.putExtra("extra_uid", ColorfulApplication.getLoginUserId());
		i.putExtra("extra_first_role", false);
		i.putExtra("extra_nickname", nickname);
		i.putExtra("extra_sex", sex);
		i.putExtra("extra_avatar_url", imgPath);
		activity.startActivityForResult(i, 4);
	}

	public void reloadRolesIfPending() {
		if (pendingReload) {
			// The flag is cleared before loading, so one request leads to one reload.
			pendingReload = false;
			loadRoles();
		}
	}

	private void addInviteBanner(LayoutInflater inflater) {
		View banner = inflater.inflate(R.layout.invite_banner, null);
		inviteText = (TextView) banner.findViewById(R.id.invite_text);
		View inviteIcon = banner.findViewById(R.id.invite_icon);

		// Invite data is stored per user, with the login user id appended to each key; an id of 0
		// means no pending invite.
		long inviteInterestId = PrefsUtils.getLong("invite_interest_id"+ColorfulApplication.getLoginUserId(), 0l);
		if (inviteInterestId != 0) {
			String inviteInterestName = PrefsUtils.getString("invite_interest_name"+ColorfulApplication.getLoginUserId(), null);
			inviteText.setText("你有收到来自" + inviteInterestName + "世界的邀请！");
			inviteText.setVisibility(View.VISIBLE);
		}
		inviteText.setOnClickListener(new InviteTextClickListener(this));
		inviteIcon.setOnClickListener(new InviteBannerClickListener(this));
		bannerContainer.addView(banner);
	}

	private void loadRoles() {
		// Each call starts a new task and keeps only the latest one, so onStop cancels only that
		// task.
		loadRolesTask = new LoadRolesTask(this);
		AppHelper.executeAsyncTask(loadRolesTask, new Object[0]);
	}

	void loadBanner(View footer) {
		LoadBannerRequest request = new LoadBannerRequest(ColorfulApplication.getAccessToken());
		request.setType(1l);
		// Both listeners are given the footer, so the reply can be shown in it or handled there on
		// failure.
		sendRequestWithProgress(new LoadBannerTask(request, new LoadBannerSuccessListener(this, getActivity(), footer),
				new LoadBannerErrorListener(this, getActivity(), footer)), false);
	}

	void showInterestList(View banner) {
		LinearLayout interestContainer = (LinearLayout) banner.findViewById(R.id.interest_container);
		// Cleared first so that repeated calls replace the items rather than add to them.
		interestContainer.removeAllViews();
		for (int i = 0; i < interests.size(); i++) {
			// Only indices 0 to 2 are shown. Null entries are skipped without replacement, so
			// fewer than three items may appear.
			if (i < 3) {
				Interest interest = interests.get(i);
				if (interest != null) {
					View item = inflater.inflate(R.layout.interest_item2, null);
					com.f.c.al.a(ColorfulApplication.getAppContext())
							.a(interest.getInterestImgUc()).placeholder(R.drawable.def_interest).fit().into(
									(ImageView) item.findViewById(R.id.interest_img));
					((TextView) item.findViewById(R.id.interest_name)).setTextColor(Color.WHITE);
					((TextView) item.findViewById(R.id.interest_name))
							.setText(interest.getInterestName());
					item.setOnClickListener(new InterestClickListener(this, interest));
					interestContainer.addView(item);
				}
			}
		}
	}
}
