package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnetro.api.domain.Avatar;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ChatSettingActivity;
import im.velnetro.colorful.activity.GroupChatSettingActivity;
import im.velnetro.colorful.activity.LiveVideoListActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.ConversationObserver;
import im.velnetro.colorful.listener.ClubChangeListener;
import im.velnetro.colorful.listener.ConversationChangeListener;
import im.velnetro.colorful.listener.ConversationEventCallback;
import im.velnetro.colorful.listener.ItemRegistry;
import im.velnetro.colorful.listener.MessageListener;
import im.velnetro.colorful.listener.UnreadCountListener;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list ordered by topOrder, highest first. It is kept in step with message service
 * events, setting screens and the database observer.
 */
public class ChatListFragment
        extends BaseArticleFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ClubChangeListener {
    /**
     * The adapter shares this list, so changes only show after notifyDataSetChanged.
     */
    List<MessageConversation> conversations = new ArrayList<>();
    Handler handler = new MessageHandler(this);
    MessageAdapter adapter;
    ListView listView;
    /**
     * Holds only the newest load so onDestroy can cancel it.
     */
    private AsyncTask loadTask;
    private UnreadCountListener unreadListener;
    private MessageListener chatMessageListener = new MessageReceiver(this);
    private ConversationEventCallback statusListener = new ConversationEventListener(this);
    private ConversationChangeListener settingListener = new RefreshListener(this);
    private ConversationObserver conversationListener = new DataChangeListener(this);

    // Accessors for the helper classes of this fragment
    static int accessIndexOfChannel(ChatListFragment fragment, String channel) {
        // Static bridges that let the helper classes reach private methods.
        return fragment.indexOfChannel(channel);
    }

    static void accessHandleChatMessage(ChatListFragment fragment, MessageObj obj) {
        fragment.handleChatMessage(obj);
    }

    static void accessHandMessageConversation(ChatListFragment fragment, MessageConversation conversation) {
        fragment.handMessageConversation(conversation);
    }

    protected void initListView() {
        // Built once. Later calls keep the existing view and adapter.
        if (this.listView == null) {
            this.listView = (ListView) this.rootView.findViewById(R.id.chat_list_view);

            this.adapter = new MessageAdapter(this, this, this.activity, 0, this.conversations);
            this.listView.setAdapter(this.adapter);
        }
    }

    protected void bindListViewListeners() {
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtils.debug("MessageFragment", "onActivityCreated");
        // Order matters: the list view must exist before listeners are bound, and the adapter
        // before the load fills the list.
        initListView();
        bindListViewListeners();
        reloadConversations();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each registration here has a matching removal in onDestroy. Keep the two in step.
        ColorfulMessageService.addMessageCallback(this.chatMessageListener);
        ColorfulMessageService.addLocalMessageListener(this.statusListener);
        ColorfulMessageService.addUnreadListener(this.settingListener);
        ItemRegistry.getInstance().addItem(this);
        ChatSettingActivity.addListener(this.settingListener);
        GroupChatSettingActivity.addChangeListener(this.settingListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConversationDao.addObserver(this.conversationListener);

        this.rootView = this.inflater.inflate(R.layout.fragment_message, container, false);

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        LogUtils.debug("MessageFragment", "onDestroy");
        ColorfulMessageService.removeMessageCallback(this.chatMessageListener);
        ColorfulMessageService.removeLocalMessageListener(this.statusListener);
        ColorfulMessageService.removeUnreadListener(this.settingListener);
        ItemRegistry.getInstance().removeItem(this);
        ChatSettingActivity.removeListener(this.settingListener);
        GroupChatSettingActivity.removeChangeListener(this.settingListener);
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openConversation((MessageConversation) parent.getAdapter().getItem(position));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final MessageConversation conversation = (MessageConversation) parent.getAdapter().getItem(position);
        // The live video entry and other roles' conversations get no menu. The long press still
        // returns true, so it is consumed.
        if (!"live_video".equals(conversation.getChannelId())) {
            // The menu appears only when receiveRoleId equals roleId or is 0.
            if ((conversation.getReceiveRoleId() == conversation.getRoleId()) || (conversation.getReceiveRoleId() == 0L)) {
                final ButtonDialogBuilder dialog = new ButtonDialogBuilder();
                // An empty name falls back to a generic title. The first button toggles between
                // pin and unpin on topOrder > 0.
                dialog.show(this.activity).setTitle(TextUtils.isEmpty(conversation.getName()) ? "聊天" : conversation.getName())
                        .addButton(conversation.getTopOrder() > 0 ? "取消置顶" : "置顶聊天",
                                new TopClickListener(this, dialog, conversation))
                        .addButton("删除该聊天", new DeleteClickListener(this, dialog, conversation));
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ChatListPage");
    }

    @Override
    public void onResume() {
        super.onResume();
        ColorfulMessageService.cancelNotifications();
        com.umeng.analytics.MobclickAgent.onPageStart("ChatListPage");
    }

    private void handleChatMessage(MessageObj obj) {
        LogUtils.debug("MessageFragment", "handChatMsg()");
        // Re-read from the database so the list gets the stored state, not the message payload.
        MessageConversation conversation = ConversationDao.findConversation(obj.myRoleId.longValue(), obj.content.cid);
        handMessageConversation(conversation);
    }

    private boolean hasConversation(String channel) {
        boolean has = false;
        for (int i = 0; i < this.conversations.size(); i++) {
            MessageConversation conversation = this.conversations.get(i);
            if (conversation.getChannelId().equals(channel)) {
                has = true;
                break;
            }
        }
        return has;
    }

    private MessageConversation findConversation(String channel) {
        MessageConversation result = null;
        for (int i = 0; i < this.conversations.size(); i++) {
            MessageConversation conversation = this.conversations.get(i);
            if (conversation.getChannelId().equals(channel)) {
                result = conversation;
                break;
            }
        }
        return result;
    }

    /**
     * Moves an existing channel to its topOrder slot, or inserts a new one there. The adapter is
     * told at once, and the unread count is refreshed through the handler.
     */
    private void handMessageConversation(MessageConversation conversation) {
        LogUtils.debug("MessageFragment", "handMessageConversation()");
        boolean hasChannel = false;
        for (int i = 0; i < this.conversations.size(); i++) {
            if (this.conversations.get(i).getChannelId().equals(conversation.getChannelId())) {
                hasChannel = true;
                this.conversations.add(findInsertPosition(conversation), conversation);
                this.conversations.remove(i + 1);
                break;
            }
        }
        if (!hasChannel) {
            this.conversations.add(findInsertPosition(conversation), conversation);
        }
        if (this.adapter != null) this.adapter.notifyDataSetChanged();
        this.handler.post(new NotifyAndRefreshRunnable(this));
    }

    /**
     * Returns the first index whose topOrder is not greater, so the item goes ahead of equal
     * entries. For example, topOrders [3, 1, 0] with a new 1 give index 1. An empty list gives 0.
     */
    private int findInsertPosition(MessageConversation conversation) {
        for (int i = 0; i < this.conversations.size(); i++) {
            if (conversation.getTopOrder() >= this.conversations.get(i).getTopOrder()) {
                return i;
            }
        }
        return this.conversations.size();
    }

    /**
     * Removes only the first match. The adapter is not notified here.
     */
    private void deleteConversation(String channel) {
        for (int i = 0; i < this.conversations.size(); i++) {
            MessageConversation conversation = this.conversations.get(i);
            if (conversation.getChannelId().equals(channel)) {
                this.conversations.remove(conversation);
                break;
            }
        }
    }

    private int getTotalUnreadCount() {
        int count = 0;
        for (int i = 0; i < this.conversations.size(); i++) {
            MessageConversation conversation = this.conversations.get(i);
            // Null entries are skipped in the total.
            if (conversation != null) {
                count += conversation.getUnreadNumber();
            }
        }
        return count;
    }

    public void reloadConversations() {
        // Each call starts a new load. loadTask keeps only the latest, so onDestroy cancels only
        // that one.
        AppHelper.executeAsyncTask(this.loadTask = new LoadConversationsTask(this), new Object[0]);
    }

    private int indexOfChannel(String channel) {
        for (int i = 0; i < this.conversations.size(); i++) {
            if (channel.equals(this.conversations.get(i).getChannelId())) {
                return i;
            }
        }
        // Returns -1 when absent. channel must not be null.
        return -1;
    }

    private void markAsRead(MessageConversation conversation) {
        conversation.setUnreadNumber(0);
        conversation.setIsMentioned(false);
        // Clears the unread state in memory only. The view refresh follows 500 ms later.
        this.handler.postDelayed(new RefreshRunnable(this), 500L);
    }

    public void clearUnreadListener() {
        this.unreadListener = null;
    }

    @Override
    public void onConversationChanged(MessageConversation conversation) {
        reloadConversations();
    }

    public void setConversationTop(MessageConversation conversation, boolean top) {
        // The database is written first so the row re-read below carries the new top state.
        ConversationDao.setTop(ColorfulApplication.getCurrentUserRole().getId().longValue(), conversation.getChannelId(), top);
        if (top) {
            this.conversations.remove(conversation);
            MessageConversation newConversation = ConversationDao.findConversation(ColorfulApplication.getCurrentUserRole().getId().longValue(), conversation.getChannelId());
            // A pinned conversation goes straight to index 0. Unpinning reloads instead so its
            // position is recomputed.
            this.conversations.add(0, newConversation);
            this.adapter.notifyDataSetChanged();
        } else {
            reloadConversations();
        }
    }

    public void openConversation(MessageConversation conversation) {
        // live_video is a special channel. It opens the live video list and also zeroes its unread
        // count in the database.
        if ("live_video".equals(conversation.getChannelId())) {
            startActivity(new Intent(getActivity(), LiveVideoListActivity.class));
            markAsRead(conversation);
            ConversationDao.updateUnreadCount(conversation.getRoleId(), "live_video", 0);
        } else {
            Avatar avatar = ColorfulApplication.findAvatar(ColorfulApplication.getCurrentUserRole().getInterestId().longValue());
            if ((avatar != null) && (avatar.getId().longValue() == conversation.getRoleId())) {
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "OpenWheatChat");
            }
            Intent intent = new Intent(this.activity, ChatActivity.class);
            // ChatActivity receives the conversation as JSON, together with its type and from=2.
            intent.putExtra("from", 2);
            intent.putExtra("type", conversation.getType());
            intent.putExtra("obj", GsonUtils.toJson(conversation));
            startActivity(intent);

            markAsRead(conversation);
        }
    }

    @Override
    public void onChatMessage(MessageObj messageObj) {
        LogUtils.debug("MessageFragment", "refreshHandler");
        // A known channel is updated in place. An unknown one triggers a full reload.
        if (hasConversation(messageObj.content.cid)) {
            handleChatMessage(messageObj);
        } else {
            reloadConversations();
        }
    }

    @Override
    public void onConversationRemoved(String channelId) {
        LogUtils.debug("MessageFragment", "remove");
        deleteConversation(channelId);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDraftChanged(MessageConversation conversation, String draft) {
        LogUtils.debug("MessageFragment", "refreshDraft");
        // An existing entry gets the draft and is repositioned. Otherwise the given conversation
        // is inserted by topOrder.
        MessageConversation target = findConversation(conversation.getChannelId());
        if (target != null) {
            target.setDraft(draft);
            handMessageConversation(target);
        } else {
            conversation.setDraft(draft);
            this.conversations.add(findInsertPosition(conversation), conversation);
            this.handler.post(new NotifyRunnable(this));
        }
    }

    public void refreshUnreadCount() {
        // Does nothing until a listener is set.
        if (unreadListener != null) {
            LogUtils.debug("MessageFragment", "refreshUnreadCount()");
            unreadListener.onUnreadCountChanged(getTotalUnreadCount());
        }
    }

    /**
     * Order: memory, view, database, then the unread total, which no longer counts this
     * conversation.
     */
    public void removeConversation(MessageConversation conversation) {
        this.conversations.remove(conversation);
        this.adapter.notifyDataSetChanged();
        ConversationDao.deleteConversation(ColorfulApplication.getCurrentUserRole().getId().longValue(), conversation.getChannelId());
        refreshUnreadCount();
    }

    public void removeConversationByChannel(String channelId) {
        // The break is required because removing inside a for-each makes the next iteration throw
        // ConcurrentModificationException. Unlike removeConversation, this touches neither the
        // database nor the unread total.
        for (MessageConversation conversation : conversations) {
            if (conversation.getChannelId().equals(channelId)) {
                conversations.remove(conversation);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void setUnreadListener(UnreadCountListener listener) {
        this.unreadListener = listener;
    }
}
