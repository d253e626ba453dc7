package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.RolesFollower;

import im.velnetro.colorful.util.AppHelper;

/**
 * Opens the personal page of the tapped fan; the list's header and footer rows open nothing.
 */
class FansItemClickListener implements AdapterView.OnItemClickListener {

    final FansActivity activity;

    FansItemClickListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof RolesFollower) {
            AppHelper.openPersonalPage(activity, ((RolesFollower) item).getRole().getId());
        }
    }
}
