/*
 * Gives the profile's message button its send-message text and icon and stores the given contact
 * on the fragment. Because it changes views, it must run on the main thread.
 */
package im.velnetro.colorful.fragment;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.bean.Contact;

class ShowSendMessageRunnable implements Runnable {
    final ProfileFragment fragment;
    final Contact contact;

    ShowSendMessageRunnable(ProfileFragment fragment, Contact contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void run() {
        fragment.messageButton.setText("发消息");
        fragment.messageButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_other_message,
                0, 0, 0);
        fragment.contact = contact;
    }
}
