// Stand-in for the maker's IM client SDK (can't be had): socket callback of ConnectorClient.
package com.velnetro.metallica.socket;

/** Called when the same account has logged in on another connection. Runs on the client's reader thread. */
public interface OnKickHandler {
	void onKick();
}
