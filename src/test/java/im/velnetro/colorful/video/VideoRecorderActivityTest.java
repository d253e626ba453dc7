/*
 * Checks that two taps on the record button end VideoRecorderActivity with RESULT_OK. The result
 * must carry the path of the recorder's temporary file and the clip's length. Robolectric's
 * ShadowMediaPlayer is told that this file lasts 3000 ms, and that is the length the result intent
 * must report.
 */
package im.velnetro.colorful.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.RealAppTest;
import im.velnetro.colorful.config.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoRecorderActivityTest extends RealAppTest {

	@Test
	public void aSecondTapOnRecordStopsAndReturnsTheClip() {
		// The recorded clip lasts three seconds.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StoragePaths.tempDir + "recorder_temp"),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		VideoRecorderActivity recorder = Robolectric.buildActivity(VideoRecorderActivity.class).setup().get();

		View record = recorder.findViewById(R.id.activity_record_video_button);
		// checkedPerformClick throws unless the view is shown and enabled, so each tap also checks
		// that the button is usable at that moment.
		shadowOf(record).checkedPerformClick();
		shadowOf(record).checkedPerformClick();

		assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
		Intent clip = shadowOf(recorder).getResultIntent();
		assertEquals(StoragePaths.tempDir + "recorder_temp", clip.getStringExtra("extra_video_path"));
		// The duration given to ShadowMediaPlayer, in ms; the default 0 would mean no time was put
		// in the result.
		assertEquals(3000, clip.getIntExtra("extra_video_time", 0));
	}
}
