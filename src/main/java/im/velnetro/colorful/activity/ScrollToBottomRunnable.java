/*
 * Smoothly scrolls the chat list to its last row, at index getCount() minus one.
 */
package im.velnetro.colorful.activity;

class ScrollToBottomRunnable implements Runnable {
	final ChatActivity activity;
	
	ScrollToBottomRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.smoothScrollToPosition(activity.listView.getCount() - 1);
	}
}
