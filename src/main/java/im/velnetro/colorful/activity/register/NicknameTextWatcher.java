/*
 * Watches CreateRoleActivity's nickname field and toggles the clear button and the submit button
 * together, based on whether the field is empty.
 */
package im.velnetro.colorful.activity.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Submit and the clear icon are available only while a nickname is typed.
 */
class NicknameTextWatcher implements TextWatcher {
    final CreateRoleActivity activity;

    NicknameTextWatcher(CreateRoleActivity activity) {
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
        // Only an exactly empty field counts as empty. Nothing is trimmed, so a nickname of only
        // spaces still enables submit.
        if (activity.nicknameEdit.getText().toString().equals("")) {
            activity.clearButton.setVisibility(View.GONE);
            // Both views always change in the same branch, so the clear icon is visible exactly
            // when submit is enabled.
            activity.submitButton.setEnabled(false);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.submitButton.setEnabled(true);
        }
    }
}
