package com.velnetro.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velnetro.api.config.ApiConfig;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * One API call: sends its BaseApiParam (POST as form fields, GET as the query), parses the JSON
 * answer into the param's response class and hands it to the success callback; a failed exchange
 * (no connection, HTTP error, unreadable answer) goes to the error callback. Both run on the main
 * thread (Volley's delivery).
 */
public class ApiRequest<T> extends Request<T> {

	private static final Gson gson = new Gson();

	private final BaseApiParam param;
	private final ApiCallback<T> callback;
	private final ApiErrorCallback errorCallback;

	public ApiRequest(BaseApiParam param, ApiCallback<T> callback, ApiErrorCallback errorCallback) {
		super(param.getMethod(), param.getUrl(), null);
		this.param = param;
		this.callback = callback;
		this.errorCallback = errorCallback;
		setShouldCache(false);
	}

	public BaseApiParam getParam() {
		return param;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>(param.getHeaders());
		ApiConfig config = ApiConfig.getInstance();
		headers.put("X-Channel", String.valueOf(config.getChannel()));
		headers.put("X-Version-Code", String.valueOf(config.getVersionCode()));
		headers.put("X-Version-Name", String.valueOf(config.getVersionName()));
		return headers;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return param.getParams();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			T result = (T) gson.fromJson(json, param.getResponseClazz());
			if (result == null) {
				return Response.error(new ParseError(response));
			}
			return Response.success(result, null);
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonParseException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		if (callback != null) {
			callback.a(response);
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		if (errorCallback != null) {
			errorCallback.a(error);
		}
	}
}
