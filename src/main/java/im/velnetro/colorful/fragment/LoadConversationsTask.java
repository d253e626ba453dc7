/*
 * Loads the current role's conversations off the main thread and hands them to the chat list
 * fragment. doInBackground first makes sure a "live_video" channel row exists for the role,
 * inserting a default one when the lookup returns null, and then reads all conversations.
 * onPostExecute runs on the main thread: it replaces the fragment's list with the result,
 * recomputes the unread count and redraws. Any exception in the background step is printed, and
 * the task then yields null.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.TimeUtils;

import java.util.List;

class LoadConversationsTask extends AsyncTask<Object, Void, List<MessageConversation>> {
    final ChatListFragment fragment;

    LoadConversationsTask(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    protected List<MessageConversation> doInBackground(Object[] params) {
        List<MessageConversation> conversations = null;
        try {
            // The default is inserted only when no row exists for this role and channel id, so
            // repeated loads do not add it twice.
            if (ConversationDao.findConversation(ColorfulApplication.getCurrentUserRole().getId(), "live_video") == null) {
                // 默认创建一个视频直播频道
                MessageConversation conversation = new MessageConversation();
                conversation.setAvatar("");
                conversation.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
                conversation.setType(4);
                conversation.setChannelId("live_video");
                conversation.setName("视频直播");
                conversation.setIsNotify(true);
                conversation.setUnreadNumber(0);
                conversation.setLatestMsgType(1);
                conversation.setLatestMsgDesc("想看我不一样的生活吗？快进来吧");
                conversation.setLatestMsgTime(TimeUtils.now());
                conversation.setReceiveRoleId(ColorfulApplication.getCurrentUserRole().getId());
                ConversationDao.insertConversation(conversation);
            }
            // If the insert step throws, this read is skipped and null is returned.
            conversations = ConversationDao.findConversations(ColorfulApplication.getCurrentUserRole().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conversations;
    }

    protected void onPostExecute(List<MessageConversation> conversations) {
        super.onPostExecute(conversations);
        // A null or empty result leaves the current list untouched, so a failed load keeps the old
        // rows rather than clearing them.
        if (conversations != null && conversations.size() > 0) {
            fragment.conversations.clear();
            fragment.conversations.addAll(conversations);
            fragment.refreshUnreadCount();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
