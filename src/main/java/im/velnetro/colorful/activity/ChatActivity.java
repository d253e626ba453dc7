/*
 * Runs the chat screen for a one-to-one, group or club channel: it works out the channel id from
 * the launching intent, shows the message list and input bar, and sends text, voice, image, video,
 * location, card, article, collected and forwarded messages. A MessageBody is stamped with the
 * current role by initMessage, added to the shared messages list by addMessage (which also saves
 * the user's own messages and updates the conversation row), then either queued at once by
 * sendToServer or first uploaded and resent with the remote URL. Send results come back through
 * handleSendResult, which finds the list item by tempID. onCreate must set channelId and
 * conversation before initViews and bindListeners run, and onDestroy saves the draft, unregisters
 * the service listeners and deletes unsent rows.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.HttpHandler;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.Club;
import com.velnetro.api.domain.Feed;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.CollectAddParam;
import com.velnetro.api.request.CollectAddRequest;
import com.velnetro.emojilibrary.EmojiconEditText;
import com.velnetro.emojilibrary.EmojiconsFragment;
import com.velnetro.emojilibrary.OnEmojiconBackspaceClickedListener;
import com.velnetro.emojilibrary.OnEmojiconClickedListener;
import com.velnetro.emojilibrary.emoji.Emojicon;
import com.velnetro.metallica.protocol.MetallicaMessage;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.ChatMessageAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.av.hls.HLSRecorderActivity;
import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.bean.Location;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.MessageContent;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.bean.MessageSender;
import im.velnetro.colorful.bean.MsgQueueObj;
import im.velnetro.colorful.bean.News;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.bean.LocalMessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.listener.ChatStateListener;
import im.velnetro.colorful.listener.ClubChangeListener;
import im.velnetro.colorful.listener.ConversationEventCallback;
import im.velnetro.colorful.listener.ForegroundChecker;
import im.velnetro.colorful.listener.ItemRegistry;
import im.velnetro.colorful.listener.MessageListener;
import im.velnetro.colorful.net.upload.AvatarUploader;
import im.velnetro.colorful.net.download.FileDownloader;
import im.velnetro.colorful.queue.MessageQueueManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.DelayedToast;
import im.velnetro.colorful.util.DownloadManager;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.ImageUtils;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.OperateUtils;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.util.TimeUtils;
import im.velnetro.colorful.media.audio.AudioRecorder;
import im.velnetro.colorful.cloud.upload.VideoThumbnails;
import im.velnetro.colorful.widget.VoiceImageView;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面
 * 
 */
public class ChatActivity extends NavigationBarActivity implements View.OnLongClickListener, View.OnTouchListener,
		OnEmojiconClickedListener, OnEmojiconBackspaceClickedListener {

	/**
	 * Set in onCreate and used there to register videoLiveReceiver; onDestroy unregisters the
	 * receiver through the same instance, so the field must not be replaced between the two.
	 */
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * 是否点击语音按钮
	 */
	boolean voiceTouched;

	/**
	 * 当前录音状态
	 */
	static int recordState = 0;

	/**
	 * 当前录音长度
	 */
	static float recordSeconds = 0.0f;

	/**
	 * 当前输入的声音大小
	 */
	static double amplitude = 0.0;

	/**
	 * 当前正在播放的语音
	 */
	private VoiceImageView playingVoiceView;

	/**
	 * 消息列表
	 */
	ListView listView;

	/**
	 * 消息列表的容器
	 */
	public View listContainer;

	/**
	 * gson对象
	 */
	private static Gson gson = GsonUtils.gson;

	/**
	 * 表情区域
	 */
	View toolPanel;

	/**
	 * 输入区域
	 */
	EmojiconEditText inputEdit;

	/**
	 * 语音弹框
	 */
	Dialog voiceDialog;

	/**
	 * Maps each mention text (nickname plus a trailing space) to a user id; filled by a long press
	 * on an avatar and by request 108, read when the send button collects ids, and cleared by
	 * sendToServer after a send that carries mentions.
	 */
	private Map<String, Long> mentionUserIds = new HashMap<String, Long>();
	/**
	 * Mention texts in the order they were inserted into the input; the send button drops entries
	 * whose text is no longer in the input before turning the rest into ids.
	 */
	private List<String> mentionNames = new ArrayList<String>();
	/**
	 * User ids sent as the body's atList; sendToServer attaches this list, copies the message,
	 * then clears it, so only the first message that carries mentions takes these ids.
	 */
	private List<Long> mentionUids = new ArrayList<Long>();
	/**
	 * Server ids of messages that mention the current role, parsed in onCreate from the
	 * conversation's comma-separated list; initViews shows the mention button only when this list
	 * is not empty, so it must be filled first.
	 */
	List<Long> atMsgIds = new ArrayList<Long>();
	/**
	 * List positions that the mention button jumps to, taken from the front one per click.
	 */
	List<Integer> mentionPositions = new ArrayList<Integer>();

	/**
	 * 聊天监听
	 */
	private ChatStateListener chatStateListener = new ChatStateCallback(this);

	/**
	 * 前台状态监听
	 */
	private ForegroundChecker foregroundChecker = new ChatForegroundChecker(this);

	/**
	 * 消息监听
	 */
	private MessageListener messageListener = new ChatMessageListener(this);

	/**
	 * 聊天会话监听
	 */
	private ConversationEventCallback conversationListener = new ChatConversationCallback(this);

	/**
	 * handler
	 */
	Handler chatHandler = new ChatMessageHandler(this);

	/**
	 * 视频直播的通知
	 */
	private BroadcastReceiver videoLiveReceiver = new ChatVideoLiveReceiver(this);

	/**
	 * 列表滑动监听
	 */
	private AbsListView.OnScrollListener scrollListener = new ChatScrollListener(this);

	/**
	 * Receives the not-member, send-success, send-failure and send-rejected runnables, so that
	 * results from the send path reach the views through a handler post rather than directly.
	 */
	Handler uiHandler = new ChatUiHandler(this);

	/**
	 * 俱乐部
	 */
	Club club;

	/**
	 * 会话
	 */
	MessageConversation conversation;

	/**
	 * 按住说话按钮
	 */
	Button sendButton;

	/**
	 * 当前录音对象
	 */
	AudioRecorder audioRecorder;

	/**
	 * 当前音频文件名
	 */
	String voicePath;

	/**
	 * 录音弹框中的图标
	 */
	private ImageButton voiceIcon;

	/**
	 * 录音弹框中的提示文字
	 */
	TextView voiceHintText;

	/**
	 * 切换是否显示表情输入框的按钮
	 */
	ImageView emojiToggle;

	/**
	 * 播放语音对象
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * 发送区域的菜单栏
	 */
	LinearLayout menuLayout;

	/**
	 * 列表头
	 */
	private View headerView;

	/**
	 * progress
	 */
	ProgressBar progressBar;

	/**
	 * 消息列表
	 */
	List<MessageObj> messages = new ArrayList<MessageObj>();

	/**
	 * 取消录音
	 */
	boolean cancelVoice = false;

	boolean initialized = true;

	/**
	 * 类型，1:单聊，2:群聊，3:俱乐部
	 */
	int chatType;

	/**
	 * 是否是群组
	 */
	boolean isGroup = false;

	/**
	 * The other user's id in a one-to-one chat, set in onCreate from the contact or parsed from
	 * the channel id, and passed to the chat settings screen; it stays 0 for other chats.
	 */
	private long otherUserId;

	/**
	 * The other party's role id, set alongside otherUserId and likewise 0 outside one-to-one
	 * chats.
	 */
	private long otherRoleId;

	/**
	 * Avatar path written into conversation rows by addMessage and by the draft save in onDestroy.
	 */
	private String avatar;

	/**
	 * 图片宽高
	 */
	Map<Long, String> imageSizes = new HashMap<Long, String>();

	/**
	 * 频道id
	 */
	String channelId;

	/**
	 * addMessage scrolls to the bottom for incoming messages only while this count is below 10;
	 * the user's own messages scroll whatever its value.
	 */
	int pendingCount;

	/**
	 * 最后一条他人消息的tempId
	 */
	long lastMessageTempId = -1L;

	/**
	 * Title shown in the navigation bar and the name stored in conversation rows created from this
	 * screen.
	 */
	String chatName;

	/**
	 * Replaced in onCreate by the registry's list; these listeners hear about the user's own
	 * messages, removed conversations, changed drafts and deleted messages.
	 */
	List<ClubChangeListener> clubChangeListeners = new ArrayList<ClubChangeListener>();

	/**
	 * 是否是代替其他世界进行查看
	 */
	boolean isOtherWorld;

	/**
	 * 切换语音与文字输入的按钮
	 */
	private ImageView inputToggle;

	/**
	 * 添加按钮，用于弹出图片，位置等
	 */
	ImageView menuToggle;

	/**
	 * 选择栏
	 */
	public View selectBar;

	/**
	 * Fits an image bubble between 80 dp and two fifths of the screen width, keeping the aspect
	 * ratio, then raises the height to at least 148 px. With a 1080 px wide screen the maximum is
	 * 432: a 1000x500 source has rate 2.0 and gives 432x216, while a 2000x400 source gives 432x86,
	 * which the floor lifts to 432x148. A zero source height makes the float rate infinite or NaN,
	 * the computed height becomes 0, and the floor again returns 148.
	 */
	private int[] computeImageSize(int sourceWidth, int sourceHeight) {
		int maxWidth = ScreenUtils.getScreenSize(this)[0] * 2 / 5;
		int minWidth = ScreenUtils.dpToPx(80.0f);
		int[] size = new int[2];
		float rate = (float) sourceWidth / sourceHeight;

		if (sourceWidth > maxWidth) {
			size[0] = maxWidth;
			size[1] = (int) (size[0] / rate);
		} else if (sourceWidth < minWidth) {
			size[0] = minWidth;
			size[1] = (int) (size[0] / rate);
		} else {
			size[0] = sourceWidth;
			size[1] = (int) (size[0] / rate);
		}
		
		// This floor is applied after the width was chosen, so very wide images no longer keep
		// their aspect ratio.
		if(size[1] < 148){
			size[1] = 148;
		}
		return size;
	}

	/**
	 * Returns a bubble size in pixels, or null when the size cannot be found; sendMessage then
	 * falls back to a 100 dp square.
	 */
	int[] getImageSize(String path) {
		if (path == null) {
			return null;
		}
		if (path.startsWith("http")) {
			String[] splits = path.split("\\.");
			try {
				if (splits.length > 1) {
					int len = splits.length;
					String[] whs = splits[len - 1].split("x");
					if (whs.length > 1) {
						return computeImageSize(Integer.parseInt(whs[0]), Integer.parseInt(whs[1]));
					}
					return null;
				}
			} catch (Exception e) {
			}
			return null;
		} else {
			File file = new File(path);
			if (file.exists() && file.isFile()) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, option);
				return computeImageSize(option.outWidth, option.outHeight);
			} else {
				return null;
			}
		}
	}

	/**
	 * Club channel ids are the prefix plus the club id, e.g. 42 gives "CHANNEL_CLUB_42"; onCreate
	 * reads the id back from the text after the last underscore.
	 */
	public static String clubChannelId(long clubId) {
		return "CHANNEL_CLUB_" + clubId;
	}

	/**
	 * Builds the one-to-one id for the logged-in user and current role, so the current role must
	 * be set when this is called.
	 */
	private static String p2pChannelId(long otherUserId, long otherRoleId) {
		return buildP2pChannelId(otherUserId, otherRoleId, ColorfulApplication.getLoginUserId().longValue(),
				ColorfulApplication.getCurrentUserRole().getId().longValue());
	}

	/**
	 * Sorts the role pair and the user pair in ascending order independently, so both participants
	 * arrive at the same id. With my role 7 and user 100, and the other role 3 and user 200, the
	 * result is "CHANNEL_P2P_3-7_100_200"; onCreate splits this on "_" and reads the roles from
	 * index 2 and the users from indexes 3 and 4.
	 */
	public static String buildP2pChannelId(long otherUserId, long otherRoleId, long myUserId, long myRoleId) {
		String baseChannelId;
		if (myRoleId > otherRoleId) {
			baseChannelId = "CHANNEL_P2P_" + otherRoleId + "-" + myRoleId + "_";
		} else {
			baseChannelId = "CHANNEL_P2P_" + myRoleId + "-" + otherRoleId + "_";
		}
		if (myUserId > otherUserId) {
			baseChannelId += otherUserId + "_" + myUserId;
		} else {
			baseChannelId += myUserId + "_" + otherUserId;
		}
		return baseChannelId;
	}

	/**
	 * 判断是否需要显示时间
	 * 
	 * @param time
	 * @return
	 */
	boolean isTimeGap(long time) {
		// Shows a timestamp when the new message is more than three minutes (180000 ms) after the
		// last one in the list, or when the list is empty. A message 2 min 59 s after the previous
		// one gives a gap of 179000 and no timestamp.
		if (messages.size() > 0) {
			long timeGap = time - messages.get(messages.size() - 1).date;
			if (timeGap > 3 * 60 * 1000) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * 判断消息是否已过期
	 */
	private boolean isStale(long time) {
		// Integer division by ten minutes happens before the comparison, so a message counts as
		// stale only from 110 minutes apart, in either direction. A gap of 100 minutes gives 10,
		// not stale; 110 minutes gives 11, stale.
		return Math.abs((System.currentTimeMillis() - time) / 600000L) > 10L;
	}

	@Override
	public boolean onLongClick(View v) {
		boolean handled = false;
		switch (v.getId()) {
		case R.id.profile_header_layout:
			MessageObj obj = (MessageObj) v.getTag();
			if (null != obj) {
				// The same mentionText string is appended, used as the map key and stored in
				// mentionNames, so the send button's contains check matches what was inserted. Two
				// users with the same nickname share a key, and the later id wins.
				inputEdit.append("@" + mentionText(obj.content.sender.nick_name));
				mentionUserIds.put(mentionText(obj.content.sender.nick_name), obj.content.sender.uid);
				mentionNames.add(mentionText(obj.content.sender.nick_name));
			}
			handled = true;
			break;
		default:
			// This tag is set before the select-mode check, so it is set even when no dialog
			// follows.
			v.setTag(R.id.touch_outside, Boolean.valueOf(true));
			// selectMode is static on the adapter class, so the flag is shared by every chat
			// screen.
			if (ChatMessageAdapter.selectMode == false) {
				MessageObj msg = (MessageObj) v.getTag();
				if (msg != null) {
					switch (msg.content.body.type) {
					case 1:// 文本消息
					case 2:// 图片消息
					case 3:// 语音消息
					case 4:// 视频消息
					case 5:// 位置消息
					case 6: // 用户信息
					case 7:
					case 8:// 图文消息
					case 10:
					case 11:
						// Buttons are added after show(). When viewing another role's world only
						// text messages get a dialog, and it holds just the copy button; for other
						// types in that case the builder is never shown and none of the conditions
						// below adds a button.
						final ButtonDialogBuilder editDialogBuilder = new ButtonDialogBuilder();
						if (!isOtherWorld || msg.content.body.type == 1) {
							editDialogBuilder.show(this);
						}

						if (msg.content.body.type == 1) {
							editDialogBuilder.addButton("复制", new CopyMessageListener(this, editDialogBuilder, msg));
						}
						// Voice and types 10 and 11 cannot be forwarded, and no forwarding is
						// offered while viewing another role's world.
						if (!isOtherWorld && msg.content.body.type != 3 && msg.content.body.type != 10
								&& msg.content.body.type != 11) {
							editDialogBuilder.addButton("转发", new ForwardMessageListener(this, editDialogBuilder, msg));
						}
						int type = msg.content.body.type;
						// Collecting needs a server-side message, so only types 1 to 4 that are
						// marked as sent get the button; collectMessage sends the server id.
						if (!isOtherWorld) {
							if ((type == 1 || type == 2 || type == 3 || type == 4)
									&& (msg.content.body.isSendingSuccess != null && msg.content.body.isSendingSuccess)) {
								editDialogBuilder.addButton("收藏", new CollectMessageListener(this, editDialogBuilder, msg));
							}
						}

						if (!isOtherWorld) {
							editDialogBuilder.addButton("删除", new DeleteMessageListener(this, editDialogBuilder, msg));
						}

						break;

					case 9:// 提示
						break;

					// Unknown types get a delete-only dialog, and hints (type 9) get nothing.
					default:
						if (!isOtherWorld) {
							final ButtonDialogBuilder confirmDialogBuilder = new ButtonDialogBuilder();
							confirmDialogBuilder.show(this);
							confirmDialogBuilder.addButton("删除", new DeleteOtherMessageListener(this, confirmDialogBuilder, msg));
						}
						break;
					}
				}
				handled = true;
			}
			break;
		}

		return handled;
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(inputEdit);
	}

	/**
	 * 视频上传后更新视频地址和截图地址并发送
	 * 
	 * @param obj
	 * @param videoUrl
	 * @param videoImageUrl
	 */
	void updateVideoUrl(MessageObj obj, String videoUrl, String videoImageUrl) {
		// Works on a copy so the queued message is separate from the list item, which keeps its
		// local paths; the copy carries the uploaded video and thumbnail URLs.
		MessageObj newObj = copyMessage(obj);
		newObj.content.body.videoUrl = videoUrl;
		newObj.content.body.videoImageUrl = videoImageUrl;
		resendMessage(newObj);// 重发
	}

	/**
	 * 语音上传后更新语音地址并发送
	 */
	void updateVoiceUrl(MessageObj obj, String voiceUrl) {
		// Like updateVideoUrl, but the copy with the remote voice URL is also written to the
		// database after it is queued, so a reopened chat reads the server URL.
		MessageObj newObj = copyMessage(obj);
		newObj.content.body.voiceUrl = voiceUrl;
		resendMessage(newObj);
		MessageDao.update(newObj);
	}

	/**
	 * 重新发送（转发）
	 * 
	 * @param msg   消息实体
	 * @return void
	 */
	 final void resendMessage(MessageObj msg) {
		// Sends without mentions, so resends and uploads leave the pending mention lists
		// untouched.
		sendToServer(msg, false);
	}

	/**
	 * 拷贝一个新的message对象，用于区分队列中的消息
	 * 
	 * @param msg
	 * @return
	 */
	private static MessageObj copyMessage(final MessageObj msg) {
		// The body is copied through a JSON round trip, so later changes to either body do not
		// reach the other; the sender object is shared by reference. id, date, myRoleId and
		// isUnRead are not copied.
		final MessageObj result = new MessageObj();
		result.scope = msg.scope;
		result.flag = msg.flag;
		result.content = new MessageContent();
		result.content.tempID = msg.content.tempID;
		result.content.cid = msg.content.cid;
		result.content.sender = msg.content.sender;
		result.content.body = new MessageBody();
		// The five UI flags below are cleared on the copy so the queued message does not carry
		// list display state.
		result.content.body = GsonUtils.gson.fromJson(GsonUtils.toJson(msg.content.body), MessageBody.class);
		result.content.body.isChecked = null;
		result.content.body.isFileUploadSuccess = null;
		result.content.body.isShowSendTime = null;
		result.content.body.isShowFailureIcon = null;
		result.content.body.isSendingSuccess = null;
		return result;
	}

	private void onNotMember(MessageObj msg) {
		// Posted to uiHandler so the not-member handling runs through the handler rather than
		// inline in handleSendResult.
		uiHandler.post(new NotMemberRunnable(this, msg));
	}

	/**
	 * 删除未发送成功的聊天记录
	 * 
	 * @return void
	 */
	private void cleanupUnsent() {
		// Called from onDestroy. Sent messages are kept; images and voice whose upload has not
		// succeeded are kept while younger than the stale limit so they can still be retried.
		// Every other unsent row, such as a text with isSendingSuccess null or a video, is deleted
		// from the database by tempID.
		for (MessageObj msg : messages) {
			if (msg.content.body.isSendingSuccess != null && msg.content.body.isSendingSuccess) {
				continue;
			}
			// Image and voice messages stay in the database until isStale says they are 110 or
			// more minutes from now.
			if (msg.content.body.type == 2
					&& (msg.content.body.isFileUploadSuccess == null || !msg.content.body.isFileUploadSuccess)
					&& !isStale(msg.date)) {
				continue;
			}
			if (msg.content.body.type == 3
					&& (msg.content.body.isFileUploadSuccess == null || !msg.content.body.isFileUploadSuccess)
					&& !isStale(msg.date)) {
				continue;
			}
			MessageDao.deleteByTempId(msg.content.tempID);
		}
	}

	/**
	 * 将消息加入队列并发送请求
	 * 
	 * @param msg
	 */
	private static void queueMessage(MessageObj msg) {
		// 事件： 发送消息
		MobclickAgent.onEvent(ColorfulApplication.getAppContext(), "SendMsg", null, 1);

		// The queued message is a copy of the one passed in; the queue entry is keyed by the
		// copy's tempID, and the callback receives both the original and the copy.
		final MessageObj messageToSend = copyMessage(msg);
		String msgJson = gson.toJson(messageToSend);
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(msgJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MsgQueueObj msgQueueObj = new MsgQueueObj();
		msgQueueObj.setMsgObj(jsonObject);
		msgQueueObj.setTempId(messageToSend.content.tempID);
		MessageQueueManager.getInstance().enqueue(msgQueueObj, new ForwardSendCallback(msg, messageToSend));
	}

	/**
	 * 获取位于当前语音聊天记录之后的未读语音
	 * 
	 * @param voiceMsg
	 * @return
	 */
	 final MessageObj findNextUnreadVoice(MessageObj voiceMsg) {
		// Scans forward from the given voice message for the next unread voice; if the message is
		// not in the list, indexOf returns -1 and the scan starts from the top. Returns null when
		// none follows.
		for (int i = messages.indexOf(voiceMsg) + 1; i < messages.size(); i++) {
			final MessageObj msg = messages.get(i);
			if (msg.content.body.type == 3 && msg.isUnRead) {
				return msg;
			}
		}
		return null;
	}

	/**
	 * 发送消息到会话
	 */
	public static void sendToConversation(MessageBody messageBody, MessageConversation conversation) {
		// Sends to a channel other than the open one: the message is built with the conversation's
		// type as scope, saved as read, the conversation row is inserted or updated under the
		// current role, registry listeners are notified, and the message is queued. Nothing is
		// added to this screen's list.
		messageBody.isShowFailureIcon = false;
		String channelId = conversation.getChannelId();
		MessageObj msg = new MessageObj();
		ChatActivity.initMessage(msg, messageBody, channelId, conversation.getType());
		if (MessageDao.needShowSendTime(msg.content.body.time, channelId, ColorfulApplication.getCurrentUserRole().getId().longValue())) {
			msg.content.body.isShowSendTime = true;
		} else {
			msg.content.body.isShowSendTime = false;
		}
		// The new message takes the id of the latest stored message in that channel, the same way
		// addMessage takes it from the last list item.
		final LocalMessageObj loadedMsg = MessageDao.findLatest(msg.myRoleId.longValue(), channelId);
		if (loadedMsg != null) {
			msg.id = loadedMsg.getId();
		}

		msg.isUnRead = false;
		MessageDao.save(msg);
		final MessageConversation conn = new MessageConversation();
		conn.setName(conversation.getName());

		conn.setAvatar(conversation.getAvatar());

		/** 会话类型 */
		conn.setType(conversation.getType());

		/** 频道ID */
		conn.setChannelId(channelId);
		// 以我的角色ID来显示
		conn.setRoleId(ColorfulApplication.getCurrentUserRole().getId());

		conn.setLatestMsgTime(msg.date);

		/** 最新消息内容 */
		conn.setLatestMsgDesc(ColorfulMessageService.getMessageSummary(msg));

		/** 是否允许消息通知 true 是 false 否 */
		conn.setIsNotify(true);

		/** 最后一条消息的类型 */
		conn.setLatestMsgType(msg.content.body.type);
		// When a row already exists only its latest-message fields are updated, so the name and
		// avatar set above take effect only on insert.
		if (ConversationDao.findConversation(conn.getRoleId(), conn.getChannelId()) == null) {
			ConversationDao.insertConversation(conn);
		} else {
			ConversationDao.updateLatestMessage(conn.getRoleId(), conn.getChannelId(), conn.getLatestMsgTime(), conn.getLatestMsgDesc(),
					msg.content.body.type, 0, false, null, ColorfulApplication.getCurrentUserRole().getId().longValue());
		}
		// 通知界面更新
		for (ClubChangeListener clubChangeListener : ItemRegistry.getInstance().getItems()) {
			// These are the registry's listeners, not this screen's field, because the method is
			// static.
			clubChangeListener.onChatMessage(msg);
		}
		// Queued last, after the local row exists, so the conversation list already shows the
		// message while it is sent.
		queueMessage(msg);
	}

	/**
	 * 发送消息到用户
	 */
	public static void sendToUser(MessageBody messageBody, String name, String avatar, long otherUserId, long otherRoleId) {
		// Same steps as sendToConversation, but the channel id is derived from the other user and
		// role and the scope is fixed at 1.
		messageBody.isShowFailureIcon = false;
		// Uses the current role, so the target channel is the one between the current role and the
		// given user and role.
		final String channelId = ChatActivity.p2pChannelId(otherUserId, otherRoleId);
		MessageObj msg = new MessageObj();
		ChatActivity.initMessage(msg, messageBody, channelId, 1);

		if (MessageDao.needShowSendTime(msg.content.body.time, channelId, ColorfulApplication.getCurrentUserRole().getId().longValue())) {
			msg.content.body.isShowSendTime = true;
		} else {
			msg.content.body.isShowSendTime = false;
		}
		final LocalMessageObj loadedMsg = MessageDao.findLatest(msg.myRoleId.longValue(), channelId);
		if (loadedMsg != null) {
			msg.id = loadedMsg.getId();
		}
		msg.isUnRead = false;
		MessageDao.save(msg);
		final MessageConversation conversation = new MessageConversation();
		conversation.setName(name);

		conversation.setAvatar(avatar);

		/** 会话类型，1:单聊 */
		conversation.setType(1);

		/** 频道ID */
		conversation.setChannelId(channelId);

		// 以我的角色ID来显示
		conversation.setRoleId(ColorfulApplication.getCurrentUserRole().getId());

		conversation.setLatestMsgTime(msg.date);

		/** 最新消息内容 */
		conversation.setLatestMsgDesc(ColorfulMessageService.getMessageSummary(msg));

		/** 是否允许消息通知 true 是 false 否 */
		conversation.setIsNotify(true);

		/** 最后一条消息的类型 */
		conversation.setLatestMsgType(msg.content.body.type);
		// Inserts on the first message to this user; later messages only update the latest-message
		// fields.
		if (ConversationDao.findConversation(conversation.getRoleId(), conversation.getChannelId()) == null) {
			ConversationDao.insertConversation(conversation);
		} else {
			ConversationDao.updateLatestMessage(conversation.getRoleId(), conversation.getChannelId(), conversation.getLatestMsgTime(),
					conversation.getLatestMsgDesc(), msg.content.body.type, 0, false, null,
					ColorfulApplication.getCurrentUserRole().getId().longValue());
		}
		// 通知界面更新
		for (ClubChangeListener clubChangeListener : ItemRegistry.getInstance().getItems()) {
			clubChangeListener.onChatMessage(msg);
		}

		// Queued through the static path, which uses its own analytics event instead of
		// sendToServer's per-type events.
		queueMessage(msg);
	}

	/**
	 * 发送消息
	 * 
	 * @param messageBody
	 * @param needMentions
	 */
	private void sendMessage(MessageBody messageBody, boolean needMentions) {
		// Builds and shows a message in the open channel, then sends it directly or after an
		// upload, depending on type and whether the media path is already remote.
		messageBody.isShowFailureIcon = false;
		final int type = messageBody.type;
		// 构建message对象
		MessageObj msg = new MessageObj();
		ChatActivity.initMessage(msg, messageBody, channelId, chatType);
		// When viewing another role's world, the message is sent as the conversation's role:
		// myRoleId changes, and the sender fields change when that role is known.
		if (isOtherWorld) {
			long roleId = conversation != null ? conversation.getRoleId() : ColorfulApplication.getCurrentUserRole().getId();
			msg.myRoleId = roleId;
			final UserRole role = ColorfulApplication.findUserRoleById(roleId);
			if (role != null) {
				msg.content.sender.roleID = roleId;
				msg.content.sender.interestID = role.getInterestId();
				msg.content.sender.nick_name = role.getNickname();
				msg.content.sender.avatar = role.getImgPath();
			}
		}
		// Remembers the display size under the tempID as "WxH", e.g. "432x216", for
		// getImageSizeText and the image viewer; an unknown size is stored as a 100 dp square.
		if (!TextUtils.isEmpty(msg.content.body.imageUrl)) {
			final int[] wh = new int[2];
			int[] size = getImageSize(msg.content.body.imageUrl);
			if (size == null) {
				wh[0] = ScreenUtils.dpToPx(100.0f);
				wh[1] = ScreenUtils.dpToPx(100.0f);
			} else {
				wh[0] = size[0];
				wh[1] = size[1];
			}
			imageSizes.put(msg.content.tempID, "" + wh[0] + "x" + wh[1]);
		}

		// Added to the list and, for the user's own messages, saved before any network work, so
		// the item appears at once.
		addMessage(msg);
		// The type was read before addMessage, so a -1 hint that addMessage turns into 9 still
		// falls to default here and is never sent.
		switch (type) {
		case 1:
		case 10:
			sendToServer(msg, needMentions);
			break;
		// Local images, voice and video go through an upload first and are resent with the remote
		// URL when it finishes; paths that already start with http are resent directly.
		case 2:
			if (!msg.content.body.imageUrl.startsWith("http")) {
				downloadImage(msg);
			} else {
				resendMessage(msg);
			}
			break;
		case 3:
			if (!msg.content.body.voiceUrl.startsWith("http")) {
				downloadVoiceFile(msg);
			} else {
				resendMessage(msg);
			}
			break;
		case 4:
			if (!msg.content.body.videoUrl.startsWith("http")) {
				startVideoUpload(msg);
			} else {
				resendMessage(msg);
			}
			break;
		case 5:
			resendMessage(msg);
			break;
		case 6:
			resendMessage(msg);
			break;
		case 7:
			resendMessage(msg);
			break;
		case 8:
			resendMessage(msg);
			break;
		// Hints and other unknown types are only shown locally.
		default:
			break;
		}
	}

	/**
	 * 将message对象添加到当前消息列表中
	 * 
	 * @param msg   消息对象
	 */
	void addMessage(MessageObj msg) {
		// Marks the timestamp, marks incoming voice as unread, takes the id of the last list item,
		// appends, refreshes the adapter and may scroll. Then, for the user's own messages only,
		// it saves the message and inserts or updates the conversation row.
		if (isTimeGap(msg.content.body.time)) {
			msg.content.body.isShowSendTime = true;
		} else {
			msg.content.body.isShowSendTime = false;
		}
		// Only voice from other users starts unread; findNextUnreadVoice and the voice tap handler
		// read this flag.
		if (msg.content.body.type == 3 && msg.content.sender.uid != ColorfulApplication.getLoginUserId().longValue()) {
			msg.isUnRead = true;
		} else {
			msg.isUnRead = false;
		}

		// An empty list leaves the id as it came.
		if (messages.size() > 0) {
			msg.id = messages.get(messages.size() - 1).id;
		}
		messages.add(msg);
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}

		// The user's own messages always scroll to the bottom; incoming ones scroll only while
		// pendingCount is below 10.
		if ((msg.content.sender.uid != ColorfulApplication.getLoginUserId().longValue() && pendingCount < 10)
				|| msg.content.sender.uid == ColorfulApplication.getLoginUserId().longValue()) {
			chatHandler.post(new ScrollToBottomRunnable(this));
		}
		// Type 9 hints are neither saved nor added to a conversation.
		if (msg.content.body.type != 9) {// 提示类型不添加到会话

			// A -1 hint is stored as type 9 from here on, after it has passed the check above, so
			// it is saved and listed in the conversation.
			if (msg.content.body.type == -1) {
				msg.content.body.type = 9;
			}
			// Incoming messages are not saved here.
			if (msg.content.sender.uid == ColorfulApplication.getLoginUserId().longValue()) {

				MessageDao.save(msg);
				final MessageConversation conversation = new MessageConversation();
				conversation.setName(chatName);

				conversation.setAvatar(avatar);

				/** 会话类型 */
				conversation.setType(msg.scope);

				/** 频道ID */
				conversation.setChannelId(msg.content.cid);

				conversation.setRoleId(msg.content.sender.roleID);

				conversation.setLatestMsgTime(msg.content.body.time);

				/** 最新消息内容 */
				conversation.setLatestMsgDesc(ColorfulMessageService.getMessageSummary(msg));

				/** 是否允许消息通知 true 是 false 否 */
				conversation.setIsNotify(true);

				/** 最后一条消息的类型 */
				conversation.setLatestMsgType(msg.content.body.type);
				conversation.setReceiveRoleId(ColorfulApplication.getCurrentUserRole().getId());
				// The lookup uses myRoleId, which sendMessage switches to the conversation's role
				// when viewing another world.
				if (ConversationDao.findConversation(msg.myRoleId.longValue(), msg.content.cid) == null) {
					ConversationDao.insertConversation(conversation);
				} else {
					ConversationDao.updateLatestMessage(msg.myRoleId.longValue(), msg.content.cid, msg.date,
							ColorfulMessageService.getMessageSummary(msg), msg.content.body.type, 0, false, null,
							ColorfulApplication.getCurrentUserRole().getId().longValue());
				}
				// 通知界面更新
				for (ClubChangeListener clubChangeListener : clubChangeListeners) {
					clubChangeListener.onChatMessage(msg);
				}
			}
		}
	}

	/**
	 * 处理消息发送结果
	 */
	void handleSendResult(MessageObj msg, MetallicaMessage.Message message) {
		// Handles a send result for a queued copy. The queue entry is removed whatever the
		// outcome, the list item matching the tempID is updated, and the list is refreshed through
		// chatHandler.
		LogUtils.log("dealSendMsgResult", message.getBodyJson().toString());
		int code = message.getBodyJson().optInt("code");
		// A response without "code" gives 0 from optInt and falls into the failure branch with no
		// special handling.
		MessageQueueManager.getInstance().remove(msg.content.tempID);
		// On success the server's id and date replace the local ones on the copy, and both upload
		// and send flags are set.
		if (code == 200) {
			msg.id = message.getBodyJson().optLong("id");
			msg.date = message.getBodyJson().optLong("date");
			msg.content.body.isSendingSuccess = true;
			msg.content.body.isFileUploadSuccess = true;
			msg.content.body.isShowFailureIcon = false;
			// A video upload task registered under this tempID is told the outcome, so its
			// progress display can finish.
			if (msg.content.body.type == 4 && DownloadManager.getInstance().getTask(msg.content.tempID) != null) {
				DownloadManager.getInstance().getTask(msg.content.tempID).onSuccess();
			}
			updateSendStatus(msg.content.tempID, msg.id, true);
			refreshList();
			uiHandler.post(new SendSuccessRunnable(this, msg));
		} else {
			// The failure path marks the list item first, then posts the failure runnable, then
			// acts on specific codes.
			updateSendStatus(msg.content.tempID, msg.id, false);
			refreshList();
			if (msg.content.body.type == 4 && DownloadManager.getInstance().getTask(msg.content.tempID) != null) {
				DownloadManager.getInstance().getTask(msg.content.tempID).onFailure();
			}
			uiHandler.post(new SendFailureRunnable(this, msg));
			// 403 logs out; 3005 shows a toast; 3007 goes through onNotMember; 3009 posts the
			// rejection runnable.
			switch (code) {
			case 403:
				AppHelper.showToastSafe(this, "token 失效, 发消息");
				AppHelper.logoutToLogin();
				break;
			case 3005:
				AppHelper.showToastSafe(this, "频道不存在");
				break;
			case 3007:
				onNotMember(msg);
				break;
			case 3009:
				uiHandler.post(new SendRejectedRunnable(this));
				break;
			default:
				break;
			}
		}
		// The video task is removed on both paths, so a later resend must register again through
		// registerVideoListener or startVideoUpload.
		DownloadManager.getInstance().removeTask(msg.content.tempID);
	}

	/**
	 * 以当前角色初始化消息对象
	 */
	private static void initMessage(MessageObj msg, MessageBody body, String cid, int scope) {
		// Stamps a new message with the logged-in user and current role as sender.
		MessageContent content = new MessageContent();
		// The current time is used as the tempID and also as body.time and msg.date, so one value
		// is the local key, the send time and the sort date until the server replies.
		content.tempID = TimeUtils.now();
		content.cid = cid;
		msg.content = content;
		msg.scope = scope;
		MessageSender sender = new MessageSender();
		sender.uid = ColorfulApplication.getLoginUserId();
		sender.roleID = ColorfulApplication.getCurrentUserRole().getId();
		sender.interestID = ColorfulApplication.getCurrentUserRole().getInterestId();
		sender.nick_name = ColorfulApplication.getCurrentUserRole().getNickname();
		sender.avatar = ColorfulApplication.getCurrentUserRole().getImgPath();
		content.sender = sender;
		// Must follow the tempID assignment, since the body time copies it.
		body.time = content.tempID;
		content.body = body;
		msg.date = body.time;
		msg.myRoleId = ColorfulApplication.getCurrentUserRole().getId();
	}

	protected void uploadVoiceAsync(final long myRole, final long tempId, int voiceLength) {
		// The task is kept in recordTask so onDestroy can cancel it.
		setProgressVisible(true);
		AppHelper.executeAsyncTask(recordTask = new UploadVoiceTask(this, myRole, tempId, voiceLength), new Object[0]);
	}

	private AsyncTask recordTask;

	private void updateSendStatus(long tempId, long id, boolean success) {
		// Updates only the first list item with this tempID; a success also stores the server id
		// there.
		for (MessageObj messageObj : messages) {
			if (tempId == messageObj.content.tempID) {
				if (success) {
					messageObj.id = id;
					messageObj.content.body.isSendingSuccess = true;
					messageObj.content.body.isShowFailureIcon = false;
				} else {
					messageObj.content.body.isSendingSuccess = false;
					messageObj.content.body.isShowFailureIcon = true;
				}
				break;
			}
		}
	}

	void setProgressVisible(boolean visible) {
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 发送消息到服务器
	 */
	private void sendToServer(MessageObj msg, boolean needMentions) {
		// Records a per-chat-type analytics event: one-to-one as "SendMsg", group and club as
		// "SendGroupMsg".
		switch (chatType) {
		case 1:
			MobclickAgent.onEvent(this, "SendMsg", null, 1);
			break;
		case 2:
		case 3:
			MobclickAgent.onEvent(this, "SendGroupMsg", null, 1);
			break;
		default:
			break;
		}
		// mentionUids is attached by reference, then the copy is made, then the lists are cleared,
		// so the ids reach the queued JSON through the copy.
		if (needMentions) {
			msg.content.body.atList = mentionUids;
		}
		// The queue callback holds this copy, not the list item; updateSendStatus later finds the
		// list item by tempID.
		final MessageObj copy = copyMessage(msg);
		if (needMentions) {
			mentionNames.clear();
			mentionUids.clear();
			mentionUserIds.clear();
		}
		String jsonStr = ChatActivity.gson.toJson(copy);
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
		} catch (JSONException e) {
		}
		MsgQueueObj msgQueueObj = new MsgQueueObj();
		msgQueueObj.setMsgObj(jsonObject);
		msgQueueObj.setTempId(copy.content.tempID);
		MessageQueueManager.getInstance().enqueue(msgQueueObj, new SendCallback(this, copy));
	}

	/**
	 * 发送长文本
	 * 分块发送，并且每次分块的结尾都是以一个表情的结束为界，避免将表情拆分
	 */
	private void sendLongText(String longtext, int messageType) {
		// Splits text into chunks of up to 500 characters and sends each as its own message. The
		// chunk count is fixed first as ceil(length/500), e.g. 1001 characters gives 3.
		int textLength = 500;// 每个String的长度 
		int fen = 0;
		String str = null;
		// An empty string gives 0 chunks and sends nothing.
		if ((longtext.length() % textLength) == 0) {// 分成的块数
			fen = (longtext.length()) / textLength;
		} else {
			fen = (longtext.length()) / textLength + 1;
		}
		int start = 0;
		for (int i = 0; i < fen; i++) {
			int end = start + textLength;
			boolean last = fen - 1 == i ? true : false;
			if (last) {
				end = longtext.length();
			} else {// 末尾是未结束的表情时，截到表情开始的中括号之前
				// ep is the distance from the last "[" to the chunk end; with no "[", lastIndexOf
				// is -1 and ep is 501, so nothing is cut. If "[" sits at index 497 of a
				// 500-character chunk, ep is 3 and the chunk stops before the bracket.
				str = longtext.substring(start, end);
				// Because the count was fixed up front, a cut pushes the extra characters into the
				// last chunk, which runs to the end of the text: 1000 characters with a cut of 3
				// give chunks of 497 and 503.
				int ep = str.length() - str.lastIndexOf("[");
				if (ep <= 4) {
					end = end - ep;
				}

			}
			MessageBody body = new MessageBody();
			body.text = longtext.substring(start, end);
			body.type = messageType;
			// Only the first chunk carries mentions: sendToServer clears mentionUids, so later
			// chunks go through sendBody.
			if (mentionUids.size() > 0) {
				sendMessage(body, true);
			} else {
				sendBody(body);
			}
			start = end;
		}
	}

	/**
	 * 发送文字消息
	 */
	void sendTextBody(int messageType, String content) {
		// Used by onCreate with type -1 to add the local group-creation hint.
		MessageBody body = new MessageBody();
		body.type = messageType;
		body.text = content;
		sendBody(body);
	}

	/**
	 * 统一的body发送方法
	 */
	private void sendBody(MessageBody body) {
		sendMessage(body, false);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Press-and-hold voice recording on the send button. Down starts a recorder writing to a
		// file named by the current time; up, cancel or outside stops it and sends it unless it
		// was cancelled or under a second; move switches between cancel and normal state. It
		// returns false so other touch handling still runs.
		switch (v.getId()) {
		case R.id.sendButton:

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				// recordState is static: 1 while recording, 2 just after stopping, 0 after a
				// discard; a second down while it is 1 is ignored.
				if (recordState != 1) {
					// The file name is the press time in milliseconds, and the same voicePath
					// builds the body's voiceUrl when the recording is sent.
					voicePath = "" + System.currentTimeMillis();
					audioRecorder = new AudioRecorder(StoragePaths.VOICE_DIR + voicePath);
					recordState = 1;
					showVoiceDialog();
					audioRecorder.start();
					startRecordTimer();
					v.setBackgroundResource(R.drawable.input_bar_btn_recording);
				}

				break;

			// voiceTouched becomes true on the first release and stays true, which turns on the
			// pull-up hint in later moves.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				voiceTouched = true;
				v.setBackgroundResource(R.drawable.input_bar_btn_normal);
				if (recordState == 1) {
					recordState = 2;
					if (voiceDialog != null && voiceDialog.isShowing()) {
						voiceDialog.dismiss();
					}
					if (audioRecorder != null) {
						audioRecorder.stop();
					}
					amplitude = 0.0;
					// cancelVoice is only changed by move events, so a release keeps whatever the
					// last move decided.
					if (cancelVoice) {
						sendButton.setText(getString(R.string.hold_say));
						recordState = 0;
					} else {
						// recordSeconds is compared in seconds, so a 0.8 s recording is discarded
						// with the too-short toast.
						if (recordSeconds < 1) {
							showVoiceCancelToast();
							sendButton.setText(getString(R.string.hold_say));
							recordState = 0;
						} else {
							sendButton.setText(getString(R.string.hold_say));
							inputEdit.setText("");
							toolPanel.setVisibility(View.GONE);
							menuLayout.setVisibility(View.GONE);
							MessageBody body = new MessageBody();
							body.voiceUrl = StoragePaths.VOICE_DIR + voicePath;
							// The length is rounded to the nearest second: 1.4 s gives 1 and 1.6 s
							// gives 2.
							body.voiceLength = (int) (recordSeconds + 0.5f);
							body.type = 3;
							sendBody(body);
						}
					}
				}
				break;

			// Moving the finger more than a tenth of the screen height from the button's top, up
			// or down, arms cancel; on a 1920 px tall screen that is 192 px.
			case MotionEvent.ACTION_MOVE:
				int vHeight = getResources().getDisplayMetrics().heightPixels / 10;
				if (Math.abs(event.getY()) > vHeight) {
					cancelVoice = true;
					voiceIcon.setImageResource(R.drawable.voice_cancel_bg);
					voiceHintText.setText(getString(R.string.cancel));
				} else {
					cancelVoice = false;
					if (voiceTouched) {
						voiceHintText.setText(getString(R.string.pull_up));
					}
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		// Not consuming the event lets the button's own pressed-state handling continue.
		return false;
	}

	/**
	 * 显示录音dialog
	 */
	private void showVoiceDialog() {
		// A new dialog is created for every press, and voiceIcon and voiceHintText are rebound to
		// it, so updateAmplitudeIcon always changes the dialog currently shown.
		voiceDialog = new Dialog(this, R.style.Dialog);
		voiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		voiceDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		voiceDialog.setContentView(R.layout.voice_toast_layout);
		voiceDialog.setCanceledOnTouchOutside(false);
		voiceIcon = (ImageButton) voiceDialog.findViewById(R.id.voiceicon_imagebutton);
		voiceHintText = (TextView) voiceDialog.findViewById(R.id.voice_hint_text);
		voiceDialog.show();
	}

	/**
	 * 根据不同音量显示不同icon
	 */
	final void updateAmplitudeIcon() {
		// Skipped while the hint shows the cancel text, so the cancel icon set in onTouch stays.
		if (!voiceHintText.getText().toString().equals(getString(R.string.cancel))) {
			// Thresholds double at each step: below 800 is amp1, 800 to 1599 amp2, 1600 to 3199
			// amp3, 3200 to 6399 amp4, 6400 to 12799 amp5, and 12800 or more amp6; an amplitude of
			// 2000 shows amp3.
			if (amplitude < 800) {
				voiceIcon.setImageResource(R.drawable.amp1);
			} else if (amplitude >= 800 && amplitude < 1600) {
				voiceIcon.setImageResource(R.drawable.amp2);
			} else if (amplitude >= 1600 && amplitude < 3200) {
				voiceIcon.setImageResource(R.drawable.amp3);
			} else if (amplitude >= 3200 && amplitude < 6400) {
				voiceIcon.setImageResource(R.drawable.amp4);
			} else if (amplitude >= 6400 && amplitude < 12800) {
				voiceIcon.setImageResource(R.drawable.amp5);
			} else if (amplitude >= 12800) {
				voiceIcon.setImageResource(R.drawable.amp6);
			}
		}
	}

	/**
	 * 录音时间太短时的提示
	 */
	final void showVoiceCancelToast() {
		// Reuses the recording dialog's layout as a custom toast view, with the small cancel icon
		// and the too-short text, centred on screen.
		final Toast toast = new Toast(this);
		View view = mLayoutInflater.inflate(R.layout.voice_toast_layout, null);
		ImageButton voiceIcon = (ImageButton) view.findViewById(R.id.voiceicon_imagebutton);
		voiceIcon.setImageResource(R.drawable.voice_cancel_small);
		TextView tv = (TextView) view.findViewById(R.id.voice_hint_text);
		tv.setText(getString(R.string.voice_tip));
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 开始录音计时任务
	 */
	private void startRecordTimer() {
		// Started on each press after the recorder, through the same helper as the voice upload
		// task.
		AppHelper.executeAsyncTask(new RecordTimerTask(this), new Object[0]);
	}

	public boolean isInOtherWorld() {
		return isOtherWorld;
	}

	/**
	 * @ 提及的文字
	 * 
	 * @param text
	 * @return
	 */
	private String mentionText(String text) {
		// The trailing space is part of the stored key, so "Tom" becomes "Tom " in the input, in
		// mentionNames and in mentionUserIds.
		return text + " ";
	}

	/**
	 * Stays -1 until updateLastMessageId finds an incoming non-hint message.
	 */
	public long getLastMessageTempId() {
		return lastMessageTempId;
	}

	/**
	 * Returns the "WxH" text stored by sendMessage, or null for messages not sent from this
	 * screen.
	 */
	public String getImageSizeText(long tempID) {
		return imageSizes.get(tempID);
	}

	/**
	 * 初始化添加菜单
	 */
	private void initMenu() {
		// Builds the plus-menu in rows of four. Viewing another role's world leaves out live
		// video, card and collect, giving 4 items instead of 7, and bindListeners registers those
		// three ids only outside that mode, so the two lists must change together.
		int[] ids;
		if (isOtherWorld) {
			ids = new int[] { R.id.addImage, R.id.addVideo, R.id.addLocation, R.id.chatContentSearch };
		} else {
			ids = new int[] { R.id.addImage, R.id.addVideo, R.id.addLiveVideo, R.id.addLocation, R.id.addCard, R.id.addCollect,
					R.id.chatContentSearch };
		}
		// A new row starts at every fourth item and gets a weight sum of 4, so each item takes a
		// quarter of the width.
		LinearLayout row = null;
		for (int i = 0; i < ids.length; i++) {
			// 每行四个
			if (i % 4 == 0) {
				row = new LinearLayout(this);
				menuLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setWeightSum(4.0f);
				int paddingLeft = getResources().getDimensionPixelSize(R.dimen.chat_menu_padding_horizontal);
				int paddingTop = getResources().getDimensionPixelOffset(R.dimen.chat_menu_padding_vertical);
				int paddingRight = getResources().getDimensionPixelSize(R.dimen.chat_menu_padding_horizontal);
				// The row was just added, so the child count is its 1-based index; the bottom
				// padding goes on the row whose index equals the total number of rows. With 7
				// items that total is 1 + 1 = 2, padded at item 4. This only holds if menuLayout
				// has no children before initMenu.
				int rowCount = menuLayout.getChildCount();
				int fullRows = ids.length / 4;
				// 最后一行加底部间距
				row.setPadding(paddingLeft, paddingTop, paddingRight,
						rowCount == (ids.length % 4 == 0 ? 0 : 1) + fullRows
						? getResources().getDimensionPixelOffset(R.dimen.chat_menu_padding_vertical) : 0);
			}
			switch (ids[i]) {
			case R.id.addCard:
				addMenuItem(ids[i], R.string.chat_menu_card, R.drawable.ic_chat_menu_card, row);
				break;
			case R.id.addImage:
				addMenuItem(ids[i], R.string.chat_menu_image, R.drawable.ic_chat_menu_image, row);
				break;
			case R.id.addCollect:
				addMenuItem(ids[i], R.string.chat_menu_collect, R.drawable.ic_chat_menu_collect, row);
				break;
			case R.id.addLocation:
				addMenuItem(ids[i], R.string.chat_menu_location, R.drawable.ic_chat_menu_location, row);
				break;
			case R.id.chatContentSearch:
				addMenuItem(ids[i], R.string.chat_menu_search, R.drawable.ic_chat_menu_search, row);
				break;
			case R.id.addVideo:
				addMenuItem(ids[i], R.string.chat_menu_video, R.drawable.ic_chat_menu_video, row);
				break;
			case R.id.addLiveVideo:
				addMenuItem(ids[i], R.string.chat_menu_live_video, R.drawable.ic_chat_menu_live_video, row);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 添加一个菜单项
	 */
	private void addMenuItem(int id, int textRes, int iconRes, LinearLayout row) {
		TextView item = (TextView) getLayoutInflater().inflate(R.layout.chat_menu_item, null);
		// Zero width with weight 1 makes each item a quarter of the row, including in a short last
		// row.
		row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		item.setId(id);
		item.setText(getString(textRes));
		item.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
	}

	/**
	 * 初始化view
	 */
	protected void initViews() {
		// The emoji fragment goes into the emojicons container first, and the menu is built before
		// bindListeners looks up its item ids.
		showEmojiFragment(false);
		toolPanel = findViewById(R.id.emojicons);
		menuLayout = (LinearLayout) findViewById(R.id.toolLayout);
		initMenu();

		sendTextView = (TextView) findViewById(R.id.sendText);
		menuToggle = (ImageView) findViewById(R.id.menuToggle);
		inputToggle = (ImageView) findViewById(R.id.inputToggle);

		headerView = mLayoutInflater.inflate(R.layout.menu_header, null);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progress);
		setProgressVisible(false);
		selectBar = findViewById(R.id.selectBar);
		mentionButtonView = findViewById(R.id.mentionButton);
		if (atMsgIds.size() > 0) {
			mentionButtonView.setVisibility(View.VISIBLE);
		} else {
			mentionButtonView.setVisibility(View.GONE);
		}
		listContainer = findViewById(R.id.listContainer);
		inputEdit = (EmojiconEditText) findViewById(R.id.inputEdit);
		// A saved draft is restored with the cursor at its end, and the send button replaces the
		// menu toggle; conversation must already have been reloaded by onCreate.
		if (conversation != null && !TextUtils.isEmpty(conversation.getDraft())) {
			inputEdit.setText(conversation.getDraft());
			inputEdit.setSelection(inputEdit.getText().length());
			menuToggle.setVisibility(View.GONE);
			sendTextView.setVisibility(View.VISIBLE);
		}
		emojiToggle = (ImageView) findViewById(R.id.emojiToggle);
		sendButton = (Button) findViewById(R.id.sendButton);
		listView = (ListView) findViewById(R.id.listView);

		listView.addHeaderView(headerView);
		// The adapter holds the same messages list this class changes, so notifyDataSetChanged is
		// enough after each change.
		adapter = new ChatMessageAdapter(this, messages);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);

		listView.setOnTouchListener(new ListTouchListener(this));
	}

	/**
	 * 绑定监听
	 */
	protected void bindListeners() {
		// Must run after initViews, since the views and menu items it looks up are created there.
		inputEdit.setOnClickListener(this);
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		sendTextView.setOnClickListener(this);
		menuToggle.setOnClickListener(this);
		emojiToggle.setOnClickListener(this);
		inputToggle.setOnClickListener(this);

		sendButton.setOnTouchListener(this);
		mentionButtonView.setOnClickListener(this);
		findViewById(R.id.selectDone).setOnClickListener(this);
		findViewById(R.id.chatContentSearch).setOnClickListener(this);

		findViewById(R.id.addImage).setOnClickListener(this);
		findViewById(R.id.addVideo).setOnClickListener(this);
		findViewById(R.id.addLocation).setOnClickListener(this);
		// These three items exist only outside another role's world; findViewById would return
		// null for them there.
		if (!isOtherWorld) {
			findViewById(R.id.addCard).setOnClickListener(this);
			findViewById(R.id.addCollect).setOnClickListener(this);
			findViewById(R.id.addLiveVideo).setOnClickListener(this);
		}

	}

	/**
	 * 提醒需要穿越到其他世界才能操作
	 */
	public void showInterestTip() {
		// Needs conversation to be set; returns quietly when the role is unknown or has no
		// interest name. The tip hides itself after six seconds.
		final UserRole role = ColorfulApplication.findUserRoleById(conversation.getRoleId());
		if (role == null || TextUtils.isEmpty(role.getInterestName())) {
			return;
		}

		interestTip = (TextView) findViewById(R.id.interestTip);

		StringBuilder s = new StringBuilder();
		s.append("需要穿越到\"");
		s.append(role.getInterestName());
		s.append("\"世界才能进行该操作,点击立即穿越");
		interestTip.setText(s.toString());
		interestTip.setVisibility(View.VISIBLE);
		interestTip.setOnClickListener(this);
		// The tip's own click is handled in onClick under interestTip, which switches to that
		// role.
		new Handler().postDelayed(new HideInterestTipRunnable(this), 6000L);
	}

	/**
	 * 是否需要滚动到底部
	 */
	private boolean needScroll;

	public void updateLastMessageId() {
		// Scans from the end for the newest message that is not a hint and not from the user; if
		// none is found the old value is left, not reset to -1.
		for (int i = messages.size(); i > 0; i--) {
			MessageObj tmp = messages.get(i - 1);
			if (tmp.content.body.type != 9 && tmp.content.sender.uid != ColorfulApplication.getLoginUserId().longValue()) {
				lastMessageTempId = tmp.content.tempID;
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles picker results by request code: 105 video, 102 images, 103 location, 104 card,
		// 107 forward, 106 collect, 108 mention pick and 500 settings. Every branch runs inside a
		// try block, so a result with no data intent ends in its catch.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only the 102 branch checks resultCode.
		case 105:
			try {
				String path = data.getStringExtra("extra_video_path");
				int duration = data.getIntExtra("extra_video_time", 0);
				LogUtils.log("mm", "path = " + path);
				// A 640x480 thumbnail is made from the video and saved under a time-based name;
				// the video is sent only when the thumbnail bitmap was produced, and the bitmap is
				// recycled after saving.
				Bitmap bitmap = VideoThumbnails.createFixedThumbnail(path, 640, 480, 1);
				String imagePath = ImageUtils.saveBitmap("" + TimeUtils.now(), bitmap);
				// needScroll is set instead of scrolling, because onResume runs after this
				// callback and performs the deferred scroll.
				if (bitmap != null) {
					bitmap.recycle();
					MessageBody body = new MessageBody();
					body.text = "";
					body.videoUrl = path;
					body.videoImageUrl = imagePath;
					body.videoLength = duration;
					body.type = 4;
					needScroll = true;
					sendBody(body);
				} else {
					AppHelper.showToastSafe(getApplicationContext(), "加载视频失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		// The original-image map is reset, then filled from JSON when present; downloadImage
		// passes it to every image upload that follows.
		case 102:
			try {
				if (resultCode == Activity.RESULT_OK) {
					String jsonStr = data.getStringExtra("extra_original_image_data");
					// Each non-empty path becomes its own image message, in the order the picker
					// returned them.
					originalImageData = null;
					if (!TextUtils.isEmpty(jsonStr)) {
						originalImageData = (LinkedHashMap<Long, String>) new Gson().fromJson(jsonStr,
								new OriginalImageDataTypeToken(this).getType());
					}

					// 返回数据
					String[] imagePaths = data.getStringArrayExtra("extra_multiple_images_path");
					// A null path array throws here and the whole batch ends in the catch.
					for (String imagePath : imagePaths) {
						if (TextUtils.isEmpty(imagePath)) {
							continue;
						}

						MessageBody body = new MessageBody();
						body.imageUrl = imagePath;
						body.type = 2;
						needScroll = true;
						sendBody(body);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 103:
			try {
				MessageBody body = new MessageBody();
				Location location = new Location();
				location.latitude = data.getDoubleExtra("lat", 0.0d);
				location.longitude = data.getDoubleExtra("lng", 0.0d);
				location.address = data.getStringExtra("location");
				body.location = location;
				body.type = 5;
				// A location without an address shows a toast and sends nothing.
				if (TextUtils.isEmpty(location.address)) {
					AppHelper.showToastSafe(getApplicationContext(), getString(R.string.empty_address));
					return;
				}
				needScroll = true;
				sendBody(body);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 104:
			try {
				// A card carries the contact's role id, avatar, gender, level and nickname, and is
				// opened later through the card click branch of onClick.
				Contact contact = (Contact) data.getSerializableExtra("contact");
				MessageBody body = new MessageBody();
				body.type = 6;
				body.rid = contact.getId();
				body.userAvatar = contact.getImgPath();
				body.userGender = contact.getSex();
				body.userLevel = contact.getLevel();
				body.userNickname = contact.getNickename();
				needScroll = true;
				sendBody(body);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 107:
			try {
				// Forwarding: the body JSON keeps its original type. If the target channel is the
				// open one it is sent through sendMessage with mentions; otherwise through the
				// static sender without touching this list.
				int type = data.getIntExtra("type", 0);
				String jsongString = data.getStringExtra("obj");
				MessageBody body = (MessageBody) GsonUtils.fromJson(jsongString, MessageBody.class);
				switch (type) {
				case 1:
					Contact contact = (Contact) data.getSerializableExtra("contact");
					String channelID = p2pChannelId(contact.getUserId(), contact.getId());
					// Comparing channel ids avoids creating a second conversation row for the chat
					// already open.
					if (channelID.equals(channelId)) {
						sendMessage(body, true);
					} else {
						sendToUser(body, contact.getNickename(), contact.getImgPath(), contact.getUserId(), contact.getId());
					}
					break;
				case 2:
					String ids = data.getStringExtra("MessageConversation");
					MessageConversation conversation = GsonUtils.gson.fromJson(ids, MessageConversation.class);
					if (conversation.getChannelId().equals(channelId)) {
						sendMessage(body, true);
					} else {
						sendToConversation(body, conversation);
					}

					break;

				case 3:
					String ids2 = data.getStringExtra("MessageConversation");
					MessageConversation conversation2 = GsonUtils.gson.fromJson(ids2, MessageConversation.class);
					if (conversation2.getChannelId().equals(channelId)) {
						sendMessage(body, true);
					} else {
						sendToConversation(body, conversation2);
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 106:
			try {
				// Collected items are rebuilt as message bodies; media items are marked as
				// uploaded, and sendMessage skips the upload when their URLs start with http.
				CollectBean collectBean = (CollectBean) data.getExtras().get("collect_bean");
				MessageBody body = new MessageBody();
				switch (collectBean.getType()) {
				case 1:
					// Text goes through sendLongText and returns at once, so needScroll is not set
					// and the body built here is unused.
					sendLongText(collectBean.getText(), 1);
					body.type = 1;
					return;
				case 2:
					body.imageUrl = collectBean.getImageUrl();
					body.isFileUploadSuccess = true;
					body.type = 2;
					break;
				case 3:
					body.voiceUrl = collectBean.getVoiceUrl();
					body.voiceLength = collectBean.getVoiceLength();
					body.isFileUploadSuccess = true;
					body.type = 3;
					break;
				case 4:
					body.videoImageUrl = collectBean.getVideoImageUrl();
					body.videoLength = collectBean.getVideoLength();
					body.videoUrl = collectBean.getVideoUrl();
					body.isFileUploadSuccess = true;
					body.type = 4;
					break;
				case 8:
					News news = new News();
					news.setArticle_id(collectBean.getArticle_id());
					news.setArticle_thumbnail(collectBean.getArticle_thumbnail());
					news.setArticle_title(collectBean.getArticle_title());
					news.setInterest_name(collectBean.getIname());
					body.articleString = news;
					body.type = 8;
					break;
				default:
					break;
				}
				needScroll = true;
				sendBody(body);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// The picked user's mention text is inserted at the cursor rather than appended; a missing
		// user id reads as 0, which the send button skips.
		case 108:
			try {
				String name = data.getStringExtra("name");
				long userId = data.getLongExtra("user_id", 0L);
				mentionUserIds.put(mentionText(name), userId);
				mentionNames.add(mentionText(name));
				inputEdit.getEditableText().insert(inputEdit.getSelectionStart(), mentionText(name));
				needScroll = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		// When the settings screen reports leaving the group, the conversation row is deleted,
		// listeners are told, and the screen closes.
		case 500:
			try {
				boolean isQuitGroup = data.getBooleanExtra("isQuitGroup", false);
				if (isQuitGroup) {
					ConversationDao.deleteConversation(ColorfulApplication.getCurrentUserRole().getId().longValue(), channelId);
					for (ClubChangeListener clubChangeListener : clubChangeListeners) {
						clubChangeListener.onConversationRemoved(channelId);
					}
					finish();
				} else {
					boolean isClearMsgs = data.getBooleanExtra("isClearMsgs", false);
					// Clearing only empties the in-memory list and refreshes the adapter.
					if (isClearMsgs) {
						messages.clear();
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	void updateImageUrl(MessageObj obj, String path) {
		// Called with the uploaded path; the copy carries the remote URL while the list item keeps
		// its local path.
		MessageObj newObj = copyMessage(obj);
		newObj.content.body.imageUrl = path;
		resendMessage(newObj);// 重发
	}

	@Override
	public void onBackPressed() {
		// Back first leaves select mode; only a second back closes the screen with RESULT_OK.
		if (ChatMessageAdapter.selectMode) {
			exitSelectMode();
		} else {
			setResultOk();
			super.onBackPressed();
		}
	}

	private void setResultOk() {
		setResult(Activity.RESULT_OK);
	}

	@Override
	public void onClick(View v) {
		// The scroll after emoji toggling waits 250 ms instead of 100 when the panel is being
		// opened, so it runs after the panel appears 200 ms later.
		long toolPanelShowDeley = 100L;
		super.onClick(v);
		switch (v.getId()) {
		case R.id.addCard: {
			// 发送名片
			Intent itSend = new Intent(this, ContactSendActivity.class);
			itSend.putExtra("type", 1);
			startActivityForResult(itSend, 104);
			break;
		}
		// The menu and emoji panel are hidden before the picker opens, so the bar is closed when
		// the user returns.
		case R.id.addImage:
			// 图片选择
			AppHelper.startMultiImagePicker(this, 9, 102);
			menuLayout.setVisibility(View.GONE);
			toolPanel.setVisibility(View.GONE);
			break;
		case R.id.addCollect: {
			Intent intent = new Intent(this, CollectActivity.class);
			intent.putExtra("from", 2);
			startActivityForResult(intent, 106);
			break;
		}
		case R.id.addLocation:
			startActivityForResult(new Intent(this, LocationSendActivity.class), 103);
			break;
		// Searches under the conversation's role when viewing another world, and under the current
		// role otherwise.
		case R.id.chatContentSearch: {
			Intent searchIntent = new Intent();
			searchIntent.putExtra("channel_id", channelId);
			searchIntent.putExtra("role_id", isOtherWorld && conversation != null ? conversation.getRoleId()
					: ColorfulApplication.getCurrentUserRole().getId().longValue());
			startActivityWithNormalAnimation(this, ChatRecordSearchActivity.class, searchIntent);
			break;
		}
		case R.id.addVideo:
			AppHelper.startVideoPicker(this, 105);
			menuLayout.setVisibility(View.GONE);
			toolPanel.setVisibility(View.GONE);
			break;
		case R.id.addLiveVideo: {
			// liveTimeFlag keeps the value sent with the recorder intent.
			Intent liveIntent = new Intent(this, HLSRecorderActivity.class);
			liveIntent.putExtra("extra_from_chat", true);
			liveTimeFlag = System.currentTimeMillis();
			liveIntent.putExtra("current_time_flag", liveTimeFlag);
			startActivity(liveIntent);
			break;
		}
		case R.id.inputToggle:
			menuLayout.setVisibility(View.GONE);
			toolPanel.setVisibility(View.GONE);

			// Switches between the voice button and the text field, swapping the toggle icon; the
			// soft keyboard is requested again 100 ms later through ShowSoftInputRunnable.
			if (inputEdit.getVisibility() == View.VISIBLE) {
				AppHelper.hideSoftInput(this);
				inputEdit.setVisibility(View.GONE);
				emojiToggle.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
				inputToggle.setImageResource(R.drawable.btn_bar_keyboard_selector);
				emojiToggle.setImageResource(R.drawable.widget_bar_emoticon_normal);
			} else {
				AppHelper.showSoftInput(this);
				inputEdit.setVisibility(View.VISIBLE);
				emojiToggle.setVisibility(View.VISIBLE);
				inputEdit.requestFocus();
				sendButton.setVisibility(View.GONE);
				inputToggle.setImageResource(R.drawable.btn_bar_voice_selector);

				chatHandler.postDelayed(new ShowSoftInputRunnable(this), 100L);
			}
			break;
		case R.id.sendText: {
			// Blank text, including spaces only, shows a toast; the input is cleared either way.
			String text = inputEdit.getText().toString();
			if (text.trim().length() > 0) {
				// Mentions deleted from the input are dropped. For "@Tom hi" with names "Tom " and
				// "Ann ", only Tom's id is added; ids of 0 are skipped.
				if (mentionNames.size() > 0) {
					// 去掉已从输入中删除的 @
					Iterator<String> iterator = mentionNames.iterator();
					while (iterator.hasNext()) {
						if (!text.contains(iterator.next())) {
							iterator.remove();
						}
					}
					// mentionUids is appended to, not reset, so ids from an earlier unsent round
					// stay until sendToServer clears them.
					if (mentionNames.size() > 0) {
						for (String name : mentionNames) {
							long userId = mentionUserIds.get(name).longValue();
							if (userId != 0L) {
								mentionUids.add(Long.valueOf(userId));
							}
						}
					}
				}
				sendLongText(text, 1);
			} else {
				Toast.makeText(this, "不能发送空白消息", Toast.LENGTH_LONG).show();
			}
			// Runs after sendLongText has queued the chunks, so the text was already read.
			inputEdit.setText("");
			break;
		}
		case R.id.menuToggle:
			AppHelper.hideSoftInput(this);
			toolPanel.setVisibility(View.GONE);
			if (menuLayout.getVisibility() == View.GONE) {
				menuLayout.setVisibility(View.VISIBLE);
			} else {
				menuLayout.setVisibility(View.GONE);
			}

			chatHandler.postDelayed(new ScrollToBottomRunnable(this), 100L);
			break;
		case R.id.inputEdit:
			menuLayout.setVisibility(View.GONE);
			emojiToggle.setImageResource(R.drawable.widget_bar_emoticon_normal);
			toolPanel.setVisibility(View.GONE);
			chatHandler.postDelayed(new ScrollToBottomRunnable(this), 100L);
			break;
		// Toggles the emoji panel, always showing the text field. Closing the panel brings the
		// keyboard back; opening it hides the keyboard and shows the panel after 200 ms through
		// EmojiPanelRunnable.
		case R.id.emojiToggle:
			menuLayout.setVisibility(View.GONE);
			if (toolPanel.getVisibility() == View.VISIBLE) {
				emojiToggle.setImageResource(R.drawable.widget_bar_emoticon_normal);
				AppHelper.showSoftInput(this);
			} else {
				emojiToggle.setImageResource(R.drawable.btn_bar_keyboard_selector);
			}
			inputEdit.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			inputToggle.setImageResource(R.drawable.btn_bar_voice_selector);
			// The panel's visibility is read again here; it has not changed since the check above,
			// so both checks agree.
			if (toolPanel.getVisibility() == View.VISIBLE) {
				toolPanel.setVisibility(View.GONE);
			} else {
				// The longer delay makes the scroll wait for the panel.
				toolPanelShowDeley = 250L;
				AppHelper.hideSoftInput(this);
				new Handler().postDelayed(new EmojiPanelRunnable(this), 200L);
			}

			chatHandler.postDelayed(new ScrollToBottomRunnable(this), toolPanelShowDeley);

			break;
		// Deletes the checked messages and leaves select mode; with nothing checked, only a toast
		// is shown.
		case R.id.selectDone:
			if (adapter.checkedCount > 0) {
				adapter.checkedCount = 0;
				AppHelper.showToastSafe(this, "已删除");
				ChatMessageAdapter.selectMode = false;
				adapter.removeChecked();
				updateLastMessageId();
				adapter.notifyDataSetChanged();

				listContainer.setVisibility(View.VISIBLE);
				selectBar.setVisibility(View.GONE);

				if (chatType == 2 && (isOtherWorld || (conversation != null && conversation.getExistInChannelStatus() == 1))) {
					setNavigationRightTextVisible(false);
				} else {
					setNavigationRightIconAction(1);
					setNavigationRightTextVisible(true);
				}
				for (ClubChangeListener clubChangeListener : clubChangeListeners) {
					clubChangeListener.onConversationChanged((MessageConversation) null);
				}
			} else {
				AppHelper.showToastSafe(this, "请至少选择一条消息");
			}
			break;
		// Each click jumps to the next stored mention position and removes it; the button hides
		// when this is the last one. With no positions left it jumps to position 0, which is the
		// list header.
		case R.id.mentionButton:

			// The size is checked before removal, so the click that uses the last position also
			// hides the button.
			if (mentionPositions.size() <= 1) {

				mentionButtonView.setVisibility(View.GONE);
			}

			if (mentionPositions.size() > 0) {
				listView.setSelection(mentionPositions.get(0).intValue());
				mentionPositions.remove(0);
			} else {
				listView.setSelection(0);
			}

			break;
		// Switches to the conversation's role, then runs SwitchRoleRunnable 400 ms later.
		case R.id.interestTip: {
			interestTip.setVisibility(View.GONE);
			UserRole role = ColorfulApplication.findUserRoleById(conversation.getRoleId());
			if (role != null) {
				ColorfulApplication.changeRole(role, true);
				new Handler().postDelayed(new SwitchRoleRunnable(this), 400L);
			}
			break;
		}
		case R.id.profile_header_layout:
			AppHelper.openPersonalPage(this, ((MessageObj) v.getTag()).content.sender.roleID);
			break;

		// Failed messages offer a resend through a two-button dialog.
		case R.id.chatMessageFailureImage: {
			MessageObj sm = (MessageObj) v.getTag();
			final ShareDialogBuilder dialogBuilder = new ShareDialogBuilder();
			dialogBuilder.showOn(this).setTitle("重发该消息？").addButton("取消", new ResendCancelListener(this, dialogBuilder))
					.addButton("重发", new ResendConfirmListener(this, dialogBuilder, sm));
			break;
		}
		// Cards, feeds and operation cards need the conversation's own role, so viewing another
		// world shows the tip instead; articles open in both modes, with an extra flag in the
		// other world.
		case R.id.chatMessageCard: {
			MessageObj msg = (MessageObj) v.getTag();
			switch (msg.content.body.type) {
			case 6:
				if (isOtherWorld) {
					showInterestTip();
				} else {
					AppHelper.openPersonalPage(this, msg.content.body.rid.longValue());
				}
				break;
			case 7:
				if (isOtherWorld) {
					showInterestTip();
				} else {
					openFeed(msg.content.body.feedString);
				}
				break;
			// The article screen gets the interest name stored in the message, or the current
			// role's interest when none was stored.
			case 8:
				final News news = msg.content.body.articleString;
				Article article = new Article();
				article.setTitle(news.getArticle_title());
				article.setThumbnail(news.getArticle_thumbnail());
				article.setId(news.getArticle_id());
				Intent itArticle = new Intent(this, ArticleInfoActivity.class);
				itArticle.putExtra("name", article.getTitle());
				itArticle.putExtra("id", article.getId());
				itArticle.putExtra("json", GsonUtils.gson.toJson(article));
				itArticle.putExtra("interest_name", !TextUtils.isEmpty(news.getInterest_name()) ? news.getInterest_name()
						: ColorfulApplication.getCurrentUserRole().getInterestName());
				if (isOtherWorld) {
					itArticle.putExtra("extra_is_from_other_chat_world", true);
				}
				startActivity(itArticle);
				break;
			case 11:
				if (isOtherWorld) {
					showInterestTip();
				} else {
					OperateAction action = new OperateAction();
					action.setAid(msg.content.body.operateCardString.getAid());
					action.setP(msg.content.body.operateCardString.getP());
					action.setCon(msg.content.body.operateCardString.getTitle());
					action.setDesc(msg.content.body.operateCardString.getDesc());
					action.setImgUrl(msg.content.body.operateCardString.getImgUrl());

					MobclickAgent.onEvent(this, "OpenWheatMessage", String.valueOf(action.getAid()));
					OperateUtils.openAction(this, action);
				}
				break;
			default:
				break;
			}
			break;
		}
		case R.id.chatMessageImage: {
			MessageObj msg = (MessageObj) v.getTag();
			switch (msg.content.body.type) {
			case 2:
				// 查看大图，传入所有图片
				List<String> images = new ArrayList<String>();
				List<Long> tempIds = new ArrayList<Long>();
				int pos = 0;
				for (int i = 0; i < messages.size(); i++) {
					MessageObj messageObj = messages.get(i);
					if (messageObj.content.body.type == 2) {
						// tempIds is filled in step with images, so index i in both lists refers
						// to the same message.
						if (msg.date == messageObj.date) {
							pos = images.size();
						}
						if (messageObj.content.body.imageUrl.startsWith("http")) {
							images.add(messageObj.content.body.imageUrl);
						} else {
							images.add("file://" + messageObj.content.body.imageUrl);
						}
						tempIds.add(Long.valueOf(messages.get(i).content.tempID));
					}
				}
				String[] originals = new String[images.size()];
				String[] urls = images.toArray(new String[images.size()]);
				// Remote images with a known size get a sized original URL: "432x216" is split at
				// the last "x" into 432 and 216. Local images use their own path, and an unknown
				// size leaves a null entry.
				for (int i = 0; i < urls.length; i++) {

					String wh = imageSizes.get(tempIds.get(i));
					if (TextUtils.isEmpty(wh)) {
						continue;
					}
					// urls already carry the file prefix at this point, so the check separates
					// local from remote.
					if (!urls[i].startsWith("file://")) {
						originals[i] = AppHelper.transformImageUrl(urls[i], Integer.parseInt(wh.substring(0, wh.lastIndexOf("x"))),
								Integer.parseInt(wh.substring(wh.lastIndexOf("x") + 1)));
					} else {
						originals[i] = urls[i];
					}
				}
				AppHelper.viewImagesWithFavorite(this, originals, urls, pos, true);
				break;
			case 4:
				// 播放视频
				String path = msg.content.body.videoUrl;

				// A remote thumbnail means a remote video; otherwise the path is played as a local
				// file. Nothing plays when there is no thumbnail URL.
				if (msg.content.body.videoImageUrl != null) {
					if (msg.content.body.videoImageUrl.startsWith("http")) {
						AppHelper.playVideoUrl(this, path, msg.content.body.videoImageUrl, true);
					} else {
						AppHelper.playLocalVideo(this, new File(path));
					}
				}
				break;
			case 5:
				// 查看地图信息
				if (msg.content.body.location != null) {
					Intent it = new Intent(this, LocationSendActivity.class);
					it.putExtra("type", 1);
					it.putExtra("lat", msg.content.body.location.latitude);
					it.putExtra("lng", msg.content.body.location.longitude);
					it.putExtra("address", msg.content.body.location.address);
					startActivity(it);
				}
				break;
			default:
				break;
			}
			break;
		}
		case R.id.chatMessageText:
			if (isOtherWorld) {
				showInterestTip();
			}
			break;
		// Cancels the upload for this message's tempID, hides its progress views found by tag,
		// removes the task from both DownloadManager stores and shows the failure icon.
		case R.id.progressBarFrame: {
			MessageObj msg = (MessageObj) v.getTag();
			final HttpHandler handler = DownloadManager.getInstance().tasks.get(msg.content.tempID);
			if (handler != null) {
				View listRrogress = listView.findViewWithTag("video_progress" + msg.content.tempID);
				if (listRrogress != null) {
					listRrogress.setVisibility(View.GONE);
					View progressBarFrame = ((View) listRrogress.getParent()).findViewById(R.id.progressBarFrame);
					if (progressBarFrame != null) {
						progressBarFrame.setVisibility(View.GONE);
					}
				}
				handler.cancel();
				DownloadManager.getInstance().tasks.remove(Long.valueOf(msg.content.tempID));
				DownloadManager.getInstance().removeTask(msg.content.tempID);
				msg.content.body.isShowFailureIcon = true;

				adapter.notifyDataSetChanged();
			}
			break;
		}
		// Marks the voice as read on screen and in the database. A tap while audio plays stops it;
		// a tap on a different bubble releases the player and plays the new one, so tapping the
		// playing bubble acts as stop.
		case R.id.messageContent: {
			MessageObj msg = (MessageObj) v.getTag();
			ImageView unreadView = (ImageView) listView.findViewWithTag("unread" + msg.content.tempID);
			if (unreadView != null) {
				unreadView.setVisibility(View.GONE);
			}
			if (msg.isUnRead) {
				msg.isUnRead = false;
				MessageDao.updateReadState(msg);
			}
			final VoiceImageView voiceImageView = (VoiceImageView) v.findViewById(R.id.voiceImage);
			// A player that exists but is not playing falls through to playVoice, which releases
			// it first.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				if (playingVoiceView != null) {
					playingVoiceView.stopAnimation();
				}
				// Comparing view objects tells the bubbles apart, since playingVoiceView is set by
				// playVoice.
				if (playingVoiceView != voiceImageView) {
					mediaPlayer.release();
					mediaPlayer = null;
					playVoice(msg, voiceImageView);
				}
			} else {
				playVoice(msg, voiceImageView);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Filled by request 102 and reset to null at the start of each picker result.
	 */
	private LinkedHashMap<Long, String> originalImageData;

	/**
	 * 播放语音消息
	 * 
	 * @param msg
	 */
	void playVoice(MessageObj msg, VoiceImageView view) {
		// Remote voice is looked up in the local cache first; a missing cache entry or a missing
		// local file starts downloadVoice instead of playing. The player is prepared synchronously
		// and replaces any earlier one.
		LogUtils.log("ChatActivity", view == null ? "v = null" : "v != null");
		try {
			String url;
			// Local voice plays from its own path without touching the cache.
			if (msg.content.body.voiceUrl.startsWith("http")) {
				url = VoiceCacheDao.getLocalPathByServerUrl(msg.content.body.voiceUrl);
				if (TextUtils.isEmpty(url)) {
					downloadVoice(2, msg, view);
					return;
				}
			} else {
				url = msg.content.body.voiceUrl;
			}
			// playingVoiceView is set before the file check, so it points at this bubble even when
			// a download starts instead.
			if (url != null) {
				playingVoiceView = view;
				File file = new File(url);
				if (!file.exists()) {
					downloadVoice(2, msg, view);
				} else {
					// Any earlier player is released before a new one is created, so at most one
					// is held.
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					mediaPlayer = new MediaPlayer();
					mediaPlayer.setDataSource(file.getAbsolutePath());
					mediaPlayer.prepare();
					mediaPlayer.start();
					if (view != null) {
						view.startAnimation();
					}
					mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this, view, msg));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Timestamp passed to the live recorder when it is opened from the menu.
	 */
	long liveTimeFlag;

	/**
	 * Send button for text; initViews swaps it with the menu toggle when a draft is restored.
	 */
	TextView sendTextView;

	TextView interestTip;

	/**
	 * Public and created in initViews; selectMode lives on the adapter class, while checkedCount
	 * and removeChecked belong to this instance.
	 */
	public ChatMessageAdapter adapter;

	/**
	 * Visible in initViews only when atMsgIds is not empty, and hidden by its own click handler.
	 */
	private View mentionButtonView;

	/**
	 * Set only when the screen was opened with from equal to 3, and used for the group-creation
	 * hint in onCreate.
	 */
	private MessageGroupCreateResult groupResult;

	/**
	 * 下载语音
	 * 
	 * @param status
	 * @param msg
	 * @param voiceImageView
	 */
	private void downloadVoice(final int status, final MessageObj msg, final VoiceImageView voiceImageView) {
		// An empty voice URL shows a toast and downloads nothing.
		final String voiceUrl = msg.content.body.voiceUrl;
		if (TextUtils.isEmpty(voiceUrl)) {
			AppHelper.showToastSafe(getApplicationContext(), "文件已经不存在");
			return;
		}

		// The target file is named by the current time under the voice directory, so each download
		// gets a new file.
		final String audioUrl = StoragePaths.VOICE_DIR + TimeUtils.now();
		final HttpHandler msgDownloadHandler = FileDownloader.download(voiceUrl, audioUrl,
				new VoiceDownloadCallback(this, msg, status, voiceImageView));
		uploadDownloadWithAutoCancel(msgDownloadHandler);
	}

	/**
	 * 下载语音文件
	 */
	void fetchVoice(int status, MessageObj msg) {
		// Like downloadVoice but without the empty-URL check or a view to animate.
		uploadDownloadWithAutoCancel(FileDownloader.download(msg.content.body.voiceUrl, StoragePaths.VOICE_DIR + TimeUtils.now(),
				new VoiceFetchCallback(this, msg, status)));
	}

	/**
	 * 下载视频文件
	 */
	void fetchVideo(int status, MessageObj msg) {
		// The handler returned by the download is not kept here.
		FileDownloader.download(msg.content.body.videoUrl, StoragePaths.VIDEO_DIR + TimeUtils.now(),
				new VideoDownloadCallback(this, msg, status));
	}

	/**
	 * 上传图片，上传成功后再将消息设置到队列进行发送
	 * 
	 * @param obj
	 */
	void downloadImage(final MessageObj obj) {
		// Uploads one local image along with the original-image map from the last picker result;
		// the upload listener and the error listener take over from here.
		AvatarUploader.uploadImages(Collections.singletonList(obj.content.body.imageUrl), new ImageUploadListener(this), new ImageUploadErrorListener(this, obj), 0,
				3, 0, originalImageData);
	}

	/**
	 * 标记发送数据失败
	 * 
	 * @param tempId
	 */
	void markFailed(long tempId) {
		// Sets only the icon flag on the first matching item; callers refresh the list themselves.
		for (MessageObj messageObj : messages) {
			if (tempId == messageObj.content.tempID) {
				messageObj.content.body.isShowFailureIcon = true;
				break;
			}
		}
	}

	/**
	 * 上传语音
	 * 
	 * @param msg
	 */
	void downloadVoiceFile(final MessageObj msg) {
		// Uploads the local voice file along with its length; VoiceUploadCallback receives the
		// result.
		AvatarUploader.upload(msg.content.body.voiceUrl, new VoiceUploadCallback(this, msg), msg.content.body.voiceLength, 3, 0);
	}

	/**
	 * 重新注册视频消息的任务监听
	 */
	void registerVideoListener(MessageObj msg) {
		// Removing before adding leaves one listener per tempID for the resent video.
		VideoResendListener listener = new VideoResendListener(this, msg);
		DownloadManager.getInstance().removeTask(msg.content.tempID);
		DownloadManager.getInstance().addTask(msg.content.tempID, listener);
	}

	/**
	 * 上传视频，上传成功后再发送消息
	 */
	void startVideoUpload(MessageObj msg) {
		// The listener goes into DownloadManager under the tempID, and the upload handler goes
		// into its tasks map, so the progress frame can cancel it and handleSendResult can report
		// success or failure.
		VideoUploadListener listener = new VideoUploadListener(this, msg);
		DownloadManager.getInstance().addTask(msg.content.tempID, listener);
		HttpHandler handler = AvatarUploader.uploadVideo(msg.content.body.videoUrl, msg.content.body.videoImageUrl,
				new VideoUploadCallback(this, msg), msg.content.body.videoLength.intValue(), 3, 0);
		// Keyed by tempID, the same key the progress frame click uses to find and cancel the
		// upload.
		DownloadManager.getInstance().tasks.put(msg.content.tempID, handler);
	}

	final void refreshList() {
		// Posts the adapter refresh through chatHandler instead of notifying directly, so send
		// callbacks can call it.
		chatHandler.post(new NotifyListRunnable(this));
	}

	/**
	 * 收藏消息
	 */
	final void collectMessage(MessageObj msg) {
		// Saves a message to the user's collection with a JSON payload built per type, e.g. voice
		// as voiceUrl and voiceLength; other types send an empty JSON object.
		CollectAddParam params = new CollectAddParam(ColorfulApplication.getAccessToken());
		params.setType(Integer.valueOf(msg.content.body.type));
		Map<String, String> map = new HashMap<String, String>();
		// onLongClick offers collecting only for types 1 to 4, which are the cases built below.
		switch (msg.content.body.type) {
		case 1:
			map.put("text", msg.content.body.text);
			break;
		case 2:
			map.put("imageUrl", msg.content.body.imageUrl);
			break;
		case 3:
			LogUtils.log("mm", "voiceUrl2 = " + msg.content.body.voiceUrl);
			map.put("voiceUrl", msg.content.body.voiceUrl);
			map.put("voiceLength", "" + msg.content.body.voiceLength);
			break;
		case 4:
			map.put("videoUrl", msg.content.body.videoUrl);
			map.put("videoImageUrl", msg.content.body.videoImageUrl);
			map.put("videoLength", "" + msg.content.body.videoLength);
			break;
		default:
			break;
		}
		params.setContent(new JSONObject(map).toString());
		params.setRoleId(Long.valueOf(msg.content.sender.roleID));
		// The server id is sent as text, so collecting needs a message that handleSendResult has
		// already updated.
		params.setMessageId(String.valueOf(msg.id));
		executeRequest(new CollectAddRequest(params, new CollectResponseListener(this, this), new CollectErrorListener(this, this)));
	}

	private void showEmojiFragment(boolean show) {
		// Replacing instead of adding leaves one emoji fragment in the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, EmojiconsFragment.newInstance(show)).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the launch mode from "from": 1 a contact, 2 a saved conversation, 3 a newly
		// created group, 4 a club. Each sets channelId and the title fields; chatType comes
		// separately from the "type" extra. Service listeners are registered before the
		// conversation is reloaded and the views are built.
		super.onCreate(savedInstanceState);

		// 注册视频直播通知广播
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		// Registered before the layout is set, and unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("im.velnetro.colorful.ChatActivity.VIDEO_LIVE");
		localBroadcastManager.registerReceiver(videoLiveReceiver, filter);

		setContentView(R.layout.chat_layout2);

		// 默认软键盘隐藏
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Asks the message service to connect before this screen attaches its listeners further
		// down.
		ColorfulMessageService.ensureConnected();

		// Replaces the empty list from the field initializer with the registry's shared list.
		clubChangeListeners = ItemRegistry.getInstance().getItems();

		setNavigationRightText("详情");
		setNavigationRightTextColor(getResources().getColorStateList(R.color.selector_topbar_right));
		setNavigationRightIconAction(1);

		Intent intent = getIntent();
		int from = intent.getIntExtra("from", 0);
		chatType = intent.getIntExtra("type", 0);
		switch (from) {
		case 1:
			// 跳转到用户聊天界面
			Contact contact = (Contact) intent.getSerializableExtra("contact");
			// Chatting with the current role itself hides the details button.
			if (ColorfulApplication.getCurrentUserRole() != null
					&& ColorfulApplication.getCurrentUserRole().getId().longValue() == contact.getId()) {
				setNavigationRightTextVisible(false);
			}
			// The channel id is built from the contact's user and role together with the current
			// ones.
			channelId = p2pChannelId(contact.getUserId(), contact.getId());
			avatar = contact.getImgPath();
			chatName = contact.getNickename();
			otherUserId = contact.getUserId();
			otherRoleId = contact.getId();
			break;
		case 2:
			// 从会话跳转
			conversation = GsonUtils.gson.fromJson(intent.getStringExtra("obj"), MessageConversation.class);

			// Viewing another world means the conversation was received by a different, non-zero
			// role; a first-time toast explains this once, tracked in preferences.
			if (conversation.getReceiveRoleId() != conversation.getRoleId() && conversation.getReceiveRoleId() != 0L) {
				isOtherWorld = true;
				if (PrefsUtils.getBoolean("is_first_chat_in_other_world", true)) {
					PrefsUtils.putBoolean("is_first_chat_in_other_world", false);
					DelayedToast toast = new DelayedToast(this);
					StringBuilder msgBuilder = new StringBuilder();
					msgBuilder.append("你在\"");
					msgBuilder.append(ColorfulApplication.getCurrentUserRole().getInterest().getInterestName());
					msgBuilder.append("\"世界收看\"");

					msgBuilder.append(ColorfulApplication.findUserRoleById(conversation.getRoleId()).getInterestName());
					msgBuilder.append("\"世界的消息，如需进行其他操作，请穿越到\"");
					msgBuilder.append(ColorfulApplication.findUserRoleById(conversation.getRoleId()).getInterestName());
					msgBuilder.append("\"世界");
					toast.setMessage(msgBuilder.toString());
					toast.showForDuration(6000L);
				}

			}

			// In another world, or when the existence status is 1, the details button is hidden.
			if (isOtherWorld || conversation.getExistInChannelStatus() == 1) {
				setNavigationRightTextVisible(false);
			}

			channelId = conversation.getChannelId();
			avatar = conversation.getAvatar();
			chatName = conversation.getName();
			// Mentions are read only for group and club conversations with the mention flag set; a
			// list like "12,15" becomes ids 12 and 15.
			if (conversation.getType() != 1) {
				if (conversation.getIsMentioned()) {
					if (conversation.getAtMsgIdList() != null && conversation.getAtMsgIdList().trim().length() > 0) {
						String[] mentionedMsgIdArray = conversation.getAtMsgIdList().split(",");
						for (String msgId : mentionedMsgIdArray) {
							atMsgIds.add(Long.valueOf(Long.parseLong(msgId)));
						}
					}
				}
			}

			switch (conversation.getType()) {
			case 1:
				// 从频道id中解析对方的角色id和用户id
				try {
					// Reads the ids back out of the one-to-one channel format: the role pair at
					// index 2 and the user ids at indexes 3 and 4, taking whichever side is not
					// the current one. A parse failure is logged and leaves both ids at 0.
					String[] splits = channelId.split("_");
					String split = splits[2];
					String[] ids = split.split("-");
					if (Long.parseLong(ids[0]) == ColorfulApplication.getCurrentUserRole().getId().longValue()) {
						otherRoleId = Long.parseLong(ids[1]);
					} else {
						otherRoleId = Long.parseLong(ids[0]);
					}

					if (Long.parseLong(splits[3]) == ColorfulApplication.getLoginUserId().longValue()) {
						otherUserId = Long.parseLong(splits[4]);
					} else {
						otherUserId = Long.parseLong(splits[3]);
					}

					if (ColorfulApplication.getCurrentUserRole() != null
							&& ColorfulApplication.getCurrentUserRole().getId().longValue() == otherRoleId) {
						setNavigationRightTextVisible(false);
					}
				} catch (Exception e) {
					LogUtils.log("ChatActivity", e.getMessage());
				}
				break;
			case 3:
				club = new Club();
				// Club conversations get a Club holding only the id, taken from the text after the
				// last underscore, e.g. 42 from "CHANNEL_CLUB_42".
				final String split = channelId.substring(channelId.lastIndexOf("_") + 1);
				club.setId(Long.parseLong(split));
				break;
			default:
				break;
			}
			break;
		case 3:
			// 群聊界面
			isGroup = true;
			// Group creation passes the result object, whose id is used directly as the channel
			// id.
			groupResult = (MessageGroupCreateResult) intent.getSerializableExtra("obj");
			channelId = groupResult.id;
			chatName = groupResult.channel_name;
			break;
		case 4:
			// 俱乐部
			club = (Club) GsonUtils.fromJson(intent.getStringExtra("club_json"), Club.class);
			channelId = clubChannelId(club.getId().longValue());
			chatName = club.getClubName();
			avatar = club.getImgPath();
			break;
		default:
			break;
		}

		// 设置标题栏
		setNavigationTitle(chatName);

		// The foreground checker and chat state listener are set here and cleared in onDestroy
		// with the same instances.
		ColorfulMessageService.addMessageCallback(messageListener);
		ColorfulMessageService.addLocalMessageListener(conversationListener);
		ColorfulMessageService.setForegroundChecker(foregroundChecker);
		ColorfulMessageService.setChatStateListener(chatStateListener);

		// The intent's conversation copy is replaced by the database row, looked up under the
		// conversation's role in another world and the current role otherwise. It becomes null
		// when no row exists yet, while isOtherWorld keeps the value taken from the intent.
		conversation = ConversationDao.findConversation((isOtherWorld && null != conversation) ? conversation.getRoleId()
				: ColorfulApplication.getCurrentUserRole().getId().longValue(), channelId);
		initViews();
		bindListeners();

		// Runs after initViews so the adapter exists when addMessage refreshes it; the -1 type
		// makes it a local hint that is stored but not sent.
		if (from == 3) {
			sendTextBody(-1, "你邀请了" + groupResult.channel_name + "进行群聊");
		}
	}

	/**
	 * 退出选择模式
	 */
	private void exitSelectMode() {
		// Restores the list, hides the select bar and sets the details button the same way
		// selectDone does.
		ChatMessageAdapter.selectMode = false;
		adapter.notifyDataSetChanged();

		listContainer.setVisibility(View.VISIBLE);
		selectBar.setVisibility(View.GONE);
		if (chatType == 2 && (isOtherWorld || (conversation != null && conversation.getExistInChannelStatus() == 1))) {
			setNavigationRightTextVisible(false);
		} else {
			setNavigationRightIconAction(1);
			setNavigationRightTextVisible(true);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels a pending voice upload started by uploadVoiceAsync.
		if (recordTask != null) {
			recordTask.cancel(true);
		}
		// 保存草稿
		if (!(conversation != null && TextUtils.isEmpty(conversation.getDraft()) && inputEdit != null && TextUtils.isEmpty(inputEdit
				.getText())) && !(conversation != null && !TextUtils.isEmpty(conversation.getDraft()) && inputEdit != null && conversation
				.getDraft().equals(inputEdit.getText().toString()))) {
			// With no stored conversation, a non-empty draft creates one only for one-to-one and
			// club chats, so group drafts without a row are not saved.
			if (conversation == null && (chatType == 1 || chatType == 3) && !TextUtils.isEmpty(inputEdit.getText())) {
				conversation = new MessageConversation();
				conversation.setChannelId(channelId);
				conversation.setName(chatName);
				conversation.setAvatar(avatar);
				conversation.setType(chatType);
				conversation.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
				conversation.setLatestMsgTime(TimeUtils.now());
				conversation.setIsNotify(true);
				if (ConversationDao.findConversation(conversation.getRoleId(), conversation.getChannelId()) == null) {
					ConversationDao.insertConversation(conversation);
				}
			}

			// Saves the input as the draft, including an empty string that clears a previous
			// draft, and tells listeners.
			if (conversation != null) {
				String draft = inputEdit.getText().toString();
				ConversationDao.updateDraft(conversation.getRoleId(), channelId, draft);
				for (ClubChangeListener clubChangeListener : clubChangeListeners) {
					clubChangeListener.onDraftChanged(conversation, draft);
				}
			}
		}
		// The draft is written before the service listeners are removed and before cleanupUnsent
		// deletes rows.
		ColorfulMessageService.removeMessageCallback(messageListener);
		ColorfulMessageService.removeLocalMessageListener(conversationListener);
		ColorfulMessageService.clearForegroundChecker(foregroundChecker);

		ColorfulMessageService.clearChatStateListener(chatStateListener);
		localBroadcastManager.unregisterReceiver(videoLiveReceiver);

		// The voice player is stopped and released so no audio outlives the screen.
		if (null != mediaPlayer) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		// Unsent rows are pruned last, after the draft and listener work.
		cleanupUnsent();
		super.onDestroy();
	}

	@Override
	public void onNavigationLeftClick() {
		// Same as the back key: leave select mode first, otherwise close with RESULT_OK.
		if (ChatMessageAdapter.selectMode) {
			exitSelectMode();
		} else {
			setResultOk();
			super.onNavigationLeftClick();
		}
	}

	@Override
	public void onNavigationRightClick() {
		// The right icon's tag holds an Integer action code; only code 1 opens a settings screen
		// here.
		int type = (Integer) findViewById(R.id.navigation_right_icon).getTag();

		switch (type) {
		case 1:
			switch (chatType) {
			case 1:
				// 单聊
				Contact contact = new Contact();
				contact.setUserId(otherUserId);
				contact.setId(otherRoleId);
				contact.setNickename(chatName);
				contact.setImgPath(avatar);
				Intent toChatConfig = new Intent(this, ChatSettingActivity.class);
				toChatConfig.putExtra("channel_id", channelId);
				toChatConfig.putExtra("obj", contact);
				startActivityForResult(toChatConfig, 500);
				break;
			case 2:
				// 群聊
				Intent chatConfig = new Intent(this, GroupChatSettingActivity.class);
				chatConfig.putExtra("channel_id", channelId);
				startActivityForResult(chatConfig, 500);
				break;
			case 3:
				// 俱乐部
				Intent clubConfig = new Intent(this, ClubInfoActivity.class);
				// Needs club to be set, which onCreate does for from 4 and for type 3
				// conversations.
				clubConfig.putExtra("apiCid", club.getId());
				clubConfig.putExtra("channel_id", channelId);
				clubConfig.putExtra("from_chat", true);
				startActivityForResult(clubConfig, 500);
				break;
			default:
				break;
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 打开动态详情
	 * 
	 * @param feed
	 */
	private void openFeed(Feed feed) {
		// Opens the feed detail screen by feed id only.
		Intent openInfo = new Intent(this, CircleDetailActivity.class);
		openInfo.putExtra("id", feed.getFeedId());
		startActivity(openInfo);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(inputEdit, emojicon);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the channel's unread count under the same role choice as onCreate, and runs the
		// scroll deferred by onActivityResult.
		resumed = true;
		ConversationDao.updateUnreadCount((isOtherWorld && null != conversation) ? conversation.getRoleId()
				: ColorfulApplication.getCurrentUserRole().getId().longValue(), channelId, 0);
		// The flag is cleared before posting, so each result scrolls once.
		if (needScroll) {
			needScroll = false;
			new Handler().post(new ScrollToBottomRunnable(this));
		}
		MobclickAgent.onPageStart("ChatPage");
	}

	/**
	 * 当前界面是否处于resume状态
	 */
	boolean resumed;

	@Override
	protected void onPause() {
		super.onPause();
		// resumed goes false before the analytics page end is recorded.
		resumed = false;
		MobclickAgent.onPageEnd("ChatPage");
	}
}
