/*
 * Builds the head of the article list in code. A banner pager two units high for every four wide
 * sits above a row showing a comment-count icon and text; both start hidden. Banners come in
 * through setAdvs and turn automatically once startBannerScroll is called. A self-reposting
 * Runnable on the view's Handler advances the pager until stopBannerScroll removes it.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velnetro.api.domain.ArticleBanner;

import im.velnetro.colorful.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Head of the article list: the banners, turning every few seconds, over the notice of new
 * comments on the user's articles.
 */
public class ArticleHeaderView extends LinearLayout {

	/**
	 * Milliseconds between banner turns.
	 */
	private static final long BANNER_INTERVAL = 4000;

	/**
	 * Left public so callers can reach the notify row directly; it is the same view the
	 * setllCommentNofity methods show and hide.
	 */
	public View commentNotifyView;
	private ViewPager bannerPager;
	private ImageView notifyIcon;
	private TextView notifyText;
	/**
	 * Shared with BannerAdapter, which reads its size and items, so a replacement list must go
	 * through setAdvs for the pager to be refreshed.
	 */
	private List<ArticleBanner> advs = new ArrayList<ArticleBanner>();
	/**
	 * Only records whether startBannerScroll or stopBannerScroll was called last; the pager's
	 * state is not read.
	 */
	private boolean bannerScrolling;
	private Handler handler = new Handler();
	private Runnable nextBanner = new Runnable() {
		@Override
		public void run() {
			// With zero or one banner there is nothing to turn to, but the task still reposts
			// itself and keeps checking.
			if (advs.size() > 1) {
				// Wraps from the last banner to the first: with 3 banners, item 2 becomes (2 + 1)
				// % 3 = 0.
				bannerPager.setCurrentItem((bannerPager.getCurrentItem() + 1) % advs.size());
			}
			handler.postDelayed(this, BANNER_INTERVAL);
		}
	};

	public ArticleHeaderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		int width = getResources().getDisplayMetrics().widthPixels;
		float density = getResources().getDisplayMetrics().density;

		bannerPager = new ViewPager(context);
		bannerPager.setAdapter(new BannerAdapter());
		bannerPager.setVisibility(GONE);
		// The banner height is half the screen width, e.g. 540 px on a 1080 px wide screen.
		addView(bannerPager, new LayoutParams(LayoutParams.MATCH_PARENT, width / 2));

		LinearLayout notify = new LinearLayout(context);
		notify.setGravity(Gravity.CENTER);
		// 8 dp of padding in pixels, e.g. 24 px at density 3.
		int padding = (int) (8 * density);
		notify.setPadding(padding, padding, padding, padding);
		notifyIcon = new ImageView(context);
		notify.addView(notifyIcon, new LayoutParams((int) (30 * density), (int) (30 * density)));
		notifyText = new TextView(context);
		notifyText.setTextColor(Color.DKGRAY);
		notifyText.setPadding(padding, 0, 0, 0);
		notify.addView(notifyText);
		notify.setVisibility(GONE);
		commentNotifyView = notify;
		addView(notify, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setAdvs(List<ArticleBanner> advs) {
		this.advs = advs;
		bannerPager.getAdapter().notifyDataSetChanged();
	}

	public void setBannerVisible(boolean visible) {
		bannerPager.setVisibility(visible ? VISIBLE : GONE);
	}

	public boolean isBannerScrolling() {
		return bannerScrolling;
	}

	public void startBannerScroll() {
		// Removing any pending turn first keeps repeated starts to a single loop instead of
		// stacking several that turn faster.
		handler.removeCallbacks(nextBanner);
		handler.postDelayed(nextBanner, BANNER_INTERVAL);
		bannerScrolling = true;
	}

	public void stopBannerScroll() {
		handler.removeCallbacks(nextBanner);
		bannerScrolling = false;
	}

	public void setNotifyCount(long count) {
		// The count comes first, followed by the new-comments label.
		notifyText.setText(count + "条新评论");
	}

	public void setNotifyIcon(String url) {
		// An empty address is sent to Picasso as null, because Picasso rejects an empty path but
		// accepts null and shows no picture.
		Picasso.with(getContext()).load("".equals(url) ? null : url).into(notifyIcon);
	}

	public void setllCommentNofityVisible(boolean visible) {
		commentNotifyView.setVisibility(visible ? VISIBLE : GONE);
	}

	public int getllCommentNofityVisible() {
		// Returns one of View.VISIBLE or View.GONE as set above, not a boolean.
		return commentNotifyView.getVisibility();
	}

	/**
	 * One picture a banner; a tap opens the banner's page.
	 */
	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return advs.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key returned by instantiateItem, so identity is enough.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged in setAdvs drop and rebuild every page, so
			// a new banner list is never shown with old pictures.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new ImageView is built each time the pager asks for a page; nothing is reused
			// between pages.
			final ArticleBanner banner = advs.get(position);
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Picasso.with(getContext()).load("".equals(banner.getThumbnail()) ? null : banner.getThumbnail()).into(image);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), WebActivity.class);
					// The banner's page address goes to WebActivity under the "url" extra.
					intent.putExtra("url", banner.getSurl());
					getContext().startActivity(intent);
				}
			});
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view created for this page; Picasso's request for it is not cancelled
			// here.
			container.removeView((View) object);
		}
	}
}
