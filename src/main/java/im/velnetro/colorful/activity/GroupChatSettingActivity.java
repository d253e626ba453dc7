/*
 * Shows and edits one group chat's settings for the current user role: the member grid, group
 * name, pin-to-top, notification and saved-to-contacts toggles, history search and clear, and
 * quitting. The "channel_id" extra selects the stored conversation, whose values seed the toggles
 * in initViews; onCreate then binds listeners and loads members, both of which use views found
 * there. Member data arrives as JSON from the local cache or from the message service and passes
 * through dataHandler into loadGroupInfo. loadGroupInfo rebuilds members with trailing add/remove
 * placeholder cells and updates memberCount. Changes reach other screens through the static
 * listener list and, on exit, through the result flags sent by finishWithResult.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;
import com.google.gson.Gson;
import com.velnetro.api.request.FetchGroupRequest;
import com.velnetro.api.request.FetchGroupRequester;
import com.velnetro.api.request.SaveGroupRequest;
import com.velnetro.api.request.SaveGroupRequester;
import com.velnetro.api.request.UnsaveGroupRequest;
import com.velnetro.api.request.UnsaveGroupRequester;
import com.velnetro.api.request.UpdateGroupProfileRequest;
import com.velnetro.api.request.UpdateGroupProfileRequester;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.bean.MessageGroupMembersAddResult;
import im.velnetro.colorful.bean.MessageStatus;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.GroupInfoDao;
import im.velnetro.colorful.listener.ConversationChangeListener;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.MyGridView;
import im.velnetro.colorful.widget.dialog.EditTextDialog;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊设置页面
 */
public class GroupChatSettingActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {

	/**
	 * Grid data: real members first, then the add cell (uid -100) and, for the group master only,
	 * the remove cell (uid -200). Insertions are indexed from the end so new members stay ahead of
	 * these cells.
	 */
	ArrayList<GroupChatMember> members = new ArrayList<GroupChatMember>();
	/**
	 * True when the last name given to setGroupName was null or blank; the rename dialog then
	 * opens empty instead of showing the conversation name.
	 */
	private boolean nameEmpty;
	/**
	 * Set by the confirm button of the clear-history dialog and handed to the caller as the
	 * isClearMsgs extra.
	 */
	boolean clearMsgsOnExit;
	/**
	 * Set only after the server returns code 200 in quitAndDeleteGroup; handed to the caller as
	 * the isQuitGroup extra.
	 */
	boolean quitGroupOnExit;
	/**
	 * Last parsed group payload; its master field decides how many placeholder cells follow the
	 * members, so it must be loaded before members are added from a result.
	 */
	MessageGroupCreateResult groupInfo;
	private Gson gson = new Gson();
	/**
	 * Stored conversation for this channel, or a blank one when none is stored, so it is non-null
	 * once onCreate has run.
	 */
	MessageConversation conversation;

	private TextView nameView;
	/**
	 * Count of real members only, without placeholder cells; shown through uiHandler.
	 */
	int memberCount;

	GroupMemberGridAdapter memberAdapter;

	/**
	 * Group id from the "channel_id" intent extra; it keys the cache, the stored conversation and
	 * every request.
	 */
	String channelId;

	ScrollView scrollView;
	View headerView;
	private ImageView topOrderToggle;
	private ImageView notifyToggle;
	private ImageView savedToContactsToggle;
	private MyGridView memberGrid;
	/**
	 * Static, so it is shared by all instances; registered listeners are notified on rename, name
	 * fetch, history clear and toggle changes, and stay until removed.
	 */
	static List<ConversationChangeListener> changeListeners = new ArrayList<ConversationChangeListener>();

	public static void addChangeListener(ConversationChangeListener listener) {
		changeListeners.add(listener);
	}

	public static void removeChangeListener(ConversationChangeListener listener) {
		// A null or unregistered listener is ignored.
		if (listener != null && changeListeners != null && changeListeners.contains(listener))
			changeListeners.remove(listener);
	}

	/**
	 * Parses a group JSON payload and, only when its code is 200, appends members plus
	 * placeholders, then refreshes the grid and count; a null payload does nothing. Cached loads
	 * don't clear the list, so their callers clear it first. Server loads clear it and write the
	 * raw payload back to the cache under the payload's group id. Example: three members with the
	 * user as master gives [m1, m2, m3, add, remove] and memberCount 3.
	 */
	final void loadGroupInfo(String content, boolean isLoadFromServer) {
		if (content != null) {
			groupInfo = gson.fromJson(content, MessageGroupCreateResult.class);
			if (groupInfo.code == 200) {
				if (isLoadFromServer)
					members.clear();
				// placeholder for the "add member" cell
				GroupChatMember member = new GroupChatMember();
				member.uid = -100L;
				member.nick_name = "";
				members.add(member);
				if (ColorfulApplication.getLoginUserId().longValue() == groupInfo.master) {
					// placeholder for the "remove member" cell, only for the group master
					GroupChatMember membersub = new GroupChatMember();
					membersub.uid = -200L;
					membersub.nick_name = "";
					members.add(membersub);
				}
				// Inserting at index 0 puts the real members ahead of the placeholder cells added
				// just above.
				members.addAll(0, groupInfo.members);
				if (memberAdapter != null)
					memberAdapter.notifyDataSetChanged();
				memberCount = groupInfo.members.size();
				// Message 1 writes the bare count to the group_member_count view.
				uiHandler.sendEmptyMessage(1);
				if (isLoadFromServer)
					GroupInfoDao.saveGroupJson(ColorfulApplication.getCurrentUserRole()
							.getId().longValue(), groupInfo.id, content);
			}
		}
	}

	/**
	 * 从用户列表中删除群组的占位元素 (uid 为 -100 或 -200).
	 * 
	 * @param datas
	 */
	private void removePlaceholders(List<GroupChatMember> datas) {
		// Uses the iterator's remove so the list can shrink during the loop without a
		// ConcurrentModificationException.
		for (Iterator<GroupChatMember> iterator = datas.iterator(); iterator.hasNext();) {
			GroupChatMember next = iterator.next();
			if (next.uid == -100L 
					|| next.uid == -200L)
				iterator.remove();
		}
	}

	/**
	 * Created on the activity's thread, so service callbacks that post here have their payload
	 * applied on that thread. Only what 0 is handled, and arg1 picks the action.
	 */
	Handler dataHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				final String content;
				switch (msg.arg1) {
				// Rebuilds the grid from the cached payload, the same steps loadMembers takes.
				case 0:
					members.clear();
					memberAdapter = new GroupMemberGridAdapter(GroupChatSettingActivity.this,
							GroupChatSettingActivity.this, 0, members);
					memberGrid.setAdapter(memberAdapter);
					content = GroupInfoDao.getGroupJson(ColorfulApplication.getCurrentUserRole()
							.getId().longValue(), channelId);
					loadGroupInfo(content, false);
					break;
				case 1: // get channel info
				// Channel-info responses: the list is replaced and the cache is updated.
				case 6:
					content = (String) msg.obj;
					loadGroupInfo(content, true);
					break;
				case 2: // kick channel
					// Leaves for the main screen with a plain finish, so no result flags are set.
					finish();
					startActivityWithNormalAnimation(GroupChatSettingActivity.this,
							MainActivity.class);
					break;
				case 3: // 邀请入群查询信息
					content = (String) msg.obj;
					MessageGroupMembersAddResult result = gson.fromJson(content,
							MessageGroupMembersAddResult.class);
					if (ColorfulApplication.getLoginUserId().longValue() == groupInfo.master) {
						// Inserts before the two trailing placeholders; with five entries (three
						// members, add, remove) the new members go in at index 3. A non-master
						// list has only the add cell, so the offset there is 1.
						members.addAll(members.size() - 2,
								result.append_members);
					} else {
						members.addAll(members.size() - 1,
								result.append_members);
					}
					if (memberAdapter != null)
						memberAdapter.notifyDataSetChanged();

					memberCount += result.append_members.size();
					uiHandler.sendEmptyMessage(3);
					break;
				default:
					break;
				}
				// Hides the progress indicator after every arg1 value, including ones with no
				// case.
				dismissProgress();
				break;
			}
		};
	};
	/**
	 * Message 1 updates group_member_count with the bare number; message 3 updates
	 * group_members_count with the "人" suffix.
	 */
	Handler uiHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				((TextView) findViewById(R.id.group_member_count)).setText(memberCount + "");
				break;
			case 3:
				((TextView) findViewById(R.id.group_members_count)).setText(memberCount + "人");
				break;
			}
		}
	};

	/**
	 * Stores the state in the view tag (1 on, 0 off) that onClick reads, then swaps the switch
	 * image.
	 */
	private void setSavedToContactsIcon(boolean v){
		savedToContactsToggle.setTag(v?1:0);
		savedToContactsToggle.setImageResource(v?
				R.drawable.switch_selected:
					R.drawable.switch_normal);

	}

	/**
	 * Changes the image only; callers set the tag that onClick reads.
	 */
	private void setTopOrderIcon(boolean v){
		if(v){
			topOrderToggle.setImageResource(R.drawable.switch_selected);
		}else{
			topOrderToggle.setImageResource(R.drawable.switch_normal);
		}

	}

	private void setNotifyIcon(boolean v){
		if(v){
			notifyToggle.setImageResource(R.drawable.switch_selected);
		}else{
			notifyToggle.setImageResource(R.drawable.switch_normal);
		}

	}

	/**
	 * Shows the cached member list first, then requests channel info. The response replaces the
	 * list through dataHandler (arg1 1), which also writes it to the cache.
	 */
	private void loadMembers(){
		// A fresh adapter over the cleared list, so the cached payload fills an empty grid.
		members.clear();
		memberAdapter = new GroupMemberGridAdapter(GroupChatSettingActivity.this,
				GroupChatSettingActivity.this, 0, members);
		memberGrid.setAdapter(memberAdapter);
		String content = GroupInfoDao.getGroupJson(ColorfulApplication.getCurrentUserRole()
							.getId().longValue(), channelId);
		loadGroupInfo(content, false);

		try {
			// If building the request JSON throws, the error is only logged and no request is
			// sent.
			ColorfulMessageService.getChannelInfo(new JSONObject().put("cid", channelId), new OnDataHandler() {
				@Override
				public void onData(MetallicaMessage.Message message) {
					// The cache is keyed by the response's id, not by channelId.
					dataHandler.obtainMessage(0, 1, 0, message.getBodyJson().toString()).sendToTarget();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the relay to remove the current user from the channel. On code 200 it finishes with
	 * isQuitGroup true and opens the main screen; otherwise it toasts the server message. Either
	 * way the progress indicator is dismissed on the UI thread.
	 */
	final void quitAndDeleteGroup() {
		AppHelper.showToastSafe(this, "删除并退出群");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cid", channelId);
			jsonObject.put("uid", ColorfulApplication.getLoginUserId().longValue());
		} catch (JSONException e) {
			// A failed put is only logged; the request is still sent with whatever fields were
			// set.
			e.printStackTrace();
		}
		showProgress();
		ColorfulMessageService.kickChannel2(jsonObject,
				new OnDataHandler() {
					@Override
					public void onData(MetallicaMessage.Message message) {
						final MessageStatus response = gson.fromJson(message.getBodyJson().toString(), MessageStatus.class);
						// Parsing stays on the callback thread, while all view work moves to the
						// UI thread.
						runOnUiThread(new Runnable() { public void run() {
						if (response.code == 200) {
							quitGroupOnExit = true;
							finishWithResult();
							startActivityWithNormalAnimation(GroupChatSettingActivity.this, MainActivity.class);
						}else{
							AppHelper.showToastSafe(GroupChatSettingActivity.this, response.msg);
						}
						dismissProgress();
						}});
					}
				});
	}

	/**
	 * Back, the navigation left button and a successful quit exit through here, so the caller
	 * receives both flags with RESULT_OK.
	 */
	final void finishWithResult() {
		Intent data = new Intent();
		data.putExtra("isClearMsgs", clearMsgsOnExit);
		data.putExtra("isQuitGroup", quitGroupOnExit);
		setResult(Activity.RESULT_OK, data);
		finish();
	}


	protected void initViews(){
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		headerView = findViewById(R.id.header);
		topOrderToggle = (ImageView) findViewById(R.id.im_group_chat_settings_top_order_toggle);
		// Any positive top order counts as pinned; the tags 1/0 mirror the state for onClick.
		if (conversation.getTopOrder() > 0) {
			topOrderToggle.setTag(1);
			setTopOrderIcon(true);
		} else {
			topOrderToggle.setTag(0);
			setTopOrderIcon(false);
		}
		notifyToggle = (ImageView) findViewById(R.id.im_group_chat_settings_not_notification_toggle);
		if (conversation.getIsNotify()) {
			notifyToggle.setTag(1);
			setNotifyIcon(true);
		} else {
			notifyToggle.setTag(0);
			setNotifyIcon(false);
		}
		savedToContactsToggle = (ImageView) findViewById(R.id.im_group_chat_settings_toggle);
		setSavedToContactsIcon(conversation.getIsGroupSavedToContactList());

		// Fetches the group profile to refresh the name; the callback's a method also tells
		// listeners the conversation changed.
		FetchGroupRequest groupRequest = new FetchGroupRequest(ColorfulApplication.getAccessToken());
		groupRequest.setCid(channelId);
		groupRequest.setNickname(ColorfulApplication.getCurrentUserRole().getNickname());
		executeRequest(new FetchGroupRequester(groupRequest, new ApiCallback<GroupProfile>(this) {
			@Override
			public void a(GroupProfile response) {
				GroupChatSettingActivity.this.setGroupName(response.getName());
				for (ConversationChangeListener listener : GroupChatSettingActivity.changeListeners) {
					listener.onConversationChanged();
				}
			}
		}, new ApiErrorCallback(this) {
		}), false);
		nameView = (TextView) findViewById(R.id.group_name);
		memberGrid = (MyGridView) findViewById(R.id.group_member_container);
		memberGrid.setOnItemClickListener(this);
	}

	/**
	 * A blank name only sets nameEmpty and leaves the shown name and the conversation unchanged;
	 * otherwise both take the new name.
	 */
	public void setGroupName(String name){
		if(name == null || "".equals(name.trim())){
			nameEmpty = true;
		}else{
			nameEmpty = false;
			nameView.setText(name);
			conversation.setName(name);
		}
	}



	/**
	 * Each toggle and its row are both bound, and onClick treats each pair as one action.
	 */
	protected void bindClickListeners(){
		topOrderToggle.setOnClickListener(this);
		notifyToggle.setOnClickListener(this);
		savedToContactsToggle.setOnClickListener(this);
		findViewById(R.id.im_group_chat_settings_contacts).setOnClickListener(this);
		findViewById(R.id.im_group_chat_settings_name_field).setOnClickListener(this);

		findViewById(R.id.group_chat_record_search).setOnClickListener(this);
		findViewById(R.id.group_chat_record_clear_btn).setOnClickListener(this);
		findViewById(R.id.group_delete_btn).setOnClickListener(this);
		findViewById(R.id.notification_setting).setOnClickListener(this);
		findViewById(R.id.im_group_chat_settings_top_order).setOnClickListener(this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 from the contact chooser carries the added members in the serialized
		// "obj" extra. They are inserted before the placeholder cells with the same offset rule as
		// dataHandler case 3.
		if (requestCode == 100 && resultCode == 100) {
			MessageGroupMembersAddResult result = (MessageGroupMembersAddResult) data
					.getSerializableExtra("obj");
			if (ColorfulApplication.getLoginUserId().longValue() == groupInfo.master) {
				members.addAll(members.size() - 2, result.append_members);
			} else {
				members.addAll(members.size() - 1, result.append_members);
			}
			if(memberAdapter != null)
				memberAdapter.notifyDataSetChanged();
			memberCount = memberCount + result.append_members.size();
			uiHandler.sendEmptyMessage(3);
		}
		// The member chooser returns the picked member's "user_id" with RESULT_OK; the relay removes
		// them, and on code 200 they leave the grid and the count.
		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			// Falls back to -1 when the extra is missing, and that value is still sent.
			final long uid = data.getLongExtra("user_id", -1L);
			try {
				ColorfulMessageService.kickChannel2(new JSONObject().put("cid", channelId).put("uid", uid), new OnDataHandler() {
					@Override
					public void onData(MetallicaMessage.Message message) {
						final MessageStatus response = gson.fromJson(message.getBodyJson().toString(), MessageStatus.class);
						runOnUiThread(new Runnable() { public void run() {
						if (response.code == 200) {
							// Removes every entry with that uid, then lowers the count by one.
							for (Iterator<GroupChatMember> iterator = members.iterator(); iterator.hasNext();) {
								if (iterator.next().uid == uid)
									iterator.remove();
							}
							memberAdapter.notifyDataSetChanged();
							memberCount = memberCount - 1;
							uiHandler.sendEmptyMessage(3);
						}
						}});
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back hands the result flags to the caller instead of doing a plain finish.
		finishWithResult();
	}

	@Override
	public void onClick(View v) {
		Intent data;
		switch (v.getId()) {
		case R.id.group_chat_record_search:
			data = new Intent();
			data.putExtra("channel_id", channelId);
			// Falls back to the current user role when the conversation has no role id (0, as in a
			// blank conversation).
			data.putExtra("role_id", conversation.getRoleId() != 0L ? conversation.getRoleId() : ColorfulApplication.getCurrentUserRole().getId().longValue());
			startActivityWithNormalAnimation(this, ChatRecordSearchActivity.class, data);
			break;

		case R.id.group_chat_record_clear_btn:
			final ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setTitle("确定清空当前聊天记录？");
			builder.addButton("否", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					builder.dismiss();
				}
			});
			builder.addButton("是", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					builder.dismiss();
					// Only sets the flag; the flag reaches the caller when the screen exits.
					clearMsgsOnExit = true;
					for (ConversationChangeListener listener : changeListeners) {
						listener.onConversationChanged();
					}
				}
			});
		break;
		case R.id.group_delete_btn:
			final ShareDialogBuilder builder2 = new ShareDialogBuilder().showOn(this);
			builder2.setTitle("如果退出，本地聊天记录将会被删除");
			builder2.addButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					builder2.dismiss();
				}
			});
			builder2.addButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					builder2.dismiss();
					quitAndDeleteGroup();
				}
			});
			break;

		case R.id.im_group_chat_settings_top_order_toggle:
		case R.id.im_group_chat_settings_top_order:
			// The tag, not the image, holds the state; initViews sets it before listeners are
			// bound, so the cast has a value to read.
			if((Integer)topOrderToggle.getTag() == 1){
				topOrderToggle.setTag(0);
				setTopOrderIcon(false);
				ConversationDao.setTop(ColorfulApplication.getCurrentUserRole()
						.getId().longValue(), channelId, false);
			}else{
				topOrderToggle.setTag(1);
				setTopOrderIcon(true);
				// Turning on keeps the conversation's existing top order if it has one; otherwise
				// it calls setTop with true.
				if (conversation.getTopOrder() == 0) {
					ConversationDao.setTop(ColorfulApplication
							.getCurrentUserRole().getId().longValue(), channelId,
							true);
				} else {
					ConversationDao.setTopOrder(ColorfulApplication
							.getCurrentUserRole().getId().longValue(), channelId,
							conversation.getTopOrder());
				}
			}
			if (changeListeners != null && changeListeners.size() > 0) {
				for (ConversationChangeListener listener : changeListeners)
					listener.onConversationChanged();
			}
			break;

		case R.id.im_group_chat_settings_not_notification_toggle:
		case R.id.notification_setting:
			if((Integer)notifyToggle.getTag() == 1){
				notifyToggle.setTag(0);
				setNotifyIcon(false);
				ConversationDao.setNotify(ColorfulApplication.getCurrentUserRole()
						.getId().longValue(), channelId, false);
			}else{
				notifyToggle.setTag(1);
				setNotifyIcon(true);
				ConversationDao.setNotify(ColorfulApplication.getCurrentUserRole()
						.getId().longValue(), channelId, true);
			}
			if (changeListeners != null && changeListeners.size() > 0) {
				for (ConversationChangeListener listener : changeListeners)
					listener.onConversationChanged();
			}
			break;

		case R.id.im_group_chat_settings_toggle:
		case R.id.im_group_chat_settings_contacts:
			// The switch image flips at once, before the save or unsave request is sent.
			if((Integer)savedToContactsToggle.getTag() == 1){
				setSavedToContactsIcon(false);
				UnsaveGroupRequest requester = new UnsaveGroupRequest(ColorfulApplication.getAccessToken());
				requester.setCid(channelId);
				this.executeRequest(new UnsaveGroupRequester(requester, new ApiCallback<UnsaveGroupRequester.RespUnsaveGroup>(this) {
					@Override
					public void a(UnsaveGroupRequester.RespUnsaveGroup response) {
					}
				}, new ApiErrorCallback(this) {
				}), false);

			} else {
				setSavedToContactsIcon(true);
				SaveGroupRequest request = new SaveGroupRequest(ColorfulApplication.getAccessToken());
				request.setCid(this.channelId);
				this.executeRequest(new SaveGroupRequester(request, new ApiCallback<SaveGroupRequester.RespSaveGroup>(this) {
					@Override
					public void a(SaveGroupRequester.RespSaveGroup response) {
					}
				}, new ApiErrorCallback(this) {
				}), false);
			}
			break;

		case R.id.im_group_chat_settings_name_field:
			final EditTextDialog dialog = new EditTextDialog(this);
			dialog.setTitleText(getString(R.string.im_group_chat_setting_set_name));

			// Names are limited to 10 characters in the dialog.
			dialog.setMaxLength(10);
			if(nameEmpty){
				dialog.setText("");
			}else{
				dialog.setText(conversation.getName());
			}
			dialog.setCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setConfirmListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty entry just closes the dialog and changes nothing.
					if(TextUtils.isEmpty(dialog.getText())){
						dialog.dismiss();
					}else{
						// The name is applied locally before the request is sent; listeners are
						// notified from the request callback.
						setGroupName(dialog.getText());

						UpdateGroupProfileRequest request = new UpdateGroupProfileRequest(ColorfulApplication.getAccessToken());
						request.setCid(channelId);
						request.setName(dialog.getText());

						dialog.dismiss();
						executeRequest(new UpdateGroupProfileRequester(request, new ApiCallback(GroupChatSettingActivity.this) {
							@Override
							public void a(Object response) {
								for (ConversationChangeListener listener : changeListeners) {
									listener.onConversationChanged();
								}
							}
						}, new ApiErrorCallback(GroupChatSettingActivity.this)), false);
					}

				}
			});
			dialog.show();
			break;

		default:
			break;
		}
		// Every click, matched or not, also reaches the base class handler.
		super.onClick(v);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_chat_settings);
		setNavigationTitle("详情");
		channelId = getIntent().getStringExtra("channel_id");
		conversation = ConversationDao.findConversation(ColorfulApplication
				.getCurrentUserRole().getId().longValue(), channelId);
		if (conversation == null)
			conversation = new MessageConversation();

		// initViews needs conversation to seed the toggles, and bindClickListeners and loadMembers
		// need the views it finds, so this order must hold.
		initViews();
		bindClickListeners();
		loadMembers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The "add" cell lets the user choose contacts; onActivityResult takes the added members.
		if (members.get(position).uid == -100L) {
			// The chooser gets a copy without placeholder cells, which leaves the grid's list
			// untouched.
			ArrayList<GroupChatMember> list = new ArrayList<GroupChatMember>(members);
			removePlaceholders(list);
			Intent intent = new Intent(this, ContactsChooseActivity.class);
			intent.putExtra("from", 2);
			intent.putExtra("channel_id", channelId);
			intent.putExtra("list", list);
			startActivityForResult(intent, 100);
		}
		// The "remove" cell lets the master pick a member; onActivityResult removes them.
		if (members.get(position).uid == -200L) {
			Intent intent = new Intent(this, GroupChatMemberListActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("role_id", ColorfulApplication.getCurrentUserRole().getId().longValue());
			intent.putExtra("channel_id", channelId);
			startActivityForResult(intent, 200);
		}
	}

	@Override
	public void onNavigationLeftClick() {
		finishWithResult();
	}
}
