/*
 * Keeps PostActivity's comment button in step with its input, looking the button up by id on each
 * edit.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

import im.velnetro.colorful.R;

/**
 * The comment button is enabled only while the input holds text.
 */
class CommentTextWatcher implements TextWatcher {

    final PostActivity activity;

    CommentTextWatcher(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so setting the text to "" after a send disables the button again.
        // Whitespace alone still counts as text.
        activity.findViewById(R.id.commentButton).setEnabled(s.length() > 0);
    }
}
