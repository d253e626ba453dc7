// Stands in for the app's shrunk copy of Picasso's Callback (com.f.c is com.squareup.picasso): callbacks
// write a() (success) and b() (error); Picasso's calls are handed on to them.
package com.f.c;

import com.squareup.picasso.Callback;

public interface m extends Callback {

    void a();

    void b();

    @Override
    default void onSuccess() {
        a();
    }

    @Override
    default void onError() {
        b();
    }
}
