// Stands in for the skin library's SystemResMap (com.v7lin.android.env, not served): maps system resource
// ids to the app's own, so a skin can restyle what the framework draws.
package com.v7lin.android.env;

import android.util.SparseIntArray;

public class SystemResMap {

    private final SparseIntArray ids = new SparseIntArray();

    public void put(int systemId, int appId) {
        ids.put(systemId, appId);
    }

    int map(int id) {
        return ids.get(id, id);
    }
}
