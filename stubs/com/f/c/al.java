// Stands in for the app's shrunk copy of Picasso (com.f.c is com.squareup.picasso), class Picasso: the
// shrunk members the app calls hand on to the served Picasso 2.5.2.
package com.f.c;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;

public class al {

    final Picasso picasso;

    al(Picasso picasso) {
        this.picasso = picasso;
    }

    public static al a(Context context) {
        return new al(Picasso.with(context));
    }

    public void a(boolean indicatorsEnabled) {
        picasso.setIndicatorsEnabled(indicatorsEnabled);
    }

    public void b(boolean loggingEnabled) {
        picasso.setLoggingEnabled(loggingEnabled);
    }

    // The app loads "" to show just the placeholder; the served Picasso takes null for that.
    public RequestCreator a(String path) {
        return picasso.load("".equals(path) ? null : path);
    }

    public RequestCreator a(File file) {
        return picasso.load(file);
    }

    public RequestCreator a(Uri uri) {
        return picasso.load(uri);
    }

    public RequestCreator a(int resourceId) {
        return picasso.load(resourceId);
    }

    public void a(Target target) {
        picasso.cancelRequest(target);
    }

    public void a(Object tag) {
        picasso.cancelTag(tag);
    }

    public void b(Object tag) {
        picasso.pauseTag(tag);
    }

    public void c(Object tag) {
        picasso.resumeTag(tag);
    }
}
