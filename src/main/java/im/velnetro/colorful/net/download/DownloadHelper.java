package im.velnetro.colorful.net.download;

import com.lidroid.xutils.http.HttpHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the transfers a screen started, so they are cancelled when the screen goes away.
 */
public class DownloadHelper {

	private static final Map<Object, List<HttpHandler<?>>> handlers = new WeakHashMap<Object, List<HttpHandler<?>>>();

	public static synchronized void register(Object owner, HttpHandler<?> handler) {
		List<HttpHandler<?>> list = handlers.get(owner);
		if (list == null) {
			list = new ArrayList<HttpHandler<?>>();
			handlers.put(owner, list);
		}
		list.add(handler);
	}

	/**
	 * Cancels every transfer of the owner that has not finished and forgets them.
	 */
	public static synchronized void cancelAll(Object owner) {
		List<HttpHandler<?>> list = handlers.remove(owner);
		if (list != null) {
			for (HttpHandler<?> handler : list) {
				handler.cancel();
			}
		}
	}
}
