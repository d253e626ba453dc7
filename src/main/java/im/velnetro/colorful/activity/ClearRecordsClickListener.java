/*
 * Confirm handler for clearing a chat's history: it closes the dialog, deletes the current role's
 * stored messages for activity.channelId, resets that conversation's stored record, flags the
 * activity and tells the shared ConversationChangeListeners that a conversation changed.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.listener.ConversationChangeListener;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ClearRecordsClickListener implements View.OnClickListener {
	final ChatSettingActivity activity;
	final ShareDialogBuilder dialog;
	
	ClearRecordsClickListener(ChatSettingActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		MessageDao.deleteMessages(
				ColorfulApplication.getCurrentUserRole().getId(),
				activity.channelId);
		// Uses the same role id and channel as the delete, passing an empty string and 1 to
		// updateConversation.
		ConversationDao.updateConversation(ColorfulApplication
				.getCurrentUserRole().getId(),
				activity.channelId, "", 1);
		activity.clearMessages = true;
		AppHelper.showToastSafe(activity, "清空聊天记录成功");
		
		// The static listener list may be null or empty, in which case nobody is notified; null
		// entries inside it are skipped.
		if (ChatSettingActivity.listeners != null && ChatSettingActivity.listeners.size() > 0) {
			for (ConversationChangeListener listener : ChatSettingActivity.listeners) {
				if(listener != null) {
					listener.onConversationChanged();
				}
			}
		}
	}
}
