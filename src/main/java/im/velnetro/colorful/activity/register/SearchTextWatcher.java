/*
 * Acts only in afterTextChanged. The other two hooks do nothing.
 */
package im.velnetro.colorful.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Emptying the search field after a search takes the results away.
 */
class SearchTextWatcher implements TextWatcher {
    final ChooseInterestActivity activity;

    SearchTextWatcher(ChooseInterestActivity activity) {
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
        // The searched flag limits this to once per search. After it is reset, further empty edits
        // do nothing until the flag is set true again.
        if (s.length() == 0 && activity.searched) {
            activity.searched = false;
            // The data is cleared before fadeOutSelected runs.
            activity.selectedGroups.clear();
            activity.fadeOutSelected();
        }
    }
}
