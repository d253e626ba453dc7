package im.velnetro.colorful.activity.register;

import android.view.View;
import android.widget.ExpandableListView;

import im.velnetro.colorful.util.AppHelper;

/**
 * Opening or closing a group first hides the keyboard and the tip; the list then toggles the group.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ChooseInterestActivity activity;

    GroupClickListener(ChooseInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        AppHelper.hideSoftInput(activity);
        activity.hideTipView();
        return false;
    }
}
