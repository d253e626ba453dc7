/*
 * Shows cloud storage total, used and remaining space, with a progress bar measured in whole
 * megabytes. onCreate draws the starting figures from intent extras. loadCloudInfo sends a request
 * built from the access token, the current role id and the login user id, and showCloudInfo
 * redraws from the returned data. Returning from request code 1001 reloads the figures.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoRequest;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse.Data;
import im.velnetro.colorful.request.cloud.CloudSpaceInfoParam;

public class CloudInfoActivity extends NavigationBarActivity {
	private void loadCloudInfo() {
		// The same TextView is passed to both the success and the error callback.
		TextView clear = (TextView) findViewById(R.id.clear_chat);
		CloudSpaceInfoParam param = new CloudSpaceInfoParam(
				ColorfulApplication.getAccessToken());
		param.setRoleId(ColorfulApplication.getCurrentUserRole().getId()
				.toString());
		param.setUserId(ColorfulApplication.getLoginUserId().toString());
		final CloudDocumentInfoRequest request = new CloudDocumentInfoRequest(
				param, new CloudDocumentInfoCallback(this, this, clear),
				new CloudInfoErrorCallback(this, this, clear));
		executeRequest(request, false);
	}
	
	private void showSpace(long total, long use) {
		long leftSpace = total - use;
		((TextView) findViewById(R.id.cloud_all_space)).setText(formatSize(
				total, false));
		((TextView) findViewById(R.id.cloud_used_space)).setText("已使用："
				+ formatSize(use < total ? use : total, true));
		((TextView) findViewById(R.id.cloud_left_space)).setText("剩余："
				+ formatSize(leftSpace, false));
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.ProgressBar02);
		// Bytes are converted to MB as floats, and the bar's maximum is whole MB, truncated. A
		// nonzero usage under 1 MB, such as 0.5 MB, shows as 1; 3.7 MB shows as 3; zero shows as
		// 0.
		float useM = use / 1024f / 1024;
		float totalM = total / 1024f / 1024;
		progressBar.setMax((int) (totalM));
		if (useM == 0) {
			progressBar.setProgress(0);
		} else {
			progressBar.setProgress(useM > 1 ? (int) useM : 1); // 不足1M时显示为1
		}
	}
	
	final void showCloudInfo(Data data) {
		showSpace(data.getTotalSpace(), data.getTotalUsedSpace());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			loadCloudInfo();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNavigationTitle("麦潮云存储");
		setContentView(R.layout.layout_cloud_info);
		Intent intent = getIntent();
		showSpace(intent.getLongExtra("cloud_info_total_space", 0),
				intent.getLongExtra("cloud_info_use_space", 0));
		findViewById(R.id.buy_center).setOnClickListener(
				new BuyRolesClickListener(this));
	}
	
	/**
	 * Truncates, without rounding, to at most one digit after the point: 1.2345 gives "1.2" and
	 * 12.0 stays "12.0".
	 */
	private static String formatDecimal(float number, boolean isUseSize) {
		String tempStr = String.valueOf(number);
		int length = tempStr.length();
		if (tempStr.contains(".") && length > tempStr.indexOf(".") + 2) {
			tempStr = tempStr.substring(0, tempStr.indexOf(".") + 2);
		}
		return tempStr;
	}
	
	/**
	 * size is in bytes. Values under 1000 KB are shown in K, under 1000 MB in M, and above that in
	 * G. For example, 500000 bytes is 488.28 KB, shown as "488.2K"; 1010 KB becomes 0.986 MB,
	 * shown as "0.9M". Zero or negative gives "0G".
	 */
	public static String formatSize(long size, boolean isUseSize) {
		float sizenew = size / 1024f;
		String result;
		if (sizenew <= 0) {
			result = "0G";
		} else if (sizenew < 1000) {
			result = formatDecimal(sizenew, isUseSize) + "K";
		} else {
			sizenew = sizenew / 1024f;
			if (sizenew < 1000) {
				result = formatDecimal(sizenew, isUseSize) + "M";
			} else {
				result = formatDecimal(sizenew / 1024f, isUseSize) + "G";
			}
		}
		return result;
	}
}
