package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stored group conversations (type 2) of the current role first, then asks the server
 * for the group chats.
 */
class LoadChatListTask extends AsyncTask<Object, Object, List<GroupChatListItem>> {

    final GroupChatListActivity activity;

    LoadChatListTask(GroupChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<GroupChatListItem> doInBackground(Object... params) {
        List<GroupChatListItem> list = new ArrayList<GroupChatListItem>();
        for (MessageConversation conversation : ConversationDao.findConversations(ColorfulApplication.getCurrentUserRole().getId())) {
            if (conversation.getType() == 2) {
                GroupChatListItem item = new GroupChatListItem();
                item.setChannelId(conversation.getChannelId());
                item.setName(conversation.getName());
                item.setAvatar(conversation.getAvatar());
                list.add(item);
            }
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<GroupChatListItem> list) {
        activity.items.clear();
        activity.items.addAll(list);
        activity.adapter.notifyDataSetChanged();
        activity.requestGroupChats();
    }
}
