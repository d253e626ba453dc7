/*
 * Click handler for the pin option of a conversation's dialog: it closes the dialog and toggles
 * the conversation's top state through the fragment.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class TopClickListener implements View.OnClickListener {
    final ChatListFragment fragment;
    final ButtonDialogBuilder dialog;
    final MessageConversation conversation;

    TopClickListener(ChatListFragment fragment, ButtonDialogBuilder dialog, MessageConversation conversation) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // A positive top order counts as pinned, so the click unpins it; a top order of zero or
        // less pins it.
        if (conversation.getTopOrder() > 0) {
            fragment.setConversationTop(conversation, false);
        } else {
            fragment.setConversationTop(conversation, true);
        }

    }
}
