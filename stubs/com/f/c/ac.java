// Stands in for the app's shrunk copy of Picasso's LruCache (com.f.c is com.squareup.picasso): the memory
// cache of the given size in bytes, handed on to the served class.
package com.f.c;

import com.squareup.picasso.LruCache;

public class ac extends LruCache {

    public ac(int maxSize) {
        super(maxSize);
    }
}
