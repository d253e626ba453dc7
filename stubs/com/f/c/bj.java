// Stands in for the app's shrunk copy of Picasso's Target (com.f.c is com.squareup.picasso): targets write
// a(Bitmap, LoadedFrom) (loaded), a(Drawable) (failed) and b(Drawable) (prepare); Picasso's calls are
// handed on to them.
package com.f.c;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public interface bj extends Target {

    void a(Bitmap bitmap, Picasso.LoadedFrom from);

    void a(Drawable errorDrawable);

    void b(Drawable placeHolderDrawable);

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        a(bitmap, from);
    }

    @Override
    default void onBitmapFailed(Drawable errorDrawable) {
        a(errorDrawable);
    }

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
        b(placeHolderDrawable);
    }
}
