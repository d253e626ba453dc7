/*
 * Watches the club name field on CreateClubActivity and re-evaluates the right navigation button
 * after each edit; the two other callbacks do nothing.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Repeats onActivityResult's check: confirm is enabled only with an avatar, a location and a
 * non-empty name.
 */
class ClubNameWatcher implements TextWatcher {

    final CreateClubActivity activity;

    ClubNameWatcher(CreateClubActivity activity) {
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
        // avatarPath and location are read fresh from the activity on every change. The name is
        // not trimmed here, so a field holding only spaces still counts as non-empty.
        if (TextUtils.isEmpty(activity.avatarPath) || TextUtils.isEmpty(activity.location) || s.length() <= 0) {
            activity.setNavigationRightEnable(false);
        } else {
            activity.setNavigationRightEnable(true);
        }
    }
}
