package im.velnetro.colorful.net.upload;

import com.lidroid.xutils.http.HttpHandler;

/**
 * Told of the request that carries an upload once it has started, so the screen can keep it and
 * cancel it.
 */
public interface UploadListener {

	void onUpdate(HttpHandler<String> handler);
}
