// Stand-in for the maker's IM client SDK (can't be had): socket callback of ConnectorClient.
package com.velnetro.metallica.socket;

import com.velnetro.metallica.protocol.MetallicaMessage;

/** Called with a pushed message or with the answer to one request. Runs on the client's reader thread. */
public interface OnDataHandler {
	void onData(MetallicaMessage.Message message);
}
