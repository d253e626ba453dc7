// Stand-in for the maker's IM client SDK (can't be had): socket callback of ConnectorClient.
package com.velnetro.metallica.socket;

/** Called when the socket fails or a handler throws. Runs on the client's reader thread. */
public interface OnErrorHandler {
	void onError(Exception exception);
}
