/*
 * Click handler for the delete button of a conversation's option dialog: it closes that dialog,
 * then asks the fragment to remove the conversation it was built with.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class DeleteClickListener implements View.OnClickListener {
    final ChatListFragment fragment;
    final ButtonDialogBuilder dialog;
    final MessageConversation conversation;

    DeleteClickListener(ChatListFragment fragment, ButtonDialogBuilder dialog, MessageConversation conversation) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it closes even if removeConversation throws.
        dialog.dismiss();
        fragment.removeConversation(conversation);
    }
}
