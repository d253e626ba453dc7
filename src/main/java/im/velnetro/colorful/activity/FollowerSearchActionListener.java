/*
 * Search key handler for FollowersActivity's search box, passing a non-blank keyword to
 * searchByKeyword.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import im.velnetro.colorful.util.AppHelper;

/**
 * The keyboard's search action searches the follows by the typed keyword.
 */
class FollowerSearchActionListener implements TextView.OnEditorActionListener {

    final FollowersActivity activity;

    FollowerSearchActionListener(FollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Returning true consumes it even for a blank keyword,
        // so a blank search does nothing and the keyboard stays open.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimmed, so "  ann " searches for ann and input of only spaces counts as empty.
            String keyword = v.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                AppHelper.hideSoftInput(activity);
                activity.searchByKeyword(keyword);
            }
            return true;
        }
        return false;
    }
}
