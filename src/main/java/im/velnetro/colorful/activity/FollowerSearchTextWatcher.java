/*
 * Watches FollowersActivity's search box and undoes a search when the box is emptied.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clearing the search text ends the search and shows the follow list kept in pendingFollowers.
 */
class FollowerSearchTextWatcher implements TextWatcher {

    final FollowersActivity activity;

    FollowerSearchTextWatcher(FollowersActivity activity) {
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
        // Acts only while a search is shown, so clearing text that was never searched leaves the
        // list alone.
        if (s.length() == 0 && activity.searching) {
            activity.searching = false;
            activity.followers.clear();
            activity.followers.addAll(activity.pendingFollowers);
            // Emptied so that the next search stores a fresh copy, because
            // FollowersResponseListener copies followers into pendingFollowers only when it is
            // empty.
            activity.pendingFollowers.clear();
            activity.followersAdapter.notifyDataSetChanged();
        }
    }
}
