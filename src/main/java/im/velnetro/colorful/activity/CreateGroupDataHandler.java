/*
 * Handles the socket reply to a create-group request sent from the contact choose screen. After
 * posting empty message 0 to the activity's handler and logging the body, it parses a
 * MessageGroupCreateResult. Code 403 opens LoginActivity. Code 200 names the group from the chosen
 * contacts, stores a new conversation of type 2 for the current role through ConversationDao,
 * opens ChatActivity with the result and finishes the chooser. Any other code does nothing more.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.util.LogUtils;

import java.util.List;

class CreateGroupDataHandler implements OnDataHandler {
    final ContactsChooseActivity activity;
    /**
     * Contacts chosen for the group, cast to Contact one by one; the current user may be among
     * them.
     */
    final List contacts;

    CreateGroupDataHandler(ContactsChooseActivity activity, List contacts){
        super();
        this.activity = activity;
        this.contacts = contacts;
        return;
    }

    @Override
    public void onData(MetallicaMessage.Message message){
        this.activity.handler.sendEmptyMessage(0);
        LogUtils.log("create_group_result", message.getBodyJson().toString());
        MessageGroupCreateResult result = new Gson().fromJson(message.getBodyJson().toString(), MessageGroupCreateResult.class);
        // 403 opens the login screen without finishing the chooser.
        if (result.code == 403) {
            Intent loginIntent = new Intent();
            this.activity.startActivityWithNormalAnimation(this.activity, LoginActivity.class, loginIntent);
        } else {
            if (result.code == 200) {
                // Group name is built from the other members' nicknames
                result.channel_name = "";
                // Each nickname except the current role's is appended followed by "、"; for chosen
                // contacts A, B and the current user, the name becomes "A、B、".
                int i = 0;
                while (i < this.contacts.size()) {
                    Contact contact = ((Contact) this.contacts.get(i));
                    // Matched by role id, so the current role is skipped wherever it sits in the
                    // list.
                    if (contact.getId() != ColorfulApplication.getCurrentUserRole().getId().longValue()) {
                        result.channel_name = new StringBuilder().append(result.channel_name).append(contact.getNickename()).append("、").toString();
                    }
                    i++;
                }
                // Drops the trailing "、", so "A、B、" becomes "A、B".
                result.channel_name = result.channel_name.substring(0, (result.channel_name.length() - 1));
                MessageConversation conversation = new MessageConversation();
                conversation.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
                conversation.setAvatar(result.logo);
                conversation.setChannelId(result.id);
                conversation.setType(2);
                conversation.setName(result.channel_name);
                conversation.setIsNotify(true);
                // The conversation is stored before ChatActivity starts, so it is in the local
                // database when the chat opens.
                ConversationDao.insertConversation(conversation);
                Intent chatIntent = new Intent(this.activity, ChatActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP (67108864); the extras "from" 3 and "type" 2 are passed
                // along with the result.
                chatIntent.addFlags(67108864);
                chatIntent.putExtra("obj", result);
                chatIntent.putExtra("from", 3);
                chatIntent.putExtra("type", 2);
                this.activity.startActivity(chatIntent);
                this.activity.finish();
            }
        }
        return;
    }
}
