/*
 * Shows a group announcement: the "info" extra is placed in the info TextView under the title 公告.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.widget.TextView;

import im.velnetro.colorful.R;

/**
 * 功能：群公告显示的页面
 * UI文件：activity_piaofuka_info.xml
 */
public class ClubActivityInfoActivity extends NavigationBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piaofuka_info);
		setNavigationTitle("公告");
		final String info = getIntent().getStringExtra("info");
		((TextView) findViewById(R.id.info)).setText(info);
	}
}
