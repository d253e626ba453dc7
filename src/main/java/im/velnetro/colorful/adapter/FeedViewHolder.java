/*
 * Looks up the child views of one feed row for FeedAdapter, choosing which by the row's feedType.
 * Every type but 0 binds the shared header and footer views. The switch then binds body views,
 * relying on fall-through: an entered case also runs the cases written after it until a break.
 * Types 13 to 24 additionally bind the repost box and content label. Fields a type does not bind
 * stay null, so code reading them must check the same type.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.widget.LinkMovementHelper;

/**
 * 帖子
 *
 */
class FeedViewHolder {
	public TextView contentText;
	public TextView repostText;
	public TextView nickname;
	public ImageView avatarBadge;
	public LinearLayout repostBox;
	public TextView repostCount;
	final FeedAdapter adapter;
	public TextView quoteText;
	public TextView source;
	public TextView time;
	public TextView commentCount;
	public ImageView avatar;
	public ImageView image9;
	public ImageView image8;
	public ImageView image7;
	public ImageView image6;
	public ImageView image5;
	public ImageView image4;
	public ImageView image3;
	public ImageView image2;
	public ImageView image1;

	public TextView followText;
	public TextView levelText;
	public ImageView levelIcon;
	public TextView tagText;
	public TextView likeCount;
	public TextView shareCount;
	public TextView quoteTitle;
	public LinearLayout quoteBox;
	public View placeholder;
	public LinearLayout actionRow;
	public View divider;

	public FeedViewHolder(FeedAdapter feedadapter, int feedType, View view) {
		super();
		adapter = feedadapter;
		// Type 0 skips these lookups; every other type, even one the switch does not list, gets
		// them.
		if (feedType != 0) {
			avatar = (ImageView) view.findViewById(R.id.iconview_fanslistcell);
			avatarBadge = (ImageView) view.findViewById(R.id.image_feed_list_item_avatar_badge);
			nickname = (TextView) view.findViewById(R.id.titview_fanslistcell);
			time = (TextView) view.findViewById(R.id.label_feed_list_item_time);
			source = (TextView) view.findViewById(R.id.label_feed_list_item_source);
			followText = (TextView) view.findViewById(R.id.label_feed_list_item_follow);
			levelText = (TextView) view.findViewById(R.id.label_feed_list_item_level);
			tagText = (TextView) view.findViewById(R.id.label_feed_list_item_repost_tag);
			repostCount = (TextView) view.findViewById(R.id.label_feed_list_item_repost_count);
			commentCount = (TextView) view.findViewById(R.id.label_feed_list_item_comment_count);
			levelIcon = (ImageView) view.findViewById(R.id.icon_feed_list_item_level);
			actionRow = (LinearLayout) view.findViewById(R.id.layout_feed_list_item_footer);
			likeCount = (TextView) view.findViewById(R.id.label_feed_list_item_like_count);
			shareCount = (TextView) view.findViewById(R.id.label_feed_list_item_share_count);
			divider = view.findViewById(R.id.divider_feed_list_item);
		}
		switch( feedType ) {
			// The placeholder is a new empty View built from the adapter's activity, not a view
			// from the layout.
			case 0: //'\0'
				placeholder = new View(adapter.activity);
				break;

			// Type 3 binds the news quote views, then falls into case 2 for image1 and case 1 for
			// the content text.
			case 3: // '\003'
				quoteTitle = (TextView) view.findViewById(R.id.label_feed_list_item_news_title);
				quoteText = (TextView) view.findViewById(R.id.label_feed_list_item_news_summary);
				quoteBox = (LinearLayout) view.findViewById(R.id.box_feed_list_item_news);

			case 2: // '\002'
				image1 = (ImageView) view.findViewById(R.id.image_feed_list_item_1);

			case 1: // '\001'
				contentText = (TextView) view.findViewById(R.id.label_feed_list_item_content);
				// Layouts for types 1 to 12 must contain the content label, because the lookup
				// result is dereferenced straight away.
				contentText.setMovementMethod(LinkMovementHelper.getInstance());
				break;

			// Types 12 down to 4 fall through, so type N binds N-3 images plus the content text:
			// type 12 binds image9 to image1, type 6 binds image3, image2 and image1.
			case 12: // '\f'
				image9 = (ImageView) view.findViewById(R.id.image_feed_list_item_9);

			case 11: // '\013'
				image8 = (ImageView) view.findViewById(R.id.image_feed_list_item_8);

			case 10: // '\n'
				image7 = (ImageView) view.findViewById(R.id.image_feed_list_item_7);

			case 9: // '\t'
				image6 = (ImageView) view.findViewById(R.id.image_feed_list_item_6);

			case 8: // '\b'
				image5 = (ImageView) view.findViewById(R.id.image_feed_list_item_5);

			case 7: // '\007'
				image4 = (ImageView) view.findViewById(R.id.image_feed_list_item_4);

			case 6: // '\006'
				image3 = (ImageView) view.findViewById(R.id.image_feed_list_item_3);

			case 5: // '\005'
				image2 = (ImageView) view.findViewById(R.id.image_feed_list_item_2);

			case 4: // '\004'
				image1 = (ImageView) view.findViewById(R.id.image_feed_list_item_1);
				contentText = (TextView) view.findViewById(R.id.label_feed_list_item_content);
				contentText.setMovementMethod(LinkMovementHelper.getInstance());
				break;

			// Types 22 down to 14 follow the same pattern with N-13 images and stop at case 14's
			// break without binding content text; the repost block supplies it.
			case 22: // '\026'
				image9 = (ImageView) view.findViewById(R.id.image_feed_list_item_9);

			case 21: // '\025'
				image8 = (ImageView) view.findViewById(R.id.image_feed_list_item_8);

			case 20: // '\024'
				image7 = (ImageView) view.findViewById(R.id.image_feed_list_item_7);

			case 19: // '\023'
				image6 = (ImageView) view.findViewById(R.id.image_feed_list_item_6);

			case 18: // '\022'
				image5 = (ImageView) view.findViewById(R.id.image_feed_list_item_5);

			case 17: // '\021'
				image4 = (ImageView) view.findViewById(R.id.image_feed_list_item_4);

			case 16: // '\020'
				image3 = (ImageView) view.findViewById(R.id.image_feed_list_item_3);

			case 15: // '\017'
				image2 = (ImageView) view.findViewById(R.id.image_feed_list_item_2);

			case 14: // '\016'
				image1 = (ImageView) view.findViewById(R.id.image_feed_list_item_1);

				break;
			// Type 23 binds image1 and falls into case 24, which binds image1 again with the news
			// quote views, so both types end with the same fields.
			case 23: // '\027'
				image1 = (ImageView) view.findViewById(R.id.image_feed_list_item_1);

			case 24: // '\030'
				image1 = (ImageView) view.findViewById(R.id.image_feed_list_item_1);
				quoteTitle = (TextView) view.findViewById(R.id.label_feed_list_item_news_title);
				quoteText = (TextView) view.findViewById(R.id.label_feed_list_item_news_summary);
				quoteBox = (LinearLayout) view.findViewById(R.id.box_feed_list_item_news);
				break;
		}
		// Types 13 to 24 get the repost box and its text; type 13 has no switch case, so this
		// block and the header views are all it binds.
		if (feedType == 13 || feedType == 14 || feedType == 15 ||
			feedType == 16 || feedType == 17 || feedType == 18 ||
			feedType == 19 || feedType == 20 || feedType == 21 ||
			feedType == 22 || feedType == 23 || feedType == 24) {
			repostBox = (LinearLayout) view.findViewById(R.id.box_feed_list_item_repost);
			repostText = (TextView) view.findViewById(R.id.label_feed_list_item_repost_content);
			repostText.setMovementMethod(LinkMovementHelper.getInstance());
            // contentText is set here because cases 14 to 22 break before binding it and cases 23
            // and 24 never bind it.
            contentText = (TextView) view.findViewById(R.id.label_feed_list_item_content);
            contentText.setMovementMethod(LinkMovementHelper.getInstance());
		}
	}

}
