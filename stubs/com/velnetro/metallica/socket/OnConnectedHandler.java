// Stand-in for the maker's IM client SDK (can't be had): socket callback of ConnectorClient.
package com.velnetro.metallica.socket;

import com.velnetro.metallica.protocol.MetallicaMessage;

/** Called once the relay has answered the login, with its answer (code, unReadMsg). Runs on the client's reader thread. */
public interface OnConnectedHandler {
	void connected(MetallicaMessage.Message message);
}
