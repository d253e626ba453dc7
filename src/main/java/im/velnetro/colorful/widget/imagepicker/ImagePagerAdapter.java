/*
 * Creates one ImagePageFragment per pager position and passes it the activity's display flags and
 * path arrays as arguments. It also keeps a map of the fragments currently alive so the activity
 * can reach the one at a given position.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final ImagePagerActivity activity;
    /**
     * Entries are added in getItem and dropped in destroyItem, so getFragmentAt returns null for
     * any page the pager does not currently hold.
     */
    private Map<Integer, ImagePageFragment> fragments = new HashMap<Integer, ImagePageFragment>();

    public ImagePagerAdapter(ImagePagerActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment receives the full path arrays plus its own position, not just a single
        // path.
        Bundle bundle = new Bundle();
        bundle.putBoolean("just_show", activity.previewOnly);
        bundle.putInt("position", position);
        bundle.putStringArray("images_path", activity.imagesPath);
        bundle.putStringArray("small_images_path", activity.smallImagesPath);
        bundle.putBoolean("can_add_to_favorites", activity.canAddToFavorites);
        bundle.putBoolean("no_long_click", activity.noEvent);
        bundle.putBoolean("is_from_other_chat_world", activity.fromOtherChatWorld);
        bundle.putIntArray("extra_can_preview_ori", activity.canPreviewOri);
        ImagePageFragment fragment = new ImagePageFragment();
        fragment.setArguments(bundle);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is removed from the map before the base class destroys it.
        fragments.remove(Integer.valueOf(position));
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // imageList takes priority when it is set; otherwise the count is the length of
        // imagesPath, which must then be non-null.
        if (activity.imageList != null) return activity.imageList.size();
        return activity.imagesPath.length;
    }

    public ImagePageFragment getFragmentAt(int position) {
        return fragments.get(position);
    }
}
