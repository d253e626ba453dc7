/*
 * Binds a list of MyFeed items to feed rows, choosing one of 25 row layouts from each feed's type
 * and image count, then filling the header, text, image, video, repost and news blocks.
 * getItemViewType maps an item to a row type, and getView inflates or reuses a row, caches a
 * FeedViewHolder in its tag and hands it to the bind method for that type. Header views carry
 * their list position as a tag and share this adapter as click listener. onClick turns that tag
 * into currentFeed, which the praise, reload, forward and dialog actions then read. Praise changes
 * update the item at once and then send a request through the hosting activity.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.f.c.al;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.Feed;
import com.velnetro.api.request.CheerFeedParams;
import com.velnetro.api.request.CheerFeedRequest;
import com.velnetro.api.request.UnCheerFeedParams;
import com.velnetro.api.request.UnCheerFeedRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.CirclePublishActivity;
import im.velnetro.colorful.activity.WebActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.FeedContentImage;
import im.velnetro.colorful.bean.FeedContentNews;
import im.velnetro.colorful.bean.Location;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.fragment.FeedListFragment;
import im.velnetro.colorful.listener.NoClickTouchListener;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.util.TextFormatUtil;
import im.velnetro.colorful.util.TimeUtils;
import im.velnetro.colorful.widget.dialog.ShareDialog;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.File;
import java.util.List;

public class FeedAdapter extends ArrayAdapter<MyFeed> implements View.OnClickListener {
    /**
     * Shared instance, used only to parse each feed's location JSON string in bindFeedHeader.
     */
    private Gson gson = GsonUtils.gson;
    private LayoutInflater inflater;
    /**
     * The constructor casts the context to this type, so the context passed in must be a
     * BaseActivity. It stays package-visible, like currentFeed and praiseInProgress, and this
     * adapter is handed to each listener and callback object it creates.
     */
    BaseActivity activity;
    private FeedListFragment fragment;
    /**
     * Set at the top of onClick from the clicked view's position tag. forwardFeed, togglePraise,
     * applyPraise, undoPraise and reloadFeed all act on it, so they depend on an earlier click
     * having set it.
     */
    MyFeed currentFeed;
    /**
     * Blocks togglePraise from starting a second request. It is set to true there and never
     * cleared anywhere in this class.
     */
    boolean praiseInProgress;
    /**
     * Only passed on to ShareDialog from onClick, together with hideActions.
     */
    private int pageType;
    private boolean hideActions = false;

    public FeedAdapter(FeedListFragment fragment, Context context, int textViewResourceId,
                       List<MyFeed> objects) {
        // The resource id only reaches the superclass, because getView inflates its own layout for
        // each row type.
        super(context, textViewResourceId, objects);
        activity = (BaseActivity) context;
        inflater = activity.getLayoutInflater();
        this.fragment = fragment;
    }

    /**
     * The holder is built once per row view, with the type that view was first inflated for.
     * Reusing it is correct because getViewTypeCount makes the list return only rows of the same
     * type as convertView.
     */
    private FeedViewHolder getViewHolder(int type, View rowView) {
        FeedViewHolder viewHolder = (FeedViewHolder) rowView.getTag();
        if (viewHolder == null) {
            viewHolder = new FeedViewHolder(this, type, rowView);
            rowView.setTag(viewHolder);
        }
        return viewHolder;
    }

    // the image view's tag holds its target size as "width,height"
    private String buildImageUrl(ImageView imageView, String imageUrl) {
        // The tag must be a String with a comma. For example, "110,110" yields 110f and 110f as
        // the dp size passed to transformImageUrlByDp. A missing tag or a tag with no comma makes
        // this line throw.
        String[] size = ((String) imageView.getTag()).split(",");
        return AppHelper.transformImageUrlByDp(imageUrl, Float.parseFloat(size[0]), Float.parseFloat(size[1]));
    }

    private void reloadFeed() {
        // Reopens currentFeed's detail through the fragment, with true as the second argument.
        fragment.openFeedDetail(currentFeed, true);
    }

    // falls through on purpose: binds every image from the last index down to the first
    private void bindContentByType(int type, FeedViewHolder holder, MyFeed feed) {
        // The type is the row type from getItemViewType, where 4 means one image and 12 means
        // nine. For example, type 6 (three images) loads index 2, then index 1, then sets the
        // text, then loads index 0, so each index below the image count is bound exactly once.
        switch (type) {
            case 12:
                loadImage(holder, feed.getFeedContentImage().getImages(), 8, true);
            case 11:
                loadImage(holder, feed.getFeedContentImage().getImages(), 7, true);
            case 10:
                loadImage(holder, feed.getFeedContentImage().getImages(), 6, true);
            case 9:
                loadImage(holder, feed.getFeedContentImage().getImages(), 5, true);
            case 8:
                loadImage(holder, feed.getFeedContentImage().getImages(), 4, true);
            case 7:
                loadImage(holder, feed.getFeedContentImage().getImages(), 3, true);
            case 6:
                loadImage(holder, feed.getFeedContentImage().getImages(), 2, true);
            case 5:
                loadImage(holder, feed.getFeedContentImage().getImages(), 1, true);
            case 4:
                // An empty caption hides the view and clears its text, so a reused row does not
                // show the previous feed's words.
                if (feed.getFeedContentImage() != null && !TextUtils.isEmpty(feed.getFeedContentImage().getText())) {
                    holder.contentText.setText(TextFormatUtil.toSpannable(feed.getFeedContentImage().getText()));
                    holder.contentText.setOnTouchListener(new NoClickTouchListener());
                    holder.contentText.setVisibility(View.VISIBLE);
                } else {
                    holder.contentText.setVisibility(View.GONE);
                    holder.contentText.setText("");
                }
                loadImage(holder, feed.getFeedContentImage().getImages(), 0, true);
                break;
        }
    }

    void forwardFeed(ImageView imageView) {
        // For a repost (feed type 5), the original feed's type is read as well. Forwarding a
        // picture feed or a repost of one therefore adds an extra with the first image's URL,
        // sized by the given view's tag.
        MobclickAgent.onEvent(activity, "ForwardFeed", null, 1);
        Intent i = new Intent(activity, CirclePublishActivity.class);
        i.putExtra("from", "from_repost");
        i.putExtra("feed_string", GsonUtils.toJson(currentFeed));
        int parentFeedType = currentFeed.getFeedType();
        int orgFeedType = 0;
        if (parentFeedType == 5) {
            Feed orgFeed = currentFeed.getFeedContentRepost().getFeed();
            orgFeedType = orgFeed.getFeedType();
        }
        if (parentFeedType == 2 || orgFeedType == 2)
            i.putExtra("extra_repost_image_url", buildImageUrl(imageView, currentFeed.getFeedContentImage().getImages()[0]));
        fragment.startActivity(i);
    }

    private void bindRepost(FeedViewHolder holder, MyFeed feed) {
        // The whole repost box gets a listener built with this feed, and the repost comment is
        // shown only when it is non-empty.
        holder.repostBox.setOnClickListener(new RepostClickListener(this, feed));
        if (TextUtils.isEmpty(feed.getFeedContentRepost().getText()))
            holder.repostText.setVisibility(View.GONE);
        else {
            holder.repostText.setVisibility(View.VISIBLE);
            holder.repostText.setText(TextFormatUtil.toSpannable(feed.getFeedContentRepost().getText()));
            holder.repostText.setOnTouchListener(new NoClickTouchListener());
        }
        Feed repostFeed = feed.getFeedContentRepost().getFeed();
        String name = TextFormatUtil.formatName(repostFeed.getSenderName());
        // Repost rows always get the micro text size for contentText, which holds the original
        // sender's name and text.
        holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.new_text_size_micro));
        // The original feed's type picks which of this feed's own content objects supplies the
        // text: 1 is text, 2 is image, 3 is video, and 6 or 7 is news. Any other type leaves
        // contentText unchanged. The name is linked to the original sender's name and id.
        int type = feed.getFeedContentRepost().getFeed().getFeedType();
        if (type == 1)
            holder.contentText.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(name,
                    feed.getFeedContentText().getText()), repostFeed.getSenderName(), repostFeed.getSenderId()));
        else if (type == 2)
            holder.contentText.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(name,
                    feed.getFeedContentImage().getText()), repostFeed.getSenderName(), repostFeed.getSenderId()));
        else if (type == 3)
            holder.contentText.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(name,
                    feed.getFeedContentVideo().getText()), repostFeed.getSenderName(), repostFeed.getSenderId()));
        else if (type == 6 || type == 7)
            holder.contentText.setText(TextFormatUtil.linkName(TextFormatUtil.joinNameAndText(name,
                    feed.getFeedContentNews().getText()), repostFeed.getSenderName(), repostFeed.getSenderId()));
    }

    private void bindFeedHeader(FeedViewHolder holder, MyFeed feed, int position) {
        if (holder == null || feed == null)
            return;
        // The avatar URL is requested at the medium avatar size in both dimensions.
        String avatar = AppHelper.transformImageUrlWithStyle(feed.getSenderImg(), getContext().getResources().getDimensionPixelSize(R.dimen.avatar_size_medium), getContext().getResources().getDimensionPixelSize(R.dimen.avatar_size_medium), true);
        al.a(getContext()).a(avatar).placeholder(R.drawable.default_avatar126).fit().centerCrop().transform(new ImageTransform(R.drawable.mask126)).tag(fragment).into(holder.avatar);
        // The badge shows only when a current avatar exists and its id equals the sender id.
        boolean senderIsSelf = ColorfulApplication.getCurrentAvatar() != null && ColorfulApplication.getCurrentAvatar().getId() == feed.getSenderId();
        if (senderIsSelf) holder.avatarBadge.setVisibility(View.VISIBLE);
        else holder.avatarBadge.setVisibility(View.GONE);
        // Screens 480 pixels wide or less get the smaller width limit for the nickname.
        if (ScreenUtils.getScreenWidth() <= 480)
            holder.nickname.setMaxWidth(activity.getResources().getDimensionPixelSize(R.dimen.feed_name_width_small));
        else holder.nickname.setMaxWidth(activity.getResources().getDimensionPixelSize(R.dimen.feed_name_width_large));
        holder.nickname.setText(feed.getSenderName());
        // A level of 3 shows "3级". The time view shows the sex, 男 for 1 and 女 for any other value.
        // followText gets the relative feed time.
        holder.source.setText(feed.getSenderLevel() + "级");
        holder.time.setText(feed.getSenderSex() == 1 ? "男" : "女");
        holder.followText.setText(TimeUtils.formatTimeAgo(feed.getFeedTime()));
        Location location = null;
        // The location arrives as a JSON string. When it is null, the level text view is hidden.
        if (feed.getLocation() != null)
            location = gson.fromJson(feed.getLocation(), Location.class);
        if (location != null) {
            holder.levelText.setText(location.address);
            holder.levelText.setVisibility(View.VISIBLE);
        } else holder.levelText.setVisibility(View.GONE);
        if (feed.getIsPraiseByMe())
            holder.tagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.digg_highlight, 0, 0, 0);
        else holder.tagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.digg_selector, 0, 0, 0);
        // tagText shows the praise count, repostCount shows the reply count, and commentCount
        // shows the forward count.
        holder.tagText.setText(feed.getPraiseNum() + "");
        holder.repostCount.setText(feed.getRelpyNum() + "");
        holder.commentCount.setText(feed.getForwardNum() + "");
        // onClick looks up the item with getItem on these position tags. They are rewritten on
        // every bind because rows move between positions.
        holder.tagText.setTag(position);
        holder.repostCount.setTag(position);
        holder.commentCount.setTag(position);
        holder.levelIcon.setTag(position);
        holder.avatar.setTag(position);
        holder.likeCount.setTag(position);
        holder.divider.setTag(position);
        holder.shareCount.setTag(position);
        holder.tagText.setOnClickListener(this);
        holder.repostCount.setOnClickListener(this);
        holder.levelIcon.setOnClickListener(this);
        holder.avatar.setOnClickListener(this);
        holder.likeCount.setOnClickListener(this);
        holder.shareCount.setOnClickListener(this);
        // commentCount gets its own listener built with this feed and holder, while the other
        // header views share onClick.
        holder.commentCount.setOnClickListener(new FeedItemClickListener(this, feed, holder));
        // A failed send hides the level icon and shows the divider view, which onClick then
        // handles as the resend button.
        if (feed.isSendingFailure()) {
            holder.levelIcon.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        }
    }

    private void loadImage(FeedViewHolder holder, String[] images, int index, boolean setClickListener) {
        // Index 0 maps to image1 and index 8 to image9, so the index must be below both 9 and
        // images.length.
        ImageView[] imageViews = new ImageView[]{holder.image1, holder.image2, holder.image3, holder.image4, holder.image5, holder.image6, holder.image7, holder.image8, holder.image9};
        if (images[index].startsWith("http")) {
            String url = buildImageUrl(imageViews[index], images[index]);
            al.a(ColorfulApplication.getAppContext()).a(url).fit().centerCrop().tag(fragment).into(imageViews[index]);
        } else {
            al.a(ColorfulApplication.getAppContext()).a("file://" + images[index]).fit().centerCrop().tag(fragment).into(imageViews[index]);
        }
        // Every call in this class passes true.
        if (setClickListener)
            setImageClickListeners(imageViews, index, images);
    }

    void openNews(FeedContentNews news, boolean isFromOtherChatWorld) {
        // The URL must split on "_" into at least three parts. For example, E_42_1, where E equals
        // the fixed article endpoint below, opens an article with id "42". Fewer parts, another
        // first part or a third part other than "1" opens the URL in WebActivity instead.
        String url = news.getNewsUrl();
        String[] array = url.split("_");
        if (array.length >= 3) {
            if ("http://api.feeds.example/v1/views/article".equals(array[0]) && "1".equals(array[2])) {
                Article article = new Article();
                article.setTitle(news.getNewsTitle());
                article.setArtDesc(news.getNewsDigest());
                article.setThumbnail(news.getNewsImage());
                article.setId(array[1]);
                Intent intent = new Intent(activity, ArticleInfoActivity.class);
                intent.putExtra("name", article.getTitle());
                intent.putExtra("id", article.getId());
                intent.putExtra("json", GsonUtils.gson.toJson(article));
                intent.putExtra("extra_is_from_other_chat_world", isFromOtherChatWorld);
                // Falls back to the current user role's interest name when the news item has none.
                intent.putExtra("interest_name", !TextUtils.isEmpty(news.getFromInterestName()) ? news.getFromInterestName() : ColorfulApplication.getCurrentUserRole().getInterestName());
                activity.startActivity(intent);
            } else openWeb(url);
        } else openWeb(url);
    }

    private void confirmDelete(MyFeed feed) {
        final ShareDialogBuilder dialogBuilder = new ShareDialogBuilder();
        // The first button only dismisses the dialog. The second gets the feed to delete.
        dialogBuilder.showOn(activity).setMessage("删除此动态？")
                .addButton("取消", new DismissDialogClickListener(this, dialogBuilder))
                .addButton("确定", new DeleteFeedClickListener(this, dialogBuilder, feed));
    }

    private void openWeb(String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        // The new-task flag is added even though the activity context is used to start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void setImageClickListeners(ImageView[] imageViews, int index, String[] urls) {
        String[] gallery = new String[urls.length];
        String[] localUrls = urls.clone();
        // Each remote entry reads the tag of imageViews[i], so there must be no more URLs than
        // image views, that is nine at most. Both arrays are rebuilt for every image bound.
        for (int i = 0; i < gallery.length; i++) {
            if (urls[i].startsWith("http"))
                gallery[i] = buildImageUrl(imageViews[i], urls[i]);
            else localUrls[i] = "file://" + urls[i];
        }
        // Only the view at index gets a listener. It receives the full lists and starts the
        // gallery at that index.
        imageViews[index].setOnClickListener(new ImageGalleryClickListener(this, gallery, localUrls, index));
    }

    final void undoPraise() {
        // Clears the flag, lowers the count by one and refreshes every row. applyPraise does the
        // reverse.
        currentFeed.setIsPraiseByMe(false);
        currentFeed.setPraiseNum(currentFeed.getPraiseNum() - 1);
        notifyDataSetChanged();
    }

    // falls through on purpose: binds every image from the last index down to the first
    private void bindRepostContent(int type, FeedViewHolder holder, MyFeed feed) {
        // Uses the same fall-through as bindContentByType, with types 14 to 22 covering reposts of
        // one to nine images. Case 14 binds the repost block before loading index 0.
        switch (type) {
            case 22:
                loadImage(holder, feed.getFeedContentImage().getImages(), 8, true);
            case 21:
                loadImage(holder, feed.getFeedContentImage().getImages(), 7, true);
            case 20:
                loadImage(holder, feed.getFeedContentImage().getImages(), 6, true);
            case 19:
                loadImage(holder, feed.getFeedContentImage().getImages(), 5, true);
            case 18:
                loadImage(holder, feed.getFeedContentImage().getImages(), 4, true);
            case 17:
                loadImage(holder, feed.getFeedContentImage().getImages(), 3, true);
            case 16:
                loadImage(holder, feed.getFeedContentImage().getImages(), 2, true);
            case 15:
                loadImage(holder, feed.getFeedContentImage().getImages(), 1, true);
            case 14:
                bindRepost(holder, feed);
                loadImage(holder, feed.getFeedContentImage().getImages(), 0, true);
                break;
        }
    }

    private void bindRepostVideo(FeedViewHolder holder, MyFeed feed) {
        bindRepost(holder, feed);
        // The video cover is requested at a fixed 333 by 158 dp rather than from the view's tag.
        String url = AppHelper.transformImageUrlByDp(feed.getFeedContentVideo().getVideoImage(), 333f, 158f);
        al.a(ColorfulApplication.getAppContext()).a(url).fit().centerCrop().tag(fragment).into(holder.image1);
        // Clicking a reposted video's cover goes to a preview listener, while a feed's own video
        // uses VideoPlayClickListener.
        holder.image1.setOnClickListener(new VideoPreviewClickListener(this, feed));
    }

    final void applyPraise() {
        currentFeed.setIsPraiseByMe(true);
        currentFeed.setPraiseNum(currentFeed.getPraiseNum() + 1);
        notifyDataSetChanged();
    }

    private void bindRepostNews(FeedViewHolder holder, MyFeed feed) {
        bindRepost(holder, feed);
        // The news image is requested at 96.67 dp square. An empty result loads the default_img
        // colour instead.
        String url = AppHelper.transformImageUrlByDp(feed.getFeedContentNews().getNewsImage(), 96.67f, 96.67f);
        if (!TextUtils.isEmpty(url))
            al.a(ColorfulApplication.getAppContext()).a(url).fit().centerCrop().tag(fragment).into(holder.image1);
        else
            al.a(ColorfulApplication.getAppContext()).a(R.color.default_img).fit().centerCrop().tag(fragment).into(holder.image1);
        holder.quoteTitle.setText(feed.getFeedContentNews().getNewsTitle());
        holder.quoteText.setText(feed.getFeedContentNews().getNewsDigest());
        // Reposted news opens through FeedNewsOpenClickListener, while bindNewsFeed uses
        // FeedNewsClickListener.
        holder.quoteBox.setOnClickListener(new FeedNewsOpenClickListener(this, feed));
    }

    private void togglePraise() {
        // The local state changes before the request is sent, so the row shows the new count at
        // once.
        if (!praiseInProgress) {
            praiseInProgress = true;
            // An already praised feed is unpraised with an uncheer request. Otherwise it is
            // praised, an analytics event is logged and a cheer request is sent.
            if (currentFeed.getIsPraiseByMe()) {
                undoPraise();
                UnCheerFeedParams request = new UnCheerFeedParams(ColorfulApplication.getAccessToken());
                request.setFeedId(currentFeed.getFeedId());
                UnCheerFeedRequest cb = new UnCheerFeedRequest(request, new CheerDestroyCallback(this, activity), new CheerDestroyErrorCallback(this, activity));
                // Sent through the activity with false as the second argument, and with callbacks
                // that receive this adapter.
                activity.executeRequest(cb, false);
            } else {
                applyPraise();
                MobclickAgent.onEvent(activity, "CheerFeed", null, 1);
                CheerFeedParams request = new CheerFeedParams(ColorfulApplication.getAccessToken());
                request.setFeedId(currentFeed.getFeedId());
                CheerFeedRequest cb = new CheerFeedRequest(request, new CheerCallback(this, activity), new CheerErrorCallback(this, activity));
                activity.executeRequest(cb, false);
            }
        }
    }

    private void bindVideoFeed(FeedViewHolder holder, MyFeed feed) {
        if (!TextUtils.isEmpty(feed.getFeedContentVideo().getText())) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(TextFormatUtil.toSpannable(feed.getFeedContentVideo().getText()));
            holder.contentText.setOnTouchListener(new NoClickTouchListener());
        } else {
            holder.contentText.setVisibility(View.GONE);
            holder.contentText.setText("");
        }
        if (feed.getFeedContentVideo().getVideoImage().startsWith("http")) {
            String url = AppHelper.transformImageUrlByDp(feed.getFeedContentVideo().getVideoImage(), 333f, 158f);
            al.a(ColorfulApplication.getAppContext()).a(url).fit().centerCrop().tag(fragment).into(holder.image1);
        } else {
            al.a(ColorfulApplication.getAppContext()).a(new File(feed.getFeedContentVideo().getVideoImage())).fit().centerCrop().tag(fragment).into(holder.image1);
        }
        holder.image1.setOnClickListener(new VideoPlayClickListener(this, feed));
    }

    private void bindNewsFeed(FeedViewHolder holder, MyFeed feed) {
        String url = AppHelper.transformImageUrlByDp(feed.getFeedContentNews().getNewsImage(), 96.67f, 96.67f);
        if (!TextUtils.isEmpty(url))
            al.a(ColorfulApplication.getAppContext()).a(url).fit().centerCrop().tag(fragment).into(holder.image1);
        else
            al.a(ColorfulApplication.getAppContext()).a(R.color.default_img).fit().centerCrop().tag(fragment).into(holder.image1);
        if (TextUtils.isEmpty(feed.getFeedContentNews().getText())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(TextFormatUtil.toSpannable(feed.getFeedContentNews().getText()));
            holder.contentText.setOnTouchListener(new NoClickTouchListener());
        }
        holder.quoteTitle.setText(feed.getFeedContentNews().getNewsTitle());
        holder.quoteText.setText(feed.getFeedContentNews().getNewsDigest());
        holder.quoteBox.setOnClickListener(new FeedNewsClickListener(this, feed));
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setHideActions(boolean hideActions) {
        this.hideActions = hideActions;
    }

    @Override
    public int getItemViewType(int position) {
        // Row types are 0 blank, 1 text, 2 video, 3 news (feed type 6 or 7), 4 to 12 one to nine
        // images, 13 repost of text, 14 to 22 repost with one to nine images, 23 repost of video
        // and 24 repost of news. For example, a picture feed with three images returns 6.
        int feedType = getItem(position).getFeedType();
        switch (feedType) {
            case 1:
                return 1;
            case 2:
                FeedContentImage contentImage = getItem(position).getFeedContentImage();
                // A missing or empty image list gives 0, and so does a count above nine.
                if (contentImage == null || contentImage.getImages() == null || contentImage.getImages().length <= 0)
                    return 0;
                if (contentImage.getImages().length == 1) return 4;
                else if (contentImage.getImages().length == 2) return 5;
                else if (contentImage.getImages().length == 3) return 6;
                else if (contentImage.getImages().length == 4) return 7;
                else if (contentImage.getImages().length == 5) return 8;
                else if (contentImage.getImages().length == 6) return 9;
                else if (contentImage.getImages().length == 7) return 10;
                else if (contentImage.getImages().length == 8) return 11;
                else if (contentImage.getImages().length == 9) return 12;
                return 0;
            case 3:
                return 2;
            case 5:
                Feed repostFeed = getItem(position).getFeedContentRepost().getFeed();
                if (repostFeed.getFeedType() == 1)
                    return 13;
                else if (repostFeed.getFeedType() == 2) {
                    // For a repost of pictures, the images come from the repost item's own content
                    // image, not from the original feed.
                    contentImage = getItem(position).getFeedContentImage();
                    if (contentImage == null || contentImage.getImages() == null || contentImage.getImages().length <= 0)
                        return 0;
                    int imageCount = contentImage.getImages().length;
                    switch (imageCount) {
                        case 1:
                            return 14;
                        case 2:
                            return 15;
                        case 3:
                            return 16;
                        case 4:
                            return 17;
                        case 5:
                            return 18;
                        case 6:
                            return 19;
                        case 7:
                            return 20;
                        case 8:
                            return 21;
                        case 9:
                            return 22;
                    }
                    return 0;
                } else if (repostFeed.getFeedType() == 3)
                    return 23;
                else if (repostFeed.getFeedType() == 6 || repostFeed.getFeedType() == 7)
                    return 24;
                // Reposts of any other original type break out to return 0. Unknown feed types are
                // logged and also return 0.
                break;
            case 6:
            case 7:
                return 3;
            default:
                LogUtils.debug("feed", "type = " + getItem(position).getFeedType());
                break;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover every value getItemViewType returns, which is 0 through 24.
        return 25;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View rowView;
        // A reused row always has the same type, because the list matches convertView to
        // getItemViewType.
        if (convertView != null) rowView = convertView;
        else {
            // one layout resource per view type
            if (type == 0)
                rowView = new View(activity);
            else if (type == 1)
                rowView = inflater.inflate(R.layout.circle_item_text, null);
            else if (type == 2)
                rowView = inflater.inflate(R.layout.circle_item_video, null);
            else if (type == 3)
                rowView = inflater.inflate(R.layout.circle_item_news, null);
            else if (type == 4)
                rowView = inflater.inflate(R.layout.circle_item_picture1, null);
            else if (type == 5)
                rowView = inflater.inflate(R.layout.circle_item_picture2, null);
            else if (type == 6)
                rowView = inflater.inflate(R.layout.circle_item_picture3, null);
            else if (type == 7)
                rowView = inflater.inflate(R.layout.circle_item_picture4, null);
            else if (type == 8)
                rowView = inflater.inflate(R.layout.circle_item_picture5, null);
            else if (type == 9)
                rowView = inflater.inflate(R.layout.circle_item_picture6, null);
            else if (type == 10)
                rowView = inflater.inflate(R.layout.circle_item_picture7, null);
            else if (type == 11)
                rowView = inflater.inflate(R.layout.circle_item_picture8, null);
            else if (type == 12)
                rowView = inflater.inflate(R.layout.circle_item_picture9, null);
            else if (type == 13)
                rowView = inflater.inflate(R.layout.circle_item_repost_text, null);
            else if (type == 14)
                rowView = inflater.inflate(R.layout.circle_item_repost_picture1, null);
            else if (type == 15)
                rowView = inflater.inflate(R.layout.circle_item_repost_picture2, null);
            else if (type == 16)
                rowView = inflater.inflate(R.layout.circle_item_repost_picture3, null);
            else if (type == 17)
                rowView = inflater.inflate(R.layout.circle_item_repost_picture4, null);
            else if (type == 18)
                rowView = inflater.inflate(R.layout.circle_item_repost_picture5, null);
            else if (type == 19)
                rowView = inflater.inflate(R.layout.circle_item_repost_picture6, null);
            else if (type == 20)
                rowView = inflater.inflate(R.layout.circle_item_repost_picture7, null);
            else if (type == 21)
                rowView = inflater.inflate(R.layout.circle_item_repost_picture8, null);
            else if (type == 22)
                rowView = inflater.inflate(R.layout.circle_item_repost_picture9, null);
            else if (type == 23)
                rowView = inflater.inflate(R.layout.circle_item_repost_video, null);
            else if (type == 24)
                rowView = inflater.inflate(R.layout.circle_item_repost_news, null);
            else
                rowView = convertView;
        }
        // Blank type 0 rows also get a holder, but the header and body binding is skipped for
        // them, so they stay empty views.
        FeedViewHolder holder = getViewHolder(type, rowView);
        MyFeed feed = getItem(position);
        // The header is bound before the body, for every non-blank type.
        if (type != 0) bindFeedHeader(holder, feed, position);
        switch (type) {
            case 1:
                // Text feeds convert their text with toSpannable and attach NoClickTouchListener,
                // like the other bind methods do.
                Spanned spanned = TextFormatUtil.toSpannable(feed.getFeedContentText().getText());
                holder.contentText.setText(spanned);
                holder.contentText.setOnTouchListener(new NoClickTouchListener());
                break;
            case 2:
                bindVideoFeed(holder, feed);
                break;
            case 3:
                bindNewsFeed(holder, feed);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                bindContentByType(type, holder, feed);
                break;
            case 13:
                bindRepost(holder, feed);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                bindRepostContent(type, holder, feed);
                break;
            case 23:
                bindRepostVideo(holder, feed);
                break;
            case 24:
                bindRepostNews(holder, feed);
                break;
        }
        return rowView;
    }

    @Override
    public void onClick(View view) {
        // Every view routed here must carry an Integer position tag, set in bindFeedHeader.
        currentFeed = getItem((Integer) view.getTag());
        // The like count and share count views are handled before the local-feed check, so they
        // still work for feeds being sent. Like count resends through the fragment, and share
        // count asks to delete.
        if (view.getId() == R.id.label_feed_list_item_like_count) {
            fragment.sendLocalFeed(currentFeed);
            return;
        }
        if (view.getId() == R.id.label_feed_list_item_share_count) {
            confirmDelete(currentFeed);
            return;
        }
        // Other actions are refused for local feeds, with a toast that depends on whether sending
        // failed.
        if (currentFeed.isLocalFeed()) {
            if (currentFeed.isSendingFailure())
                AppHelper.showToastSafe(activity, "请重发");
            else AppHelper.showToastSafe(activity, "动态发送中");
            return;
        }
        switch (view.getId()) {
            case R.id.iconview_fanslistcell:
                AppHelper.openPersonalPage(activity, currentFeed.getSenderId());
                break;
            case R.id.label_feed_list_item_repost_tag:
                togglePraise();
                break;
            case R.id.label_feed_list_item_repost_count:
                reloadFeed();
                break;
            case R.id.icon_feed_list_item_level:
                // The dialog gets the fragment, the current feed and the pageType and hideActions
                // set through the two setters.
                ShareDialog.getInstance().show(fragment, activity, currentFeed, pageType, hideActions);
                break;
        }
    }

}
