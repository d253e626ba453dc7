/*
 * On page selection, stores the index as currentPage and adjusts the right-hand text of the
 * MainActivity navigation bar from the selected module's type. It then sets up the matching
 * ArticleListFragment's views. Type 2 shows a stored location with a position icon, small text and
 * white color. Type 1 hides that text, and a null or other type leaves the bar untouched.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.velnetro.api.domain.ArticleModule;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final ArticleTabFragment tabFragment;

    TabPageChangeListener(ArticleTabFragment articletabfragment) {
        tabFragment = articletabfragment;
    }

    @Override
    public void onPageSelected(int i) {
        tabFragment.currentPage = i;
        // Both size checks skip their step when the index is beyond the list. A null pages list
        // also skips the view setup.
        if(tabFragment.modules.size() > tabFragment.currentPage) {
            ArticleModule articlemodule = (ArticleModule)tabFragment.modules.get(tabFragment.currentPage);
            if(articlemodule.getModuleType() != null && articlemodule.getModuleType().intValue() == 2) {
                ((MainActivity)tabFragment.getActivity()).setNavigationRightTextSize(tabFragment.getResources().getDimensionPixelSize(R.dimen.new_text_size_small));
                // The preference key is location followed by the role id, so each role keeps its
                // own value; role 123 reads location123. A fixed default is used when nothing is
                // stored.
                Object obj = PrefsUtils.getString((new StringBuilder("location")).append(ColorfulApplication.getCurrentUserRole().getId()).toString(), "\u6df1\u5733\u5e02");
                ((MainActivity)tabFragment.getActivity()).setNavigationRightText(((String) (obj)), R.drawable.icon_position_2, 0);
                ((MainActivity)tabFragment.getActivity()).setNavigationRightTextColor(tabFragment.getResources().getColor(R.color.white));
            } else
            if(articlemodule.getModuleType() != null && articlemodule.getModuleType().intValue() == 1)
                ((MainActivity)tabFragment.getActivity()).setNavigationRightTextVisible(false);
        }
        // Pages are cast to ArticleListFragment, so every entry in pages must be one.
        if(tabFragment.pages != null && tabFragment.pages.size() > tabFragment.currentPage)
            ((ArticleListFragment)tabFragment.pages.get(tabFragment.currentPage)).setupViews((Bundle) null);
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
