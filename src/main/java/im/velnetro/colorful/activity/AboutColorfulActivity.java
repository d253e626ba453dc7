/*
 * Shows the about screen. onCreate sets a title built from the app name resource, registers this
 * activity as the click listener for three rows and fills the version label from the package
 * manager. onClick maps each row to SettingWebActivity, passing a numeric type (1, 2 or 3) and a
 * fixed title as extras.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import im.velnetro.colorful.R;

public class AboutColorfulActivity extends NavigationBarActivity {

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click, before the switch and whatever the id, so ids the
        // base class reacts to still reach it; ids other than the three rows fall to the empty
        // default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.net_announce:
                Intent i = new Intent(this, SettingWebActivity.class);
                i.putExtra("type", 1);
                i.putExtra("title", "净网公告");
                startActivity(i);
                break;
            case R.id.help_center:
                Intent i2 = new Intent(this, SettingWebActivity.class);
                i2.putExtra("type", 2);
                i2.putExtra("title", "帮助中心");
                startActivity(i2);
                break;
            case R.id.user_agreement:
                Intent i3 = new Intent(this, SettingWebActivity.class);
                i3.putExtra("type", 3);
                i3.putExtra("title", "用户协议");
                startActivity(i3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_colorful);
        setNavigationTitle("关于" + getString(R.string.app_name));
        findViewById(R.id.help_center).setOnClickListener(this);
        findViewById(R.id.user_agreement).setOnClickListener(this);
        findViewById(R.id.net_announce).setOnClickListener(this);

        // The version name comes from this app's own package info; if the lookup throws
        // NameNotFoundException, the stack trace is printed and the version label keeps its layout
        // text.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version_name)).setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
