// Stands in for the map SDK's start-up call (com.baidu.mapapi.SDKInitializer). The map stand-in
// renders nothing, so initializing only records the application context; a MapView made before
// it fails, as with the SDK.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) must be called before a MapView is made");
        }
        return appContext;
    }
}
