// Part of the stand-in for the skin library (com.v7lin.android.env, not served): the app's resources, where
// a colour or drawable that the skin package has under the same name comes from the skin.
package com.v7lin.android.env;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class SkinResources extends Resources {

    private final Resources skin;
    private final String skinPackage;
    private final SystemResMap systemResMap;

    SkinResources(Resources base, Resources skin, String skinPackage, SystemResMap systemResMap) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.skin = skin;
        this.skinPackage = skinPackage;
        this.systemResMap = systemResMap;
    }

    private int own(int id) {
        return systemResMap == null ? id : systemResMap.map(id);
    }

    /** The id of the same-named resource in the skin, or 0. */
    private int skinId(int id) {
        try {
            return skin.getIdentifier(getResourceEntryName(id), getResourceTypeName(id), skinPackage);
        } catch (NotFoundException e) {
            return 0;
        }
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        id = own(id);
        int skinId = skinId(id);
        return skinId != 0 ? skin.getColor(skinId, null) : super.getColor(id, theme);
    }

    @Override
    public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
        id = own(id);
        int skinId = skinId(id);
        return skinId != 0 ? skin.getColorStateList(skinId, null) : super.getColorStateList(id, theme);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        id = own(id);
        int skinId = skinId(id);
        return skinId != 0 ? skin.getDrawable(skinId, null) : super.getDrawable(id, theme);
    }
}
