// Stands in for the app's shrunk copy of Picasso.Builder (com.f.c is com.squareup.picasso): hands on to the
// served builder.
package com.f.c;

import android.content.Context;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

public class an {

    private final Picasso.Builder builder;

    public an(Context context) {
        builder = new Picasso.Builder(context);
    }

    public an a(Downloader downloader) {
        builder.downloader(downloader);
        return this;
    }

    public an a(Cache memoryCache) {
        builder.memoryCache(memoryCache);
        return this;
    }

    public al a() {
        return new al(builder.build());
    }
}
