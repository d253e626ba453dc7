/*
 * Full-screen host for a profile fragment. It hides the navigation bar, uses a black status bar
 * and provides its own back view. The role id, nickname, "wheat" flag and source come from intent
 * extras and are passed on as the fragment's arguments. A role id other than -1 is required only
 * when no nickname is given.
 */
package im.velnetro.colorful.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import im.velnetro.colorful.R;
import im.velnetro.colorful.fragment.ProfileFragment;
import im.velnetro.colorful.util.LogUtils;

public class PersonalPageActivity extends NavigationBarActivity {

    private long roleId;

    /**
     * A value of 0 means no source; only a non-zero value is passed to the fragment.
     */
    private int fromSource = 0;

    @Override
    public void onClick(View v) {
        // super.onClick is not called, so the back view is the only click this activity handles.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set on the window before super.onCreate, and only from
        // LOLLIPOP on.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(android.R.color.black));
        }
        super.onCreate(savedInstanceState);
        setStatusBarTintColor(getResources().getColor(android.R.color.black));
        setContentView(R.layout.activity_personal_page);

        setNavigationBarVisible(false);
        View back = findViewById(R.id.back);
        back.setOnClickListener(this);
        String nickname = getIntent().getStringExtra("extra_nickname");
        fromSource = getIntent().getIntExtra("from", 0);
        boolean wheat = getIntent().getBooleanExtra("extra_wheat", false);

        LogUtils.debug("mm", "++++++++++++++++++++++++++++2+++" + wheat);
        // With a nickname present, roleId is not read and stays 0, the field default, and 0 is
        // what goes into the bundle.
        if (nickname == null) {
            roleId = getIntent().getLongExtra("extra_role_id", -1L);
            // A missing or -1 role id with no nickname fails fast, because the profile would have
            // nothing to load.
            if (roleId == -1L) {
                throw new IllegalArgumentException("please set role id, or role id must not be -1L.");
            }
        }
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ProfileFragment fragment = new ProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("roleId", roleId);
            bundle.putString("nickname", nickname);
            bundle.putBoolean("wheat", wheat);
            if (fromSource != 0) {
                bundle.putInt("from", fromSource);
            }
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment).commit();
        }
    }
}
