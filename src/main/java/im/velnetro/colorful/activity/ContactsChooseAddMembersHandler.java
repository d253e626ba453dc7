/*
 * Handles the socket reply to an add-members request. It first posts empty message 0 to the
 * activity's handler, logs the body and parses it into MessageGroupMembersAddResult. Only a code
 * of 200 hands the result back to the caller with result code 100 under the extra "obj" and
 * finishes the screen. Any other code leaves the screen open.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.MessageGroupMembersAddResult;
import im.velnetro.colorful.util.LogUtils;

class ContactsChooseAddMembersHandler implements OnDataHandler {
    final ContactsChooseActivity activity;

    ContactsChooseAddMembersHandler(ContactsChooseActivity activity){
        super();
        this.activity = activity;
        return;
    }

    @Override
    public void onData(MetallicaMessage.Message message){
        this.activity.handler.sendEmptyMessage(0);
        LogUtils.log("addMembers", message.getBodyJson().toString());
        Intent intent = new Intent();
        MessageGroupMembersAddResult result = new Gson().fromJson(message.getBodyJson().toString(), MessageGroupMembersAddResult.class);
        if (result.code == 200) {
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
            intent.addFlags(67108864);
            intent.putExtra("obj", result);
            this.activity.setResult(100, intent);
            this.activity.finish();
        }
        return;
    }
}
