/*
 * A full-screen image pager with two modes. In picking mode the user toggles images into an
 * ordered selection set and an "original" set. Preview-only mode starts when no selection data is
 * passed; it hides the system bars and shows a fading page counter. onCreate reads the intent
 * extras, some as JSON parsed by Gson, and picks the theme before super.onCreate. It then wires
 * the click listeners and sets up the ViewPager. updateSelectionState syncs the select icon,
 * original toggle and size label with a page. updateFinishButton writes both maps back into the
 * launching intent with RESULT_FIRST_USER, so leaving without confirming still returns the current
 * choices.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.ScreenUtils;

public class ImagePagerActivity extends NavigationBarActivity{

	HackyViewPager viewPager;
	int maxSelectCount;

	/**
	 * LinkedHashMap keeps insertion order, so images come back in the order they were picked; keys
	 * are image IDs.
	 */
	LinkedHashMap<Long, String> selectedImages;//注意有序
	LinkedHashMap<Long, String> originalImages;
	ArrayList<ImageItem> imageList;
	ImagePagerAdapter pagerAdapter;
	private Button finishButton;//图片选取完成后的按钮
	private TextView originalView;//原图大小 
	
	boolean previewOnly;//能预览,不能选中
	String[] imagesPath;//大图
	String[] smallImagesPath;//小图
	TextView hintView;
	int hintCount;

	public boolean noEvent = true;
	boolean canAddToFavorites;// 表示当前查看的图片是否可以添加到"收藏中"
	boolean fromOtherChatWorld = false;//表示是否来源于其他会话
	boolean showOriginal = true;// 表示是否需要显示原图

	/**
	 * Read from the intent here and not read again in this class.
	 */
	int[] canPreviewOri;

	/**
	 * Truncates rather than rounds to one decimal by cutting the string: 1.98 becomes "1.9", while
	 * 3.0 stays "3.0".
	 */
	private static String formatOneDecimal(float size) {
		String targetStr = String.valueOf(size);
		int len = targetStr.length();
		if (targetStr.contains(".") && len > targetStr.indexOf(".") + 2) {
			return targetStr.substring(0, targetStr.indexOf(".") + 2);
		}
		return targetStr;
	}
	
	/**
	 * 返回大小单位是K或者M
	 * */
	public static String formatFileSize(long length) {
		float result;
		String sizeUnit = "K";
		// Switching happens at 1000K, not 1024K. 2048 bytes gives "2.0K". 1,200,000 bytes gives
		// 1171.875K, which becomes 1.144, so "1.1M". A 1000K file shows as "0.9M".
		result = length / 1024.0f;
		if (result >= 1000.0f) {
			result /= 1024.0f;
			sizeUnit = "M";
		}
		return formatOneDecimal(result) + sizeUnit;
	}
	
	/**
	 * i indexes imageList, which must be non-null in picking mode. The size label uses the pager's
	 * current item rather than i; in onCreate the two match because setCurrentItem runs first.
	 */
	void updateSelectionState(int i) {
		if (!previewOnly && selectedImages != null ) {
			boolean photoChecked = false;
			Iterator<Map.Entry<Long, String>> iter = selectedImages.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Long, String> entry = iter.next();
				// A linear scan over the entries, comparing each key with this image's ID.
				if (imageList.get(i).getId() == entry.getKey().longValue()) {
					photoChecked = true;
					break;
				}
			}
			if (photoChecked) {
				getNavigationRightIconView().setSelected(true);
			} else {
				getNavigationRightIconView().setSelected(false);
			}
			boolean isOriImage = false;
			Iterator<Map.Entry<Long, String>> isOriIter = originalImages.entrySet().iterator();
			while (isOriIter.hasNext()) {
				Map.Entry<Long, String> entry = isOriIter.next();
				if (imageList.get(i).getId() == entry.getKey().longValue()) {
					isOriImage = true;
					break;
				}
			}
			if(isOriImage){
				originalView.setSelected(true);
			} else {
				originalView.setSelected(false);
			}
			File f = new File(imageList.get(viewPager.getCurrentItem()).getPath());
			long fileLength = f.length();
			originalView.setText("原图（ " + formatFileSize( fileLength) + "）");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate because preview mode must call setTheme before the
		// activity is created.
		maxSelectCount = getIntent().getIntExtra("extra_multiple_select_max_count", 0);

		smallImagesPath = getIntent().getStringArrayExtra("extra_small_images_path");
		imagesPath = getIntent().getStringArrayExtra("extra_images_path");
		noEvent = getIntent().getBooleanExtra("extra_no_event", true);
		canPreviewOri = getIntent().getIntArrayExtra("extra_can_preview_ori");
		int pageIndex = getIntent().getIntExtra("extra_page_index", 0);
		canAddToFavorites = getIntent().getBooleanExtra("extra_can_add_to_favorites", false);
		// The default of false is overridden only when the key is actually present.
		if(getIntent().getExtras().containsKey("extra_is_from_other_chat_world")){
			fromOtherChatWorld = getIntent().getBooleanExtra("extra_is_from_other_chat_world", false);
		}
		String selectedImagesData = getIntent().getStringExtra("extra_selected_image_data");
		String originalImagesData = getIntent().getStringExtra("extra_original_image_data");

		// Missing selection data is what turns on preview-only mode.
		if (selectedImagesData != null) {
			Gson gson = new Gson();
			selectedImages = gson.fromJson(selectedImagesData, new SelectedMapTypeToken(this).getType());
		} else {//只能预览，不能选择
			previewOnly = true;
		}
		// An empty or missing value gives an empty map, so later lookups never meet null.
		if (!TextUtils.isEmpty(originalImagesData)) {
			Gson gson = new Gson();
			originalImages = gson.fromJson(originalImagesData, new SelectedMapTypeToken(this).getType());
		} else {
			originalImages = new LinkedHashMap<Long, String>();
		}
		if (previewOnly) {
			setCanStatusBarTint(false);
			setTheme(R.style.ImagePreviewTheme);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorful_activity_image_pager);
		originalView = (TextView) findViewById(R.id.originalView);

		if(previewOnly){
			setFitsSystemWindows(false);
			setNavigationBarVisible(false);
			// viewPager is still null here, so no cached path is looked up and the view-original
			// button is shown.
			updateOriginalButton(true);//进入预览页，检查是否已有原图
		}

		String image_data = getIntent().getStringExtra("extra_image_data");
		if(image_data != null){
			Gson gson = new Gson();
			imageList = gson.fromJson(image_data, new ImageListTypeToken(this).getType());
		}
		// Single-pick mode hides the option bar and confirms with a text button; multi-pick uses a
		// toggle icon instead.
		if (!getIntent().getBooleanExtra("extra_is_multiple", false)) {
			if (!previewOnly) {
				setNavigationRightText("确定");
			}
			View optionLayout = findViewById(R.id.optionLayout);
			optionLayout.setVisibility(View.GONE);
		} else if(!previewOnly) {
			//是多拍
			setNavigationRightIcon(R.drawable.colorful_image_unselected);
		}

		if (imageList != null) {
			// Pages count from 1, so pageIndex 0 of 5 images reads "1/5". Without imageList, the
			// count comes from imagesPath.
			setNavigationTitle((pageIndex+1) + "/" + imageList.size());
		} else {
			setNavigationTitle((pageIndex+1) + "/" + imagesPath.length);
		}
		if (!previewOnly) {
			getNavigationRightIconView().setOnClickListener(new ImageSelectListener(this));
			originalView.setOnClickListener(new ImageDeselectListener(this));
			finishButton = (Button) findViewById(R.id.finishButton);
			finishButton.setOnClickListener(new ConfirmClickListener(this));
			updateFinishButton();
		} else {//只能预览
			hintView = (TextView) findViewById(R.id.hintView);
			// The counter appears at once only when opening on the first of at least two images.
			// hintCount then becomes 1, so showHint waits 600ms.
			if (pageIndex == 0 && imagesPath.length != 1) {//图片至少为2张才显示页码
				hintView.setText((pageIndex + 1) + "/" + imagesPath.length);//首次要显示页码
				hintCount++;
				showHint();
			}
			// The hint count at this moment is captured for the runnable that runs 2000ms later.
			int index = hintCount;
			hintView.postDelayed(new PageSelectRunnable(this, index), 2000);//表示2000ms后执行
		}

		viewPager = (HackyViewPager) findViewById(R.id.viewPager);
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setPageMargin(ScreenUtils.dpToPx(16.0F));
		pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this, pageIndex));
		viewPager.setCurrentItem(pageIndex);//相当于设置默认值了
		updateSelectionState(pageIndex);
	}

	final void showHint() {
		if (hintView == null || hintView.getVisibility() == View.VISIBLE) {//已经在显示
			return;
		}
		long delay = 0;
		// Only the first showing is delayed; later ones start at once.
		if (hintCount == 1) {
			delay = 600;
		}
		hintView.postDelayed(new FadeInRunnable(this), delay);
	}

	final void hideHint() {
		if (hintView == null || hintView.getVisibility() == View.GONE) {
			return;
		}
		// Fades the counter over 300ms; FadeOutListener receives the animation callbacks.
		YoYo.with(Techniques.FadeOut).withListener(new FadeOutListener(this)).duration(300L).playOn(hintView);
	}

	final void updateFinishButton() {
		// For example, with 2 selected out of a maximum of 9 it reads "完成 (2/9)".
		finishButton.setText("完成 (" + selectedImages.size() + "/" + maxSelectCount + ")");
		String json = GsonUtils.toJson(selectedImages);
		String original = GsonUtils.toJson(originalImages);
		// The extras are written back into this activity's own intent, which is then returned as
		// the result.
		getIntent().putExtra("extra_selected_image_data", json);
		getIntent().putExtra("extra_original_image_data", original);
		setResult(Activity.RESULT_FIRST_USER, getIntent());
	}

	public ArrayList<ImageItem> getImageList() {
		return imageList;
	}

	/**
	 * The listener is cleared so the relabelled view no longer reacts to taps.
	 */
	public void setRightText(String name) {
		TextView rightView = (TextView) findViewById(R.id.rightView);
		rightView.setText(name);
		rightView.setOnClickListener(null);
	}
	
	public void updateOriginalButton(boolean needJudge) {
		boolean visible = false;
		TextView optionLayout = (TextView) findViewById(R.id.rightView);
		String path = "";
		if (viewPager != null && imagesPath != null) {//viewPager和图片路径都不为空时才查询
			// Looks up a locally cached original by the path with its size suffix removed; an
			// empty result means no original is stored.
			path = VoiceCacheDao.getLocalPathByServerUrl(AppHelper.stripSizeSuffix(imagesPath[viewPager.getCurrentItem()]));
		}
		// Outside preview mode, or when needJudge is false, the button is always hidden.
		if (needJudge && previewOnly) {//只能预览
			if (TextUtils.isEmpty(path)) {//没有原图，则显示“查看原图”，否则隐藏
				optionLayout.setText("查看原图");
				visible = true;
				optionLayout.setOnClickListener(new RetryClickListener(this));
			}
		}
		if (visible) {
			optionLayout.setVisibility(View.VISIBLE);
		} else {
			optionLayout.setVisibility(View.GONE);
		}
	}
	
	public HackyViewPager getViewPager() {
		return viewPager;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (previewOnly) {
			hideStatusBarAndNavigationBar();//隐藏状态栏和导航栏
		}
	}

	@Override
	public void onNavigationRightClick() {
		// With the mic icon showing, a tap does nothing.
		if (getNavigationRightIconResId() == R.drawable.colorful_mic_icon) {
			return;
		}
		// Prefers imageList's path for the current page and falls back to imagesPath when no list
		// was passed.
		Intent data = new Intent().putExtra("extra_single_image_path", imageList != null ? imageList.get(viewPager.getCurrentItem()).getPath() : imagesPath[viewPager.getCurrentItem()]);
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}
