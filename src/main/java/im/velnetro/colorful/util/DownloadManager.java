package im.velnetro.colorful.util;

import com.lidroid.xutils.http.HttpHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat's media transfers in progress, by the message's temp id: the listener told when one
 * ends, and the transfer's handle for cancelling it.
 */
public class DownloadManager {

	/** Told when the transfer of a message ends */
	public interface TaskListener {

		void onSuccess();

		void onFailure();
	}

	private static DownloadManager instance;

	public final Map<Long, HttpHandler> tasks = new ConcurrentHashMap<Long, HttpHandler>();
	private final Map<Long, TaskListener> listeners = new ConcurrentHashMap<Long, TaskListener>();

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public void addTask(long tempId, TaskListener listener) {
		listeners.put(tempId, listener);
	}

	public TaskListener getTask(long tempId) {
		return listeners.get(tempId);
	}

	public void removeTask(long tempId) {
		listeners.remove(tempId);
	}
}
