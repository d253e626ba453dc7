package im.velnetro.colorful.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.velnetro.api.request.ApiRequest;

/**
 * Holds the app's one request queue. API requests are sent tagged with their owner (a screen, a
 * fragment, a name) so the owner can cancel what is still pending when it goes away.
 */
public class AppInitializer {

	private static RequestQueue requestQueue;

	public static synchronized void init(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
	}

	public static void execute(ApiRequest request, Object tag) {
		request.setTag(tag);
		requestQueue.add(request);
	}

	/**
	 * Cancels every pending request sent with this tag; their callbacks are not called.
	 */
	public static void cancelRequests(Object tag) {
		if (tag != null) {
			requestQueue.cancelAll(tag);
		}
	}
}
