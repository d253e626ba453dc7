/*
 * Settings screen for a one-to-one chat: pin-to-top and notification switches, the contact's
 * avatar and nickname, and entries for record search, inviting to a group and clearing records.
 * onCreate reads the contact and channel_id, loads the conversation for the current role or
 * substitutes a new MessageConversation, then initViews sets the switch state before bindClicks
 * wires the views. Each switch change is written through ConversationDao and then reported to
 * every listener in a static list. The back key and the back button both return RESULT_OK carrying
 * the isClearMsgs flag.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.listener.ConversationChangeListener;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：聊天设置页面
 * UI文件：activity_single_chat_setting.xml
 */
public class ChatSettingActivity extends NavigationBarActivity {
	String channelId;
	/**
	 * Reported to the calling screen as isClearMsgs when this screen closes.
	 */
	boolean clearMessages;
	private ImageView avatarView;
	private TextView nicknameView;
	private Contact contact;
	private Intent intent;
	private ImageView topSwitch, notifySwitch;
	private MessageConversation conversation;
	/**
	 * Static, so one list is shared by all instances, and a listener stays registered until
	 * removeListener is called.
	 */
	static List<ConversationChangeListener> listeners = new ArrayList<ConversationChangeListener>();
	
	/**
	 * 功能：添加会话更新监听
	 * */
	public static void addListener(ConversationChangeListener listener) {
		// Duplicates are ignored, so a listener is called at most once per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	private void setNotifyIcon(boolean isOpen) {
		if (isOpen) {
			notifySwitch.setImageResource(R.drawable.setting_switch_on);
		} else {
			notifySwitch.setImageResource(R.drawable.setting_switch_off);
		}
	}
	
	/**
	 * 功能：移除会话更新监听
	 * */
	public static void removeListener(ConversationChangeListener listener) {
		// A null or unregistered listener is ignored.
		if (listener != null && listeners != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
	
	private void setTopIcon(boolean isTop) {
		if (isTop) {
			topSwitch.setImageResource(R.drawable.setting_switch_on);
		} else {
			topSwitch.setImageResource(R.drawable.setting_switch_off);
		}
	}
	
	private void finishWithResult() {
		Intent intent = new Intent();
		// The result code is always RESULT_OK; the caller reads isClearMsgs to tell the cases
		// apart.
		intent.putExtra("isClearMsgs", clearMessages);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	protected void initViews() {
		findViewById(R.id.notify).setOnClickListener(this);
		findViewById(R.id.top).setOnClickListener(this);
		topSwitch = (ImageView) findViewById(R.id.contact_top_switch);
		// Each switch's tag holds 1 for on and 0 for off, and onClick reads it to decide which way
		// to toggle; a topOrder above 0 counts as pinned.
		if (conversation.getTopOrder() > 0) {
			topSwitch.setTag(1);
			setTopIcon(true);
		} else {
			topSwitch.setTag(0);
			setTopIcon(false);
		}
		notifySwitch = (ImageView) findViewById(R.id.notify_switch);
		if (conversation.getIsNotify()) {
			notifySwitch.setTag(1);
			setNotifyIcon(true);
		} else {
			notifySwitch.setTag(0);
			setNotifyIcon(false);
		}
		avatarView = (ImageView) findViewById(R.id.avatar);
		nicknameView = (TextView) findViewById(R.id.nickname);
		nicknameView.setText(contact.getNickename());
		// The avatar URL comes from AppHelper.transformImageUrl with
		// personal_settings_avatar_width as both width and height, so a square size is requested.
		al
		.a(getApplicationContext())
		.a(AppHelper.transformImageUrl(
				contact.getImgPath(),
				getResources().getDimensionPixelSize(
						R.dimen.personal_settings_avatar_width),
						getResources().getDimensionPixelSize(
								R.dimen.personal_settings_avatar_width)))
								.fit().placeholder(R.drawable.base_default_icon).centerCrop()
								.transform(new ImageTransform(R.drawable.mask_circle)).tag(this)
								.into(avatarView);
	}
	
	protected void bindClicks() {
		findViewById(R.id.avatar).setOnClickListener(this);
		findViewById(R.id.invite_to_group_button).setOnClickListener(this);
		// The switch icons and their surrounding rows map to the same cases in onClick.
		topSwitch.setOnClickListener(this);
		notifySwitch.setOnClickListener(this);
		findViewById(R.id.search_chat_record_button).setOnClickListener(this);
		findViewById(R.id.view_all_chat_records).setOnClickListener(this);
		findViewById(R.id.clear_records).setOnClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		finishWithResult();
	}
	
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.back_button:
			finishWithResult();
			break;
		case R.id.view_all_chat_records:
		// Both entries open the same search screen; role_id falls back to the current user's role
		// when the conversation's role id is 0.
		case R.id.search_chat_record_button:
			intent = new Intent();
			intent.putExtra("channel_id", channelId);
			intent.putExtra("role_id", conversation.getRoleId() != 0 ? conversation.getRoleId() : ColorfulApplication.getCurrentUserRole().getId());
			startActivityWithNormalAnimation(this,
					ChatRecordSearchActivity.class, intent);
			break;
		case R.id.clear_records:
			final ShareDialogBuilder dialogBuilder = new ShareDialogBuilder().showOn(this);
			dialogBuilder.setTitle("确定清空当前聊天记录？");
			dialogBuilder.addButton("否", new DialogConfirmListener(this, dialogBuilder));
			dialogBuilder.addButton("是", new ClearRecordsClickListener(this, dialogBuilder));
			break;
		case R.id.contact_top_switch:
		case R.id.top:
			// Turning pinning off calls setTop with false. Turning it on calls setTop with true
			// when the conversation had no topOrder when opened, and otherwise restores that
			// stored order through setTopOrder. The conversation is read once in onCreate, so this
			// reflects its state at open.
			if ((Integer) topSwitch.getTag() == 1) {
				topSwitch.setTag(0);
				ConversationDao.setTop(ColorfulApplication
						.getCurrentUserRole().getId(), channelId, false);
				setTopIcon(false);
			} else {
				if (conversation.getTopOrder() == 0) {
					ConversationDao.setTop(ColorfulApplication
							.getCurrentUserRole().getId(), channelId, true);
				} else {
					ConversationDao.setTopOrder(ColorfulApplication
							.getCurrentUserRole().getId(), channelId,
							conversation.getTopOrder());
				}
				topSwitch.setTag(1);
				setTopIcon(true);
			}
			// Listeners are called after the DAO write, so they see the new setting.
			if (listeners != null && listeners.size() > 0) {
				for (ConversationChangeListener listener : listeners) {
					if (listener != null) {
						listener.onConversationChanged();
					}
				}
			}
			break;
		case R.id.notify_switch:
		case R.id.notify:
			// Same tag protocol as the pin switch; the icon changes before the DAO write.
			if ((Integer) notifySwitch.getTag() == 1) {
				notifySwitch.setTag(0);
				setNotifyIcon(false);
				ConversationDao.setNotify(ColorfulApplication
						.getCurrentUserRole().getId(), channelId, false);
			} else {
				notifySwitch.setTag(1);
				setNotifyIcon(true);
				ConversationDao.setNotify(ColorfulApplication
						.getCurrentUserRole().getId(), channelId, true);
			}
			if (listeners != null && listeners.size() > 0) {
				for (ConversationChangeListener listener : listeners) {
					if (listener != null) {
						listener.onConversationChanged();
					}
				}
			}
			break;
		case R.id.avatar:
			//跳转到个人主页面的接口
			AppHelper.openPersonalPage(this, contact.getId());
			break;
		case R.id.invite_to_group_button:
			intent = new Intent(this, ContactsChooseActivity.class);
			intent.putExtra("from", 1);
			intent.putExtra("obj", contact);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_chat_setting);
		setNavigationTitle("详情");
		intent = getIntent();
		contact = (Contact) intent.getSerializableExtra("obj");
		channelId = intent.getStringExtra("channel_id");
		// The lookup uses the current user's role, not a role passed in the intent.
		conversation = ConversationDao.findConversation(
				ColorfulApplication.getCurrentUserRole().getId(), channelId);
		// The fallback object lets initViews read getTopOrder and getIsNotify without a null
		// check.
		if (conversation == null) {
			conversation = new MessageConversation();
		}
			
		initViews();
		bindClicks();
	}
}
