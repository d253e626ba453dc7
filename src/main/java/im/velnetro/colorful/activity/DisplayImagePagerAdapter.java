/*
 * Pager adapter for the image viewer. Each page is an ImagePageFragment built from the small image
 * path at that position, while the page count comes from imagePaths, so smallImagePaths must be at
 * least as long. Created fragments are tracked by position in a map until destroyItem removes
 * them, which lets getFragment reach a live page or return null.
 */
package im.velnetro.colorful.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

class DisplayImagePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final DisplayImagePageActivity activity;
    private Map fragments;

    public DisplayImagePagerAdapter(DisplayImagePageActivity activity, android.support.v4.app.FragmentManager fragmentManager){
        super(fragmentManager);
        this.fragments = new HashMap();
        this.activity = activity;
        return;
    }

    @Override
    public Fragment getItem(int position){
        Fragment fragment = ImagePageFragment.newInstance(this.activity.smallImagePaths[position]);
        // Recorded so the download callback can later show the original in this page.
        this.fragments.put(Integer.valueOf(position), ((ImagePageFragment) fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        super.destroyItem(container, position, object);
        this.fragments.remove(Integer.valueOf(position));
        return;
    }

    @Override
    public int getCount(){
        return this.activity.imagePaths.length;
    }

    public ImagePageFragment getFragment(int position){
        return ((ImagePageFragment) this.fragments.get(Integer.valueOf(position)));
    }
}
