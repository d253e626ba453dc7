/*
 * Page-change listener for ArticleTabFragment. It records the selected index in owner.currentPage
 * and updates MainActivity's navigation-bar right text to suit the selected module's type. The
 * host activity must be MainActivity, and module type 2 also needs a current user role.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.view.ViewPager;

import com.velnetro.api.domain.ArticleModule;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;

class ModuleTabListener extends ViewPager.SimpleOnPageChangeListener{

	final ArticleTabFragment owner;
	ModuleTabListener(ArticleTabFragment owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onPageSelected(int position) {

		owner.currentPage = position;
		// An index beyond the modules list updates currentPage but leaves the navigation bar
		// unchanged.
		if (owner.modules.size() > owner.currentPage)
		{
			ArticleModule module = owner.modules.get(owner.currentPage);

			// Type 2 shows the saved city for key "location" plus the role id, defaulting to 深圳市,
			// with a place icon and hyperlink colour. Type 1 hides the text. A null type or any
			// other type leaves it as it was.
			if (module.getModuleType() != null && module.getModuleType() == 2) {
				MainActivity activity =(MainActivity)owner.getActivity();
				activity.setNavigationRightTextSize(owner.getResources().getDimensionPixelSize(R.dimen.navigation_text_size));
				String cityName = PrefsUtils.getString("location"+ColorfulApplication.getCurrentUserRole().getId(),"深圳市");
				activity.setNavigationRightText(cityName, R.drawable.ic_nav_place, 0);
				activity.setNavigationRightTextColor(owner.getResources().getColor(R.color.text_hyperlink));
			} 
			else if (module.getModuleType() != null && module.getModuleType() == 1) {
				MainActivity activity =(MainActivity)owner.getActivity();
				activity.setNavigationRightTextVisible(false);
			}
		}
	}
}
