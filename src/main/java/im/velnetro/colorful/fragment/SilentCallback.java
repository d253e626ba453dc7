/*
 * Error callback for ArticeInfoFragment that overrides nothing and leaves all handling to
 * ApiErrorCallback.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;

class SilentCallback extends ApiErrorCallback {

	final ArticeInfoFragment fragment;
	
	SilentCallback(ArticeInfoFragment fragment, Context context){
		super(context);
		this.fragment = fragment;
	}
}
