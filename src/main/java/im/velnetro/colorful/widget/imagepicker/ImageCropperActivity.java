/*
 * Lets the user crop an image whose file path arrives in the intent, then saves the crop and
 * returns the saved path. onCreate reads the path and an optional aspect ratio, hides the crop
 * view behind a placeholder, and posts CropperLoadRunnable to fill it. The Target is kept in a
 * field for the activity's lifetime and is passed to the call in onDestroy. Tapping the right
 * navigation button crops, saves the result under a timestamp name, recycles the crop and finishes
 * with RESULT_OK.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.f.c.al;
import com.squareup.picasso.Target;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.util.ImageUtils;

public class ImageCropperActivity extends NavigationBarActivity {

	CropImageView cropImageView;
	Bitmap bitmap;

	/**
	 * Created once per activity and kept in a field, so the same instance used for loading is the
	 * one handed over in onDestroy.
	 */
	Target cropListener = new CropperBitmapTarget(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorful_activity_image_cropper);

		setNavigationTitle("裁剪");
		setNavigationRightText("确定");

		String path = getIntent().getStringExtra("extra_image_path");
		int aspectRatioX = getIntent().getIntExtra("extra_aspect_ratio_x", 0);
		int aspectRatioY = getIntent().getIntExtra("extra_aspect_ratio_y", 0);

		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		cropImageView.setVisibility(View.INVISIBLE);
		cropImageView.setImageResource(R.drawable.colorful_loading_image);//设置图片加载中图标
		// Missing extras default to 0, so the ratio is fixed only when both are given; for example
		// 1 and 1 locks the crop box to a square, otherwise cropping is free-form.
		if (aspectRatioX != 0 && aspectRatioY != 0) {
			cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
			cropImageView.setFixedAspectRatio(true);
		}
		// Posting to the view defers loading until after onCreate returns, on the UI thread.
		cropImageView.post(new CropperLoadRunnable(this, path));
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		al.a(this).a(cropListener);//取消尚未完成的图片加载
		// The isRecycled check avoids recycling twice if the bitmap was already freed.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}



	@Override
	public void onNavigationRightClick() {
		Bitmap croppedImage = null;
		// If the crop runs out of memory, croppedImage stays null and is still passed to
		// saveBitmap; a null path or any exception ends in the same toast.
		try {
			croppedImage = cropImageView.getCroppedImage();
		} catch (OutOfMemoryError e) {
			//内存不足时croppedImage保持为null
		}
		try {
			// The current time in milliseconds is the file name, so each save gets a new name.
			String path = ImageUtils.saveBitmap(String.valueOf(System.currentTimeMillis()), croppedImage);
			// Only the saved file is returned, so the in-memory crop is freed right after saving.
			if (croppedImage != null && !croppedImage.isRecycled()) {
				croppedImage.recycle();
			}
			if (path != null) {
				Intent intent = new Intent();
				intent.putExtra("extra_image_path", path);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				Toast.makeText(this, "图片保存失败，请检查存储空间是否有异常", Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e){
			Toast.makeText(this, "图片保存失败，请检查存储空间是否有异常", Toast.LENGTH_SHORT).show();
		}
	}
}
