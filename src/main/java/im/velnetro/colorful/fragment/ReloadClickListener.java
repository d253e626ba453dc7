/*
 * Retry handler that marks the article as visible again, so a finished load can hide the error
 * layout, and reloads articleUrl in the web view.
 */
package im.velnetro.colorful.fragment;

import android.text.TextUtils;
import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;

class ReloadClickListener implements View.OnClickListener {
	
	final ArticeInfoFragment fragment;
	
	ReloadClickListener(ArticeInfoFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		fragment.isVisibleToUser = true;
		
		// The iname query is added only when interestName is set and differs from the current
		// role's, for example "x" against "y" loads articleUrl?iname=x.
		if (!TextUtils.isEmpty(fragment.interestName)
				&& !ColorfulApplication.getCurrentUserRole()
						.getInterestName().equals(fragment.interestName)) {
			fragment.webView.loadUrl(fragment.articleUrl + "?iname="
					+ fragment.interestName);
		} else {
			fragment.webView.loadUrl(fragment.articleUrl);
		}
		
	}
}
