// Stand-in for the maker's IM client SDK (can't be had): one socket connection to the IM relay.
// Frames are lines of JSON (see MetallicaMessage). Every handler runs on this connection's reader
// thread, in the order the frames arrive; writes go out in order on a writer thread.
package com.velnetro.metallica.socket;

import com.velnetro.metallica.protocol.MetallicaMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ConnectorClient {

	private final String host;
	private final int port;
	private final OnConnectedHandler connectedHandler;
	private final OnDataHandler dataHandler;
	private final OnKickHandler kickHandler;
	private final OnCloseHandler closeHandler;
	private final OnErrorHandler errorHandler;
	private final Map<Integer, OnDataHandler> pending = new ConcurrentHashMap<>();
	private final AtomicInteger nextReqId = new AtomicInteger(1);
	private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "metallica-writer");
			t.setDaemon(true);
			return t;
		}
	});
	private volatile Socket socket;
	private volatile Writer out;
	private volatile boolean connecting;
	private volatile boolean connected;
	private volatile boolean closed;

	public ConnectorClient(String host, int port, OnConnectedHandler connectedHandler, OnDataHandler dataHandler,
			OnKickHandler kickHandler, OnCloseHandler closeHandler, OnErrorHandler errorHandler) {
		this.host = host;
		this.port = port;
		this.connectedHandler = connectedHandler;
		this.dataHandler = dataHandler;
		this.kickHandler = kickHandler;
		this.closeHandler = closeHandler;
		this.errorHandler = errorHandler;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	/** Connects on a new reader thread and logs in with uid and token. */
	public void open(final String uid, final String token) {
		connecting = true;
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				readLoop(uid, token);
			}
		}, "metallica-reader");
		reader.setDaemon(true);
		reader.start();
	}

	/** Sends one request; the relay's answer goes to handler (may be null). */
	public void request(String route, JSONObject body, OnDataHandler handler) {
		final int reqId = nextReqId.getAndIncrement();
		if (handler != null) {
			pending.put(reqId, handler);
		}
		try {
			send(MetallicaMessage.encode(reqId, route, body));
		} catch (JSONException e) {
			pending.remove(reqId);
			errorHandler.onError(e);
		}
	}

	/** Closes the connection; the reader thread then reports onClose with remote false. */
	public void close() {
		closed = true;
		connecting = false;
		connected = false;
		writer.shutdown();
		closeSocket();
	}

	private void send(final String line) {
		if (closed) {
			return;
		}
		writer.execute(new Runnable() {
			@Override
			public void run() {
				try {
					out.write(line);
					out.write('\n');
					out.flush();
				} catch (IOException e) {
					if (!closed) {
						errorHandler.onError(e);
					}
				}
			}
		});
	}

	private void readLoop(String uid, String token) {
		BufferedReader in;
		try {
			socket = new Socket(host, port);
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			JSONObject login = new JSONObject();
			login.put("uid", uid);
			login.put("token", token);
			send(MetallicaMessage.encode(0, "connect", login));
		} catch (IOException | JSONException e) {
			connecting = false;
			closeSocket();
			errorHandler.onError(e);
			return;
		}
		try {
			String line;
			while ((line = in.readLine()) != null) {
				dispatch(MetallicaMessage.decode(line));
			}
		} catch (IOException | JSONException e) {
			if (!closed) {
				errorHandler.onError(e);
			}
		}
		boolean remote = !closed;
		connecting = false;
		connected = false;
		closed = true;
		writer.shutdown();
		closeSocket();
		pending.clear();
		closeHandler.onClose(remote ? 1006 : 1000, remote ? "closed by server" : "closed", remote);
	}

	private void dispatch(MetallicaMessage.Message message) {
		try {
			switch (message.getRoute()) {
				case "connected":
					connected = message.getBodyJson().optInt("code") == 200;
					connecting = false;
					connectedHandler.connected(message);
					break;
				case "onData":
					dataHandler.onData(message);
					break;
				case "onKick":
					kickHandler.onKick();
					break;
				case "reply":
					OnDataHandler handler = pending.remove(message.getReqId());
					if (handler != null) {
						handler.onData(message);
					}
					break;
				default:
					break;
			}
		} catch (RuntimeException e) {
			errorHandler.onError(e);
		}
	}

	private void closeSocket() {
		Socket s = socket;
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}
}
