package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.velnetro.api.request.ApiRequest;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.AppInitializer;
import im.velnetro.colorful.net.download.DownloadHelper;

/**
 * Base fragment
 * */
public class BaseArticleFragment extends Fragment {

	// recover rootView through this field externally
	public View rootView;
	
	// protected inflater object
	protected LayoutInflater inflater;

	// reference to parent activity
	public BaseActivity activity;
	
	// callback for parent
	protected ChildFragmentCallback parentCallback;
	
	public void setupViews(Bundle arg){
		
	}

	/**
	 * send request to the api endpoint
	 * */
	public void sendRequest(ApiRequest request) {
		sendRequestWithProgress(request, true);
	}

	/**
	 * send request to the api endpoint, optionally showing the progress dialog
	 * */
	public void sendRequestWithProgress(ApiRequest request,
			boolean showDialog) {
		// activity is only set in onAttach, so requests must not be sent before the fragment is
		// attached.
		if(showDialog){
			activity.showProgress();
		}
		AppInitializer.execute(request, this);
	}

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		
		// The host activity must be a BaseActivity, or this cast throws.
		activity = (BaseActivity) a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// init parent callback
		if (getParentFragment() != null && getParentFragment() instanceof ChildFragmentCallback) {
			// A parent fragment that implements the callback takes priority over the activity; if
			// neither does, parentCallback stays null.
			parentCallback = (ChildFragmentCallback) getParentFragment();
		} else if (a instanceof ChildFragmentCallback){
			parentCallback =  (ChildFragmentCallback) a;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases everything registered with this fragment as owner, after the base onDestroy.
		AppInitializer.cancelRequests(this);
		com.f.c.al.a(getActivity()).a(this);
		
		DownloadHelper.cancelAll(this);
		ColorfulApplication.getProxyCache(getActivity()).release(this);
		
	}

}
