/*
 * Runs a sticky Android service that keeps a socket connection to the chat backend through
 * MetallicaApi and turns pushed data into local database rows, conversation updates, system
 * notices and status-bar notifications. All state is static: the listener lists, the notification
 * manager, the running instance and a keep-alive timer. That lets the static helpers work from
 * socket callbacks that hold no service reference. Live chat messages enter through
 * handleChatMessage2, offline batches through handleOfflineMessages and control events through
 * handleSystemMessage2; these write through ConversationDao and the other DAOs and then call the
 * registered listeners. Every outgoing request first goes through ensureConnected, which starts
 * connect2 when the socket is down; onCreate must run before instance is used and onStartCommand
 * before notifications can be posted.
 */
package im.velnetro.colorful.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.velnetro.api.request.FriendListRequest;
import com.velnetro.api.request.FriendListTask;
import com.velnetro.metallica.api.MetallicaApi;
import com.velnetro.metallica.socket.OnCloseHandler;
import com.velnetro.metallica.socket.OnConnectedHandler;
import com.velnetro.metallica.socket.OnDataHandler;
import com.velnetro.metallica.socket.OnErrorHandler;
import com.velnetro.metallica.socket.OnKickHandler;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.LiveVideoListActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.db.bean.LocalClub;
import im.velnetro.colorful.db.bean.LocalMessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.bean.RoleNewsCount;
import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.db.dao.ArticleCommentNotifyDao;
import im.velnetro.colorful.db.dao.ContactDao;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.FeedNotifyDao;
import im.velnetro.colorful.db.dao.LocalClubDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.db.dao.RoleNewsCountDao;
import im.velnetro.colorful.listener.ChatStateListener;
import im.velnetro.colorful.listener.ClubChangeListener;
import im.velnetro.colorful.listener.ConversationChangeListener;
import im.velnetro.colorful.listener.ConversationEventCallback;
import im.velnetro.colorful.listener.ForegroundChecker;
import im.velnetro.colorful.listener.ItemRegistry;
import im.velnetro.colorful.listener.MessageListener;
import im.velnetro.colorful.net.AppInitializer;
import im.velnetro.colorful.network.NetworkStateListener;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.NotifyPrefUtil;
import im.velnetro.colorful.util.PinyinUtil;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.util.TextFormatUtil;
import im.velnetro.colorful.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with NetworkDetectorReceiver so network changes drive connecting and closing
 * the socket through onNetworkStateChanged.
 */
public class ColorfulMessageService extends Service implements NetworkStateListener {

    /**
     * Receivers of locally built system notices from postSystemMessage. addLocalMessageListener
     * does not check for duplicates, so a listener added twice is called twice for each notice.
     */
    private static List<ConversationEventCallback> localMessageListeners = new ArrayList<>();
    /**
     * Receivers of dispatched chat messages. After an offline batch that yields no per-message
     * callbacks, they receive onMessage(null) instead of a message, so implementations must accept
     * null.
     */
    private static List<MessageListener> messageCallbacks = new ArrayList<>();
    /**
     * Listeners told through notifyUnreadListeners that conversation rows changed (names, avatars,
     * unread state). Adding does not check for duplicates.
     */
    private static List<ConversationChangeListener> unreadListeners = new ArrayList<>();
    /**
     * Set from outside; only syscode 50001 uses it, and when it is null the invite banner call is
     * simply skipped while the prefs are still written.
     */
    public static InviteListener inviteListener;
    /**
     * Created lazily by the first addRoleListener call and null until then, which is why
     * notifyRoleListeners and removeRoleListener both check for null.
     */
    private static List<ConversationChangeListener> roleListeners;
    /**
     * Fetched on the first onStartCommand. Before that, cancelNotifications does nothing, while
     * showNotification uses it without a null check.
     */
    private static NotificationManager notificationManager;
    /**
     * Set in onCreate and used as the Context for notification intents, toasts and friend-list
     * callbacks; null until the service has been created.
     */
    static ColorfulMessageService instance;
    /**
     * When set, isChatting(cid) reports whether that chat is open on screen. When null, every chat
     * counts as not open, so unread counts grow and notifications may be shown.
     */
    static ForegroundChecker foregroundChecker;
    /**
     * Cleared only by the same object that set it, so an older screen calling
     * clearChatStateListener cannot drop a newer screen's listener.
     */
    static ChatStateListener chatStateListener;
    /**
     * Created with isDaemon true, so its thread does not keep the process alive on its own; being
     * static, one timer serves every start of the service.
     */
    private static Timer keepAliveTimer = new Timer(true);
    /**
     * The task currently scheduled on keepAliveTimer; onStartCommand cancels and replaces it so
     * repeated starts do not stack schedules.
     */
    private static KeepAliveTask keepAliveTask;
    static Handler mainHandler = new Handler();
    /**
     * Time of the last notification that was allowed to vibrate or play sound; showNotification
     * compares against it to space alerts at least 3000 ms apart.
     */
    private static long lastVibrateTime;

    /**
     * The five socket callbacks are created once and handed to every MetallicaApi.connect call in
     * connect2, so each reconnect reuses the same handler objects.
     */
    private static final OnDataHandler dataHandler = new MessageDispatchHandler();

    private static final OnConnectedHandler connectedHandler = new OfflineMessageHandler();

    private static final OnKickHandler kickHandler = new KickHandler();

    private static final OnErrorHandler errorHandler = new ErrorHandler();

    private static final OnCloseHandler closeHandler = new CloseHandler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkDetectorReceiver.addListener(this);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        start(instance);
        NetworkDetectorReceiver.removeListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // A cancelled TimerTask cannot be scheduled again, so a new KeepAliveTask is built each
        // time; cancelling the old one first keeps a single 15-second cycle running.
        if (keepAliveTimer != null) {
            if (keepAliveTask != null) {
                keepAliveTask.cancel();
            }
            keepAliveTask = new KeepAliveTask(this);
            // 延迟1秒后每15秒执行一次
            keepAliveTimer.schedule(keepAliveTask, 1000, 15000);
        }
        return START_STICKY;
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, int networkType) {
        if (isConnected) {
            connect2();
        } else {
            MetallicaApi.Instance().closeAllClient();
        }
    }

    /**
     * 获取某条消息的摘要
     *
     * @param messageObject 消息对象
     */
    public static String getMessageSummary(MessageObj messageObject) {
        String summary = "";
        switch (messageObject.content.body.type) {
            case 1:
                if ((messageObject.scope == 2 || messageObject.scope == 3) && messageObject.content.sender.uid != ColorfulApplication.getLoginUserId()) {
                    summary = messageObject.content.sender.nick_name + ":" + messageObject.content.body.text;
                } else {
                    summary = messageObject.content.body.text;
                }
                break;
            case 3:
                summary = "[语音]";
                break;
            case 6:
                summary = "[名片]";
                break;
            case 2:
                summary = "[图片]";
                break;
            case 5:
                summary = "[位置]";
                break;
            case 7:
                summary = "[新鲜事]";
                break;
            case 8:
                summary = "[资讯]";
                break;
            case 9:
                summary = messageObject.content.body.text;
                break;
            case 10:
                // Type 10 text goes through TextFormatUtil.formatDisplayText first, and the sender
                // prefix is added to the formatted result.
                summary = TextFormatUtil.formatDisplayText(messageObject.content.body.text);
                if ((messageObject.scope == 2 || messageObject.scope == 3) && messageObject.content.sender.uid != ColorfulApplication.getLoginUserId()) {
                    summary = messageObject.content.sender.nick_name + ":" + summary;
                }
                break;
            case 4:
                summary = "[视频]";
                break;
            case 11:
                summary = messageObject.content.body.operateCardString.getTitle();
                if ((messageObject.scope == 2 || messageObject.scope == 3) && messageObject.content.sender.uid != ColorfulApplication.getLoginUserId()) {
                    summary = messageObject.content.sender.nick_name + ":" + summary;
                }
                break;
            default:
                // 当前版本不支持此消息类型
                summary = "当前版本不支持此消息类型，请尽快升级版本。";
                break;
        }
        return summary;
    }

    /**
     * 清除全部信息的提示
     */
    public static void cancelNotifications() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * 插入一条本地系统消息并通知监听者
     */
    private static void postSystemMessage(int id, long myRoleId, String msg, String chatCid, long time, long msgId) {
        LocalMessageObj systemMessage = new LocalMessageObj();
        systemMessage.setMyRoleId(myRoleId);
        systemMessage.setIsUnRead(false); // 设置为已读
        systemMessage.setText(msg);
        systemMessage.setCid(chatCid);
        systemMessage.setDate(time);
        systemMessage.setTime(time);

        systemMessage.setType(9); // 将好友验证类型的提示定义为系统消息的类型（文本类型）
        systemMessage.setId(msgId);

        // needShowSendTime compares the event time with the messages already stored for this chat
        // and role to decide whether a time divider is shown.
        if (MessageDao.needShowSendTime(time, chatCid, systemMessage.getMyRoleId())) {
            systemMessage.setIsShowSendTime(true); // 设置需要显示时间
        } else {
            systemMessage.setIsShowSendTime(false); // 设置不需要显示时间
        }
        mainHandler.post(new LocalMessageSaveRunnable2(chatCid, systemMessage));

        if (localMessageListeners.size() > 0) {
            for (int i = 0; i < localMessageListeners.size(); i++) {
                localMessageListeners.get(i).onSystemMessage(id, systemMessage);
            }
        }
    }

    /**
     * Records unseen activity only for roles other than the current one; for the current role it
     * writes nothing. A chat message for role 7 while role 5 is current adds a RoleNewsCount with
     * roleId 7 and chatCount 1, while a non-chat event sets count 1 instead. getCurrentUserRole
     * must not return null here.
     */
    private static void countUnreadNews(long myRoleId, boolean isChat) {

        if (myRoleId != ColorfulApplication.getCurrentUserRole().getId().longValue()) {
            RoleNewsCount roleNewsCount = new RoleNewsCount();
            roleNewsCount.setRoleId(myRoleId);
            if (isChat) {
                roleNewsCount.setChatCount(1);
            } else {
                roleNewsCount.setCount(1);
            }
            RoleNewsCountDao.add(roleNewsCount);
        }
    }

    /**
     * 启动服务入口
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ColorfulMessageService.class);
        intent.setAction("com.colorful.push");
        context.startService(intent);
    }

    /**
     * 添加未读及会话状态变化监听
     */
    public static void addUnreadListener(ConversationChangeListener listener) {
        if (listener != null) {
            unreadListeners.add(listener);
        }
    }

    /**
     * Ignores null and listeners that are already registered, so each callback receives a message
     * once per dispatch.
     */
    public static void addMessageCallback(MessageListener messageCallback) {
        if (messageCallback != null && !messageCallbacks.contains(messageCallback)) {
            messageCallbacks.add(messageCallback);
        }
    }

    /**
     * 设置当前聊天会话的判断方法
     */
    public static void setForegroundChecker(ForegroundChecker fc) {
        foregroundChecker = fc;
    }

    /**
     * 清除聊天状态回调监听
     */
    public static void clearChatStateListener(ChatStateListener listener) {

        if (chatStateListener == listener) {
            chatStateListener = null;
        }
    }

    /**
     * Null is ignored; duplicates are kept and each copy is called.
     */
    public static void addLocalMessageListener(ConversationEventCallback listener) {

        if (listener != null)
            localMessageListeners.add(listener);
    }

    /**
     * 查出消息对应的会话后加载头像并显示通知
     */
    private static void updateConversation(MessageObj messageObj, boolean showNotification) {
        loadAvatarThenNotify(messageObj, showNotification, ConversationDao.findConversation(messageObj.myRoleId.longValue(), messageObj.content.cid));
    }

    /**
     * 为收到的消息新建本地会话
     */
    private static void saveConversation(MessageObj messageObj, boolean useUnreadCount, int unreadCount) {
        if (ColorfulApplication.getLoginUserId() != messageObj.content.sender.uid) {
            MessageConversation conversation = new MessageConversation();
            conversation.setRoleId(messageObj.myRoleId);
            conversation.setChannelId(messageObj.content.cid);
            conversation.setName(messageObj.content.sender.nick_name);
            conversation.setAvatar(messageObj.content.sender.avatar);
            conversation.setType(messageObj.scope);
            conversation.setIsNotify(true);
            if (useUnreadCount) {
                conversation.setUnreadNumber(unreadCount);
            } else {
                conversation.setUnreadNumber(1);
            }
            conversation.setLatestMsgType(messageObj.content.body.type);
            conversation.setLatestMsgTime(messageObj.date);
            conversation.setLatestMsgDesc(getMessageSummary(messageObj));
            conversation.setReceiveRoleId(messageObj.content.sender.uid == 1000L ? messageObj.myRoleId
                    : ColorfulApplication.getCurrentUserRole().getId());
            ConversationDao.insertConversation(conversation);
        }
    }

    /**
     * Chooses the large-icon URL: the sender's avatar for scope 1 and the conversation's avatar
     * for scopes 2 and 3; any other scope passes an empty string. ImageLoadTask receives the
     * message, flag and conversation along with the URL.
     */
    private static void loadAvatarThenNotify(MessageObj messageObj, boolean showNotification, MessageConversation conversation) {
        String avatarUrl = "";
        switch (messageObj.scope) {
            case 1:
                avatarUrl = messageObj.content.sender.avatar; // 好友消息，使用发送者的头像
                break;

            case 2:
            case 3:
                avatarUrl = conversation.getAvatar();// 群消息，使用群会话的头像
                break;
        }
        new ImageLoadTask(messageObj, showNotification, conversation).execute(avatarUrl);
    }

    /**
     * 关闭数据连接
     */
    public static void closeClient(String reason) {
        LogUtils.log("closeClient", reason);
        MetallicaApi.Instance().closeAllClient();
    }

    /**
     * Calls the role listeners only when roleId is the current role and at least one listener has
     * been added.
     */
    private static void notifyRoleListeners(long roleId) {
        if (ColorfulApplication.getCurrentUserRole().getId().longValue() == roleId && roleListeners != null) {
            for (ConversationChangeListener listener : roleListeners) {
                listener.onConversationChanged();
            }
        }
    }

    /**
     * The first call creates the list and adds the listener; later calls add it only if it is not
     * already present, so each listener appears at most once.
     */
    public static void addRoleListener(ConversationChangeListener listener) {
        if (roleListeners != null) {
            if (!roleListeners.contains(listener)) {
                roleListeners.add(listener);
            }
        }
        if (roleListeners == null) {
            roleListeners = new ArrayList<>();
            roleListeners.add(listener);
        }
    }

    /**
     * Inserts a new conversation with one unread message; it is the live-message counterpart of
     * the batch count used for offline messages.
     */
    private static void saveUnreadMessage(MessageObj messageObj) {
        saveConversation(messageObj, false, 1);
    }

    /**
     * Acknowledges a batch by sending {"msgids":[...]} through updateReadFlag2. When
     * ensureConnected reports no connection, nothing is sent and there is no retry. Any exception,
     * including JSONException, is only logged.
     */
    private static void sendReadFlags(List<Long> msgIds) {

        try {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            for (long mid : msgIds) {
                array.put(mid);
            }
            obj.put("msgids", array);
            updateReadFlag2(obj, new ReadFlagHandler());
        } catch (Exception ex) {
            LogUtils.log("updateReadFlag", ex.getMessage());
        }
    }

    /**
     * Applies a role profile change from syscode 30006. A Contact is built for the friend's role,
     * and its index letter is the upper-cased first pinyin character: pinyin "zhang" gives "Z". An
     * empty pinyin or a result that AppHelper.isSingleLetter rejects gives "#". The matching p2p
     * conversation row gets the new name and avatar, unread listeners are told, and saving the
     * contact is posted to mainHandler.
     */
    private static void handleUpdateRole(JSONObject syncRole) {
        long iid = syncRole.optLong("interestId");
        long uid = syncRole.optLong("uid");
        long rid = syncRole.optLong("id");
        String nickName = syncRole.optString("nickname");
        String headImg = syncRole.optString("imgPath");
        int level = syncRole.optInt("level");
        Contact contact = new Contact();
        contact.setId(rid);
        contact.setNickename(nickName);
        String pinyin = PinyinUtil.getPinyin(contact.getNickename());
        contact.setTitle(pinyin.isEmpty() ? "#" : pinyin.toUpperCase().charAt(0) + "");
        if (!AppHelper.isSingleLetter(contact.getTitle())) {
            contact.setTitle("#");
        }
        contact.setImgPath(headImg);
        contact.setLevel(level);
        long myRoleId = ColorfulApplication.findRoleIdByInterestId(iid);
        // Contacts are stored per local role, so the update replaces the friend's row of that role.
        contact.setMyRoleId(myRoleId);
        contact.setUserId(uid);
        contact.setInterestId(iid);
        // The p2p channel id is rebuilt from the friend's uid and role id plus the logged-in uid
        // and this device's role for the same interest, so it matches the cid under which that
        // chat's conversation is stored.
        String chatCid = ChatActivity.buildP2pChannelId(
                uid,
                rid,
                ColorfulApplication.getLoginUserId(),
                ColorfulApplication.findRoleIdByInterestId(iid)
        );
        ConversationDao.updateNameAndAvatar(myRoleId, chatCid, nickName, headImg);
        notifyUnreadListeners();
        mainHandler.post(new ContactSaveRunnable(contact, rid, nickName, headImg));
    }

    /**
     * Like the other wrappers ending in 2, it sends the request only while connected; otherwise
     * the request and its callback are dropped, and ensureConnected may start a reconnect.
     */
    public static void kickChannel2(JSONObject ch, OnDataHandler dataCallback) {

        if (ensureConnected()) {
            MetallicaApi.Instance().kickChannel(ch, dataCallback);
        }
    }

    /**
     * Requests the friend list for role rid with the access token; FriendsCallback and
     * RefreshFriendErrorCallback are both bound to the running instance, so this needs onCreate to
     * have run.
     */
    private static void refreshFriendList(long rid) {
        FriendListRequest fr = new FriendListRequest(ColorfulApplication.getAccessToken());
        fr.setRoleId(rid);
        AppInitializer.execute(new FriendListTask(fr, new FriendsCallback(instance, false, rid),
                new RefreshFriendErrorCallback(instance, false)), null);
    }

    /**
     * Posts a status-bar notification only when every gate passes: notifications are enabled, the
     * conversation allows them, showNotification is true and the sender uid is not 1000. The title
     * is the conversation name and the text is "[N条]" plus the summary. With 3 unread messages and
     * a private text "hi" from nick "X", the text reads "[3条]X:hi".
     */
    static void showNotification(Bitmap avatar, MessageObj messageObj, boolean showNotification, MessageConversation conversation) {
        if (!NotifyPrefUtil.isNotifyEnabled()) {
            return;
        }

        if (!ConversationDao.shouldNotify(messageObj.myRoleId.longValue(), messageObj.content.cid)) {
            return;
        }

        if (showNotification && 1000L != messageObj.content.sender.uid) {
            long showTime = System.currentTimeMillis();
            String summary;
            // getMessageSummary adds the sender only in group and club scopes, so private chats
            // get the nick prefixed here instead.
            if (messageObj.scope == 1) {
                summary = messageObj.content.sender.nick_name + ":" + getMessageSummary(messageObj);
            } else {
                summary = getMessageSummary(messageObj);
            }

            Intent it = new Intent(instance, MainActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            it.putExtra("from", "fromNotify");
            it.putExtra("MessageConversation", GsonUtils.toJson(conversation));

            // Request code 0 together with FLAG_UPDATE_CURRENT reuses one PendingIntent for
            // MainActivity and replaces its extras with this conversation's serialized data.
            PendingIntent pi = PendingIntent.getActivity(instance, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(instance);

            compatBuilder.setContentTitle(conversation.getName()).setContentText("[" + conversation.getUnreadNumber() + "条]"
                    + summary).setSmallIcon(R.drawable.icon_notify).setLargeIcon(avatar).setWhen(showTime).setContentIntent(pi).setTicker(summary);


            Notification notification = compatBuilder.build();
            notification.defaults = 16;
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            if (NotifyPrefUtil.isAlertEnabled()) {
                // Sound and vibration are allowed when more than 3000 ms have passed since the
                // last alert, or when the clock went backwards and the difference is negative.
                // With the last alert at 10000 and now 12000, the gap of 2000 blocks both; at
                // 13500 they are allowed and the timestamp moves. The timestamp moves even when
                // both vibrate and sound are switched off.
                if ((System.currentTimeMillis() - lastVibrateTime < 0) || (System.currentTimeMillis() - lastVibrateTime > 3000)) {
                    lastVibrateTime = System.currentTimeMillis();
                    if (NotifyPrefUtil.isVibrateEnabled()) {
                        // Vibrates twice for 250 ms with a 250 ms pause between, starting without
                        // delay.
                        notification.vibrate = new long[]{0, 250, 250, 250};
                    }

                    if (NotifyPrefUtil.isSoundEnabled()) {
                        notification.defaults |= Notification.DEFAULT_SOUND;
                    }
                }
            }
            // The notification id is the conversation id cast to int, so each conversation keeps
            // one notification that each new message replaces.
            notificationManager.notify((int) conversation.getId(), notification);

        }
    }

    /**
     * List.remove drops only the first occurrence, so a listener that was added twice is still
     * registered once afterwards.
     */
    public static void removeUnreadListener(ConversationChangeListener listener) {
        if (listener != null) {
            if (unreadListeners.contains(listener)) {
                unreadListeners.remove(listener);
            }
        }
    }

    /**
     * Does nothing for null or unregistered callbacks; since adding rejects duplicates, one
     * removal is enough.
     */
    public static void removeMessageCallback(MessageListener messageCallback) {
        if (messageCallback != null) {
            if (messageCallbacks.contains(messageCallback)) {
                messageCallbacks.remove(messageCallback);
            }
        }
    }

    /**
     * Only clears when fc is the checker currently set, so a screen closing late does not remove
     * one set by a newer screen.
     */
    public static void clearForegroundChecker(ForegroundChecker fc) {
        if (foregroundChecker == fc) {
            foregroundChecker = null;
        }
    }

    /**
     * Replaces any current listener without notifying the old one.
     */
    public static void setChatStateListener(ChatStateListener listener) {
        chatStateListener = listener;
    }

    /**
     * Removes one occurrence; listeners added more than once stay registered with their remaining
     * copies.
     */
    public static void removeLocalMessageListener(ConversationEventCallback listener) {
        if (listener != null)
            if (localMessageListeners.contains(listener))
                localMessageListeners.remove(listener);
    }

    /**
     * Prepares a message for storage and display. Messages from others take the server date as
     * tempID and body time, while the user's own keep theirs. All three status flags are set to
     * the delivered state, and the send-time divider is decided against stored messages. The
     * message is then posted to mainHandler inside a MessageDeleteRunnable.
     */
    public static void markSent(MessageObj messageObject) {

        if (messageObject.content.sender.uid != ColorfulApplication.getLoginUserId()) {
            // 接收方的消息使用消息时间
            messageObject.content.tempID = messageObject.date;
            messageObject.content.body.time = messageObject.date;
        }

        messageObject.content.body.isSendingSuccess = true; // 消息发送成功
        messageObject.content.body.isFileUploadSuccess = true; // 设置为文件上传成功
        messageObject.content.body.isShowFailureIcon = false; // 设置为不显示失败图标

        messageObject.content.body.isShowSendTime = MessageDao.needShowSendTime(messageObject.date, messageObject.content.cid, messageObject.myRoleId.longValue());

        mainHandler.post(new MessageDeleteRunnable(messageObject));
    }

    /**
     * Increments the stored unread number by one for a single live message: a conversation showing
     * 4 unread is saved with 5, unless saveChatMessage resets it to 0.
     */
    static void updateConversationUnread(MessageObj messageObj, MessageConversation conversation, boolean showNotification, boolean aboutMe) {
        saveChatMessage(messageObj, conversation, showNotification, aboutMe, conversation.getUnreadNumber() + 1);
    }

    /**
     * Writes the latest message into the conversation row. For another user's message in a chat
     * that is not open, the given unreadCount and aboutMe are stored; otherwise the unread number
     * becomes 0 and aboutMe false. For example, with 4 stored plus one new message and the chat
     * open, 0 is saved. The at-message list stored is the one on the conversation object, which
     * callers may have just extended.
     */
    static void saveChatMessage(MessageObj messageObj, MessageConversation conversation, boolean showNotification, boolean aboutMe, int unreadCount) {
        if (ColorfulApplication.getLoginUserId() != messageObj.content.sender.uid
                && (foregroundChecker == null || !foregroundChecker.isChatting(messageObj.content.cid))) {
            ConversationDao.updateLatestMessage(
                    messageObj.myRoleId.longValue(),
                    messageObj.content.cid,
                    messageObj.date,
                    getMessageSummary(messageObj),
                    messageObj.content.body.type,
                    unreadCount,
                    aboutMe,
                    conversation.getAtMsgIdList(),
                    ColorfulApplication.getCurrentUserRole().getId().longValue()
            );
        } else {
            ConversationDao.updateLatestMessage(
                    messageObj.myRoleId.longValue(),
                    messageObj.content.cid,
                    messageObj.date,
                    getMessageSummary(messageObj),
                    messageObj.content.body.type,
                    0,
                    false,
                    conversation.getAtMsgIdList(),
                    ColorfulApplication.getCurrentUserRole().getId().longValue()
            );
        }

        // Only calls with showNotification false go on to dispatch, and they pass false for
        // skipNotification. The offline batch passes true and notifies once for the whole batch at
        // its end.
        if (!showNotification) {
            dispatchMessage(messageObj, true, showNotification);
        }
    }

    /**
     * When dispatch is false, callbacks are skipped. Sender uid 1000 messages reach callbacks only
     * when they belong to the current role. A notification is requested when all three hold: the
     * sender uid is not the current role's uid, skipNotification is false, and either the app is
     * in the background, no checker is set, or that chat is not
     * open.
     */
    static void dispatchMessage(MessageObj messageObj, boolean dispatch, boolean skipNotification) {
        // markSent runs first so the stored copy and every callback see the delivered flags and
        // timestamps, and countUnreadNews then records activity for roles other than the current
        // one.
        markSent(messageObj);
        countUnreadNews(messageObj.myRoleId.longValue(), true);
        if (dispatch && (messageObj.content.sender.uid != 1000L ||
                (messageObj.content.sender.uid == 1000L
                        && messageObj.myRoleId.longValue() == ColorfulApplication.getCurrentUserRole().getId().longValue()))) {
            if (ColorfulApplication.getCurrentUserRole().getUid().longValue() != messageObj.content.sender.uid
                    && (AppHelper.isAppInBackground(ColorfulApplication.getAppContext()) || foregroundChecker == null
                    || !foregroundChecker.isChatting(messageObj.content.cid)) && !skipNotification) {
                updateConversation(messageObj, true);
            } else {
                updateConversation(messageObj, false);
            }

            // Callbacks run after the conversation lookup and on the caller's thread, in
            // registration order.
            if (messageCallbacks.size() > 0) {
                for (int i = 0; i < messageCallbacks.size(); i++) {
                    messageCallbacks.get(i).onMessage(messageObj);
                }
            }
        } else {
            // Messages that are not dispatched, or that come from uid 1000 for another role, still
            // go through the avatar load without a notification and reach no callback.
            updateConversation(messageObj, false);
        }
    }

    /**
     * Processes a batch of offline messages. All ids are acknowledged first, and items with flag 2
     * go to handleSystemMessage2. For flag 1 chat items, a first pass prepares each message and
     * gathers per-cid data: newest message, count and @-mention ids. Already stored messages are
     * removed before saving, then each conversation is created or updated once. At most one
     * notification follows, for the first message whose role is current and whose conversation
     * allows notifying.
     */
    static void handleOfflineMessages(JSONArray msgs) {
        long beginTime = System.currentTimeMillis();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < msgs.length(); i++) {
            JSONObject body = msgs.optJSONObject(i);
            ids.add(body.optLong("id"));
        }
        // Read flags go out for every item in the batch, system items included, before any of them
        // is processed.
        if (ids.size() > 0) {
            sendReadFlags(ids);
        }

        boolean pushNotify = false;
        MessageObj pushMessage = null;
        List<MessageObj> pullMessages = new ArrayList<>();
        List<MessageObj> messages = new ArrayList<>();
        Map<String, MessageObj> cids = new HashMap<>();
        Map<String, String> atMsgIdCache = new HashMap<>();
        Map<String, Integer> unreadCountCache = new HashMap<>();
        for (int i = 0; i < msgs.length(); i++) {
            JSONObject itemObj = msgs.optJSONObject(i);
            switch (itemObj.optInt("flag")) {
                case 1:
                    MessageObj offlineMessage = GsonUtils.gson.fromJson(itemObj.toString(), MessageObj.class);

                    // Bodies with a type above 11 have no model here, so the raw body JSON is kept
                    // on the message as unknownTypeBody.
                    if (offlineMessage.content.body.type > 11) {
                        try {
                            offlineMessage.content.body.unknownTypeBody = itemObj.optJSONObject("content").optJSONObject("body").toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Until a message qualifies, each chat message is tested: it must belong to
                    // the current role and its conversation must allow notifying. The first one
                    // that passes stays as pushMessage for the rest of the batch.
                    if (!pushNotify) {
                        pushMessage = GsonUtils.gson.fromJson(itemObj.toString(), MessageObj.class);
                        pushMessage.myRoleId = ColorfulApplication.findRoleIdByInterestId(pushMessage.content.sender.interestID);

                        if (pushMessage.myRoleId.longValue() == ColorfulApplication.getCurrentUserRole().getId().longValue()
                                && ConversationDao.shouldNotify(pushMessage.myRoleId.longValue(), pushMessage.content.cid)) {
                            // 当前角色的消息，需要通知
                            pushNotify = true;
                        } else {
                            pushMessage = null;
                            pushNotify = false;
                        }
                    }
                    // 判断是否为与自己相关的消息（即是否有其他人@我了）
                    // 汇总此消息对应的会话下的AtMsgIdList（使用逗号连接）
                    if (offlineMessage.content.body.text != null && offlineMessage.scope != 1 && offlineMessage.content.body.atList != null && offlineMessage.content.body.atList.size() > 0) {
                        for (long atUid : offlineMessage.content.body.atList) {
                            // 是否包含我 或者 他人@所有人
                            if (atUid == ColorfulApplication.getLoginUserId() || (atUid == -1 && offlineMessage.content.sender.uid != ColorfulApplication.getLoginUserId())) {
                                // 缓存起来
                                String prvAtMsgIdList = atMsgIdCache.get(offlineMessage.content.cid);
                                if (prvAtMsgIdList != null && prvAtMsgIdList.trim().length() > 0) {
                                    atMsgIdCache.put(offlineMessage.content.cid, new StringBuilder(prvAtMsgIdList).append(",").append(offlineMessage.id).toString());
                                } else {
                                    atMsgIdCache.put(offlineMessage.content.cid, String.valueOf(offlineMessage.id));
                                }
                                break;
                            }
                        }
                    }
                    offlineMessage.myRoleId = (ColorfulApplication.findRoleIdByInterestId(offlineMessage.content.sender.interestID));

                    if (offlineMessage.content.sender.uid != ColorfulApplication.getLoginUserId()) {
                        // 接收方的消息使用消息时间
                        offlineMessage.content.tempID = offlineMessage.date;
                        offlineMessage.content.body.time = offlineMessage.date;
                    }
                    offlineMessage.content.body.isSendingSuccess = true; // 消息发送成功
                    offlineMessage.content.body.isFileUploadSuccess = true; // 设置为文件上传成功
                    offlineMessage.content.body.isShowFailureIcon = false; // 设置为不显示失败图标

                    // The time divider is decided against the previous message of this batch,
                    // whatever its conversation; the first message of the batch always shows it.
                    if (messages.size() == 0 || AppHelper.isIntervalExceeded(offlineMessage.date, messages.get(messages.size() - 1).date)) {
                        offlineMessage.content.body.isShowSendTime = true; // 设置需要显示时间
                    } else {
                        offlineMessage.content.body.isShowSendTime = false; // 设置不需要显示时间
                    }

                    messages.add(offlineMessage);

                    // Messages for the chat that is open are kept in ascending id order by
                    // insertion, so ids arriving as 5, 3, 4 end up as 3, 4, 5, and an equal id
                    // goes before its twin.
                    if (foregroundChecker != null && foregroundChecker.isChatting(offlineMessage.content.cid)) {
                        boolean insertSuccess = false;
                        for (int ipos = 0; ipos < pullMessages.size(); ipos++) {
                            MessageObj checkedMessage = pullMessages.get(ipos);
                            if (offlineMessage.id <= checkedMessage.id) {
                                insertSuccess = true;
                                pullMessages.add(ipos, offlineMessage);
                                break;
                            }
                        }

                        if (!insertSuccess) {
                            pullMessages.add(offlineMessage);
                        }
                    }
                    // Keeps the message with the highest id per cid; that message later supplies
                    // the conversation's preview, type and time.
                    MessageObj lastMessage = cids.get(offlineMessage.content.cid);
                    if (lastMessage == null || offlineMessage.id > lastMessage.id) {
                        cids.put(offlineMessage.content.cid, offlineMessage);
                    }

                    // Counts every chat message per cid, so three messages to one group give 3 for
                    // that cid.
                    Integer messageCount = unreadCountCache.get(offlineMessage.content.cid);
                    if (messageCount == null) {
                        unreadCountCache.put(offlineMessage.content.cid, 1);
                    } else {
                        unreadCountCache.put(offlineMessage.content.cid, messageCount + 1);
                    }
                    break;

                case 2:
                    handleSystemMessage2(itemObj.toString(), true);

                    break;
            }
        }
        if (messages.size() > 0) {
            long startTime = System.currentTimeMillis();
            List<Long> msgIds = new ArrayList<>();
            for (MessageObj msg : messages) {
                msgIds.add(msg.id);
            }
            // Ids already in the database are removed from the list before saveAll, so they are
            // not stored again. The per-cid counts, latest messages and mentions gathered above
            // still include them.
            List<Long> tempIds = MessageDao.findExistingIds(msgIds);
            if (pushMessage != null) {
                if (pushMessage.myRoleId.longValue() != ColorfulApplication.getCurrentUserRole().getId().longValue()) {
                    countUnreadNews(pushMessage.myRoleId.longValue(), true);
                }

            }
            if (tempIds != null && tempIds.size() > 0) {
                Iterator<MessageObj> iterator = messages.iterator();
                while (iterator.hasNext()) {
                    MessageObj messageItem = iterator.next();
                    for (Long tid : tempIds) {
                        if (messageItem.id == tid.longValue()) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            MessageDao.saveAll(messages);

            LogUtils.log("ColorfulMessageService", "offline cost time is " + (System.currentTimeMillis() - startTime));
        }

        // Updates each conversation once, using the newest message of its cid and the batch
        // counts.
        for (Map.Entry<String, MessageObj> entry : cids.entrySet()) {
            MessageObj messageObj = entry.getValue();
            boolean aboutMe = atMsgIdCache.containsKey(messageObj.content.cid); // 是否有人@我了
            switch (messageObj.scope) {
                // 单聊
                case 1:

                    MessageConversation conversation = ConversationDao.findConversation(messageObj.myRoleId.longValue(), messageObj.content.cid);
                    // A new private conversation starts with the batch count. An existing one adds
                    // the count to its stored number, so 2 stored plus 3 offline gives 5, unless
                    // the chat is open or the sender is the user, which gives 0. Private chats
                    // store aboutMe false and no at-list.
                    if (conversation == null) {
                        saveConversation(messageObj, true, unreadCountCache.get(messageObj.content.cid));
                    } else {
                        if (ColorfulApplication.getLoginUserId() != messageObj.content.sender.uid
                                && (foregroundChecker == null || !foregroundChecker.isChatting(messageObj.content.cid))) {
                            ConversationDao.updateLatestMessage(
                                    messageObj.myRoleId.longValue(),
                                    messageObj.content.cid,
                                    messageObj.date,
                                    getMessageSummary(messageObj),
                                    messageObj.content.body.type,
                                    unreadCountCache.get(messageObj.content.cid) + conversation.getUnreadNumber(),
                                    false,
                                    null,
                                    (messageObj.content.sender.uid == 1000L ? messageObj.myRoleId : ColorfulApplication.getCurrentUserRole().getId()).longValue()
                            );
                        } else {
                            ConversationDao.updateLatestMessage(
                                    messageObj.myRoleId.longValue(),
                                    messageObj.content.cid,
                                    messageObj.date,
                                    getMessageSummary(messageObj),
                                    messageObj.content.body.type,
                                    0,
                                    false,
                                    null,
                                    (messageObj.content.sender.uid == 1000L ? messageObj.myRoleId : ColorfulApplication.getCurrentUserRole().getId()).longValue()
                            );
                        }
                    }
                    break;

                // 群聊
                case 2:

                    MessageConversation messageConversation = ConversationDao.findConversation(messageObj.myRoleId.longValue(), messageObj.content.cid);

                    // An unknown group is looked up on the server, and GroupCreateHandler receives
                    // the message plus both caches to build the conversation. When not connected,
                    // nothing is requested; a JSONException from building the request is ignored.
                    if (messageConversation == null) {
                        try {
                            getChannelInfo(new JSONObject().put("cid", messageObj.content.cid), new GroupCreateHandler(messageObj, aboutMe, atMsgIdCache, unreadCountCache));
                        } catch (JSONException e) {
                        }
                    } else {
                        // 将此条消息对应的@信息更新到会话数据库中
                        if (aboutMe) {
                            if (messageConversation.getAtMsgIdList() != null && messageConversation.getAtMsgIdList().trim().length() > 0) {
                                messageConversation.setAtMsgIdList(new StringBuilder(messageConversation.getAtMsgIdList()).append(",").append(atMsgIdCache.get(messageObj.content.cid)).toString());
                            } else {
                                messageConversation.setAtMsgIdList(atMsgIdCache.get(messageObj.content.cid));
                            }
                        }
                        int unreadCount = messageConversation.getUnreadNumber();
                        saveChatMessage(messageObj, messageConversation, true, aboutMe, unreadCountCache.get(messageObj.content.cid) + unreadCount);
                    }
                    break;

                // 俱乐部
                case 3:

                    MessageConversation clubConversation = ConversationDao.findConversation(messageObj.myRoleId.longValue(), messageObj.content.cid);

                    // Clubs follow the same path as groups: ClubInfoHandler builds a missing
                    // conversation from server data, and an existing one gets its mentions, unread
                    // sum and latest message updated.
                    if (clubConversation == null) {
                        try {
                            getChannelInfo(new JSONObject().put("cid", messageObj.content.cid), new ClubInfoHandler(messageObj, aboutMe, atMsgIdCache, unreadCountCache));
                        } catch (JSONException e) {
                        }
                    } else {
                        // 将此条消息对应的@信息更新到会话数据库中
                        if (aboutMe) {
                            if (clubConversation.getAtMsgIdList() != null && clubConversation.getAtMsgIdList().trim().length() > 0) {
                                clubConversation.setAtMsgIdList(new StringBuilder(clubConversation.getAtMsgIdList()).append(",").append(atMsgIdCache.get(messageObj.content.cid)).toString());
                            } else {
                                clubConversation.setAtMsgIdList(atMsgIdCache.get(messageObj.content.cid));
                            }
                        }
                        int unreadCount = clubConversation.getUnreadNumber();
                        saveChatMessage(messageObj, clubConversation, true, aboutMe, unreadCountCache.get(messageObj.content.cid) + unreadCount);
                    }
                    break;
            }
        }

        // One notification is shown for pushMessage. Then each message for the open chat goes to
        // every callback in id order, skipping uid 1000 messages meant for other roles. When the
        // open chat received nothing, callbacks get onMessage(null), and unread listeners are told
        // in both cases.
        if (pushNotify && pushMessage != null) {
            // 为最后一条消息显示通知
            updateConversation(pushMessage, true);

            if (pullMessages.size() > 0) {
                for (int i = 0; i < pullMessages.size(); i++) {
                    if (messageCallbacks.size() > 0) {
                        for (int j = 0; j < messageCallbacks.size(); j++) {
                            if (pullMessages.get(i).content.sender.uid != 1000L ||
                                    (pullMessages.get(i).content.sender.uid == 1000L
                                            && pullMessages.get(i).myRoleId.longValue() == ColorfulApplication.getCurrentUserRole().getId().longValue())) {
                                messageCallbacks.get(j).onMessage(pullMessages.get(i));
                            }
                        }
                    }
                }
            } else {
                notifyMessageCallbacks();
            }
            notifyUnreadListeners();
        } else {
            notifyMessageCallbacks();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        LogUtils.log("ColorfulMessageService", "offline costtime = " + costTime);
    }

    public static void updateChannelInfo2(JSONObject cinfo, OnDataHandler dataCallback) {

        if (ensureConnected()) {
            MetallicaApi.Instance().updateChannelInfo(cinfo, dataCallback);
        }
    }

    /**
     * Returns the current connection state without waiting. When the network is up and a client
     * exists, but it is neither connected nor connecting, connect2 is started and false is still
     * returned. When the network is down or no client exists yet, it returns false and starts no
     * connection.
     */
    public static boolean ensureConnected() {

        boolean connected = false;

        if (NetworkDetectorReceiver.isNetworkAvailable() && MetallicaApi.Instance().getConnectorClient() != null) {
            connected = MetallicaApi.Instance().getConnectorClient().isConnected();
            if (!connected && !MetallicaApi.Instance().getConnectorClient().isConnecting()) {
                connect2();
            }
        }

        return connected;
    }

    /**
     * Connects only when the network is available, an access token is set and the login uid is not
     * 0; each failed check is just logged. The uid goes as a string together with the token and
     * the five shared handlers.
     */
    public static void connect2() {
        if (NetworkDetectorReceiver.isNetworkAvailable()) {
            if (ColorfulApplication.getAccessToken() != null) {
                if (ColorfulApplication.getLoginUserId() != 0) {
                    MetallicaApi.Instance().connect(
                            "connector.chat.example",
                            3014,
                            String.valueOf(ColorfulApplication.getLoginUserId()),
                            ColorfulApplication.getAccessToken(),
                            connectedHandler,
                            dataHandler,
                            kickHandler,
                            closeHandler,
                            errorHandler
                    );
                } else {
                    LogUtils.log("connect()", "uid is 0 !");
                }
            } else {
                LogUtils.log("connect()", "token is null !");
            }
        } else {
            LogUtils.log("service connect()", "network not avaliable");
        }
    }

    /**
     * 系统消息
     *
     * @param msg                 消息
     * @param sendNotificationBar 为true时处理异地登录下线
     */
    static void handleSystemMessage2(final String msg, boolean sendNotificationBar) {
        try {

            JSONObject body = new JSONObject(msg);
            long messageId = body.optLong("id");
            long messageGenerateTime = body.optLong("date");
            JSONObject messageBody = body.optJSONObject("content");
            int syscode = messageBody.optInt("syscode");
            JSONObject arguments = messageBody.optJSONObject("arguments");
            String chatCid = arguments.optString("cid");
            switch (syscode) {
                case 1:
                    // Remote login only acts when sendNotificationBar is true: a toast is shown,
                    // the access token is cleared and the app returns to login.
                    if (sendNotificationBar) {
                        AppHelper.showToastSafe(instance, "在其他设备登陆");
                        ColorfulApplication.setAccessToken((String) null);
                        AppHelper.logoutToLogin();
                    }
                    break;
                case 10000:
                    LogUtils.info("sys", "CREATE_GROUP_CHAT");
                    break;
                // If the logged-in user is among the invitees, member state 0 is set and the
                // notice reads "F邀请了你加入群聊", or lists every name as in "F邀请了X、Y加入群聊" for several
                // invitees. If the user invited, it reads "你邀请了X、Y进行群聊", otherwise "F邀请了X、Y进行群聊".
                // Names are joined with "、" with none after the last.
                case 10001:
                    LogUtils.info("sys", "INVITE_JION_GROUP_CHAT");
                    JSONArray toUsers = arguments.optJSONArray("toUsers");
                    JSONObject fromUser = arguments.optJSONObject("fromUser");
                    long iid = arguments.optLong("iid");

                    List<GroupChatMember> toUserList = GsonUtils.gson.fromJson(toUsers.toString(), new GroupMemberListType().getType());
                    GroupChatMember fromGroupChatMember = GsonUtils.gson.fromJson(fromUser.toString(), GroupChatMember.class);
                    // 自己被邀请
                    String content = "";
                    boolean isJoin = false;
                    for (GroupChatMember sub : toUserList) {
                        if (sub.uid == ColorfulApplication.getLoginUserId()) {
                            isJoin = true;
                            break;
                        }
                    }
                    if (isJoin) {
                        ConversationDao.updateMemberState(ColorfulApplication.findRoleIdByInterestId(iid), chatCid, 0);
                        content += new StringBuilder(fromGroupChatMember.nick_name + "邀请了").toString();
                        if (toUserList.size() > 1) {
                            for (int i = 0; i < toUserList.size(); i++) {
                                content += toUserList.get(i).nick_name;
                                if (toUserList.size() - 1 != i) {
                                    content += "、";
                                }
                            }
                        } else {
                            content += "你";
                        }
                        content += "加入群聊";
                    } else {
                        // 发送者自己 且不属于进群的
                        if (fromGroupChatMember.uid == ColorfulApplication.getLoginUserId()) {
                            content = "你邀请了";
                            for (int i = 0; i < toUserList.size(); i++) {
                                content += toUserList.get(i).nick_name;
                                if (toUserList.size() - 1 != i) {
                                    content += "、";
                                }
                            }
                            content += "进行群聊";
                        } else {// 群聊其他人
                            content += new StringBuilder(fromGroupChatMember.nick_name + "邀请了").toString();
                            for (int i = 0; i < toUserList.size(); i++) {
                                content += toUserList.get(i).nick_name;
                                if (toUserList.size() - 1 != i) {
                                    content += "、";
                                }
                            }
                            content += new StringBuilder("进行群聊").toString();
                        }
                    }
                    // The group avatar is refreshed from the "logo" argument before the notice is
                    // stored under the role that matches iid.
                    ConversationDao.updateAvatar(ColorfulApplication.findRoleIdByInterestId(iid), chatCid, arguments.optString("logo"));
                    postSystemMessage(10001, ColorfulApplication.findRoleIdByInterestId(iid), content, chatCid, messageGenerateTime, messageId);
                    break;
                case 10002:
                    LogUtils.info("sys", "QUIT_GROUP_CHAT");
                    // A member leaving updates the group avatar from "logo" and posts
                    // "<nick>退出了群聊"; the member's uid is not compared with the logged-in user.
                    JSONObject user = arguments.optJSONObject("user");
                    long qiid = arguments.optLong("iid");
                    GroupChatMember mGroupChatMember = GsonUtils.gson.fromJson(user.toString(), GroupChatMember.class);
                    ConversationDao.updateAvatar(ColorfulApplication.findRoleIdByInterestId(qiid), chatCid, arguments.optString("logo"));
                    postSystemMessage(10002, ColorfulApplication.findRoleIdByInterestId(qiid), mGroupChatMember.nick_name + "退出了群聊", chatCid, messageGenerateTime, messageId);
                    break;
                case 10003:
                    LogUtils.info("sys", "MODIFIED_GROUP_NAME");
                    JSONObject xFromUser = arguments.optJSONObject("fromUser");
                    long xqiid = arguments.optLong("iid");
                    // Renames the conversation, and the notice says "你" when the logged-in user
                    // made the change, otherwise the changer's nick. A missing "name" throws, so
                    // nothing is renamed.
                    GroupChatMember groupChatMember = GsonUtils.gson.fromJson(xFromUser.toString(), GroupChatMember.class);
                    String groupName = arguments.getString("name");
                    ConversationDao.updateName(ColorfulApplication.findRoleIdByInterestId(xqiid), chatCid, groupName);
                    postSystemMessage(10003, ColorfulApplication.findRoleIdByInterestId(xqiid), (groupChatMember.uid == ColorfulApplication.getLoginUserId() ? "你" : groupChatMember.nick_name) + "修改群聊名称为" + groupName, chatCid, messageGenerateTime, messageId);
                    break;
                case 10004:
                    LogUtils.info("sys", "KICK_FROM_GROUP");
                    JSONObject kickUser = arguments.optJSONObject("toUser");
                    JSONObject kickFromUser = arguments.optJSONObject("fromUser");
                    long kickIid = arguments.optLong("iid");
                    GroupChatMember kickFromUserMember = GsonUtils.gson.fromJson(kickFromUser.toString(), GroupChatMember.class);
                    GroupChatMember kickToUser = GsonUtils.gson.fromJson(kickUser.toString(), GroupChatMember.class);
                    // Three texts: the user removed someone, someone removed the user, or a third
                    // member was removed. Only the second case sets member state 1 for this
                    // conversation.
                    String kickContent;
                    if (kickFromUserMember.uid == ColorfulApplication.getLoginUserId()) {
                        // 自己踢别人
                        kickContent = "你将" + kickToUser.nick_name + "移出了群聊";
                    } else if (kickToUser.uid == ColorfulApplication.getLoginUserId()) {
                        // 别人踢自己

                        kickContent = kickFromUserMember.nick_name + "将你移出了群聊";
                        ConversationDao.updateMemberState(ColorfulApplication.findRoleIdByInterestId(kickIid), chatCid, 1);
                    } else {
                        // 别人被踢
                        kickContent = kickToUser.nick_name + "退出了群聊";
                    }
                    ConversationDao.updateAvatar(ColorfulApplication.findRoleIdByInterestId(kickIid), chatCid, arguments.optString("logo"));
                    postSystemMessage(10004, ColorfulApplication.findRoleIdByInterestId(kickIid), kickContent, chatCid, messageGenerateTime, messageId);
                    break;
                case 30004:
                    // An accepted club join creates the club conversation if it is missing, as
                    // type 3 with no unread messages and latest type 9, and every
                    // ClubChangeListener is called with it and an empty draft. When the joined
                    // role is this device's role for the interest, the club is saved and the cache
                    // invalidated; otherwise another member's join is announced.
                    JSONObject acceptJoinClub = arguments.getJSONObject("acceptJoinClub");

                    LocalClub club = new LocalClub();
                    club.setId(acceptJoinClub.optLong("cid"));
                    club.setClubName(acceptJoinClub.optString("clubName"));
                    club.setImgPath(acceptJoinClub.optString("headImg"));
                    club.setMemberNum(acceptJoinClub.optInt("memberNum"));
                    club.setLoc(acceptJoinClub.optString("clubLoc"));
                    club.setUseRoleClubRole(2);
                    long tempIid = acceptJoinClub.optLong("iid");
                    long tempRid = acceptJoinClub.optLong("rid");
                    String nickname = acceptJoinClub.optString("nickname");

                    String temCid = ChatActivity.clubChannelId(club.getId().longValue());
                    MessageConversation tempConversation = ConversationDao.findConversation(ColorfulApplication.findRoleIdByInterestId(tempIid), temCid);
                    if (tempConversation == null) {
                        MessageConversation clubConversation = new MessageConversation();
                        clubConversation.setAvatar(club.getImgPath());
                        clubConversation.setRoleId(ColorfulApplication.findRoleIdByInterestId(tempIid));
                        clubConversation.setType(3);
                        clubConversation.setChannelId(temCid);
                        clubConversation.setName(club.getClubName());
                        clubConversation.setIsNotify(true);
                        clubConversation.setUnreadNumber(0);
                        clubConversation.setLatestMsgType(9);
                        clubConversation.setLatestMsgTime(TimeUtils.now());
                        clubConversation.setReceiveRoleId(ColorfulApplication.getCurrentUserRole().getId());
                        ConversationDao.insertConversation(clubConversation);

                        for (ClubChangeListener listener : ItemRegistry.getInstance().getItems()) {
                            listener.onDraftChanged(clubConversation, "");
                        }
                    }

                    if (tempRid == ColorfulApplication.findRoleIdByInterestId(tempIid)) {
                        club.setRoleid(tempRid);
                        LocalClubDao.save(club);
                        ClubListCache.invalidate();
                        postSystemMessage(30004, ColorfulApplication.findRoleIdByInterestId(tempIid), "你已成功加入本俱乐部，快和大家打个招呼吧。", temCid, messageGenerateTime, messageId);
                    } else {
                        postSystemMessage(30004, ColorfulApplication.findRoleIdByInterestId(tempIid), nickname + "加入了俱乐部", temCid, messageGenerateTime, messageId);
                    }
                    break;

                case 30005:

                    // If the removed role is this device's role for the interest, the local club
                    // row is deleted and a personal notice posted; otherwise another member's
                    // departure is announced. The "clubName" read only ensures the field exists,
                    // since getString throws otherwise.
                    JSONObject kickClubMember = arguments.getJSONObject("kickClubMember");
                    long dialogRid = kickClubMember.getLong("rid");
                    long dialogCid = kickClubMember.getLong("cid");
                    long kickCidIid = kickClubMember.getLong("iid");
                    kickClubMember.getString("clubName");
                    String dialogUserName = kickClubMember.getString("nickname");

                    long receiveRid = ColorfulApplication.findRoleIdByInterestId(kickCidIid);

                    if (dialogRid == receiveRid) { // 自己被移出
                        LocalClubDao.deleteClub(dialogCid, dialogRid);
                        postSystemMessage(30005, ColorfulApplication.findRoleIdByInterestId(kickCidIid), "你被移出了俱乐部", ChatActivity.clubChannelId(dialogCid), messageGenerateTime, messageId);
                    } else {
                        postSystemMessage(30005, ColorfulApplication.findRoleIdByInterestId(kickCidIid), dialogUserName + "退出了俱乐部", ChatActivity.clubChannelId(dialogCid), messageGenerateTime, messageId);
                    }
                    break;

                case 30007:

                    // The id read from "cid" is the club id used to build the channel; the notice
                    // is posted with syscode 30005, so listeners see it the same way as a removal.
                    JSONObject removeClubMember = arguments.getJSONObject("removeClubMember");
                    long dialogRid2 = removeClubMember.getLong("cid");
                    long quitCidIid = removeClubMember.getLong("iid");
                    String dialogUserName2 = removeClubMember.getString("nickname");

                    postSystemMessage(30005, ColorfulApplication.findRoleIdByInterestId(quitCidIid), dialogUserName2 + "退出了俱乐部", ChatActivity.clubChannelId(dialogRid2), messageGenerateTime, messageId);
                    break;

                case 30001:

                    // A friend application is stored with status 1 and an id made of "APPLYFRIEND"
                    // followed by uid, rid and the target role. uid 12, rid 34 and role 56 give
                    // "APPLYFRIEND123456". Listeners are told, and role activity is counted for
                    // roles other than the current one.
                    JSONObject applyFriend = arguments.getJSONObject("applyFriend");

                    ApplyFriend mApplyFriend = new ApplyFriend();
                    mApplyFriend.setUid(applyFriend.getLong("uid"));
                    mApplyFriend.setSex(applyFriend.getInt("sex"));
                    mApplyFriend.setVerifyCode(applyFriend.getString("verifyCode"));
                    mApplyFriend.setLevel(applyFriend.getInt("level"));
                    mApplyFriend.setHeadImg(applyFriend.getString("headImg"));
                    mApplyFriend.setRid(applyFriend.getLong("rid"));
                    mApplyFriend.setNickName(applyFriend.getString("nickname"));
                    mApplyFriend.setMessage(applyFriend.optString("message"));

                    mApplyFriend.setStatus(1);
                    mApplyFriend.setSyscode(30001);
                    mApplyFriend.setRoleid(applyFriend.getLong("toRid"));
                    mApplyFriend.setId("APPLYFRIEND" + String.valueOf(mApplyFriend.getUid()) + String.valueOf(mApplyFriend.getRid()) + mApplyFriend.getRoleid());
                    ApplyFriendDao.getInstance().save(mApplyFriend);
                    ApplyFriendDao.getInstance().notifyAdded(mApplyFriend);
                    countUnreadNews(mApplyFriend.getRoleid(), false);
                    break;

                case 30003:

                    // Only when isSucceed is 1 is the friend stored as a contact, the application
                    // marked accepted, a read notice saved into the p2p chat, and that chat's
                    // conversation created if missing. The new conversation starts with 0 unread
                    // and the notice's type.
                    JSONObject acceptFridendApply = arguments.getJSONObject("acceptFriendApply");
                    int isSucceed = acceptFridendApply.getInt("isSucceed");
                    if (isSucceed == 1) {
                        Contact mContact = new Contact();
                        mContact.setUserId(acceptFridendApply.getLong("uid"));
                        mContact.setNickename(acceptFridendApply.getString("nickname"));
                        mContact.setImgPath(acceptFridendApply.getString("headImg"));
                        mContact.setInterestId(acceptFridendApply.optLong("iid"));
                        mContact.setId(acceptFridendApply.getLong("rid"));
                        mContact.setMyRoleId(acceptFridendApply.getLong("toRid"));

                        String pinyin = PinyinUtil.getPinyin(mContact.getNickename());
                        mContact.setTitle(pinyin.isEmpty() ? "#" : pinyin.toUpperCase().charAt(0) + "");
                        if (!AppHelper.isSingleLetter(mContact.getTitle())) {
                            mContact.setTitle("#");
                        }

                        ContactDao.getInstance().saveContact(mContact);
                        ApplyFriendDao.getInstance().markAccepted(mContact.getUserId(), mContact.getId(), mContact.getMyRoleId());

                        String friendsChatCid = ChatActivity.buildP2pChannelId(
                                mContact.getUserId(),
                                mContact.getId(),
                                ColorfulApplication.getLoginUserId(),
                                mContact.getMyRoleId()
                        );
                        LocalMessageObj systemMessage = new LocalMessageObj();
                        systemMessage.setMyRoleId(mContact.getMyRoleId());
                        systemMessage.setIsUnRead(false); // 设置为已读
                        systemMessage.setText("对方通过了你的好友验证，现在可以开始聊天了。");
                        systemMessage.setCid(friendsChatCid);
                        systemMessage.setDate(messageGenerateTime);
                        systemMessage.setTime(messageGenerateTime);
                        systemMessage.setType(9); // 将好友验证类型的提示定义为系统消息的类型（文本类型）
                        systemMessage.setId(messageId);

                        if (MessageDao.needShowSendTime(messageGenerateTime, friendsChatCid, mContact.getMyRoleId())) {
                            systemMessage.setIsShowSendTime(true); // 设置需要显示时间
                        } else {
                            systemMessage.setIsShowSendTime(false); // 设置不需要显示时间
                        }

                        mainHandler.post(new LocalMessageSaveRunnable(systemMessage));

                        // The conversation check does not wait for the posted save; it looks only
                        // for an existing conversation row.
                        if (ConversationDao.findConversation(systemMessage.getMyRoleId(), systemMessage.getCid()) == null) { // 此会话不存在
                            MessageConversation friendCon = new MessageConversation();
                            friendCon.setAvatar(mContact.getImgPath());
                            friendCon.setRoleId(mContact.getMyRoleId());
                            friendCon.setType(1);
                            friendCon.setChannelId(friendsChatCid);
                            friendCon.setName(mContact.getNickename());
                            friendCon.setIsNotify(true);
                            friendCon.setUnreadNumber(0);
                            friendCon.setLatestMsgType(systemMessage.getType());
                            friendCon.setLatestMsgTime(TimeUtils.now());
                            friendCon.setReceiveRoleId(ColorfulApplication.getCurrentUserRole().getId());
                            ConversationDao.insertConversation(friendCon);

                            for (ClubChangeListener listener : ItemRegistry.getInstance().getItems()) {
                                listener.onDraftChanged(friendCon, "");
                            }
                        }
                    }
                    break;

                case 30011:
                    // A phone-contact recommendation is stored like an application under the
                    // "ADD_PHONE_CONTACT" prefix and announced, but no role activity is counted
                    // for it.
                    JSONObject recoMobileContact = arguments.getJSONObject("RecommendUserMobileContacts");

                    ApplyFriend mApplyRecoFriend = new ApplyFriend();
                    mApplyRecoFriend.setUid(recoMobileContact.getLong("uid"));
                    mApplyRecoFriend.setNickName(recoMobileContact.getString("nickname"));
                    mApplyRecoFriend.setHeadImg(recoMobileContact.getString("headImg"));
                    mApplyRecoFriend.setRid(recoMobileContact.getLong("rid"));
                    mApplyRecoFriend.setLevel(recoMobileContact.getInt("level"));
                    mApplyRecoFriend.setSex(recoMobileContact.getInt("sex"));
                    mApplyRecoFriend.setMessage(recoMobileContact.optString("msg"));
                    mApplyRecoFriend.setStatus(1);
                    mApplyRecoFriend.setSyscode(30011);
                    mApplyRecoFriend.setRoleid(recoMobileContact.getLong("toRid"));
                    mApplyRecoFriend.setId("ADD_PHONE_CONTACT" + String.valueOf(mApplyRecoFriend.getUid()) + String.valueOf(mApplyRecoFriend.getRid()) + mApplyRecoFriend.getRoleid());
                    ApplyFriendDao.getInstance().save(mApplyRecoFriend);
                    ApplyFriendDao.getInstance().notifyAdded(mApplyRecoFriend);
                    break;

                case 30002:

                    // A club join application uses the club id in its record id, instead of the
                    // target role used by friend applications, and counts activity for the target
                    // role.
                    JSONObject applyJoinClub = arguments.getJSONObject("applyJoinClub");

                    ApplyFriend mApplyJoinClub = new ApplyFriend();
                    mApplyJoinClub.setUid(applyJoinClub.getLong("uid"));
                    mApplyJoinClub.setSex(applyJoinClub.getInt("sex"));
                    mApplyJoinClub.setVerifyCode(applyJoinClub.getString("verifyCode"));
                    mApplyJoinClub.setLevel(applyJoinClub.getInt("level"));
                    mApplyJoinClub.setHeadImg(applyJoinClub.getString("headImg"));
                    mApplyJoinClub.setRid(applyJoinClub.getLong("rid"));
                    mApplyJoinClub.setNickName(applyJoinClub.getString("nickname"));
                    mApplyJoinClub.setCid(applyJoinClub.getLong("cid"));
                    mApplyJoinClub.setClubName(applyJoinClub.getString("clubName"));
                    mApplyJoinClub.setStatus(1);
                    mApplyJoinClub.setSyscode(30002);
                    mApplyJoinClub.setId("APPLYCLUB" + String.valueOf(mApplyJoinClub.getUid()) + String.valueOf(mApplyJoinClub.getRid()) + String.valueOf(mApplyJoinClub.getCid()));
                    mApplyJoinClub.setRoleid(applyJoinClub.getLong("toRid"));
                    ApplyFriendDao.getInstance().save(mApplyJoinClub);
                    ApplyFriendDao.getInstance().notifyAdded(mApplyJoinClub);
                    countUnreadNews(applyJoinClub.optLong("toRid"), false);
                    break;

                case 30008:

                    // Reads the same "acceptFriendApply" object as 30003 but only stores an
                    // application record under the "SYSTEMFRIEND" prefix; no contact or
                    // conversation is created.
                    JSONObject systemFriend = arguments.getJSONObject("acceptFriendApply");
                    ApplyFriend mSystemFriend = new ApplyFriend();
                    mSystemFriend.setUid(systemFriend.getLong("uid"));
                    mSystemFriend.setNickName(systemFriend.getString("nickname"));
                    mSystemFriend.setHeadImg(systemFriend.getString("headImg"));
                    mSystemFriend.setRid(systemFriend.getLong("rid"));
                    mSystemFriend.setLevel(systemFriend.getInt("level"));
                    mSystemFriend.setSex(systemFriend.getInt("sex"));
                    mSystemFriend.setStatus(1);
                    mSystemFriend.setSyscode(30008);
                    mSystemFriend.setRoleid(systemFriend.getLong("toRid"));
                    mSystemFriend.setId("SYSTEMFRIEND" + String.valueOf(mSystemFriend.getUid()) + String.valueOf(mSystemFriend.getRid()) + mSystemFriend.getRoleid());
                    ApplyFriendDao.getInstance().save(mSystemFriend);
                    ApplyFriendDao.getInstance().notifyAdded(mSystemFriend);
                    break;

                case 30009:

                    // Fields are read leniently with optX except "toRid", which throws when absent
                    // and so stops the whole invite from being stored.
                    JSONObject inviteClub = arguments.getJSONObject("inviteClub");
                    ApplyFriend mInviteClub = new ApplyFriend();
                    mInviteClub.setUid(inviteClub.optLong("uid"));
                    mInviteClub.setNickName(inviteClub.optString("nickname"));
                    mInviteClub.setHeadImg(inviteClub.optString("headImg"));
                    mInviteClub.setRid(inviteClub.optLong("rid"));
                    mInviteClub.setLevel(inviteClub.optInt("level"));
                    mInviteClub.setSex(inviteClub.optInt("sex"));
                    mInviteClub.setMessage(inviteClub.optString("message"));
                    mInviteClub.setVerifyCode(inviteClub.optString("verifyCode"));
                    mInviteClub.setCid(inviteClub.optLong("cid"));

                    mInviteClub.setStatus(1);
                    mInviteClub.setSyscode(30009);
                    mInviteClub.setRoleid(inviteClub.getLong("toRid"));
                    mInviteClub.setId("INVITECLUB" + String.valueOf(mInviteClub.getUid()) + String.valueOf(mInviteClub.getRid()) + mInviteClub.getRoleid());
                    ApplyFriendDao.getInstance().save(mInviteClub);
                    ApplyFriendDao.getInstance().notifyAdded(mInviteClub);
                    countUnreadNews(inviteClub.optLong("toRid"), false);
                    break;

                case 30010:

                    // Applies a club update to every local club row with that id, one per role
                    // that joined. A new name updates or creates that role's conversation and
                    // posts a notice. A new avatar updates the club row but only existing
                    // conversations. Empty name or avatar values are skipped, and unread listeners
                    // run only for the current role.
                    JSONObject updateClub = arguments.getJSONObject("updateClub");
                    String changeClubName = updateClub.optString("clubName");
                    String changeClubHead = updateClub.optString("headImg");
                    long tempCid = updateClub.optLong("cid");
                    List<LocalClub> clubs = LocalClubDao.findByClubId(tempCid);
                    for (LocalClub mLocalClub : clubs) {
                        // 获取修改俱乐部的信息
                        long receiveRole = mLocalClub.getRoleid();
                        String receiveClubCid = ChatActivity.clubChannelId(tempCid);
                        if (!TextUtils.isEmpty(changeClubName)) {

                            MessageConversation usedRoleClubUser = ConversationDao.findConversation(receiveRole, receiveClubCid);
                            if (usedRoleClubUser == null) {
                                MessageConversation clubConversation = new MessageConversation();
                                clubConversation.setAvatar(mLocalClub.getImgPath());
                                clubConversation.setRoleId(receiveRole);
                                clubConversation.setType(3);
                                clubConversation.setChannelId(receiveClubCid);
                                clubConversation.setName(changeClubName);
                                clubConversation.setIsNotify(true);
                                clubConversation.setUnreadNumber(0);
                                clubConversation.setLatestMsgType(9);
                                clubConversation.setLatestMsgTime(TimeUtils.now());
                                clubConversation.setReceiveRoleId(ColorfulApplication.getCurrentUserRole().getId());
                                ConversationDao.insertConversation(clubConversation);
                            } else {
                                ConversationDao.updateName(receiveRole, receiveClubCid, changeClubName);
                            }
                            postSystemMessage(30010, receiveRole, "俱乐部名称修改为" + changeClubName, receiveClubCid, messageGenerateTime, messageId);
                        }

                        if (!TextUtils.isEmpty(changeClubHead)) {
                            mLocalClub.setImgPath(changeClubHead);
                            LocalClubDao.update(mLocalClub);

                            MessageConversation usedRoleClubUser = ConversationDao.findConversation(receiveRole, receiveClubCid);
                            if (usedRoleClubUser != null) {
                                ConversationDao.updateAvatar(receiveRole, receiveClubCid, changeClubHead);
                            }
                        }
                        if (receiveRole == ColorfulApplication.getCurrentUserRole().getId().longValue()) {
                            notifyUnreadListeners();
                        }
                    }
                    break;

                case 30006:

                    JSONObject role = arguments.getJSONObject("updateRole");
                    handleUpdateRole(role);
                    break;

                case 40003:

                    // The comment payload arrives as a JSON string inside arguments, so it is
                    // parsed a second time. Listeners are told before the record is saved.
                    JSONObject commentNotifyObject = new JSONObject(arguments.optString("commentNotify"));
                    ArticleCommentNotify commentNotify = new ArticleCommentNotify();
                    commentNotify.setType(commentNotifyObject.optInt("type"));
                    commentNotify.setContent(commentNotifyObject.optString("content"));
                    commentNotify.setSenderId(commentNotifyObject.optLong("senderId"));
                    commentNotify.setSenderImg(commentNotifyObject.optString("senderImg"));
                    commentNotify.setSenderName(commentNotifyObject.optString("senderName"));
                    commentNotify.setKeyPoint(commentNotifyObject.optString("keyPoint"));
                    commentNotify.setToRid(commentNotifyObject.optLong("toRid"));
                    commentNotify.setNotifyDesc(commentNotifyObject.optString("notifyDesc"));
                    commentNotify.setTitle(commentNotifyObject.optString("title"));
                    commentNotify.setCommentId(commentNotifyObject.optLong("commentId"));
                    commentNotify.setCommentTime(commentNotifyObject.optLong("commentTime"));

                    commentNotify.setIsRead(false);
                    ArticleCommentNotifyDao.notifyAdded(commentNotify);
                    ArticleCommentNotifyDao.save(commentNotify);
                    countUnreadNews(commentNotifyObject.optLong("toRid"), false);
                    break;

                case 40001:

                    LogUtils.log("sys", "NEW_FEED_EXIST");
                    break;

                case 40002:

                    // Feed listeners for the current role and role listeners are told only when
                    // the DAO reports the save succeeded, but role activity is counted in any
                    // case.
                    JSONObject feedNotify = arguments.getJSONObject("feedNotify");

                    FeedNotifyBean mFeedNotifyBean = new FeedNotifyBean();
                    mFeedNotifyBean.setType(feedNotify.optInt("type"));
                    mFeedNotifyBean.setContent(feedNotify.optString("content"));
                    mFeedNotifyBean.setSenderImg(feedNotify.optString("senderImg"));
                    mFeedNotifyBean.setSenderName(feedNotify.optString("senderName"));
                    mFeedNotifyBean.setNotifyDesc(feedNotify.optString("notifyDesc"));
                    if (mFeedNotifyBean.getNotifyDesc() == null) {
                        mFeedNotifyBean.setNotifyDesc("");
                    }

                    mFeedNotifyBean.setRid(feedNotify.optLong("toRid"));
                    mFeedNotifyBean.setFeedId(feedNotify.optLong("feedId"));
                    mFeedNotifyBean.setFeedType(feedNotify.optInt("feedType"));
                    mFeedNotifyBean.setSenderId(feedNotify.optLong("senderId"));
                    mFeedNotifyBean.setTime(messageGenerateTime);
                    if (FeedNotifyDao.getInstance().save(mFeedNotifyBean)) {

                        if (mFeedNotifyBean.getRid() == ColorfulApplication.getCurrentUserRole().getId().longValue()) {
                            FeedNotifyDao.getInstance().notifyAdded(mFeedNotifyBean);
                        }
                        notifyRoleListeners(mFeedNotifyBean.getRid());
                    }
                    countUnreadNews(mFeedNotifyBean.getRid(), false);
                    break;

                case 50001:

                    // The invite is kept in prefs under keys ending in the login uid, so uid 42
                    // writes "invite_interest_id42". A first invite also sets the one-time
                    // received flag, and the banner is shown when a listener is set.
                    String iname = arguments.getString("iname");
                    long inviteIid = arguments.getLong("iid");
                    int operateType = arguments.getInt("operateType");

                    if (!PrefsUtils.getBoolean("is_received_other_invite", false)) {
                        PrefsUtils.putBoolean("is_received_other_invite", true);
                    }
                    PrefsUtils.putLong("invite_interest_id" + ColorfulApplication.getLoginUserId(), inviteIid);
                    PrefsUtils.putString("invite_interest_name" + ColorfulApplication.getLoginUserId(), iname);
                    PrefsUtils.putInt("invite_interest_operate_type" + ColorfulApplication.getLoginUserId(), operateType);
                    if (inviteListener != null) {
                        inviteListener.showInviteBanner(iname, inviteIid);
                    }
                    break;

                case 50002:

                    // The live-video notice is written into the "live_video" conversation row; the
                    // last argument is false only when that notice is for the current role and the
                    // list screen is showing. A local notice is posted only when the current role
                    // is not looking at that list.
                    long sysRid = arguments.optLong("toRid");
                    String liveVideoClubContent = arguments.optString("text");

                    if (sysRid == ColorfulApplication.getCurrentUserRole().getId().longValue() && LiveVideoListActivity.isShowing()) {
                        ConversationDao.updateNotifyMessage(sysRid, "live_video", liveVideoClubContent, 1, messageGenerateTime, false);
                    } else {
                        ConversationDao.updateNotifyMessage(sysRid, "live_video", liveVideoClubContent, 1, messageGenerateTime, true);
                    }

                    if (sysRid == ColorfulApplication.getCurrentUserRole().getId().longValue() && !LiveVideoListActivity.isShowing()) {
                        postSystemMessage(50002, sysRid, liveVideoClubContent, "live_video", messageGenerateTime, messageId);
                    }

                    countUnreadNews(sysRid, false);
                    break;

                case 30012:

                    // Refreshes the friend list only when the event targets the current role;
                    // other roles are left as they are.
                    JSONObject refreshFriend = arguments.optJSONObject("refreshFriendList");
                    long toRid = refreshFriend.optLong("rid");
                    if (ColorfulApplication.getCurrentUserRole().getId().longValue() == toRid) {
                        refreshFriendList(toRid);
                    }
                    break;

                case 30013:

                    // Despite the key name, this stores only the contact, with the same
                    // index-letter rule as 30003, and only when isSucceed is 1.
                    JSONObject acceptJoinClubResult = arguments.getJSONObject("acceptFriendApply");
                    int isSuccess = acceptJoinClubResult.getInt("isSucceed");
                    if (isSuccess == 1) {
                        Contact mJoinClubContact = new Contact();
                        mJoinClubContact.setUserId(acceptJoinClubResult.getLong("uid"));
                        mJoinClubContact.setNickename(acceptJoinClubResult.getString("nickname"));
                        mJoinClubContact.setImgPath(acceptJoinClubResult.getString("headImg"));
                        mJoinClubContact.setInterestId(acceptJoinClubResult.optLong("iid"));
                        mJoinClubContact.setId(acceptJoinClubResult.getLong("rid"));
                        mJoinClubContact.setMyRoleId(acceptJoinClubResult.getLong("toRid"));

                        String pinyin = PinyinUtil.getPinyin(mJoinClubContact.getNickename());
                        mJoinClubContact.setTitle(pinyin.isEmpty() ? "#" : pinyin.toUpperCase().charAt(0) + "");
                        if (!AppHelper.isSingleLetter(mJoinClubContact.getTitle())) {
                            mJoinClubContact.setTitle("#");
                        }

                        ContactDao.getInstance().saveContact(mJoinClubContact);
                    }
                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            LogUtils.log("mm", "ColorfulMessageService handleSystemMessage() = " + e.getMessage());
        }
    }

    /**
     * Channel info is requested only while connected; otherwise the callback never runs, and a
     * missing group or club conversation is not created for that message.
     */
    public static void getChannelInfo(JSONObject cinfo, OnDataHandler dataCallback) {

        if (ensureConnected()) {
            MetallicaApi.Instance().getChannleInfo(cinfo, dataCallback);
        }
    }

    /**
     * Acknowledges one message id with ChatReadFlagHandler, in contrast to the batch handler used
     * for offline messages. Exceptions are logged, and nothing is sent while disconnected.
     */
    static void sendReadFlag(long msgId) {

        try {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            array.put(msgId);
            obj.put("msgids", array);
            updateReadFlag2(obj, new ChatReadFlagHandler());
        } catch (Exception ex) {
            LogUtils.log("updateReadFlag", ex.getMessage());
        }
    }

    public static void removeRoleListener(ConversationChangeListener listener) {
        if (roleListeners != null) {
            if (roleListeners.contains(listener)) {
                roleListeners.remove(listener);
            }
        }
    }

    /**
     * Handles one live chat message. Messages sent by the logged-in user are ignored entirely. The
     * receiving role is found from the sender's interest id, and a mention of the user, or -1 from
     * someone else, marks it as about the user; unlike the offline path, this check does not look
     * at scope.
     */
    static void handleChatMessage2(final String msg, boolean sendNotificationBar) {

        MessageObj messageObject = GsonUtils.gson.fromJson(msg, MessageObj.class);

        if (messageObject.content.sender.uid != ColorfulApplication.getLoginUserId()) {

            if (messageObject.content.body.type > 11) {
                try {
                    messageObject.content.body.unknownTypeBody = new JSONObject(msg).optJSONObject("content").optJSONObject("body").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            messageObject.myRoleId = (ColorfulApplication.findRoleIdByInterestId(messageObject.content.sender.interestID));

            boolean aboutMe = false; // 是否跟我相关的消息
            // @消息
            if (messageObject.content.body.text != null && messageObject.content.body.atList != null && messageObject.content.body.atList.size() > 0) {

                // 是否包含我 或者 他人@所有人
                for (long atUid : messageObject.content.body.atList) {
                    if (atUid == ColorfulApplication.getLoginUserId() || (atUid == -1 && messageObject.content.sender.uid != ColorfulApplication.getLoginUserId())) {
                        aboutMe = true;
                        break;
                    }
                }
            }
            switch (messageObject.scope) {
                case 1: // 私聊

                    // A new private conversation starts with 1 unread. An existing one gets one
                    // more unless the chat is open, which resets it to 0. sendNotificationBar is
                    // then passed as skipNotification, so true suppresses the notification but
                    // still dispatches.
                    MessageConversation con = ConversationDao.findConversation(messageObject.myRoleId.longValue(), messageObject.content.cid);

                    if (con == null) {
                        saveUnreadMessage(messageObject);
                    } else {
                        if (ColorfulApplication.getLoginUserId() != messageObject.content.sender.uid
                                && (foregroundChecker == null || !foregroundChecker.isChatting(messageObject.content.cid))) {
                            ConversationDao.updateLatestMessage(
                                    messageObject.myRoleId.longValue(),
                                    messageObject.content.cid,
                                    messageObject.date,
                                    getMessageSummary(messageObject),
                                    messageObject.content.body.type,
                                    con.getUnreadNumber() + 1,
                                    false,
                                    null,
                                    (messageObject.content.sender.uid == 1000L ? messageObject.myRoleId : ColorfulApplication.getCurrentUserRole().getId()).longValue());
                        } else {
                            ConversationDao.updateLatestMessage(
                                    messageObject.myRoleId.longValue(),
                                    messageObject.content.cid,
                                    messageObject.date,
                                    getMessageSummary(messageObject),
                                    messageObject.content.body.type,
                                    0,
                                    false,
                                    null,
                                    (messageObject.content.sender.uid == 1000L ? messageObject.myRoleId : ColorfulApplication.getCurrentUserRole().getId()).longValue()
                            );
                        }
                    }
                    dispatchMessage(messageObject, true, sendNotificationBar);
                    break;

                case 2: // 群聊

                    MessageConversation conversation = ConversationDao.findConversation(messageObject.myRoleId.longValue(), messageObject.content.cid);

                    if (conversation == null) {
                        try {
                            // An unknown group is fetched from the server, and GroupCreateHandler2
                            // receives the message, the mention result and the flag to finish the
                            // job.
                            getChannelInfo(new JSONObject().put("cid", messageObject.content.cid), new GroupCreateHandler2(messageObject, aboutMe, sendNotificationBar));
                        } catch (JSONException e) {
                            LogUtils.log("ColorfulMessageService", "handleChatMessage() scope=2");
                        }
                    } else {
                        // 将此条消息对应的@信息更新到会话数据库中
                        if (aboutMe) {
                            // The live message's own id is appended to the stored at-list, so "90"
                            // becomes "90,120" for message 120.
                            if (conversation.getAtMsgIdList() != null && conversation.getAtMsgIdList().trim().length() > 0) {
                                conversation.setAtMsgIdList(new StringBuilder(conversation.getAtMsgIdList()).append(",").append(messageObject.id).toString());
                            } else {
                                conversation.setAtMsgIdList(String.valueOf(messageObject.id));
                            }
                        }
                        updateConversationUnread(messageObject, conversation, sendNotificationBar, aboutMe);
                    }
                    break;

                case 3: // 俱乐部

                    MessageConversation clubConversation = ConversationDao.findConversation(messageObject.myRoleId.longValue(), messageObject.content.cid);
                    if (clubConversation == null) {
                        try {
                            getChannelInfo(new JSONObject().put("cid", messageObject.content.cid), new ClubInfoHandler2(messageObject, aboutMe, sendNotificationBar));
                        } catch (JSONException e) {
                            LogUtils.log("ColorfulMessageService", "handleChatMessage() scope=3");
                        }
                    } else {
                        // 将此条消息对应的@信息更新到会话数据库中
                        if (aboutMe) {
                            if (clubConversation.getAtMsgIdList() != null && clubConversation.getAtMsgIdList().trim().length() > 0) {
                                clubConversation.setAtMsgIdList(new StringBuilder(clubConversation.getAtMsgIdList()).append(",").append(messageObject.id).toString());
                            } else {
                                clubConversation.setAtMsgIdList(String.valueOf(messageObject.id));
                            }

                        }
                        // As with groups, the unread number grows by one, and dispatch happens
                        // inside saveChatMessage only when sendNotificationBar is false.
                        updateConversationUnread(messageObject, clubConversation, sendNotificationBar, aboutMe);
                    }
                    break;
            }
        }
    }

    public static void addMembersToChannel2(JSONObject cinfo, OnDataHandler dataCallback) {

        if (ensureConnected()) {
            MetallicaApi.Instance().addMembersToChannel(cinfo, dataCallback);
        }
    }

    public static void createGroupChannel2(JSONObject cinfo, OnDataHandler dataCallback) {

        if (ensureConnected()) {
            MetallicaApi.Instance().createGroupChannel(cinfo, dataCallback);
        }
    }

    /**
     * While disconnected the message is neither sent nor queued, and dataCallback is never called,
     * so callers cannot rely on a reply arriving.
     */
    public static void sendMessage2(JSONObject message, OnDataHandler dataCallback) {

        if (ensureConnected()) {
            MetallicaApi.Instance().sendMessage(message, dataCallback);
        }
    }

    public static void updateReadFlag2(JSONObject ch, OnDataHandler dataCallback) {

        if (ensureConnected()) {
            MetallicaApi.Instance().updateReadFlag(ch, dataCallback);
        }
    }

    /**
     * Passes null to every message callback, so implementations must handle a call that carries no
     * message.
     */
    static void notifyMessageCallbacks() {
        if (messageCallbacks.size() > 0) {
            for (int i = 0; i < messageCallbacks.size(); i++) {
                messageCallbacks.get(i).onMessage(null);
            }
        }
    }

    /**
     * Calls each unread listener in registration order on the caller's thread; listeners added
     * twice are called twice.
     */
    static void notifyUnreadListeners() {
        if (unreadListeners.size() > 0) {
            for (int i = 0; i < unreadListeners.size(); i++) {
                unreadListeners.get(i).onConversationChanged();
            }
        }
    }
}
