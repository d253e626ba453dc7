/*
 * Keeps FeedBackActivity's navigation right button in step with the feedback text.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The confirm button is enabled only while there is text to send.
 */
class FeedbackTextWatcher implements TextWatcher {

    final FeedBackActivity activity;

    FeedbackTextWatcher(FeedBackActivity activity) {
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
        // Checked after each edit, so deleting the last character disables the button. Whitespace
        // alone counts as text.
        activity.setNavigationRightEnable(s.length() > 0);
    }
}
