/*
 * Backs the circle-detail list, whose first row is a tab header and whose other rows show
 * comments, actions or feed actions. activity.currentTab is shared with the activity and picks the
 * list: 3 selects comments, 2 actions, and any other value feeds. showComments, showActions and
 * showFeeds set that value and call notifyDataSetChanged, so getCount, getItem and bindItem all
 * read the new tab. getView inflates the header at position 0 and hands its tab views to the
 * activity, and it reuses a ViewHolder for the other rows.
 */
package im.velnetro.colorful.activity;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.FeedAction;
import com.velnetro.api.domain.FeedComment;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.lib.pinnedsectionlistview.e_2;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.TextFormatUtil;
import im.velnetro.colorful.util.TimeUtils;

import java.util.List;

class CircleDetailAdapter extends BaseAdapter implements e_2 {

	/**
	 * Supplies currentTab, the inflater and the tab fields this adapter reads and writes; it also
	 * receives avatar and tab clicks.
	 */
	final CircleDetailActivity activity;

	public CircleDetailAdapter(CircleDetailActivity activity, List<FeedComment> comments,
			List<FeedAction> actions, List<FeedAction> feeds) {
		super();
		this.activity = activity;
		this.comments = comments;
		this.actions = actions;
		this.feeds = feeds;
	}

	/**
	 * The three lists are held as passed in, so changes made to them show once the adapter is
	 * notified; getCount and getItem read whichever list the current tab selects.
	 */
	private List<FeedComment> comments;
	private List<FeedAction> actions;
	private List<FeedAction> feeds;

	// tab 3 shows comments, tab 2 actions with content, any other tab plain feed actions
	private void bindItem(final ViewHolder holder, final int position) {
		switch (activity.currentTab) {
			case 3:
				bindComment(holder, position);
				break;
			case 2:
				bindAction(holder, position);
				break;
			default:
				bindFeed(holder, position);
				break;
		}
	}

	private void bindComment(final ViewHolder holder, final int position) {
		// The cast holds only while tab 3 is selected, because only then does getItem return an
		// entry from comments.
		FeedComment comment = (FeedComment) getItem(position);
		// The avatar URL is transformed for list_item_avatar_size in both width and height,
		// resized to that same square and center-cropped; default_avatar_large is the placeholder,
		// and the request is tagged with the activity.
		al.a(activity)
				.a(AppHelper.transformImageUrl(
						comment.getSenderImg(),
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.list_item_avatar_size),
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.list_item_avatar_size)))
				.placeholder(R.drawable.default_avatar_large)
				.resize(ColorfulApplication.getAppContext().getResources()
						.getDimensionPixelSize(R.dimen.list_item_avatar_size),
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.list_item_avatar_size)).centerCrop()
				.transform(new ImageTransform(R.drawable.photo_null1nnanl)).tag(activity)
				.into(holder.avatar);
		// The sender id is stored as the avatar's tag, and the activity receives the avatar click
		// with that tag on the clicked view.
		holder.avatar.setTag(comment.getSenderId());
		holder.avatar.setOnClickListener(activity);
		holder.name.setText(comment.getSenderName());
		holder.time.setText(TimeUtils.formatFriendlyDateTime(comment.getActionTime()));
		Spanned spanned = null;
		// A reply id that is non-null and non-zero marks a reply, so the text becomes 回复 + reply
		// name + ':' + content; for example, name abc and content ok give '回复abc:ok'. A null or 0
		// id shows the content alone.
		if ((comment.getReplyId()) != null && (comment.getReplyId()) != 0) {
			spanned = TextFormatUtil.toSpannable("回复" + comment.getReplyName() + ":" + comment.getContent());
		} else {
			spanned = TextFormatUtil.toSpannable(comment.getContent());
		}
		holder.content.setText(spanned);
		// Visibility is restored on each bind because bindFeed hides time and content, and a
		// reused row may still be hidden.
		holder.time.setVisibility(View.VISIBLE);
		holder.content.setVisibility(View.VISIBLE);
	}

	/**
	 * Works like bindComment for an action, but the content is shown as it is, with no reply
	 * prefix.
	 */
	private void bindAction(final ViewHolder holder, final int position) {
		FeedAction action = (FeedAction) getItem(position);
		al.a(activity)
				.a(AppHelper.transformImageUrl(
						action.getSenderImg(),
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.list_item_avatar_size),
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.list_item_avatar_size)))
				.placeholder(R.drawable.default_avatar_large)
				.resize(ColorfulApplication.getAppContext().getResources()
						.getDimensionPixelSize(R.dimen.list_item_avatar_size),
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.list_item_avatar_size)).centerCrop()
				.transform(new ImageTransform(R.drawable.photo_null1nnanl)).tag(activity)
				.into(holder.avatar);
		holder.avatar.setTag(action.getSenderId());
		holder.avatar.setOnClickListener(activity);
		holder.name.setText(action.getSenderName());
		holder.time.setText(TimeUtils.formatFriendlyDateTime(action.getActionTime()));
		Spanned spanned = TextFormatUtil.toSpannable(action.getContent());
		holder.content.setText(spanned);
		holder.time.setVisibility(View.VISIBLE);
		holder.content.setVisibility(View.VISIBLE);
	}

	/**
	 * Feed rows show only the avatar and the name, and time and content are hidden.
	 */
	private void bindFeed(final ViewHolder holder, final int position) {
		FeedAction action = (FeedAction) getItem(position);
		al.a(activity)
				.a(AppHelper.transformImageUrl(
						action.getSenderImg(),
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.list_item_avatar_size),
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.list_item_avatar_size)))
				.placeholder(R.drawable.default_avatar_large)
				.resize(ColorfulApplication.getAppContext().getResources()
						.getDimensionPixelSize(R.dimen.list_item_avatar_size),
						ColorfulApplication.getAppContext().getResources()
								.getDimensionPixelSize(R.dimen.list_item_avatar_size)).centerCrop()
				.transform(new ImageTransform(R.drawable.photo_null1nnanl)).tag(activity)
				.into(holder.avatar);
		holder.avatar.setTag(action.getSenderId());
		holder.avatar.setOnClickListener(activity);
		holder.name.setText(action.getSenderName());
		holder.time.setVisibility(View.GONE);
		holder.content.setVisibility(View.GONE);
	}

	/**
	 * Returns the shared tab value: 3, 2, or whatever else was set, such as 1 from showFeeds.
	 */
	public int getMode() {
		return activity.currentTab;
	}

	// the tab header row (view type 0) stays pinned
	@Override
	public boolean a(int position) {
		return position == 0;
	}

	/**
	 * Each switcher writes the tab value before notifying, so the rebuilt rows, header included,
	 * see the new tab.
	 */
	public void showComments() {
		activity.currentTab = 3;
		notifyDataSetChanged();
	}

	public void showActions() {
		activity.currentTab = 2;
		notifyDataSetChanged();
	}

	public void showFeeds() {
		activity.currentTab = 1;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty selected list gives 0 rows, so not even the header row at position 0 is
		// produced.
		int size;
		switch (activity.currentTab) {
			case 3:
				size = comments.size();
				break;
			case 2:
				size = actions.size();
				break;
			default:
				size = feeds.size();
				break;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Throws IndexOutOfBoundsException for a position past the end of the selected list.
		Object currentItem;
		switch (activity.currentTab) {
			case 3:
				currentItem = comments.get(position);
				break;
			case 2:
				currentItem = actions.get(position);
				break;
			default:
				currentItem = feeds.get(position);
				break;
		}
		return currentItem;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is type 0, the header, and every other position is type 1, so a recycled
		// header view is never handed to a content row.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The header is inflated anew on each call, and its views are written into the
			// activity's fields, replacing any earlier references.
			convertView = activity.mLayoutInflater.inflate(R.layout.activity_circle_detail_tab,
					parent, false);
			activity.cheersTabBackground = (FrameLayout) convertView
					.findViewById(R.id.cheers_tab_background);
			activity.forwardTabBackground = (FrameLayout) convertView
					.findViewById(R.id.repost_tab_background);
			activity.commentTabBackground = (FrameLayout) convertView
					.findViewById(R.id.comment_tab_background);
			activity.cheersTab = (TextView) convertView.findViewById(R.id.cheers_tab);
			activity.forwardTab = (TextView) convertView.findViewById(R.id.repost_tab);
			activity.commentTab = (TextView) convertView.findViewById(R.id.comment_tab);
			activity.commentTab.setOnClickListener(activity);
			activity.cheersTab.setOnClickListener(activity);
			activity.forwardTab.setOnClickListener(activity);
			// Applies the current tab to the freshly inflated header views.
			activity.updateTabs(activity.currentTab);

			// Without a feed the counts are left as the layout set them; with one, a forward count
			// of 5 shows '转发  5'.
			if (activity.feed != null) {
				activity.updatePraiseView();
				activity.forwardTab.setText("转发  " + activity.feed.getForwardNum());
				activity.commentTab.setText("评论  " + activity.feed.getRelpyNum());
			}
		} else {
			final ViewHolder holder;
			// A recycled view that has no tag is inflated again, so only rows that already hold a
			// ViewHolder are reused.
			if (convertView == null || convertView.getTag() == null) {
				convertView = activity.mLayoutInflater.inflate(R.layout.view_item_follower, parent,
						false);
				holder = new ViewHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.user_avatar);
				holder.name = (TextView) convertView.findViewById(R.id.user_name);
				holder.time = (TextView) convertView.findViewById(R.id.comment_time);
				holder.content = (TextView) convertView.findViewById(R.id.comment_content);
				holder.divider = convertView.findViewById(R.id.divider_item_follower);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The last row hides its divider with INVISIBLE, which keeps its space; with 4 rows,
			// position 3 hides the divider and positions 1 and 2 show it.
			if (position == getCount() - 1) {
				holder.divider.setVisibility(View.INVISIBLE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
			bindItem(holder, position);
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values, 0 and 1, that getItemViewType returns.
		return 2;
	}
}
