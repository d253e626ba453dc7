/*
 * Shows RegisterActivity2's clear-invitation button while the invitation field holds text and
 * hides it when the field is empty.
 */
package im.velnetro.colorful.activity.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The invitation code is optional: the field only toggles its clear button.
 */
class InvitationTextWatcher implements TextWatcher {
    final RegisterActivity2 activity;

    InvitationTextWatcher(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Reads the field itself rather than the passed text. Nothing is trimmed, so an entry of
        // only spaces counts as non-empty.
        if (activity.invitationInput.getText().toString().equals("")) {
            // GONE also frees the button's layout space.
            activity.clearInvitationButton.setVisibility(View.GONE);
        } else {
            activity.clearInvitationButton.setVisibility(View.VISIBLE);
        }
    }
}
