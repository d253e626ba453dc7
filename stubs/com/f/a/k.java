// Stands in for the app's shrunk copy of a video proxy-cache library (com.f.a): the cache folder the
// application keeps. The app never opens anything through it and only releases owners from it, so an
// owner never holds anything here to free.
package com.f.a;

import java.io.File;

public class k {

    k(File cacheDir) {
        cacheDir.mkdirs();
    }

    /** Frees what the cache holds for owner; no code of the app makes it hold anything. */
    public void release(Object owner) {
    }
}
