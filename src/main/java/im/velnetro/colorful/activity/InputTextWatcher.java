/*
 * Text watcher on the chat input with two jobs: onTextChanged spots a single typed "@" and opens
 * the member picker, and afterTextChanged swaps the menu toggle and the send button depending on
 * whether the input is empty.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * With text in the input the send button replaces the menu toggle. An "@" typed in a group or club
 * chat picks the member to mention (request 108 puts the name after it).
 */
class InputTextWatcher implements TextWatcher {

    final ChatActivity activity;

    InputTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count == 1 means exactly one character was inserted at start, so only a typed "@"
        // matches: typing "hi@" gives start 2, count 1 and charAt(2) '@', while pasting "@bob"
        // gives count 4 and opens nothing.
        if (count == 1 && s.charAt(start) == '@' && !activity.isOtherWorld
                && (activity.chatType == 2 || activity.chatType == 3)) {
            Intent intent = new Intent(activity, GroupChatMemberListActivity.class);
            intent.putExtra("type", activity.chatType);
            intent.putExtra("role_id", ColorfulApplication.getCurrentUserRole().getId());
            // The extra differs by chat type: type 2 sends the channel id as "channel_id", and
            // type 3 sends the club id as "id".
            if (activity.chatType == 2) {
                intent.putExtra("channel_id", activity.channelId);
            } else {
                intent.putExtra("id", activity.club.getId());
            }
            activity.startActivityForResult(intent, 108);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.menuToggle.setVisibility(View.GONE);
            activity.sendTextView.setVisibility(View.VISIBLE);
        } else {
            activity.menuToggle.setVisibility(View.VISIBLE);
            activity.sendTextView.setVisibility(View.GONE);
        }
    }
}
