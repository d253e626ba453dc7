/*
 * Confirm handler for clearing a club chat. It closes the dialog, deletes the current role's
 * stored messages for the activity's channel, and blanks that conversation's stored text. It then
 * flags the activity, shows a fixed toast text and notifies the registered club listeners.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.listener.ClubChangeListener;
import im.velnetro.colorful.listener.ItemRegistry;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ClearChatRecordListener implements View.OnClickListener {

    final ShareDialogBuilder dialog;
    final ClubDetailsActivity activity;

    ClearChatRecordListener(ClubDetailsActivity clubdetailsactivity, ShareDialogBuilder sharedialogbuilder) {
        activity = clubdetailsactivity;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Both database calls are keyed by the current role id and channelId, so only this role's
        // copy of the chat is cleared.
        MessageDao.deleteMessages(ColorfulApplication.getCurrentUserRole().getId().longValue(), activity.channelId);
        ConversationDao.updateConversation(ColorfulApplication.getCurrentUserRole().getId().longValue(), activity.channelId, "", 1);
        activity.clearMessages = true;
        AppHelper.showToastSafe(activity, "\u6e05\u7a7a\u804a\u5929\u8bb0\u5f55\u6210\u529f");
        // Listeners are told only when the conversation has a real id; an id of -1 skips
        // notification.
        if (activity.conversation.getId() != -1L) {
            for (ClubChangeListener listener : ItemRegistry.getInstance().getItems()) {
                listener.onConversationChanged(activity.conversation);
            }
        }
    }
}
