package im.velnetro.colorful.activity;

/**
 * Redraws the message list on chatHandler's thread.
 */
class NotifyListRunnable implements Runnable {

    final ChatActivity activity;

    NotifyListRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
