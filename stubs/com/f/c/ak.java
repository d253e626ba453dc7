// Stands in for the app's shrunk copy of Picasso's OkHttpDownloader (com.f.c is com.squareup.picasso):
// downloads over OkHttp with a disk cache in the given folder, handed on to the served class.
package com.f.c;

import com.squareup.picasso.OkHttpDownloader;

import java.io.File;

public class ak extends OkHttpDownloader {

    public ak(File cacheDir) {
        super(cacheDir);
    }
}
