/*
 * Delayed task from WebViewCallback that hides the fragment's error layout after a page has
 * finished loading.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

class HideLoadingRunnable implements Runnable {
	
	final WebViewCallback client;
	
	HideLoadingRunnable(WebViewCallback client){
    	this.client = client;
    }
	
	@Override
	public void run() {
		client.fragment.errorLayout.setVisibility(View.GONE);
	}

}
