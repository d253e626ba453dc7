package im.velnetro.colorful.fragment;

import android.content.Context;

import com.a.a.ae;

import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * Error callback that adds nothing beyond the base ApiErrorCallback handling.
 */
class ErrorOnlyCallback extends ApiErrorCallback{
	
	final ArticeInfoFragment fragment;
	
	ErrorOnlyCallback(ArticeInfoFragment fragment, Context context){
		super(context);
		this.fragment = fragment;
	}
	
	@Override
	public void a(ae error) {
		super.a(error);
	}
}
