// Stands in for the skin library's EnvLayoutInflaterWrapper (com.v7lin.android.env, not served): an inflater
// that works in the given (skinned) context and finds the framework's widgets by their short names.
package com.v7lin.android.env;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class EnvLayoutInflaterWrapper extends LayoutInflater {

    private static final String[] PREFIXES = { "android.widget.", "android.webkit.", "android.app." };

    public EnvLayoutInflaterWrapper(LayoutInflater original, Context newContext) {
        super(original, newContext);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new EnvLayoutInflaterWrapper(this, newContext);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        for (String prefix : PREFIXES) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        return super.onCreateView(name, attrs);
    }
}
