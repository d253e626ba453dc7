// Stands in for the app's shrunk copy of a video proxy-cache library (com.f.a): i.a(Context) makes the cache
// the application keeps, in a folder under the app's cache directory.
package com.f.a;

import android.content.Context;

import java.io.File;

public class i {

    public static k a(Context context) {
        return new k(new File(context.getCacheDir(), "video-cache"));
    }
}
