/*
 * Builds a black full-screen ViewPager in code over upload tasks read from the intent. Each page
 * creates its own ImageView and Picasso fills it from imagePath, which picks a remote address or a
 * local file by upload state. Pages are removed when the pager destroys them. The title is set
 * once for the start index and again on each page change.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.cloud.upload.UploadState;

import java.util.ArrayList;

/**
 * Pages through the pictures of a photo folder ("upload_image_tasks"), starting at "image_index";
 * the title counts the pages.
 */
public class ShowImageActivity extends NavigationBarActivity {

	/**
	 * Must be present in the intent, because getCount and both title updates read its size.
	 */
	private ArrayList<WrapUploadTask> tasks;

	/**
	 * An uploaded picture comes from its address, one still waiting from its file.
	 */
	static String imagePath(WrapUploadTask item) {
		// Compares the task's status with the UPLOAD_SUCCEED code; for a finished upload the
		// stored path is returned as is and used as an address.
		if (item.task.getStatus() == UploadState.UPLOAD_SUCCEED.getCode()) {
			return item.task.getFilePath();
		}
		return "file://" + item.task.getFilePath();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tasks = getIntent().getParcelableArrayListExtra("upload_image_tasks");
		final ViewPager pager = new ViewPager(this);
		pager.setBackgroundColor(0xff000000);
		// -1 is MATCH_PARENT for both width and height.
		setContentView(pager, new ViewGroup.LayoutParams(-1, -1));
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return tasks.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is the ImageView itself, so an identity check is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(ShowImageActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// Requests are tagged with the activity so Picasso can pause or cancel them as a
				// group by that tag.
				Picasso.with(ShowImageActivity.this).load(imagePath(tasks.get(position))).placeholder(R.drawable.img_default_ht)
						.tag(ShowImageActivity.this).into(image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The position is zero-based, so the first page shows 1/total.
				setNavigationTitle((position + 1) + "/" + tasks.size());
			}
		});
		int index = getIntent().getIntExtra("image_index", 0);
		pager.setCurrentItem(index);
		// The title is also set directly for the start page. For example, index 2 with five tasks
		// gives 3/5.
		setNavigationTitle((index + 1) + "/" + tasks.size());
	}
}
