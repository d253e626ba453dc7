package im.velnetro.colorful.activity;

import android.content.Intent;

/**
 * After the switch to the conversation's world, the main screen of that world opens in place of
 * this chat.
 */
class SwitchRoleRunnable implements Runnable {

    final ChatActivity activity;

    SwitchRoleRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
