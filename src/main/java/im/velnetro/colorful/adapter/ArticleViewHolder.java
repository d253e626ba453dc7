/*
 * Caches the widgets of one article row, found once by view id when ArticleAdapter first creates
 * the holder for that row. ArticleAdapter can then rebind a recycled row without searching the
 * view tree.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

class ArticleViewHolder {

	final ArticleAdapter adapter;
	TextView titleView;
	TextView shortDescView;
	TextView descView;
	TextView timeView;
	ImageView thumbnail;
	ImageView badgeView;
	TextView typeIcon;

	public ArticleViewHolder(ArticleAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.titleView = (TextView) convertView.findViewById(R.id.tv_article_title);
		this.shortDescView = (TextView) convertView.findViewById(R.id.tv_desc);
		this.descView = (TextView) convertView.findViewById(R.id.tv_artDesc);
		this.timeView = (TextView) convertView.findViewById(R.id.tv_extra);
		this.typeIcon = (TextView) convertView.findViewById(R.id.tv_imageTag);
		// img_avatar holds the article thumbnail, and iv_type_icon is the badge that
		// ArticleAdapter shows only for type 3.
		this.thumbnail = (ImageView) convertView.findViewById(R.id.img_avatar);
		this.badgeView = (ImageView) convertView.findViewById(R.id.iv_type_icon);
	}

}
