// Stands in for the app's shrunk copy of the support library's FragmentStatePagerAdapter: subclasses write the
// shrunk members a(int) (getItem), b() (getCount), c(int) (getPageTitle) and a(ViewGroup, int, Object)
// (destroyItem); this class hands the pager's calls on to them and the rest to the served adapter.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class ae extends FragmentStatePagerAdapter {

    public ae(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public CharSequence c(int position) {
        return super.getPageTitle(position);
    }

    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public final Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public final int getCount() {
        return b();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return c(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }
}
