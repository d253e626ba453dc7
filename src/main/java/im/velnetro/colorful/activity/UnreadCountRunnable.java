/*
 * Refreshes MainActivity's unread badge from ConversationDao's unread count for the current role,
 * narrowing the long result to int for setMessageCount.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ConversationDao;

class UnreadCountRunnable implements Runnable {

    final UnreadMessageListener owner;

    UnreadCountRunnable(UnreadMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setMessageCount((int) ConversationDao.getUnreadCount(ColorfulApplication.getCurrentUserRole().getId().longValue()));
    }
}
