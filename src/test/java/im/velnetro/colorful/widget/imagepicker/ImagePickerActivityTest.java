package im.velnetro.colorful.widget.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.RealAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest extends RealAppTest {

	@Test
	public void oneTapOnDoneOrOnTheFolderNameIsHeard() {
		ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
				new Intent().putExtra("extra_is_multiple", true).putExtra("extra_multiple_select_max_count", 9)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View folders = picker.findViewById(R.id.folder_list);
		assertEquals(View.GONE, folders.getVisibility());

		tap(picker.findViewById(R.id.button_done));
		assertEquals("你还没有选择图片", ShadowToast.getTextOfLatestToast());
		tap(picker.findViewById(R.id.folder_name));
		assertEquals(View.VISIBLE, folders.getVisibility());
	}

	/** Touches the middle of the view on the screen, down and up, as a finger does. */
	private static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
