/*
 * Keeps a static registry of NetworkStateListener objects and notifies them on connectivity
 * broadcasts. For each CONNECTIVITY_ACTION it first calls ColorfulMessageService.connect2(). It
 * then checks the active network once and passes availability and network type to every registered
 * listener. isNetworkAvailable can also be called on its own and uses the application context.
 */
package im.velnetro.colorful.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.network.NetworkStateListener;
import im.velnetro.colorful.net.ConnectionUtils;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.service.ColorfulMessageService;

import java.util.List;
import java.util.Vector;

/**
 * 网络状态监听
 */
public class NetworkDetectorReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by every receiver instance. Vector synchronizes each single add,
     * remove or contains call.
     */
    private static List<NetworkStateListener> listeners = new Vector<NetworkStateListener>();

    public static void addListener(NetworkStateListener listener) {
        // The contains check keeps a listener registered at most once, using equals for
        // comparison. Null listeners are ignored.
        if(listeners != null && listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static boolean isNetworkAvailable() {
        Context context = ColorfulApplication.getAppContext();
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which counts as unavailable.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // All three conditions must hold. Otherwise the method logs and returns false.
        if (info != null && info.isAvailable() && info.isConnected()) {
            return true;
        }
        LogUtils.log("NetworkDetector", "NetWork is unavailable");
        return false;
    }

    public static void removeListener(NetworkStateListener listener) {
        if(listeners != null && listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {        
            // Runs on every connectivity change, whether the network came up or went down, and
            // before availability is checked.
            ColorfulMessageService.connect2();
            // Computed once, so every listener receives the same value.
            boolean isNetworkAvailable = isNetworkAvailable();
            if (listeners != null) {
                for (NetworkStateListener listener : listeners) {
                    if (listener != null) {
                        listener.onNetworkStateChanged(isNetworkAvailable,
                                ConnectionUtils.getNetworkType());
                    }
                }
            }
        }    
    }
}
