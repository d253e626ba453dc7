/*
 * Reads the current user role's conversations from the database on a background thread, then on
 * the main thread appends them to activity.conversations and calls fillList to display them.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.bean.MessageConversation;

import java.util.List;

class LoadConversationsTask extends
		AsyncTask<Object, Object, List<MessageConversation>> {
	final ChooseConversationActivity activity;
	
	LoadConversationsTask(ChooseConversationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected List<MessageConversation> doInBackground(Object... params) {
		return ConversationDao.findConversations(ColorfulApplication.getCurrentUserRole()
				.getId());
	}

	@Override
	protected void onPostExecute(List<MessageConversation> result) {
		super.onPostExecute(result);
		// Appends to whatever the list already holds; it is not cleared first.
		activity.conversations.addAll(result);
		activity.fillList();
	}
}
