package im.velnetro.colorful.network;

/**
 * Told by NetworkDetectorReceiver of every connectivity change.
 */
public interface NetworkStateListener {

	/**
	 * @param networkType ConnectionUtils.getNetworkType() at the change
	 */
	void onNetworkStateChanged(boolean isConnected, int networkType);
}
