/*
 * Error callback for ArticeInfoFragment requests that runs the inherited handling and then logs
 * the Volley error message under the "mm" tag.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class ErrorLogCallback extends ApiErrorCallback{
	
	final ArticeInfoFragment fragment;
	
	ErrorLogCallback(ArticeInfoFragment fragment, Context context){
		super(context);
		this.fragment = fragment;
	}
	
	@Override
	public void a(VolleyError error) {
		super.a(error);
		LogUtils.log("mm", "error = "+error.getMessage());
	}
	
	

}
