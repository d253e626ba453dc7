// Stands in for the skin library's EnvContextWrapper (com.v7lin.android.env, not served): a context whose
// resources come through the skin manager, so the chosen skin's colours and drawables show.
package com.v7lin.android.env;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class EnvContextWrapper extends ContextWrapper {

    private final EnvResourcesManager manager;
    private SystemResMap systemResMap;

    public EnvContextWrapper(Context base, EnvResourcesManager manager) {
        super(base);
        this.manager = manager;
    }

    public void setSystemResMap(SystemResMap systemResMap) {
        this.systemResMap = systemResMap;
    }

    @Override
    public Resources getResources() {
        return manager.getResources(getBaseContext(), super.getResources(), systemResMap);
    }
}
