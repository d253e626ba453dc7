/*
 * Keeps CreateRoleActivity's default avatar in step with the sex radio group.
 */
package im.velnetro.colorful.activity.register;

import android.widget.RadioGroup;

import im.velnetro.colorful.R;

/**
 * While no avatar has been picked, the default avatar follows the checked sex.
 */
class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final CreateRoleActivity activity;

    GenderCheckListener(CreateRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An avatar that was picked matches neither default, so it is never replaced. Only a path
        // equal to one of the defaults is swapped.
        if (activity.avatarPath.equals(activity.defaultMaleAvatar) || activity.avatarPath.equals(activity.defaultFemaleAvatar)) {
            // Any checked id other than the male button selects the female default.
            activity.avatarPath = checkedId == R.id.radioButtonMale ? activity.defaultMaleAvatar : activity.defaultFemaleAvatar;
        }
    }
}
