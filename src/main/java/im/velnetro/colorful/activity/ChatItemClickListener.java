/*
 * Reads the tapped row from activity.items by position, finds the current role's conversation for
 * its channel, and stores a new one built from the row when none exists. The screen's type then
 * decides between the action dialog and opening ChatActivity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.util.GsonUtils;

/**
 * The tapped group's conversation (stored first when new) gets the share dialog of the screen's
 * type 2 to 6; otherwise the group chat opens.
 */
class ChatItemClickListener implements AdapterView.OnItemClickListener {

    final GroupChatListActivity activity;

    ChatItemClickListener(GroupChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupChatListItem item = activity.items.get(position);
        // The lookup key is the current role's id together with the row's channel id.
        long roleId = ColorfulApplication.getCurrentUserRole().getId();
        MessageConversation conversation = ConversationDao.findConversation(roleId, item.getChannelId());
        if (conversation == null) {
            conversation = new MessageConversation();
            conversation.setRoleId(roleId);
            // A new conversation gets type 2, which is passed on below as the type extra when the
            // chat opens.
            conversation.setType(2);
            conversation.setChannelId(item.getChannelId());
            conversation.setName(item.getName());
            conversation.setAvatar(item.getAvatar());
            conversation.setIsNotify(true);
            // A new conversation starts with notifications on and no unread messages.
            conversation.setUnreadNumber(0);
            ConversationDao.insertConversation(conversation);
        }
        // Both ends count: types 2 and 6 show the dialog, while 1 or 7 open the chat.
        if (activity.type >= 2 && activity.type <= 6) {
            activity.showActionDialog(conversation, activity.type);
        } else {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("from", 2);
            intent.putExtra("type", conversation.getType());
            // ChatActivity gets the whole conversation as JSON in obj, with from set to 2.
            intent.putExtra("obj", GsonUtils.toJson(conversation));
            activity.startActivity(intent);
        }
    }
}
