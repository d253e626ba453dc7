/*
 * Pager adapter backed by ArticleTabFragment. pages supplies the fragment at each position, while
 * modules supplies the count and the tab titles. The two lists must keep the same length and
 * order, or getItem can fail or pair a page with the wrong title.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.app.Fragment;

import com.velnetro.api.domain.ArticleModule;

public class ModulePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final ArticleTabFragment tabFragment;

    public ModulePagerAdapter(ArticleTabFragment articletabfragment, android.support.v4.app.FragmentManager supportfragmentmanager) {
        super(supportfragmentmanager);
        tabFragment = articletabfragment;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment)tabFragment.pages.get(i);
    }

    @Override
    public int getCount() {
        return tabFragment.modules.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return ((ArticleModule)tabFragment.modules.get(i)).getModuleName();
    }
}
