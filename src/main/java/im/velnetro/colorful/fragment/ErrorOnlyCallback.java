/*
 * Error callback for ArticeInfoFragment requests that adds nothing to the inherited handling and
 * simply forwards the Volley error to the superclass.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class ErrorOnlyCallback extends ApiErrorCallback{
	
	final ArticeInfoFragment fragment;
	
	ErrorOnlyCallback(ArticeInfoFragment fragment, Context context){
		super(context);
		this.fragment = fragment;
	}
	
	@Override
	public void a(VolleyError error) {
		super.a(error);
	}
}
