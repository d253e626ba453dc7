/*
 * Launch screen that decides where the app starts. On the first start, when the privacy-policy
 * string is empty, it plays the bundled intro video with request code 2, and an OK result goes on
 * to login or register. Otherwise it checks the stored login state: the logout flag, username,
 * role id, token, user id, current role and role list. Any gap sends the user to login or
 * register. With all present, enterApp requests config and shows either the transition screen
 * (request 1) or MainActivity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.ConfigCall;
import com.velnetro.api.request.ConfigRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.register.RegisterActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.AppInitializer;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.List;

public class FlashActivity extends BaseActivity {
	private void requestConfig() {
		// The stored timestamp is kept per login user and defaults to 0 when none was saved.
		long timestamp = PrefsUtils.getLong("config_timestamp" + ColorfulApplication.getLoginUserId(), 0L);
		ConfigRequest request = new ConfigRequest(ColorfulApplication.getAccessToken());
		request.setTimestamp(timestamp);
		AppInitializer.execute(new ConfigCall(request, new ConfigSuccessListener(this, this), new ConfigErrorListener(this, this)), null);
	}

	private void enterApp() {
		requestConfig();
		// With no activities counted, the transition screen is shown for a 1000 ms duration extra,
		// and its OK result finishes this activity through case 1.
		if (ColorfulApplication.getActivityCount() == 0) {
			Intent intent = new Intent(this, TransitionImageActivity.class);
			intent.putExtra("extra_duration", 1000L);
			startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	private void goToLoginOrRegister() {
		// The flag defaults to true, so a user with no stored value goes to registration. Callers
		// finish this activity after either branch.
		boolean firstLogin = PrefsUtils.getBoolean("first_login", true);
		if (!firstLogin) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				goToLoginOrRegister();
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean first = PrefsUtils.getBoolean("first", true);
		// The flag is cleared before the check, so later starts never play the video, even when
		// this start did not play it.
		PrefsUtils.putBoolean("first", false);
		if (first && TextUtils.isEmpty(getResources().getString(R.string.privacy_policy_url))) {
			AppHelper.playVideoUri(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.controduction_video), false, false, 2);
		} else {
			String token = ColorfulApplication.getAccessToken();
			// A logout flag, a missing username or a role id of 0 each lead to login or register.
			if (PrefsUtils.getBoolean("logout", false) || PrefsUtils.getString("login_username", null) == null || PrefsUtils.getLong("current_role_id", (long) 0) == 0) {
				goToLoginOrRegister();
				finish();
			} else if (TextUtils.isEmpty(token)) {
				goToLoginOrRegister();
				finish();
			} else {
				long uid = ColorfulApplication.getLoginUserId();
				UserRole currentRole = ColorfulApplication.getCurrentUserRole();
				// A user id of 0 or a null current role also leads to login or register.
				if (uid == 0 || currentRole == null) {
					goToLoginOrRegister();
					finish();
				} else {
					List<UserRole> roles = ColorfulApplication.getUserRoles();
					// A null or empty role list blocks entry; only a non-empty list reaches
					// enterApp.
					if (roles == null || roles.size() <= 0) {
						goToLoginOrRegister();
						finish();
					} else {
						enterApp();
					}
				}
			}
		}
	}
}
