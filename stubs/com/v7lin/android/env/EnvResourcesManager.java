// Stands in for the skin library's EnvResourcesManager (com.v7lin.android.env, not served): knows the skin
// and font chosen in the setup and hands out the resources of the skin package, if a valid one is chosen.
package com.v7lin.android.env;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;

public class EnvResourcesManager {

    private static final EnvResourcesManager GLOBAL = new EnvResourcesManager();

    private SharedPrefSetup setup = SharedPrefSetup.getGlobal();
    private EnvSkinChecker skinChecker;
    private String loadedSkinPath;
    private Resources skinResources;
    private String skinPackage;

    public static EnvResourcesManager getGlobal() {
        return GLOBAL;
    }

    public void setEnvSetup(SharedPrefSetup setup) {
        this.setup = setup;
    }

    public void setSkinChecker(EnvSkinChecker skinChecker) {
        this.skinChecker = skinChecker;
    }

    public String getSkinPath(Context context) {
        return setup.getSkinPath(context);
    }

    public String getFontPath(Context context) {
        return setup.getFontPath(context);
    }

    public boolean isSkinChanged(Context context, String skinPath) {
        return !getSkinPath(context).equals(skinPath == null ? "" : skinPath);
    }

    public boolean isFontChanged(Context context, String fontPath) {
        return !getFontPath(context).equals(fontPath == null ? "" : fontPath);
    }

    /** The skin's resources for base, or base's own when no valid skin is chosen. */
    synchronized Resources getResources(Context base, Resources baseResources, SystemResMap systemResMap) {
        String skinPath = getSkinPath(base);
        if (skinPath.isEmpty() || !new File(skinPath).isFile()
                || (skinChecker != null && !skinChecker.isSkinValid(base, skinPath))) {
            return baseResources;
        }
        if (!skinPath.equals(loadedSkinPath)) {
            PackageInfo info = base.getPackageManager().getPackageArchiveInfo(skinPath, 0);
            if (info == null) {
                return baseResources;
            }
            try {
                AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
                AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, skinPath);
                skinResources = new Resources(assets, baseResources.getDisplayMetrics(), baseResources.getConfiguration());
            } catch (ReflectiveOperationException e) {
                return baseResources;
            }
            skinPackage = info.packageName;
            loadedSkinPath = skinPath;
        }
        return new SkinResources(baseResources, skinResources, skinPackage, systemResMap);
    }
}
