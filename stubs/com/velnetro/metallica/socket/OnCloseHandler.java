// Stand-in for the maker's IM client SDK (can't be had): socket callback of ConnectorClient.
package com.velnetro.metallica.socket;

/** Called once when an open connection ends; remote is false when this side closed it. Runs on the client's reader thread. */
public interface OnCloseHandler {
	void onClose(int code, String reason, boolean remote);
}
