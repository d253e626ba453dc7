/*
 * Shows the current role's contacts grouped by initial letter, with fixed entries on top, a letter
 * side bar, a header search box and a separate search list. Contacts live in contactsByInitial by
 * group title. buildVisibleList flattens those groups, in the order of initials, into
 * visibleContacts, and the ContactListAdapter shows that list. Add, delete and update notices from
 * the contact store patch both structures, and friend-request notices trigger a refresh; each
 * refresh is posted to the handler. Most send confirmations show their yes/no dialog only when the
 * host is ContactSendActivity, and onActivityResult then closes the host on success.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.Avatar;
import com.velnetro.emojilibrary.EmojiconEditText;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ContactSendActivity;
import im.velnetro.colorful.adapter.ContactListAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.db.dao.ApplyFriendListener;
import im.velnetro.colorful.db.dao.ContactDao;
import im.velnetro.colorful.db.dao.ContactListener;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsListFragment extends BaseArticleFragment implements View.OnClickListener, ApplyFriendListener, ContactListener {
	// 按首字母分组的联系人
	HashMap<String, ArrayList<Contact>> contactsByInitial = new HashMap<String, ArrayList<Contact>>();
	/**
	 * Section order for the list and letters for the side bar: 28 entries, "↑" for the fixed top
	 * entries, A to Z, then "#". onSideBarTouch divides the bar height by 28 to match this.
	 */
	String[] initials = { "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };
	List<Contact> contacts = new ArrayList<Contact>();
	// 在页面显示用的联系人列表
	List<Contact> visibleContacts = new ArrayList<Contact>();
	/**
	 * Filled by nickname when onContactChanged adds a contact.
	 */
	Map<String, Contact> contactsByNickname = new HashMap<String, Contact>();

	public ListView listView;

	View sideBar;
	ContactListAdapter adapter;
	/**
	 * 0, or any value outside 1 to 7, shows all fixed top entries. Mode 1 shows none. Modes 2 to 7
	 * show only group chat and club. Set it before the visible list is built.
	 */
	int mode = 0;
	/**
	 * Read by setupAdapter, which clears it and starts one reload.
	 */
	boolean needsRefresh = false;
	/**
	 * Becomes true once setupAdapter has attached the list adapter.
	 */
	boolean adapterReady = false;
	View searchLayout;
	EmojiconEditText searchInput;
	View clearButton;
	ListView searchList;
	ContactAdapter searchAdapter;
	private AsyncTask contactsTask;
	View overlay;
	private LayoutInflater inflater2;
	private LocalBroadcastManager broadcastManager;
	private View headerView;
	private AsyncTask pendingTask;

	/**
	 * hint to show the selected initial letter
	 */
	private TextView letterHint;
	EmojiconEditText headerSearchInput;
	TextView headerSearchHint;

	Handler handler = new RefreshHandler(this);
	/**
	 * Handed to ContactListAdapter. buildVisibleList sets it to 2 when the full top group is built
	 * and 1 in modes 2 to 7; mode 1 leaves it as it was.
	 */
	private int headerCount = 0;

	private TextWatcher searchWatcher = new SearchTextWatcher(this);
	private TextWatcher headerSearchWatcher = new SearchTextWatcher2(this);

	private AdapterView.OnItemClickListener searchItemClickListener = new ContactItemClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	private BroadcastReceiver receiver = new ContactsUpdateReceiver(this);

	/**
	 * Linear scan over the visible list. Returns the position of the first contact whose title
	 * equals the letter, or -1 when there is none.
	 */
	private int indexOfTitle(String charRaw) {
		for (Contact c : visibleContacts) {
			if (charRaw.equals(c.getTitle())) {
				return visibleContacts.indexOf(c);
			}
		}
		return -1;
	}

	void hideKeyboard(Context context) {
		// Toggles the soft input, and only while the input method manager reports it is active.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	void loadContacts(boolean refreshing) {
		// Keeps the task so onDestroy can cancel it.
		contactsTask = new LoadContactsTask(this, refreshing);
		AppHelper.executeAsyncTask(contactsTask, new Object[0]);
	}

	/**
	 * refresh whole list to hard refresh
	 */
	final void refresh() {
		// Builds a new adapter and registers the listeners again. refreshAdapter keeps the current
		// adapter, so it needs setupAdapter to have run first.
		buildVisibleList();
		setupAdapter();
	}

	/**
	 * refresh visible list and adapter, use soft refresh
	 */
	final void refreshAdapter() {
		buildVisibleList();
		adapter.notifyDataSetChanged();
	}

	final void confirmDeleteContact(final Contact c) {
		// Skips null contacts, the fixed entries (their ids are -2 to -4, so not positive) and the
		// contact whose user id is 1000.
		if (c == null || c.getId() <= 0 || c.getUserId() == 1000L) {
			return;
		}
		ShareDialogBuilder b = new ShareDialogBuilder().showOn(getActivity());
		b.setTitle("将联系人“" + c.getNickename() + "”删除，同时删除与该联系人的聊天记录");
		b.addButton("取消", new CancelDeleteListener(this, b));
		b.addButton("确定", new ConfirmDeleteListener(this, b, c));
	}

	private void buildVisibleList() {
		// Cleared and refilled in place, so an adapter that holds this same list sees the new
		// contents after notifyDataSetChanged.
		visibleContacts.clear();

		// Modes 1 to 7 drop any stored "↑" group, so it cannot be appended when the loop reaches
		// "↑".
		if (mode == 1 || mode == 2 || mode == 3 || mode == 4 || mode == 5 || mode == 6 || mode == 7) {
			contactsByInitial.remove("↑");
		}
		// Example, mode 3 with groups A = [x] and # = [y]: the result is group chat, club, x, y.
		// In mode 0 it is new friends, group chat, club, the avatar entry if found, x, y.
		for (int i = 0; i < initials.length; i++) {
			if ("↑".equals(initials[i]) && mode != 1 && mode != 2 && mode != 3 && mode != 4 && mode != 5 && mode != 6 && mode != 7) {
				{
					Contact c = new Contact();
					c.setId(-2L);
					c.setNickename("新的朋友");
					c.setTitle("↑");
					visibleContacts.add(c);
				}
				{
					Contact c = new Contact();
					c.setId(-3L);
					c.setNickename("群聊");
					c.setTitle("↑");
					visibleContacts.add(c);
				}
				{
					Contact c = new Contact();
					c.setId(-4L);
					c.setTitle("↑");
					c.setNickename("俱乐部");
					visibleContacts.add(c);
				}
				// Adds the current role's own avatar as a contact after the fixed entries, only
				// when one exists for its interest id.
				Avatar avatar = ColorfulApplication.findAvatar(ColorfulApplication.getCurrentUserRole().getInterestId());
				if (avatar != null) {
					Contact c = new Contact();
					c.setId(avatar.getId());
					c.setNickename(avatar.getNickname());
					c.setUserId(avatar.getUid());
					c.setImgPath(avatar.getImgPath());
					c.setTitle("↑");
					visibleContacts.add(c);
				}
				headerCount = 2;
			} else {
				if ("↑".equals(initials[i])
						&& (mode == 2 || mode == 3 || mode == 4 || mode == 5 || mode == 6 || mode == 7)) {

					{
						Contact c = new Contact();
						c.setId(-3L);
						c.setNickename("群聊");
						c.setTitle("↑");
						visibleContacts.add(c);
					}
					{
						Contact c = new Contact();
						c.setId(-4L);
						c.setTitle("↑");
						c.setNickename("俱乐部");
						visibleContacts.add(c);
					}
					headerCount = 1;
				}
				// Letters with no group are skipped.
				ArrayList<Contact> data = contactsByInitial.get(initials[i]);
				if (data != null) {
					visibleContacts.addAll(data);
				}
			}
		}
	}

	final void confirmForwardContact(Contact contact) {
		if (getActivity() instanceof ContactSendActivity) {
			ShareDialogBuilder b = new ShareDialogBuilder().showOn(getActivity());
			b.setTitle("确定发送给：" + contact.getNickename());
			b.addButton("否", new CancelDeleteListener(this, b));
			b.addButton("是", new ConfirmForwardListener(this, b, contact));
		}
	}

	private void setupAdapter() {
		// The adapter wraps the same visibleContacts list, so later in-place edits appear once it
		// is notified.
		adapter = new ContactListAdapter(activity, activity.getLayoutInflater(), visibleContacts, false, headerCount);
		listView.setAdapter(adapter);
		ContactDao.getInstance().addListener(this);
		ApplyFriendDao.getInstance().addListener(this);
		ApplyFriendDao.getInstance().notifyAdded((ApplyFriend) null);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(new ContactLongClickListener(this));
		adapterReady = true;
		// A reload asked for before the adapter existed runs once here.
		if (needsRefresh) {
			needsRefresh = false;
			loadContacts(true);
		}
	}

	/**
	 * Expects onCreateView to have set rootView and inflater2.
	 */
	protected void initViews() {
		sideBar = rootView.findViewById(R.id.side_bar);
		listView = (ListView) rootView.findViewById(R.id.list_view);
		listView.setOnScrollListener(new ContactsScrollListener(this));
		headerView = inflater2.inflate(R.layout.search_input_header, null);
		// The header is added before any adapter is set, as older ListView versions require. It
		// occupies list position 0, which is why onSideBarTouch adds 1.
		listView.addHeaderView(headerView);
		searchLayout = rootView.findViewById(R.id.search_input_layout);
		searchInput = (EmojiconEditText) rootView.findViewById(R.id.search_input);
		clearButton = rootView.findViewById(R.id.clear_button);
		searchInput.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		letterHint = (TextView) rootView.findViewById(R.id.letter_hint);
		headerSearchInput = (EmojiconEditText) headerView.findViewById(R.id.header_search);
		headerSearchInput.setOnClickListener(this);
		headerSearchHint = (TextView) headerView.findViewById(R.id.search_hint);
		headerSearchHint.setOnClickListener(this);
		searchInput.addTextChangedListener(searchWatcher);
		searchList = (ListView) rootView.findViewById(R.id.search_list);
		searchAdapter = new ContactAdapter(this, this);
		searchList.setAdapter(searchAdapter);
		searchList.setOnItemClickListener(searchItemClickListener);
		searchList.setOnItemLongClickListener(new SearchItemLongClickListener(this));
		headerSearchInput.addTextChangedListener(headerSearchWatcher);
		overlay = rootView.findViewById(R.id.overlay);
		overlay.setOnTouchListener(new OverlayTouchListener(this));
		headerSearchInput.requestFocus();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void onContactChanged(int operation, final Contact c) {
		switch (operation) {
		case 0:// 新增
			// New contacts count only if they have a nickname and belong to the current role's
			// interest id.
			if (!TextUtils.isEmpty(c.getNickename())
					&& c.getInterestId() == ColorfulApplication.getCurrentUserRole().getInterestId()) {
				// A contact whose title has no group goes into "#". The delete and update branches
				// below look it up the same way.
				ArrayList<Contact> data = contactsByInitial.get(c.getTitle());
				if (data == null) {
					data = contactsByInitial.get("#");
				}
				data.add(c);

				contactsByNickname.put(c.getNickename(), c);

				// 新增好友
				visibleContacts.clear();
				buildVisibleList();
				handler.post(new ContactsRefreshRunnable(this));
			}
			break;
		case 1:// 删除
			List<Contact> allData = contactsByInitial.get(c.getTitle());
			if (allData == null) {
				allData = contactsByInitial.get("#");
			}
			// Removes only the first entry with a matching id, from the group and then from the
			// visible list.
			for (int j = 0, l1 = allData.size(); j < l1; j++) {
				// 取好友
				if (c.getId() == allData.get(j).getId()) {
					allData.remove(j);
					break;
				}
			}

			for (int j = 0, l1 = visibleContacts.size(); j < l1; j++) {
				// 取好友
				if (c.getId() == visibleContacts.get(j).getId()) {
					visibleContacts.remove(j);
					break;
				}
			}
			handler.post(new ContactsRefreshRunnable2(this));
			break;
		case 2:// 更新
			List<Contact> allData2 = contactsByInitial.get(c.getTitle());
			if (allData2 == null) {
				allData2 = contactsByInitial.get("#");
			}

			// Replaces the matching entry at the same index, so order stays the same. For example,
			// an updated contact at index 3 of group "B" stays at index 3.
			for (int i = 0, k = allData2.size(); i < k; i++) {
				// 取好友
				if (c.getId() == allData2.get(i).getId()) {
					allData2.remove(i);
					allData2.add(i, c);
					break;
				}
			}

			for (int i = 0, l = visibleContacts.size(); i < l; i++) {
				// 取好友
				if (c.getId() == visibleContacts.get(i).getId()) {
					visibleContacts.remove(i);
					visibleContacts.add(i, c);
					break;
				}
			}
			handler.post(new ContactsRefreshRunnable3(this));
			break;
		}
	}

	protected void bindSideBarTouch() {
		sideBar.setOnTouchListener(new ListTouchListener(this));
	}

	public void onSideBarTouch(MotionEvent event) {
		// Example: with a 560 px bar each letter is 20 px, so y = 45 gives 45 / 20 = 2, which is
		// "B". A position outside 0 to 27 is ignored.
		int position = (int) (event.getY() / (sideBar.getHeight() / 28.0F));
		if (position >= 0 && position < initials.length) {
			letterHint.setText(initials[position] + "");
			int charSelect = indexOfTitle(initials[position] + "");
			// Position 0 scrolls to the very top. Any other found position gets 1 added, because
			// the search header takes list position 0. When the letter is not found the list stays
			// put, though the hint still changes.
			if (charSelect == 0) {
				listView.setSelection(0);
			} else if (charSelect != -1) {
				listView.setSelection(charSelect + 1);
			}

		}
	}

	@Override
	public void onApplyFriendChanged(ApplyFriend current) {
		handler.post(new ContactsRefreshRunnable4(this));
	}

	public void confirmSendProfile(Contact contact) {
		if (getActivity() instanceof ContactSendActivity) {
			ShareDialogBuilder b = new ShareDialogBuilder().showOn(getActivity());
			b.setTitle("确定发送给：" + contact.getNickename());
			b.addButton("否", new CancelDeleteListener(this, b));
			b.addButton("是", new ConfirmSendProfileListener(this, b, contact));
		}
	}

	public void confirmSendArticle(Contact contact) {
		if (getActivity() instanceof ContactSendActivity) {
			ShareDialogBuilder b = new ShareDialogBuilder().showOn(getActivity());
			b.setTitle("确定发送给：" + contact.getNickename());
			b.addButton("否", new CancelDeleteListener(this, b));
			b.addButton("是", new ConfirmSendArticleListener(this, b, contact));
		}
	}

	public void confirmSendShare(Contact contact) {
		if (getActivity() instanceof ContactSendActivity) {
			ShareDialogBuilder b = new ShareDialogBuilder().showOn(getActivity());
			b.setTitle("确定发送给：" + contact.getNickename());
			b.addButton("否", new CancelDeleteListener(this, b));
			b.addButton("是", new ConfirmSendShareListener(this, b, contact));
		}
	}

	public void confirmSendToContact(Contact contact) {
		if (getActivity() instanceof ContactSendActivity) {
			ShareDialogBuilder b = new ShareDialogBuilder().showOn(getActivity());
			b.setTitle("确定发送给：" + contact.getNickename());
			b.addButton("否", new CancelDeleteListener(this, b));
			b.addButton("是", new ConfirmSendToContactListener(this, b, contact));
		}
	}

	/**
	 * Unlike the send confirmations above, this one does not check the host type.
	 */
	public void confirmSendCardToChat(Contact contact) {
		ShareDialogBuilder b = new ShareDialogBuilder().showOn(getActivity());
		b.setTitle("确定发送" + contact.getNickename() + "的名片到当前聊天？");
		b.addButton("否", new CancelDeleteListener(this, b));
		b.addButton("是", new ConfirmSendCardListener(this, b, contact));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sends message 0 to the handler once the activity exists.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. Codes 1001 to 1005 close the host activity.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1000:
				// Passes the sent conversation and object back to the caller as a type 2 result,
				// then closes the sender.
				if (getActivity() instanceof ContactSendActivity) {
					ContactSendActivity sendActivity = ((ContactSendActivity) getActivity());
					Intent intent1 = new Intent();
					intent1.putExtra("type", 2);
					intent1.putExtra("MessageConversation", data.getStringExtra("MessageConversation"));
					intent1.putExtra("obj", data.getStringExtra("obj"));
					sendActivity.setResult(Activity.RESULT_OK, intent1);
					sendActivity.finish();
					AppHelper.showToastSafe(getActivity(), "发送成功");
				}
				break;
			case 1001:
				activity.finish();
				break;
			case 1002:
				activity.finish();
				break;
			case 1003:
				activity.finish();
				break;
			case 1004:
				activity.finish();
				// fall through
			case 1005:
				activity.finish();
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Shows the hint again only when the header search box is empty and the hint is hidden, and
	 * returns whether it did so.
	 */
	public boolean showSearchHint() {
		if (searchInput != null && headerSearchInput.getText().toString().length() == 0
				&& headerSearchHint.getVisibility() == View.GONE) {
			headerSearchHint.setVisibility(View.VISIBLE);
			headerSearchInput.setCursorVisible(false);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_search:
		case R.id.search_hint:
			headerSearchHint.setVisibility(View.GONE);
			headerSearchInput.setCursorVisible(true);
			headerSearchInput.requestFocus();
			((InputMethodManager) headerSearchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(headerSearchInput, 0);
			break;
		case R.id.clear_button:
			// Clears both search boxes, then hides the clear button and the keyboard.
			searchInput.setText("");
			headerSearchInput.setText("");
			clearButton.setVisibility(View.GONE);
			hideKeyboard(getActivity());
			break;
		default:
			break;
		}
	}

	public void focusSearch() {
		if (headerSearchInput != null) {
			headerSearchInput.requestFocus();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 注册消息广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("im.velnetro.colorful.toast");
		filter.addAction("im.velnetro.colorful.contactsupdate");
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Unregistering first keeps a repeated onCreateView from registering the same receiver
		// twice.
		broadcastManager.unregisterReceiver(receiver);
		broadcastManager.registerReceiver(receiver, filter);
		// Saved for initViews, which inflates the search header with it.
		inflater2 = this.inflater;
		rootView = this.inflater.inflate(R.layout.fragment_conversation_list, container, false);
		return rootView;

	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page that onResume started under the same name.
		MobclickAgent.onPageEnd("ContactList");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ContactList");
	}

	@Override
	public void onDestroy() {
		// Cancels any running tasks and drops the receiver and store listeners, so nothing calls
		// back into this fragment after it is destroyed.
		if (contactsTask != null) {
			contactsTask.cancel(true);
		}
		if (pendingTask != null) {
			pendingTask.cancel(true);
		}
		if (receiver != null) {
			broadcastManager.unregisterReceiver(receiver);
		}
		ContactDao.getInstance().removeListener(this);
		ApplyFriendDao.getInstance().removeListener(this);
		super.onDestroy();
	}

}
