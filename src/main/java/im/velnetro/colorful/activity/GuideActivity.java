/*
 * Shows an onboarding pager of three full-screen images, followed by a last page whose button
 * opens the login screen. The pages are built once in onCreate and kept in pages. The adapter only
 * attaches and detaches those same views, so getCount and both item methods index that list.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import im.velnetro.colorful.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends NavigationBarActivity {
	private int [] pageImageIds = new int []{R.drawable.guide_1,R.drawable.guide_1,R.drawable.guide_1};
	List<View> pages = new ArrayList<View>();
	private ViewPager pager;
	private PagerAdapter pagerAdapter = new PagerAdapter(){
		@Override
		public Object instantiateItem(final ViewGroup container, int position) {
			// Adds the prebuilt view for this position and returns it as the key object that
			// isViewFromObject compares.
			View view = pages.get(position);			
			container.addView(view);
			return view;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = pages.get(position);	
			container.removeView(view);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		setNavigationBarVisible(false);
		pager = (ViewPager) findViewById(R.id.pager);
		
		View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.welcome_guide_last_page, null);
		v.findViewById(R.id.last_guide_page_btn).setOnClickListener(this);
		
		// Indices 0 to 2 take the image ids in order and index 3 gets the inflated last page, so
		// the loop bound is the array length plus one.
		for (int i = 0; i < 4; i++) {			
			if(i==3){
				pages.add(v);
			}else{
				ImageView iv = new ImageView(getApplicationContext());
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(pageImageIds[i]);
				
				pages.add(iv);
			}			
		}	
		
		pager.setAdapter(pagerAdapter);
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.last_guide_page_btn:
			startActivity(new Intent(this, LoginActivity.class));
			break;

		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		// Back also opens login, then the base call closes the guide.
		startActivity(new Intent(this, LoginActivity.class));
		super.onBackPressed();
	}
}
