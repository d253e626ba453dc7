/*
 * Sends one request and blocks the test until one of its two callbacks fires. Each callback calls
 * its parent, then stores the response or error in a field. send pumps the Robolectric main looper
 * every 5 ms until a field is set or ten seconds pass. An error becomes an AssertionError, and no
 * answer fails assertNotNull. The fields are never cleared, so each instance serves one request.
 */
package com.velnetro.api.request;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;

import org.robolectric.RuntimeEnvironment;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.net.AppInitializer;

/**
 * One request sent through AppInitializer.execute, waited for on the main looper where its callbacks run.
 */
public final class ApiExchange<T> {

	T response;
	VolleyError error;

	public final ApiCallback<T> callback = new ApiCallback<T>(RuntimeEnvironment.getApplication(), false) {
		@Override
		public void a(T r) {
			super.a(r);
			response = r;
		}
	};

	public final ApiErrorCallback errorCallback = new ApiErrorCallback(RuntimeEnvironment.getApplication(), false) {
		@Override
		public void a(VolleyError e) {
			super.a(e);
			error = e;
		}
	};

	public T send(ApiRequest<T> request) throws InterruptedException {
		AppInitializer.init(RuntimeEnvironment.getApplication());
		AppInitializer.execute(request, this);
		long deadline = System.currentTimeMillis() + 10000;
		while (response == null && error == null && System.currentTimeMillis() < deadline) {
			// Idling runs the callbacks posted to the main looper. The sleep gives the request
			// time to answer between checks.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		if (error != null) {
			throw new AssertionError("request failed", error);
		}
		assertNotNull("no answer within 10 s", response);
		return response;
	}
}
