/*
 * Covers two parts of the image picker. The first test sends real touch events so that one tap
 * reaches the done button and the folder name of ImagePickerActivity. The second checks that
 * SubsamplingScaleImageView reports ready and loaded again when a second picture replaces the
 * first. picture() writes blank PNG files of a given size to the app's cache directory for the
 * second test. That test runs AsyncTasks inline so the decoding has finished before the looper is
 * idled.
 */
package im.velnetro.colorful.widget.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.RealAppTest;
import im.velnetro.colorful.widget.subscaleview.ImageEventListener;
import im.velnetro.colorful.widget.subscaleview.ImageSources;
import im.velnetro.colorful.widget.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest extends RealAppTest {

	@Test
	public void oneTapOnDoneOrOnTheFolderNameIsHeard() {
		ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
				new Intent().putExtra("extra_is_multiple", true).putExtra("extra_multiple_select_max_count", 9)).setup().get();
		// Lets the work posted during setup finish before the folder list's visibility is read.
		shadowOf(Looper.getMainLooper()).idle();
		View folders = picker.findViewById(R.id.folder_list);
		assertEquals(View.GONE, folders.getVisibility());

		tap(picker.findViewById(R.id.button_done));
		// With no picture chosen, one tap on done must show this toast.
		assertEquals("你还没有选择图片", ShadowToast.getTextOfLatestToast());
		tap(picker.findViewById(R.id.folder_name));
		// A single tap on the folder name must open the folder list.
		assertEquals(View.VISIBLE, folders.getVisibility());
	}

	/** The large view, given a second picture, lays that one out and says so again. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aSecondPictureInTheLargeViewIsMadeReady() throws Exception {
		// AsyncTasks now run at once on the calling thread, so each setImage has decoded its
		// picture before idle() delivers the callbacks; native graphics mode makes the PNG files
		// decode with their real sizes.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SubsamplingScaleImageView large = new SubsamplingScaleImageView(RuntimeEnvironment.getApplication());
		// Index 0 counts onReady and index 1 onImageLoaded; each must reach 2, one per picture.
		final int[] readyAndLoaded = new int[2];
		large.setOnImageEventListener(new ImageEventListener() {
			public void onReady() { readyAndLoaded[0]++; }
			public void onImageLoaded() { readyAndLoaded[1]++; }
			public void onPreviewLoadError(Exception e) { }
			public void onLoadError(Exception e) { }
			public void onTileLoadError(Exception e) { }
		});
		large.layout(0, 0, 100, 100);

		// 40 by 20 first, then 20 by 80, so the second picture differs in both size and shape.
		large.setImage(ImageSources.fromPath(picture("wide", 40, 20)));
		shadowOf(Looper.getMainLooper()).idle();
		large.setImage(ImageSources.fromPath(picture("tall", 20, 80)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, readyAndLoaded[0]);
		assertEquals(2, readyAndLoaded[1]);
	}

	private static String picture(String name, int width, int height) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		// A blank ARGB_8888 bitmap of the given size is written as PNG, a lossless format, so the
		// quality value of 100 makes no difference.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	/** Touches the middle of the view on the screen, down and up, as a finger does. */
	private static void tap(View view) {
		int[] at = new int[2];
		// The view's top left corner in window coordinates, which the root view's dispatch uses
		// for locating the touch.
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// The events go to the root view, so the tap reaches whatever view lies at that point, as
		// a finger's would, instead of calling the view's click handler directly.
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Runs the tasks the tap posted on the main looper, so its effects are visible to the
		// assertions that follow.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
