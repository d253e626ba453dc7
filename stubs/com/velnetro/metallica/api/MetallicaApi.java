// Stand-in for the maker's IM client SDK (can't be had): the client's entry point. It holds one
// ConnectorClient to the IM relay; the relay's address comes from the settings velnetro.im.host and
// velnetro.im.port where they are set, else from the host and port the app passes.
package com.velnetro.metallica.api;

import com.velnetro.metallica.socket.ConnectorClient;
import com.velnetro.metallica.socket.OnCloseHandler;
import com.velnetro.metallica.socket.OnConnectedHandler;
import com.velnetro.metallica.socket.OnDataHandler;
import com.velnetro.metallica.socket.OnErrorHandler;
import com.velnetro.metallica.socket.OnKickHandler;

import org.json.JSONObject;

public class MetallicaApi {

	private static final MetallicaApi INSTANCE = new MetallicaApi();

	private volatile ConnectorClient connector_client;

	public static MetallicaApi Instance() {
		return INSTANCE;
	}

	/** Opens a connection and logs in, unless one is already open or opening. */
	public synchronized void connect(String host, int port, String uid, String token, OnConnectedHandler connectedHandler,
			OnDataHandler dataHandler, OnKickHandler kickHandler, OnCloseHandler closeHandler, OnErrorHandler errorHandler) {
		ConnectorClient current = connector_client;
		if (current != null && (current.isConnected() || current.isConnecting())) {
			return;
		}
		if (current != null) {
			current.close();
		}
		ConnectorClient client = new ConnectorClient(System.getProperty("velnetro.im.host", host),
				Integer.getInteger("velnetro.im.port", port), connectedHandler, dataHandler, kickHandler, closeHandler,
				errorHandler);
		connector_client = client;
		client.open(uid, token);
	}

	public ConnectorClient getConnectorClient() {
		return connector_client;
	}

	public void setConnector_client(ConnectorClient client) {
		connector_client = client;
	}

	public void closeAllClient() {
		ConnectorClient client = connector_client;
		if (client != null) {
			client.close();
		}
	}

	public void sendMessage(JSONObject message, OnDataHandler handler) {
		request("send", message, handler);
	}

	public void createGroupChannel(JSONObject channel, OnDataHandler handler) {
		request("createGroup", channel, handler);
	}

	public void addMembersToChannel(JSONObject channel, OnDataHandler handler) {
		request("addMembers", channel, handler);
	}

	public void getChannleInfo(JSONObject channel, OnDataHandler handler) {
		request("channelInfo", channel, handler);
	}

	public void updateChannelInfo(JSONObject channel, OnDataHandler handler) {
		request("updateChannel", channel, handler);
	}

	public void kickChannel(JSONObject channel, OnDataHandler handler) {
		request("kick", channel, handler);
	}

	public void updateReadFlag(JSONObject flags, OnDataHandler handler) {
		request("readFlag", flags, handler);
	}

	private void request(String route, JSONObject body, OnDataHandler handler) {
		ConnectorClient client = connector_client;
		if (client != null) {
			client.request(route, body, handler);
		}
	}
}
