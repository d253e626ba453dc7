// Stands in for the app's shrunk copy of Picasso's RequestCreator (com.f.c is com.squareup.picasso): the
// shrunk builder calls hand on to the served RequestCreator.
package com.f.c;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.IOException;

public class bd {

    private final RequestCreator creator;

    bd(RequestCreator creator) {
        this.creator = creator;
    }

    public bd a(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    public bd a(Drawable placeholder) {
        creator.placeholder(placeholder);
        return this;
    }

    public bd b(int errorResId) {
        creator.error(errorResId);
        return this;
    }

    public bd a() {
        creator.fit();
        return this;
    }

    public bd a(int targetWidth, int targetHeight) {
        creator.resize(targetWidth, targetHeight);
        return this;
    }

    public bd c() {
        creator.centerCrop();
        return this;
    }

    public bd d() {
        creator.centerInside();
        return this;
    }

    public bd e() {
        creator.noFade();
        return this;
    }

    public bd f() {
        creator.noPlaceholder();
        return this;
    }

    public bd a(Transformation transformation) {
        creator.transform(transformation);
        return this;
    }

    public bd a(Object tag) {
        creator.tag(tag);
        return this;
    }

    public Bitmap g() throws IOException {
        return creator.get();
    }

    public void a(ImageView target) {
        creator.into(target);
    }

    public void a(ImageView target, Callback callback) {
        creator.into(target, callback);
    }

    public void a(Target target) {
        creator.into(target);
    }
}
