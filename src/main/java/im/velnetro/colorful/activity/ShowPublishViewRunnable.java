/*
 * Runnable that, when run, sets the activity's emoji panel visibility to 0, which is VISIBLE.
 */
package im.velnetro.colorful.activity;

class ShowPublishViewRunnable implements Runnable {

    final CirclePublishActivity activity;

    ShowPublishViewRunnable(CirclePublishActivity circlepublishactivity) {
        activity = circlepublishactivity;
    }

    @Override
    public void run() {
        activity.emojiPanel.setVisibility(0);
    }
}
