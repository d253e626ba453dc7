/*
 * Shows a grid of square cells, four per row, over the upload task list from the intent, each
 * loaded through ShowImageActivity.imagePath. A tap passes the whole list and the tapped position
 * to ShowImageActivity, so the pager opens at that picture and can page through the rest.
 * EXTRA_IMAGE_POSITION picks which item is scrolled into view first.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.config.AppConstants;

import java.util.ArrayList;

/**
 * The album: all pictures of a photo folder ("upload_image_tasks") in a grid; a tap opens the
 * picture in ShowImageActivity.
 */
public class ShowImagesActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {

	/**
	 * Kept whole so that a tap can pass it on unchanged to the pager screen.
	 */
	private ArrayList<WrapUploadTask> tasks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tasks = getIntent().getParcelableArrayListExtra("upload_image_tasks");
		setNavigationTitle("相册");
		// Each cell is a quarter of the screen width in pixels; for example, a 1080-pixel-wide
		// screen gives 270-pixel squares, with integer division dropping any remainder.
		final int size = getResources().getDisplayMetrics().widthPixels / 4;
		GridView grid = new GridView(this);
		grid.setNumColumns(4);
		setContentView(grid, new ViewGroup.LayoutParams(-1, -1));
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return tasks.size();
			}

			@Override
			public Object getItem(int position) {
				return tasks.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The grid only hands back cells made here, so a recycled one already has its
				// scale type and square size; only new cells set them.
				ImageView image = (ImageView) convertView;
				if (image == null) {
					image = new ImageView(ShowImagesActivity.this);
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
					image.setLayoutParams(new GridView.LayoutParams(size, size));
				}
				// Resizing to the cell size before the center crop decodes small bitmaps instead
				// of full pictures. A new request into a reused cell replaces the old one for that
				// view.
				Picasso.with(ShowImagesActivity.this).load(ShowImageActivity.imagePath(tasks.get(position)))
						.placeholder(R.drawable.img_default_ht).resize(size, size).centerCrop().tag(ShowImagesActivity.this).into(image);
				return image;
			}
		});
		// Scrolls so the given item is visible; the default 0 means the top of the grid.
		grid.setSelection(getIntent().getIntExtra(AppConstants.EXTRA_IMAGE_POSITION, 0));
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ShowImageActivity.class);
		// The list travels through the intent as parcelables, so each task is parceled for the
		// pager screen.
		intent.putParcelableArrayListExtra("upload_image_tasks", tasks);
		intent.putExtra("image_index", position);
		intent.putExtra("onlyshow", true);
		startActivity(intent);
	}
}
