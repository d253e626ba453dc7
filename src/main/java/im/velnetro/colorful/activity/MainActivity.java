package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.AppVersionParam;
import com.velnetro.api.request.AppVersionRequest;
import com.velnetro.api.request.UploadContactsParam;
import com.velnetro.api.request.UploadContactsRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.PhoneContact;
import im.velnetro.colorful.fragment.ArticleTabFragment;
import im.velnetro.colorful.fragment.HomeTabFragment;
import im.velnetro.colorful.fragment.MainTabFragment;
import im.velnetro.colorful.fragment.ProfileFragment;
import im.velnetro.colorful.fragment.SlidingMenuLeftFragment;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PhoneContactReader;
import im.velnetro.colorful.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Main screen: four bottom tabs (1 messages, 2 map, 3 club, 4 role) over one container, with the
 * role menu sliding in from the left. Intent extras: "from" = "fromNotify" with a
 * "MessageConversation" JSON opens that conversation; "is_from_information" with "check" (1 or 2)
 * and "action" pick the first tab.
 */
public class MainActivity extends NavigationBarActivity implements CompoundButton.OnCheckedChangeListener {

	private static final int[] TAB_IDS = new int[] { R.id.btn_message, R.id.btn_map, R.id.btn_club, R.id.btn_role };

	Intent intent;
	boolean fromNotify;
	int fromAction;
	boolean fromInformation;
	/** Tab numbers in menu order, from the role's interest menu_sort. */
	int[] menuOrder = new int[] { 1, 2, 3, 4 };
	/** Tries of ConversationLoadRunnable so far. */
	int tabSwitchCount;
	/** The messages tab; it is created first so a notification can open its conversation. */
	Fragment firstTab;
	List<PhoneContact> phoneContacts = new ArrayList<PhoneContact>();

	private Fragment[] tabs = new Fragment[4];
	private Fragment currentTab;
	private SlidingMenu slidingMenu;
	private TextView messageCountView, notifyCountView;
	private int messageCount, newFriendCount;
	private Handler handler = new Handler();
	private UnreadMessageListener unreadListener = new UnreadMessageListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Every completed login ends here: the login screen's logout flag no longer holds.
		PrefsUtils.putBoolean("logout", false);

		// The base layout's navigation bar and content (below it by its margin) become the sliding
		// content and the role menu goes behind it; the progress layer stays on top.
		FrameLayout column = new FrameLayout(this);
		for (View part : new View[] { getNavigationBar(), mContentView }) {
			mRootView.removeView(part);
			column.addView(part);
		}
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setContent(column);
		slidingMenu.setMenu(mLayoutInflater.inflate(R.layout.sliding_menu_left_frame, null));
		mRootView.addView(slidingMenu, 0, new FrameLayout.LayoutParams(-1, -1));
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new SlidingMenuLeftFragment()).commit();

		setNavigationLeftIcon(R.drawable.left_nav);
		messageCountView = (TextView) findViewById(R.id.message_count);
		notifyCountView = (TextView) findViewById(R.id.notify_count);

		UserRole role = ColorfulApplication.getCurrentUserRole();
		// The world's menu_sort lists the tab numbers in order ("3,1,2,4"); the first one opens.
		String sort = role.getInterest() != null && role.getInterest().getMenuSort() != null
				? role.getInterest().getMenuSort().replaceAll("[^1-4]", "") : "";
		if (sort.length() > 0) {
			menuOrder = new int[sort.length()];
			for (int i = 0; i < sort.length(); i++) {
				menuOrder[i] = sort.charAt(i) - '0';
			}
		}

		firstTab = createTab(1);
		for (int id : TAB_IDS) {
			((RadioButton) findViewById(id)).setOnCheckedChangeListener(this);
		}
		readIntent(getIntent());

		startContactService();
		ColorfulMessageService.addMessageCallback(unreadListener);
		checkVersion();
		uploadPhoneContacts();
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		setIntent(newIntent);
		readIntent(newIntent);
	}

	@Override
	protected void onDestroy() {
		ColorfulMessageService.removeMessageCallback(unreadListener);
		super.onDestroy();
	}

	private void readIntent(Intent newIntent) {
		intent = newIntent;
		fromNotify = "fromNotify".equals(intent.getStringExtra("from"));
		fromAction = intent.getIntExtra("action", 0);
		fromInformation = intent.getBooleanExtra("is_from_information", false);
		handler.post(new TabCheckRunnable(this, intent.getIntExtra("check", 0)));
		if (fromNotify) {
			tabSwitchCount = 0;
			scheduleTabSwitch(true);
		}
	}

	/**
	 * Opens the notified conversation once the messages tab and its chat list exist;
	 * ConversationLoadRunnable calls back here while they do not.
	 */
	void scheduleTabSwitch(boolean show) {
		tabSwitchCount++;
		if (show && firstTab instanceof HomeTabFragment) {
			((HomeTabFragment) firstTab).selectPage(0);
		}
		handler.postDelayed(new ConversationLoadRunnable(this, show), 300);
	}

	private Fragment createTab(int tab) {
		if (tabs[tab - 1] == null) {
			if (tab == 1) {
				tabs[0] = new HomeTabFragment();
			} else if (tab == 2) {
				ProfileFragment profile = new ProfileFragment();
				Bundle bundle = new Bundle();
				bundle.putLong("roleId", ColorfulApplication.getCurrentUserRole().getId());
				profile.setArguments(bundle);
				tabs[1] = profile;
			} else if (tab == 3) {
				tabs[2] = new MainTabFragment();
			} else {
				ArticleTabFragment articles = new ArticleTabFragment();
				if (ColorfulApplication.getCurrentUserRole().getInterest() != null
						&& ColorfulApplication.getCurrentUserRole().getInterest().getModules() != null) {
					articles.setModules(ColorfulApplication.getCurrentUserRole().getInterest().getModules());
				}
				tabs[3] = articles;
			}
		}
		return tabs[tab - 1];
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (!checked) {
			return;
		}
		int tab = 0;
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == button.getId()) {
				tab = i + 1;
			} else {
				((RadioButton) findViewById(TAB_IDS[i])).setChecked(false);
			}
		}
		showTab(tab);
		setNavigationTitle(button.getText().toString());
		setNavigationRightTextVisible(false);
	}

	/**
	 * Shows the fragment of tab 1-4, adding it on first use and hiding the one shown before.
	 */
	private void showTab(int tab) {
		Fragment fragment = createTab(tab);
		if (fragment == currentTab) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (currentTab != null) {
			transaction.hide(currentTab);
		}
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(R.id.main_container, fragment);
		}
		transaction.commitAllowingStateLoss();
		currentTab = fragment;
		ColorfulApplication.setCurrentTab(tab);
	}

	@Override
	public void onNavigationLeftClick() {
		toggleSlidingMenu();
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggleSlidingMenu() {
		slidingMenu.toggle();
	}

	/**
	 * The menu opens from the navigation bar's left icon, so this enables or disables that icon.
	 */
	public void setMenuSlidingEnabled(boolean enabled) {
		setNavigationLeftEnable(enabled);
	}

	public void enableMenu() {
		setNavigationLeftIconVisible(true);
		setMenuSlidingEnabled(true);
	}

	/**
	 * The messages tab shows unread chats plus new friend requests.
	 */
	public void setMessageCount(int count) {
		messageCount = count;
		showCount(messageCountView, messageCount + newFriendCount);
	}

	public void setNewFriendCount(int count) {
		newFriendCount = count;
		showCount(messageCountView, messageCount + newFriendCount);
	}

	public void hideNewFriendBadge() {
		setNewFriendCount(0);
	}

	public void setNotifyCount(long count) {
		showCount(notifyCountView, count);
	}

	private void showCount(TextView view, long count) {
		view.setText(count > 99 ? "..." : String.valueOf(count));
		view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Checks for a new version once a day; VersionCheckCallback stores the day when it offers one.
	 */
	private void checkVersion() {
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (!date.equals(PrefsUtils.getString("date", null))) {
			AppVersionParam request = new AppVersionParam(ColorfulApplication.getAccessToken());
			request.setAppName(AppHelper.getAppName(this));
			executeRequest(new AppVersionRequest(request, new VersionCheckCallback(this, this, date), new MainNetErrorCallback(this, this)), false);
		}
	}

	/**
	 * Uploads the phone book once for each user; ContactsUploadCallback stores the uid when it
	 * went through.
	 */
	private void uploadPhoneContacts() {
		if (PrefsUtils.getLong("last_uid", 0) == ColorfulApplication.getLoginUserId().longValue()) {
			return;
		}
		phoneContacts = PhoneContactReader.readPhoneContacts(this);
		if (phoneContacts.isEmpty()) {
			return;
		}
		UploadContactsParam request = new UploadContactsParam(ColorfulApplication.getAccessToken());
		request.setDeviceId(((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId());
		String phoneNum = "";
		String contactName = "";
		for (PhoneContact contact : phoneContacts) {
			phoneNum += contact.getPhoneNum().trim() + ",";
			contactName += contact.getName() + ",";
		}
		request.setNames(contactName);
		request.setPhoneNums(phoneNum);
		executeRequest(new UploadContactsRequest(request, new ContactsUploadCallback(this, this), new ContactsUploadErrorCallback(this, this)), false);
	}
}
