package im.velnetro.colorful.queue;

import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.MsgQueueObj;
import im.velnetro.colorful.service.ColorfulMessageService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat messages sent and not yet answered by the IM server, in the order they were sent; they are
 * sent again when the connection comes back.
 */
public class MessageQueueManager {

	private static MessageQueueManager instance;

	private final Map<Long, MsgQueueObj> pending = new LinkedHashMap<Long, MsgQueueObj>();

	public static synchronized MessageQueueManager getInstance() {
		if (instance == null) {
			instance = new MessageQueueManager();
		}
		return instance;
	}

	/**
	 * Queues the message and sends it.
	 */
	public void enqueue(MsgQueueObj msg, OnDataHandler handler) {
		synchronized (pending) {
			pending.put(msg.getTempId(), msg);
		}
		send(msg, handler);
	}

	public void send(MsgQueueObj msg, OnDataHandler handler) {
		ColorfulMessageService.sendMessage2(msg.getMsgObj(), handler);
	}

	public void remove(long tempId) {
		synchronized (pending) {
			pending.remove(tempId);
		}
	}

	public List<MsgQueueObj> getPendingMessages() {
		synchronized (pending) {
			return new ArrayList<MsgQueueObj>(pending.values());
		}
	}
}
