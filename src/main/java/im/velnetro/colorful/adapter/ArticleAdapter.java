/*
 * Binds a list of Article objects to the rows of a list view owned by an ArticleListFragment.
 * getView reuses a recycled row when one is passed in and otherwise inflates
 * list_item_article_list. getHolder stores an ArticleViewHolder in the row's tag, so the view
 * lookups happen once per row. Each bind resets every widget it touches, because a recycled row
 * still carries the colour, visibility and text of the previous article. The fragment reports
 * clicked articles, supplies colour resources and is the tag of the thumbnail chain.
 */
package im.velnetro.colorful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.f.c.al;
import com.velnetro.api.domain.Article;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.fragment.ArticleListFragment;
import im.velnetro.colorful.util.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Article> articles;
	private ArticleListFragment fragment;
	/**
	 * Formats the recommend time as zero-padded year-month-day text with no time of day.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public ArticleAdapter(ArticleListFragment fragment, LayoutInflater inflater, List<Article> articles) {
		this.inflater = inflater;
		this.articles = articles;
		this.fragment = fragment;
	}

	/**
	 * Returns the holder kept in the row's tag. On first use it creates one and stores it, so
	 * later binds of the same row skip findViewById.
	 */
	private ArticleViewHolder getHolder(View convertView) {
		ArticleViewHolder holder = (ArticleViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ArticleViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int i) {
		return articles.get(i);

	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_article_list, null);
		}
		ArticleViewHolder holder = getHolder(convertView);
		Article articleBean = articles.get(position);

		holder.titleView.setText(articleBean.getTitle());
		// Clicked articles get text_p5 and all others get text_p1. Both branches set a colour so a
		// recycled row never keeps a stale one.
		if (fragment.isClicked(articleBean.getId())) {
			holder.titleView.setTextColor(fragment.getResources().getColor(R.color.text_p5));
		} else {
			holder.titleView.setTextColor(fragment.getResources().getColor(R.color.text_p1));
		}
		// The badge is hidden first and shown only for type 3. The null check comes first so the
		// Integer comparison never unboxes null.
		holder.badgeView.setVisibility(View.GONE);

		if (articleBean.getType() != null && articleBean.getType() == 3) {
			holder.badgeView.setVisibility(View.VISIBLE);
		}

		// A null recommend time shows the fixed fallback text. Otherwise the value is read as
		// epoch milliseconds for a Date.
		holder.timeView.setText(articleBean.getRecommendTime() == null ? "未知时间" : dateFormat.format(new Date(articleBean.getRecommendTime())));

		// The label is made visible before the switch because an earlier bind of this recycled row
		// may have hidden it.
		holder.typeIcon.setVisibility(View.VISIBLE);
		// A null icon type, 0 or an unknown type hides the label; 1 to 5 set its text.
		if (articleBean.getIconType() == null) {
			holder.typeIcon.setVisibility(View.GONE);
		} else {
			switch (articleBean.getIconType()) {
			case 0: // 无
				holder.typeIcon.setVisibility(View.GONE);
				break;
			case 1: // 精华
				holder.typeIcon.setText("精华");
				break;
			case 2: // 专题
				holder.typeIcon.setText("专题");
				break;
			case 3: // 原创
				holder.typeIcon.setText("原创");
				break;
			case 4: // 网站推荐
				holder.typeIcon.setText("网站推荐");
				break;
			case 5: // 活动
				holder.typeIcon.setText("活动");
				break;
			default:
				holder.typeIcon.setVisibility(View.GONE);
				break;
			}
		}

		// When the type label or the badge shows, the description goes into descView; otherwise it
		// goes into shortDescView. Exactly one of the two is left visible.
		if (holder.typeIcon.getVisibility() == View.VISIBLE || holder.badgeView.getVisibility() == View.VISIBLE) {
			holder.descView.setVisibility(View.VISIBLE);
			holder.shortDescView.setVisibility(View.GONE);
			holder.descView.setText(articleBean.getArtDesc());
		} else {
			holder.descView.setVisibility(View.GONE);
			holder.shortDescView.setVisibility(View.VISIBLE);
			holder.shortDescView.setText(articleBean.getArtDesc());
		}

		// The thumbnail URL is sized by transformImageUrlByDp for a 99 by 74 dp box, and the
		// fragment is passed as this chain's tag.
		al.a(ColorfulApplication.getAppContext())
		.a(AppHelper.transformImageUrlByDp(articleBean.getThumbnail(), 99.0F, 74.0F))
		.placeholder(R.drawable.ic_default_content)
		.fit().centerCrop()
		.tag(fragment)
		.into(holder.thumbnail);

		return convertView;
	}

}
