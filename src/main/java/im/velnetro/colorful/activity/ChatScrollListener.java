package im.velnetro.colorful.activity;

import android.widget.AbsListView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;

import java.util.Collections;
import java.util.List;

/**
 * Whenever the top of the list (its header) shows, the stored messages before the first one shown
 * are put above it, a page at a time; the first page is the latest one. A short page ends it.
 */
class ChatScrollListener implements AbsListView.OnScrollListener {

    final ChatActivity activity;
    boolean hasOlder = true;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem != 0 || !hasOlder || activity.channelId == null) {
            return;
        }
        long roleId = activity.isOtherWorld && activity.conversation != null ? activity.conversation.getRoleId()
                : ColorfulApplication.getCurrentUserRole().getId();
        long anchor = 0L;
        if (activity.messages.size() > 0 && activity.messages.get(0).autoID != null) {
            anchor = activity.messages.get(0).autoID;
        }
        List<MessageObj> page = MessageDao.getOlderMessages(roleId, activity.channelId, anchor);
        // A page from an anchor starts with the anchor itself, which is already shown.
        if (anchor > 0 && page.size() > 0) {
            page.remove(0);
        }
        hasOlder = page.size() >= (anchor > 0 ? 9 : 10);
        if (page.size() > 0) {
            Collections.reverse(page);
            activity.messages.addAll(0, page);
            activity.updateLastMessageId();
            activity.adapter.notifyDataSetChanged();
            activity.listView.setSelection(anchor > 0 ? page.size() : activity.listView.getCount() - 1);
        }
    }
}
