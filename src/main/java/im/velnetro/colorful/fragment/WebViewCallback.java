/*
 * Tracks page loading in the web view for ArticeInfoFragment. It shows the progress bar while a
 * page loads, and shows the error layout and clears isVisibleToUser on an error. It hides the
 * error layout one second after a finished load while the flag is still set, and it intercepts
 * every url.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import im.velnetro.colorful.activity.ReportActivity;
import im.velnetro.colorful.webview.WebViewListener;

class WebViewCallback implements WebViewListener{


	final ArticeInfoFragment fragment;
	
	WebViewCallback(ArticeInfoFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onReceivedError(WebView view, int errCode, String des, String failingUrl) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.errorLayout.setVisibility(View.VISIBLE);

		// Clearing the flag stops the next onPageFinished from hiding the error layout until
		// ReloadClickListener sets it again.
		fragment.isVisibleToUser = false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		
		fragment.progressBar.setVisibility(View.GONE);

		if (fragment.isVisibleToUser) {
			fragment.uiHandler.postDelayed(new HideLoadingRunnable(this), 1000);
		}
		
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url, boolean isGesture) {
		
		// Two fixed urls are handled in the app: one opens ReportActivity for this article with
		// type 0, and the other switches to the comment tab. Other urls load in this view only
		// when isGesture is true.
		if("http://_velnetro.im/aid/12/".equals(url)){
			Intent intent = new Intent(fragment.getActivity(),
					ReportActivity.class);
			intent.putExtra("aid", fragment.articleId);
			intent.putExtra("type", 0);
			fragment.startActivity(intent);
			
		} else if ("http://_velnetro.im/aid/11/".equals(url)) {
			fragment.showCommentTab();	
		} else if (isGesture) {
			view.loadUrl(url);
		}

		return true;
	}

}
