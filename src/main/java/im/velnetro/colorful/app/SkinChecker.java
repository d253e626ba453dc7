package im.velnetro.colorful.app;

import android.content.Context;
import android.text.TextUtils;

import com.v7lin.android.env.EnvSkinChecker;

import java.io.File;

/**
 * Lets the skin library apply a skin only when the application marked it valid and its package
 * file is there.
 */
class SkinChecker implements EnvSkinChecker {
	private final boolean valid;

	SkinChecker(boolean valid) {
		this.valid = valid;
	}

	@Override
	public boolean isSkinValid(Context context, String skinPath) {
		return valid && !TextUtils.isEmpty(skinPath) && new File(skinPath).exists();
	}
}
