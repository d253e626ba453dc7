/*
 * Item click handler for FollowersActivity's list, opening the role of the tapped
 * LocalRolesFollow.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.util.AppHelper;

/**
 * Opens the personal page of the tapped follow; the header and footer rows open nothing.
 */
class FollowerItemClickListener implements AdapterView.OnItemClickListener {

    final FollowersActivity activity;

    FollowerItemClickListener(FollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition counts header rows, so position is passed as given rather than used to
        // index followers. Header and footer rows give other objects or null, which instanceof
        // rejects.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof LocalRolesFollow) {
            AppHelper.openPersonalPage(activity, ((LocalRolesFollow) item).getRolesFollow().getRole().getId());
        }
    }
}
