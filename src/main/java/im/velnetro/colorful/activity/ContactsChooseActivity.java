/*
 * Multi-select contact picker driven by the "from" extra. It starts an async load of contacts into
 * per-letter buckets, lets the user jump through the list by touching a letter strip, and shows
 * the picked contacts as a row of removable avatars. The confirm button then acts according to the
 * mode. It can create a group chat including the current user, add members to a chat channel,
 * invite roles to a club, open a one-to-one chat, or return the picks to the caller.
 * pendingContacts holds the current selection that every confirm path reads.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.api.request.ClubMemberInviteParams;
import com.velnetro.api.request.ClubMemberInviteRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.ContactListAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsChooseActivity extends NavigationBarActivity {

	/**
	 * 1：发起群聊
	 * 2：邀请加入群聊
	 * 3：返回所选联系人
	 * 4：单人聊天或发起群聊
	 * 5：邀请加入俱乐部
	 * 6：设置云文件可见成员
	 */
	public int mode = 1;
	/**
	 * Starts empty. In mode 3 it is replaced by the list the caller passed in.
	 */
	public List<Contact> chosenContacts = new ArrayList<Contact>();
	/**
	 * Set per mode in onCreate, before the views and the contact load start.
	 */
	int maxCount = 0;
	private final int limit = 10;
	public List<GroupChatMember> groupMembers;
	List<Contact> pendingContacts = new ArrayList<Contact>();
	List<Contact> allContacts = new ArrayList<Contact>();
	/**
	 * Each entry of letters gets its own empty bucket in initLetterMap before contacts are loaded.
	 */
	HashMap<String, ArrayList<Contact>> contactsByLetter = new HashMap<String, ArrayList<Contact>>();
	String[] letters = new String[] { "*", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z", "#" };
	List<String> letterList = new ArrayList<String>();
	private View touchArea;
	TextView letterHint;
	ListView listView;
	ContactListAdapter adapter;
	private LinearLayout selectedContainer;
	HorizontalScrollView selectedScroll;
	Button confirmButton;
	Contact sourceContact;
	private String channelId;
	private AsyncTask loadTask;
	String[] cloudFileIds;
	Handler handler = new ContactsChooseHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new ContactItemClickListener(this);

	/**
	 * Finds the first contact whose title equals the letter and returns its position in
	 * allContacts, or -1 when no contact has that title.
	 */
	private int indexOfTitle(final String title) {
		for (Contact contact : allContacts) {
			if (title.equals(contact.getTitle())) {
				return allContacts.indexOf(contact);
			}
		}
		return -1;
	}

	ArrayList<Long> clubIds = new ArrayList<Long>();
	private long clubCid = 0;

	private void requestAddMembers(){
		ClubMemberInviteParams request = new ClubMemberInviteParams(ColorfulApplication.getAccessToken());
		request.setCid(clubCid);
		request.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
		// The ids are joined with a trailing comma. For example, roles 12 and 34 give "12,34,".
		String id = "";
		for(Contact contact : pendingContacts){
			id+=contact.getId()+",";
		}
		request.setRoleIds(id);
		ClubMemberInviteRequest inviteRequest = new ClubMemberInviteRequest(request,new ClubInviteCallback(this,this),new ContactsChooseErrorCallback(this,this));
		executeRequest(inviteRequest);
	}

	private void finishWithMembers() {
		confirmButton.setEnabled(true);
		Intent intent = new Intent();
		intent.putExtra("list", (ArrayList<Contact>) pendingContacts);
		setResult(101, intent);
		finish();
	}

	private void sendGroupMembers() {
		// This aliases pendingContacts rather than copying it. With no selection, nothing is sent
		// and no progress dialog is shown.
		final List<Contact> contacts = pendingContacts;
		if (contacts.size() > 0) {
			JSONObject obj = new JSONObject();
			JSONArray array = new JSONArray();
			try {
				obj.put("cid", channelId);
				for (int j = 0; j < contacts.size(); j++) {
					Contact contact = contacts.get(j);
					JSONObject memberObj = new JSONObject();
					memberObj.put("uid", contact.getUserId());
					memberObj.put("rid", contact.getId());
					memberObj.put("nick_name", contact.getNickename());
					memberObj.put("avatar", contact.getImgPath());
					array.put(memberObj);
				}
				obj.put("members", array);
				showProgress();//显示等待框
				ColorfulMessageService.addMembersToChannel2(obj, new ContactsChooseAddMembersHandler(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 此处拼装数据带入自己
	 */
	private void createGroupWithSelf() {
		// Copies the selection so that inserting members below does not change pendingContacts.
		final List<Contact> contacts = new ArrayList<Contact>(pendingContacts);
		if (contacts.size() > 0) {
			JSONObject obj = new JSONObject();
			try {
				Contact contact1 = new Contact();
				contact1.setUserId(ColorfulApplication.getLoginUserId());
				contact1.setId(ColorfulApplication.getCurrentUserRole().getId());
				contact1.setImgPath(ColorfulApplication.getCurrentUserRole().getImgPath());
				contact1.setNickename(ColorfulApplication.getCurrentUserRole().getNickname());
				contacts.add(0, contact1);
				if(sourceContact != null){
					// Both inserts use index 0, so the final order is the source contact (if any),
					// then the current user, then the picks.
					contacts.add(0, sourceContact);
				}
				JSONArray array = new JSONArray();
				for (int j = 0; j < contacts.size(); j++) {
					Contact contact = contacts.get(j);
					JSONObject memberObj = new JSONObject();
					memberObj.put("uid", contact.getUserId());
					memberObj.put("rid", contact.getId());
					memberObj.put("nick_name", contact.getNickename());
					memberObj.put("avatar", contact.getImgPath());
					array.put(memberObj);
				}
				obj.put("members", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showProgress();//显示创建等待框
			ColorfulMessageService.createGroupChannel2(obj, new CreateGroupDataHandler(this, contacts));
		}
	}

	protected void initViews() {
		touchArea = findViewById(R.id.touch_area);
		letterHint = (TextView) findViewById(R.id.letter_hint);
		listView = (ListView) findViewById(R.id.listview);
		TextView emptyView = (TextView)findViewById(R.id.contacts_list_empty_view).findViewById(R.id.prompt);
		emptyView.setText("你还没有添加任何好友");
		listView.setEmptyView(emptyView);
		selectedContainer = (LinearLayout) findViewById(R.id.container);
		selectedScroll = (HorizontalScrollView) findViewById(R.id.scrollview);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setEnabled(false);
		if(mode == 6){
			confirmButton.setEnabled(true);
		}
	}

	public void scrollToLetter(MotionEvent ev) {
		// The strip height is split into 27 equal bands, and band n shows letters[n + 1], so "*"
		// is never reached. For example, with a 540 px strip and a touch at y = 100, each band is
		// 20 px, n = 5, and the hint is "F". A title with no contacts shows the hint but does not
		// move the list.
		int index = (int) (ev.getY() / (touchArea.getHeight() / 27.0f));
		if (index >= 0 && index < letters.length - 1) {
			letterHint.setText("" + letters[index + 1]);
			int position = indexOfTitle(letters[index + 1] + "");
			if (position != -1) {
				listView.setSelection(position);
			}
		}
	}


	public void updateSelected(List<Contact> contacts) {
		// Confirm is enabled only when something is picked, except in modes 3 and 6, which are
		// always enabled. Mode 3 also drops the count from the label.
		if (contacts.size() > 0) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
		confirmButton.setText("确定 ( " + contacts.size() + " )");
		if(mode == 3){
			confirmButton.setEnabled(true);
			confirmButton.setText("确定");
		}
		if(mode == 6){
			confirmButton.setEnabled(true);
		}
		// The avatar row is rebuilt from scratch on every change. Only the last avatar gets a
		// right margin, so the row has padding at its end.
		selectedContainer.removeAllViews();
		for (int i = 0; i < contacts.size(); i++) {
			Contact contact = contacts.get(i);
			ImageView imageView;
			imageView = new ImageView(ColorfulApplication.getAppContext());
			int size = ScreenUtils.dpToPx(43);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.leftMargin = ScreenUtils.dpToPx(5);
			if (i == contacts.size() - 1) {
				params.rightMargin = ScreenUtils.dpToPx(5);
			}
			imageView.setOnClickListener(new ContactRemoveClickListener(this,contact));
			com.f.c.al
					.a(this.getApplicationContext())
					.a(AppHelper.transformImageUrl(contact.getImgPath(), size, size))
					.placeholder(R.drawable.bg_default_square_chat)
					.resize(size, size)
					.centerCrop()
					.transform(new ImageTransform(R.drawable.contacts_choose_mask))
					.tag(this).into(imageView);
			selectedContainer.addView(imageView,params);
		}
		// Scrolls to the screen width right away and posts a ScrollRightRunnable 5 ms later, after
		// the new views have been laid out.
		selectedScroll.scrollTo(ScreenUtils.getScreenSize(this)[0], 0);
		new Handler().postDelayed(new ScrollRightRunnable(this), 5);
	}

	protected void bindListeners() {
		confirmButton.setOnClickListener(this);
		touchArea.setOnTouchListener(new ContactsChooseTouchListener(this));
	}

	public void loadContacts() {
		loadTask = new LoadContactsTask(this);
		AppHelper.executeAsyncTask(loadTask, new Object[0]);
	}

	protected void initLetterMap() {
		// Every bucket must exist before loadContacts runs.
		for (int i = 0; i < letters.length; i++) {
			contactsByLetter.put(letters[i], new ArrayList<Contact>());
		}
		loadContacts();
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first. Only the confirm button is then dispatched by
		// mode.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.confirm://确认按钮
				switch (mode) {
					case 1:
						confirmButton.setEnabled(false);
						createGroupWithSelf();
						break;
					case 2:
						confirmButton.setEnabled(false);
						sendGroupMembers();
						break;
					case 3:
						confirmButton.setEnabled(false);
						finishWithMembers();
						break;
					case 4:
						confirmButton.setEnabled(false);
						// Exactly one pick opens a direct chat with that contact. Zero or several
						// picks go to group creation, which does nothing when nothing is picked.
						if (pendingContacts.size() == 1) {
							Intent intent = new Intent(this, ChatActivity.class);
							intent.putExtra("from", 1);
							intent.putExtra("contact", pendingContacts.get(0));
							intent.putExtra("type", 1);
							startActivity(intent);
							finish(); //结束该页面
						}else {
							createGroupWithSelf();
						}
						break;
					case 5:
						// Unlike the other modes, this one does not disable the button before the
						// request is sent.
						requestAddMembers();
						break;
					case 6:
						Intent intent = new Intent();
						String id = "";
						// Builds the same trailing-comma id list as requestAddMembers and returns
						// it under "CLOUD_FILE_VISIBLE".
						for(Contact contact : pendingContacts){
							id+=contact.getId()+",";
						}
						intent.putExtra("CLOUD_FILE_VISIBLE",id);
						setResult(Activity.RESULT_OK,intent);
						finish();
						break;
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts_choose);
		setNavigationTitle(getString(R.string.select_object));
		Intent intent = getIntent();
		// A missing extra gives 0. That value matches no case, leaving maxCount at 0.
		mode = intent.getIntExtra("from", 0);
		switch (mode) {
			case 1:
				sourceContact = (Contact) intent.getSerializableExtra("obj");
				maxCount = 150 - 2;
				break;
			case 2:
				channelId = intent.getStringExtra("channel_id");
				groupMembers = (List<GroupChatMember>) intent.getSerializableExtra("list");
				maxCount = 150 - groupMembers.size();
				break;
			case 3:
				chosenContacts = (List<Contact>) intent.getSerializableExtra("list");
				maxCount = 10;
				break;
			case 4:
				maxCount = 150;
				break;
			case 5:
				clubIds = (ArrayList<Long>) intent.getSerializableExtra("club_id");
				clubCid = intent.getLongExtra("apiCid",0L);
				// This is the smaller of 10 and the places left under 150. For example, 145
				// existing ids give 5, and 20 give 10.
				maxCount = 150 - clubIds.size() > 10 ? 10 : 150 - clubIds.size();
				break;
			case 6:
				String cloudIds = (intent.getStringExtra("CLOUD_FILE_VISIBLE"));
				cloudFileIds = cloudIds.split(",");
				maxCount = 1000000000;
				break;
		}
		// initViews reads mode to decide whether confirm starts enabled, so mode must be set
		// first.
		initViews();
		bindListeners();
		initLetterMap();
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			// Cancels the contact load with interruption so that it stops when the screen goes
			// away.
			loadTask.cancel(true);
		}
		super.onDestroy();
	}
}
