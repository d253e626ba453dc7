/*
 * Handles the search field's editor action for ChooseInterestActivity. A trimmed, non-blank entry
 * hides the keyboard and runs searchInterests.
 */
package im.velnetro.colorful.activity.register;

import android.view.KeyEvent;
import android.widget.TextView;

import im.velnetro.colorful.util.AppHelper;

/**
 * The keyboard's action key searches for the typed interest name.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final ChooseInterestActivity activity;

    EditorActionListener(ChooseInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String interestName = v.getText().toString().trim();
        if (interestName.length() > 0) {
            AppHelper.hideSoftInput(activity);
            activity.searchInterests(interestName);
        }
        // Returns true for every action, blank or not, so the key counts as handled even when
        // nothing is searched.
        return true;
    }
}
