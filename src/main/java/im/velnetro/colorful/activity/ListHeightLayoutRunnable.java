/*
 * Sizes MyVideoActivity's video grid to a whole number of rows once the content view has a
 * measured height, then refreshes the video adapter. It runs as a Runnable so it can read that
 * height after layout.
 */
package im.velnetro.colorful.activity;

import android.view.ViewGroup;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.ScreenUtils;

class ListHeightLayoutRunnable implements Runnable {

    ListHeightLayoutRunnable(MyVideoActivity activity,
            ViewGroup.LayoutParams layoutparams, int i) {
        this.activity = activity;
        params = layoutparams;
        sdkVersion = i;
    }

    @Override
    public void run() {
        // Four rows of square cells when the content leaves enough room, otherwise three
        float f = (ScreenUtils.getScreenWidth() - 5F * activity.getResources().getDimension(
                R.dimen.my_photo_grid_view_spacing)) / 4F;
        int i = activity.mContentView.getHeight();
        // With a 1080 px screen and 8 px spacing, f is (1080 - 40) / 4 = 260, so four rows need 4
        // * 260 + 4 * 8 = 1072 px.
        int j = (int) ((4F * f + 4F * activity.getResources().getDimension(R.dimen.my_photo_grid_view_spacing)));
        boolean flag = false;
        // With a 1500 px content view, 428 px would remain below four rows; if 157 dp is 471 px on
        // the device, three rows are used, 3 * 260 + 3 * 8 = 804 px.
        if (i - j > ScreenUtils.dpToPx(157F)) {
            params.height = j;
            flag = true;
        } else {
            params.height = (int) ((3F * f + 3F * activity.getResources().getDimension(R.dimen.my_photo_grid_view_spacing)));
        }
        if (flag) {
            // On API level 16 or below, the four-row case instead sets the height to WRAP_CONTENT
            // (-2) on params and does not call setLayoutParams.
            if (sdkVersion <= 16) {
                params.height = -2;
            } else {
                activity.gridView.setLayoutParams(params);
            }
        } else {
            activity.gridView.setLayoutParams(params);
        }
        activity.videoAdapter.notifyDataSetChanged();
    }

    final MyVideoActivity activity;
    final ViewGroup.LayoutParams params;
    final int sdkVersion;
}
