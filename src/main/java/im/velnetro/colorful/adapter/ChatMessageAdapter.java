/*
 * Turns a list of MessageObj into chat rows for an Android list view. getItemViewType maps each
 * message's body type and sender to one of 22 view types through getMessageType. getView then
 * inflates or reuses a layout for that type, binds a holder through bindViews and fills the
 * type-specific views. After that it applies the shared avatar, time header, send-status and
 * multi-select parts. Multi-select state is spread over the static selectMode flag, each body's
 * isChecked, per-row view tags and checkedCount, and onTouch, selectMessage and removeChecked all
 * read and change it.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.FeedContentImage;
import im.velnetro.colorful.bean.FeedContentNews;
import im.velnetro.colorful.bean.FeedContentRepost;
import im.velnetro.colorful.bean.FeedContentText;
import im.velnetro.colorful.bean.FeedContentVideo;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.bean.News;
import im.velnetro.colorful.bean.OperateCard;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.login.ShareContentHelper;
import im.velnetro.colorful.image.ImageOrientation;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.util.TextFormatUtil;
import im.velnetro.colorful.util.TimeUtils;
import im.velnetro.colorful.widget.LinkMovementHelper;
import im.velnetro.colorful.widget.VoiceImageView;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter implements View.OnTouchListener{
    /**
     * Static, so every adapter instance shares it. While it is true, getView shows the check
     * images and installs the row touch listener, link text hands taps to the activity, and avatar
     * clicks are not wired.
     */
    public static boolean selectMode = false;
	/**
	 * Held by reference and not copied, so removeChecked removes items from the caller's own list.
	 * Every position-based method indexes it directly.
	 */
	private List<MessageObj> messages;
	private LayoutInflater inflater;
	private Context context;
    /**
     * Running count of checked messages. onTouch adds or subtracts one per toggle and
     * selectMessage adds one per match; getView's reset of unchecked rows leaves it alone.
     */
    public int checkedCount;


    public ChatMessageAdapter(Context context, List<MessageObj> messages) {
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}


    /**
     * Looks up the views shared by all non-system layouts. It runs only when a row is inflated, so
     * panelA receives its "progress" plus tempId tag once, at inflation time.
     */
    private void bindViews(ViewHolder holder, View view, long tempId) {
        holder.titleText = (TextView) view.findViewById(R.id.chat_title_text);
        holder.thumbnailA = (ImageView) view.findViewById(R.id.chat_thumbnail_a);
        holder.thumbnailB = (ImageView) view.findViewById(R.id.profile_header_layout);
        holder.panelA = view.findViewById(R.id.chat_sending_progress);
        holder.panelA.setTag("progress" + tempId);
        holder.panelB = view.findViewById(R.id.chatMessageFailureImage);
        holder.footerText = (TextView) view.findViewById(R.id.chat_footer_text);
    }

    /**
     * Returns the row for position and reuses convertView when the list supplies one. The
     * type-specific switch sets holder, which the shared block after the switch uses; holder stays
     * null only for the system row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MessageObj messageObj = messages.get(position);
        ViewHolder holder;

        // getItemViewType is getMessageType minus one. Own-layout types 1 to 11 therefore land on
        // 0 to 10, and the +11 types 12 to 22 land on 11 to 21. Plain text (0 and 11), link text
        // (9 and 20) and any type without its own case fall to default.
        switch (this.getItemViewType(position)) {
            default:
                TextOnlyHolder textHolder;
                // A null convertView means there is nothing to recycle. The layout is then chosen
                // by isFromMe, and the holder is built once and stored as the view tag, which the
                // else branch casts back.
                if (convertView == null) {
                    if (isFromMe(messageObj)) {
                        convertView = inflater.inflate(R.layout.chatting_item_from_text, null);
                    } else {
                        convertView = inflater.inflate(R.layout.chatting_item_to_text, null);
                    }
                    textHolder = new TextOnlyHolder();
                    bindViews(textHolder, convertView, messageObj.content.tempID);
                    textHolder.text = (TextView) convertView
                            .findViewById(R.id.chatMessageText);
                    convertView.setTag(textHolder);
                } else {
                    textHolder = (TextOnlyHolder) convertView.getTag();
                }
                holder = textHolder;
                // The preference "textsize" defaults to 1; values 1, 2 and 3 pick the small, large
                // and larger dimensions in pixels. Any other value leaves whatever size the
                // recycled view already had.
                switch (PrefsUtils.getInt("textsize", 1)) {
                    case 1:
                        textHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.new_text_size_small));
                        break;
                    case 2:
                        textHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.new_text_size_large));
                        break;
                    case 3:
                        textHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.new_text_size_larger));
                        break;
                }
                int type = this.getItemViewType(position);
                // A recycled view may still carry the listener and movement method of an earlier
                // row, so both are cleared before this row decides which ones to set.
                textHolder.text.setOnClickListener(null);
                textHolder.text.setMovementMethod(null);
                textHolder.text.setTag(messageObj);
                // The long-click handler is the activity itself; outside a ChatActivity no
                // handlers are attached.
                if (this.context instanceof ChatActivity) {
                    textHolder.text.setOnLongClickListener((ChatActivity) context);
                }
                // Only plain text (0, 11) and link text (9, 20) are rendered here, and every other
                // view type reaching default gets the notice below. Example: a received body.type
                // 10 gives 10 + 11 = 21, which is view type 20, so it takes the link branch.
                if (type == 0 || type == 11
                        || type == 9 || type == 20) {
                    Spanned stringBuilder;
                    if (type == 9 || type == 20) {
                        // Link text is built by toLinkSpanned, which also needs the context. The
                        // link color depends on isFromMe, as it does for plain text.
                        stringBuilder = TextFormatUtil.toLinkSpanned(messageObj.content.body.text,context,isFromMe(messageObj) ? R.color.blue_link_color : R.color.color_bg_link);
                        // In select mode the activity receives the click, so a tap goes to
                        // selection handling. Otherwise LinkMovementHelper handles taps on the
                        // spans.
                        if (this.context instanceof ChatActivity && selectMode) {
                            textHolder.text.setTag(messageObj);
                            textHolder.text.setOnClickListener((ChatActivity) context);
                        } else {
                            textHolder.text.setMovementMethod(LinkMovementHelper.getInstance());
                        }
                    } else {
                        stringBuilder = TextFormatUtil.toSpanned(messageObj.content.body.text,isFromMe(messageObj) ? R.color.blue_link_color : R.color.color_bg_link);
                        textHolder.text.setMovementMethod(LinkMovementHelper.getInstance());
                    }
                    textHolder.text.setText(stringBuilder);
                } else {
                    // Fallback for view types that have no rendering; the text asks the user to
                    // upgrade the app.
                    textHolder.text.setText("当前版本不支持此消息类型，请尽快升级版本。");
                }
                break;
            // Body type 7 (view types 6 and 17) is a shared feed, shown as a card with an image
            // and a "sender: text" line.
            case 6:
            case 17:
                ImageTextViewHolder imageTextViewHolder;
                if (convertView == null) {
                    if (isFromMe(messageObj)) {
                        convertView = inflater.inflate(R.layout.chatting_item_from_feed, null);
                    } else {
                        convertView = inflater.inflate(R.layout.chatting_item_to_feed, null);
                    }
                    imageTextViewHolder = new ImageTextViewHolder();
                    bindViews(imageTextViewHolder, convertView, messageObj.content.tempID);
                    imageTextViewHolder.image = (ImageView) convertView.findViewById(R.id.item_image);
                    imageTextViewHolder.text = (TextView) convertView
                            .findViewById(R.id.chat_item_text);
                    imageTextViewHolder.root = convertView.findViewById(R.id.chatMessageCard);
                    convertView.setTag(imageTextViewHolder);
                } else {
                    imageTextViewHolder = (ImageTextViewHolder) convertView.getTag();
                }
                holder = imageTextViewHolder;
                imageTextViewHolder.image.setTag(messageObj);
                imageTextViewHolder.root.setTag(messageObj);
                if (context instanceof ChatActivity) {
                    imageTextViewHolder.root.setOnClickListener((ChatActivity) context);
                    imageTextViewHolder.root.setOnLongClickListener((ChatActivity) context);

                }
                // Both strings start empty. Feed types other than 1, 2, 3, 5, 6 and 7 leave them
                // that way.
                String imageStr = "";
                String textStr = "";
                Feed newsBean = messageObj.content.body.feedString;
                // Each feed type parses getFeedContent() as JSON into its own bean through
                // GsonUtils.gson. Types 2, 3, 5, 6 and 7 substitute a fixed "shared a post" text
                // when their text is empty, while type 1 keeps whatever text it has.
                switch (newsBean.getFeedType()) {
                    case 1:
                        FeedContentText feedContentText= GsonUtils.gson.fromJson(newsBean.getFeedContent(),FeedContentText.class);
                        textStr=feedContentText.getText();
                        break;
                    case 2:
                        FeedContentImage contentImage = GsonUtils.gson.fromJson(newsBean.getFeedContent(),FeedContentImage.class);
                        // Only the first entry of getImages() is shown.
                        imageStr=contentImage.getImages()[0];
                        textStr=contentImage.getText();
                        if (TextUtils.isEmpty(textStr))
                            textStr= "分享了一个动态";
                        break;
                    case 3:
                        FeedContentVideo feedContentVideo= GsonUtils.gson.fromJson(newsBean.getFeedContent(),FeedContentVideo.class);
                        imageStr=feedContentVideo.getVideoImage();
                        textStr=feedContentVideo.getText();
                        if (TextUtils.isEmpty(textStr))
                            textStr= "分享了一个动态";
                        break;
                    case 5:
                        FeedContentRepost feedContentRepost= GsonUtils.gson.fromJson(newsBean.getFeedContent(),FeedContentRepost.class);
                        // ShareContentHelper.build summarizes the reposted feed, and element 0 of
                        // its result is used as the image. The sender's image stands in when that
                        // element is empty.
                        String[] sketch=  ShareContentHelper.build(feedContentRepost.getFeed());
                        if (TextUtils.isEmpty(sketch[0]))//图片
                            imageStr=newsBean.getSenderImg();
                        else
                            imageStr=sketch[0];
                        if (TextUtils.isEmpty(feedContentRepost.getText()))//文字
                            textStr= "分享了一个动态";
                        else
                            textStr=feedContentRepost.getText();
                        break;

                    case 6:
                    case 7:
                        FeedContentNews feedContentNews= GsonUtils.gson.fromJson(newsBean.getFeedContent(),FeedContentNews.class);
                        imageStr=feedContentNews.getNewsImage();
                        if (TextUtils.isEmpty(feedContentNews.getText()))//文字
                            textStr= "分享了一个动态";
                        else
                            textStr=feedContentNews.getText();
                        break;
                }

                // The blue default is the placeholder when no image string was found, and the
                // regular default otherwise.
                int defImage = R.drawable.default_chat_trends;
                if (TextUtils.isEmpty(imageStr))
                    defImage=R.drawable.default_chat_trends_blue;
                // A string not starting with http is treated as a local file path. A remote or
                // null string goes through transformImageUrl, sized to avatar_size_normal on both
                // sides.
                if (imageStr != null && !imageStr.startsWith("http")) {
                    al.a(context).a(new File(imageStr)).fit().centerCrop().placeholder(defImage).transform(new ImageTransform(R.drawable.mask144)).tag(context).into(imageTextViewHolder.image);
                } else {
                    al.a(context).a(AppHelper.transformImageUrl(imageStr, context.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal), context.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal))).fit().centerCrop().placeholder(defImage).transform(new ImageTransform(R.drawable.mask144)).tag(context).into(imageTextViewHolder.image);
                }
                // The sender name plus a colon is colored with blue_link_color over its own
                // length. Example: sender "abc" gives "abc:", so characters 0 to 4 are colored and
                // the formatted text follows uncolored.
                String text = newsBean.getSenderName() + ":";
                String text2 = TextFormatUtil.formatDisplayText(textStr);
                SpannableString spannableString = new SpannableString(text + text2);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_link_color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                imageTextViewHolder.text.setText(spannableString);
                break;
            // Body type 8 (view types 7 and 18) is an article card with a thumbnail and a title.
            case 7:
            case 18:
                ImageTextRowHolder imagetextrowviewholder;
                if (convertView == null) {
                    if (isFromMe(messageObj)) {
                        convertView = inflater.inflate(R.layout.chatting_item_from_news, null);
                    } else {
                        convertView = inflater.inflate(R.layout.chatting_item_to_news, null);
                    }
                    imagetextrowviewholder = new ImageTextRowHolder();
                    bindViews(imagetextrowviewholder, convertView, messageObj.content.tempID);
                    imagetextrowviewholder.image = (ImageView) convertView.findViewById(R.id.item_image);
                    imagetextrowviewholder.text = (TextView) convertView
                            .findViewById(R.id.chat_item_text);
                    imagetextrowviewholder.root = convertView.findViewById(R.id.chatMessageCard);
                    convertView.setTag(imagetextrowviewholder);
                } else {
                    imagetextrowviewholder = (ImageTextRowHolder) convertView.getTag();
                }
                holder = imagetextrowviewholder;
                News article = messageObj.content.body.articleString;

                imagetextrowviewholder.root.setTag(messageObj);
                if (context instanceof ChatActivity) {
                    imagetextrowviewholder.root.setOnClickListener((ChatActivity) context);
                    imagetextrowviewholder.root.setOnLongClickListener((ChatActivity) context);
                }
                // A null or empty thumbnail is replaced by an empty string on the article object
                // itself, so transformImageUrl never receives null from this row.
                if (TextUtils.isEmpty(article.getArticle_thumbnail()))
                    article.setArticle_thumbnail("");

                al.a(context).a(AppHelper.transformImageUrl(article.getArticle_thumbnail(), context.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal), context.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal))).fit().placeholder(R.drawable.photo_pressed).centerCrop().transform(new ImageTransform(R.drawable.mask144)).tag(context).into(imagetextrowviewholder.image);

                imagetextrowviewholder.text.setText(article.getArticle_title());
                break;

            // Body type 2 (view types 1 and 12) is a picture with its own upload progress bar,
            // progress text and retry image.
            case 1:
            case 12:
                ProgressMessageHolder progressImageHolder;
                if (convertView == null) {
                    if (isFromMe(messageObj)) {
                        convertView = inflater.inflate(R.layout.chatting_item_from_picture, null);
                    } else {
                        convertView = inflater.inflate(R.layout.chatting_item_to_picture, null);
                    }
                    progressImageHolder = new ProgressMessageHolder();
                    bindViews(progressImageHolder, convertView, messageObj.content.tempID);
                    progressImageHolder.image = (ImageView) convertView.findViewById(R.id.chatMessageImage);
                    progressImageHolder.retryImage = (ImageView) convertView.findViewById(R.id.chat_retry_image);
                    progressImageHolder.progress = (ProgressBar) convertView.findViewById(R.id.chat_progress);
                    progressImageHolder.text = (TextView) convertView.findViewById(R.id.chat_progress_text);
                    convertView.setTag(progressImageHolder);
                } else {
                    progressImageHolder = (ProgressMessageHolder) convertView.getTag();
                }
                holder = progressImageHolder;
                // Both tags are rebuilt from a prefix and tempID on every bind, so a recycled view
                // carries the current message's keys.
                progressImageHolder.progress.setTag("upload"+ messageObj.content.tempID);
                progressImageHolder.text.setTag("progress_tv"+ messageObj.content.tempID);

                // && binds tighter than ||, so this reads: (upload succeeded) or failure icon or
                // (sending succeeded). All three flags are Boolean and null-checked; null counts as
                // not done.
                if (messageObj.content.body.isFileUploadSuccess !=null && messageObj.content.body.isFileUploadSuccess || (messageObj.content.body.isShowFailureIcon != null && messageObj.content.body.isShowFailureIcon) || (messageObj.content.body.isSendingSuccess != null && messageObj.content.body.isSendingSuccess)) {
                    progressImageHolder.progress.setVisibility(View.GONE);
                    progressImageHolder.text.setVisibility(View.GONE);
                    progressImageHolder.retryImage.setVisibility(View.GONE);

                }
                else {
                    // The three views stay visible while none of the three flags is true.
                    progressImageHolder.progress.setVisibility(View.VISIBLE);
                    progressImageHolder.text.setVisibility(View.VISIBLE);
                    progressImageHolder.retryImage.setVisibility(View.VISIBLE);

                }

                // Display size in pixels. Inside a ChatActivity it comes from the activity's size
                // text, split at the last "x", so "320x240" gives 320 and 240. Otherwise
                // getImageSize reads it from the URL or file. A missing value falls back to 100dp
                // square in both paths.
                int[] imageSize = new int[2];
                if(context instanceof  ChatActivity){
                    String size=((ChatActivity) context).getImageSizeText(messageObj.content.tempID);
                        if(TextUtils.isEmpty(size)) {
                        imageSize[0] = ScreenUtils.dpToPx(100.0F);
                        imageSize[1] = ScreenUtils.dpToPx(100.0F);
                    }else {
                        imageSize[0] = Integer.parseInt(size.substring(0, size.lastIndexOf("x")));
                        imageSize[1] = Integer.parseInt(size.substring(size.lastIndexOf("x") + 1));
                            }

                }else {
                    int size[] = getImageSize(messageObj.content.body.imageUrl);
                    if (size == null) {
                        imageSize[0] = ScreenUtils.dpToPx(100.0F);
                        imageSize[1] = ScreenUtils.dpToPx(100.0F);
                    } else {
                        imageSize[0] = size[0];
                        imageSize[1] = size[1];
                    }
                }
                // The ImageView's layout params are set to the chosen size before any image call,
                // so the view already has that size while the placeholder shows.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressImageHolder.image.getLayoutParams();
                layoutParams.width = imageSize[0];
                layoutParams.height = imageSize[1];
                progressImageHolder.image.setLayoutParams(layoutParams);
                // isFromMe rows always pass the URL through transformImageUrl with the display
                // size and use the chat_from_n placeholder and mask; they make no cache lookup.
                if (isFromMe(messageObj)) {
                    al.a(context).a(AppHelper.transformImageUrl(messageObj.content.body.imageUrl, imageSize[0], imageSize[1])).resize(imageSize[0], imageSize[1]).placeholder(R.drawable.chat_from_n).centerCrop().transform(new ImageTransform(R.drawable.chat_from_n_mask, true)).tag(context).into(progressImageHolder.image);

                } else {
                    // The retry image gets the same params object as the picture, so it takes the
                    // same size.
                    progressImageHolder.retryImage.setLayoutParams(layoutParams);
                    // A null URL becomes an empty string. A remote URL is swapped for the local
                    // path that VoiceCacheDao returns; if that lookup is empty, the remote URL is
                    // kept and transformed.
                    String imageUrl = messageObj.content.body.imageUrl == null ? "" : messageObj.content.body.imageUrl;
                    if (imageUrl.startsWith("http")) {
                        imageUrl = VoiceCacheDao.getLocalPathByServerUrl(messageObj.content.body.imageUrl);
                        if (TextUtils.isEmpty(imageUrl))
                            imageUrl = messageObj.content.body.imageUrl;
                    }
                    if (imageUrl.startsWith("http"))
                        al.a(context).a(AppHelper.transformImageUrl(messageObj.content.body.imageUrl, imageSize[0], imageSize[1])).resize(imageSize[0], imageSize[1]).placeholder(android.support.v4.a.a_2.a(context, R.drawable.chat_to_n)).centerCrop().transform(new ImageTransform(R.drawable.chat_to_n_mask, true)).tag(context).into(progressImageHolder.image);
                    else {
                        Uri uri = Uri.fromFile(new File(imageUrl));
                        try {
                            // If reading the orientation throws, the image is requested without
                            // rotation.
                            int degree = ImageOrientation.readDegree(uri);
                            // An orientation of 90 or 270 degrees swaps width and height, both in
                            // the params and in resize; for example 320x240 becomes 240x320. The
                            // swap only happens when the message's own imageUrl is local. A file
                            // found through the cache lookup keeps the unswapped size, because
                            // body.imageUrl still starts with http.
                            if ((degree == 90 || degree == 270) && !messageObj.content.body.imageUrl.startsWith("http")) {
                                FrameLayout.LayoutParams tempParams = (FrameLayout.LayoutParams) progressImageHolder.image.getLayoutParams();
                                tempParams.width = imageSize[1];
                                tempParams.height = imageSize[0];
                                progressImageHolder.image.setLayoutParams(tempParams);
                                al.a(context).a(new File(imageUrl)).resize(imageSize[1], imageSize[0]).placeholder(android.support.v4.a.a_2.a(context, R.drawable.chat_to_n)).centerCrop().transform(new ImageTransform(R.drawable.chat_to_n_mask, true)).tag(context).into(progressImageHolder.image);
                            } else {
                                al.a(context).a(new File(imageUrl)).resize(imageSize[0], imageSize[1]).placeholder(android.support.v4.a.a_2.a(context, R.drawable.chat_to_n)).centerCrop().transform(new ImageTransform(R.drawable.chat_to_n_mask, true)).tag(context).into(progressImageHolder.image);
                            }
                        } catch (IOException ignored) {
                            ignored.printStackTrace();
                            al.a(context).a(new File(imageUrl)).resize(imageSize[0], imageSize[1]).placeholder(android.support.v4.a.a_2.a(context, R.drawable.chat_to_n)).centerCrop().transform(new ImageTransform(R.drawable.chat_to_n_mask, true)).tag(context).into(progressImageHolder.image);
                        }
                    }

                }
                // The picture and the retry image are both tagged with the message, so the
                // activity's handlers can read it back from whichever view was touched.
                progressImageHolder.image.setTag(messageObj);
                progressImageHolder.retryImage.setTag(messageObj);
                if (this.context instanceof ChatActivity) {
                    progressImageHolder.image.setOnClickListener((ChatActivity) context);
                    progressImageHolder.image.setOnLongClickListener((ChatActivity) context);
                    progressImageHolder.retryImage.setOnLongClickListener((ChatActivity) context);
                }
                break;
            // Body type 4 (view types 3 and 14) is a video thumbnail with duration text, a
            // progress bar and a retry image.
            case 3:
            case 14:
                ProgressImageHolder videoHolder;
                if (convertView == null) {
                    if (isFromMe(messageObj)) {
                        convertView = inflater.inflate(R.layout.chatting_item_from_video, null);
                    } else {
                        convertView = inflater.inflate(R.layout.chatting_item_to_video, null);
                    }
                    videoHolder = new ProgressImageHolder();
                    bindViews(videoHolder, convertView, messageObj.content.tempID);
                    videoHolder.image = (ImageView) convertView.findViewById(R.id.chatMessageImage);
                    videoHolder.text = (TextView) convertView.findViewById(R.id.chat_video_text);
                    videoHolder.progress = (ProgressBar) convertView.findViewById(R.id.chat_video_progress);
                    videoHolder.retryImage = (ImageView) convertView.findViewById(R.id.progressBarFrame);
                    convertView.setTag(videoHolder);
                } else {
                    videoHolder = (ProgressImageHolder) convertView.getTag();
                }
                holder = videoHolder;
                videoHolder.progress.setTag("video_progress"+ messageObj.content.tempID);
                videoHolder.retryImage.setTag(messageObj);
                // Uses the same three-flag test as the picture case. When one flag is true,
                // progress and retry are hidden and the duration shows; otherwise the duration is
                // hidden instead.
                if (messageObj.content.body.isFileUploadSuccess !=null && messageObj.content.body.isFileUploadSuccess|| (messageObj.content.body.isShowFailureIcon != null && messageObj.content.body.isShowFailureIcon) || (messageObj.content.body.isSendingSuccess != null && messageObj.content.body.isSendingSuccess)) {
                    videoHolder.progress.setVisibility(View.GONE);
                    videoHolder.retryImage.setVisibility(View.GONE);
                    videoHolder.text.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.progress.setVisibility(View.VISIBLE);
                    videoHolder.retryImage.setVisibility(View.VISIBLE);
                    videoHolder.text.setVisibility(View.GONE);

                }

                // Fixed 176 x 107 dp thumbnail size, converted to pixels for resize.
                int videoImageW = ScreenUtils.dpToPx(176.0F);
                int videoImageH=ScreenUtils.dpToPx(107.0F);

                if (isFromMe(messageObj)) {
                    // isFromMe rows use transformImageUrlByDp with the dp values rather than the
                    // pixel ones.
                    al.a(context).a(AppHelper.transformImageUrlByDp(messageObj.content.body.videoImageUrl, 176.0F,107.0F)).resize(videoImageW, videoImageH).placeholder(R.drawable.chat_from_n).centerCrop().transform(new ImageTransform(R.drawable.chat_from_n_mask, true)).tag(context).into(videoHolder.image);

                } else {
                    String videoImageUrl =  messageObj.content.body.videoImageUrl;
                    // When the thumbnail URL is null, no image call is made for this row. A remote
                    // URL is replaced by its cached local path when one exists, as in the picture
                    // case.
                    if (videoImageUrl != null) {
                        if (videoImageUrl.startsWith("http")) {
                            videoImageUrl = VoiceCacheDao.getLocalPathByServerUrl(messageObj.content.body.videoImageUrl);
                            if (TextUtils.isEmpty(videoImageUrl))
                                videoImageUrl = messageObj.content.body.videoImageUrl;
                        }
                        if (videoImageUrl.startsWith("http"))
                            al.a(context).a(AppHelper.transformImageUrl(videoImageUrl, videoImageW, videoImageH)).resize(videoImageW, videoImageH).placeholder(android.support.v4.a.a_2.a(context, R.drawable.chat_to_n)).centerCrop().transform(new ImageTransform(R.drawable.chat_to_n_mask, true)).tag(context).into(videoHolder.image);
                        else
                            al.a(context).a(new File(videoImageUrl)).resize(videoImageW, videoImageH).placeholder(android.support.v4.a.a_2.a(context, R.drawable.chat_to_n)).centerCrop().transform(new ImageTransform(R.drawable.chat_to_n_mask, true)).tag(context).into(videoHolder.image);

                    }

                }
                videoHolder.image.setTag(messageObj);
                if (this.context instanceof ChatActivity) {
                    videoHolder.image.setOnClickListener((ChatActivity) context);
                    videoHolder.image.setOnLongClickListener((ChatActivity) context);
                    videoHolder.retryImage.setOnClickListener((ChatActivity) context);
                }
                // A null videoLength is formatted as 0.
                videoHolder.text.setText(TimeUtils.formatDuration(messageObj.content.body.videoLength == null ? 0 : messageObj.content.body.videoLength));
                break;
            // Body type 5 (view types 4 and 15) is a location, with a static map image and the
            // address text.
            case 4:
            case 15:
                TwoImageViewHolder twoImageViewHolder;
                if (convertView == null) {
                    if (isFromMe(messageObj)) {
                        convertView = inflater.inflate(R.layout.chatting_item_from_location, null);
                    } else {
                        convertView = inflater.inflate(R.layout.chatting_item_to_location, null);
                    }
                    twoImageViewHolder = new TwoImageViewHolder();
                    bindViews(twoImageViewHolder, convertView, messageObj.content.tempID);
                    twoImageViewHolder.icon = (ImageView) convertView
                            .findViewById(R.id.chatMessageImage);
                    twoImageViewHolder.image = (ImageView) convertView
                            .findViewById(R.id.chat_location_image);
                    twoImageViewHolder.text = (TextView) convertView
                            .findViewById(R.id.chat_location_text);
                    convertView.setTag(twoImageViewHolder);
                } else {
                    twoImageViewHolder = (TwoImageViewHolder) convertView.getTag();
                }
                holder = twoImageViewHolder;
                twoImageViewHolder.icon.setTag(messageObj);
                if (this.context instanceof ChatActivity) {
                    twoImageViewHolder.icon.setOnClickListener((ChatActivity) context);
                    twoImageViewHolder.icon.setOnLongClickListener((ChatActivity) context);
                }
                // The map size is 200 x 150 dp in pixels. It is written into the request string as
                // width*height.
                int tw = ScreenUtils.dpToPx(200.0F);
                int th = ScreenUtils.dpToPx(150.0F);
                // Nothing is set when location is null. The request string puts longitude before
                // latitude and uses zoom 17.
                if (messageObj.content.body.location != null) {
                    String url = "http://restapi.amap.com/v3/staticmap?location=" + messageObj.content.body.location.longitude + "," + messageObj.content.body.location.latitude + "&zoom=17&size=" + tw + "*" + th + "&key=YOUR_AMAP_KEY";
                    if (!isFromMe(messageObj)) {
                        al.a(context).a(url).placeholder(R.drawable.chat_to_n).fit().centerCrop().transform(new ImageTransform(R.drawable.chat_to_n_mask, true)).tag(context).into(twoImageViewHolder.icon);
                    } else {
                        al.a(context).a(url).placeholder(R.drawable.chat_from_n).fit().centerCrop().transform(new ImageTransform(R.drawable.chat_from_n_mask, true)).tag(context).into(twoImageViewHolder.icon);
                    }
                    twoImageViewHolder.text.setText(messageObj.content.body.location.address);
                }

                break;
            // Body type 3 (view types 2 and 13) is a voice message with length text, a voice image
            // and an unread marker.
            case 2:
            case 13:
                VoiceMessageHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new VoiceMessageHolder();
                    if (isFromMe(messageObj)) {
                        convertView = inflater.inflate(R.layout.chatting_item_from_voice, null);
                    } else {
                        convertView = inflater.inflate(R.layout.chatting_item_to_voice, null);
                    }
                    bindViews(viewHolder, convertView, messageObj.content.tempID);
                    viewHolder.text = (TextView) convertView.findViewById(R.id.chat_voice_length);
                    viewHolder.voiceImage = (VoiceImageView) convertView.findViewById(R.id.voiceImage);
                    viewHolder.root = convertView.findViewById(R.id.messageContent);
                    viewHolder.image = (ImageView) convertView.findViewById(R.id.chat_voice_unread);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (VoiceMessageHolder) convertView.getTag();
                }
                holder = viewHolder;

                if (isFromMe(messageObj)) {
                    // The VoiceImageView type is 0 for isFromMe rows and 1 for the others.
                    viewHolder.voiceImage.setType(0);
                } else {
                    viewHolder.voiceImage.setType(1);
                }
                // The unread marker may be absent from a layout, hence the null check. It is
                // hidden first and shown only when isUnRead, so a recycled view does not keep an
                // older state.
                if (viewHolder.image != null) {
                    viewHolder.image.setVisibility(View.GONE);
                    if (messageObj.isUnRead)
                        viewHolder.image.setVisibility(View.VISIBLE);
                    viewHolder.image.setTag("unread"+messageObj.content.tempID);
                }
                viewHolder.voiceImage.setTag(messageObj.content.tempID);
                // The seconds follow a fixed "00:" prefix and are padded to two digits: 7 gives
                // "00:07" and 42 gives "00:42". The value is not split into minutes, so 75 prints
                // as "00:75".
                int seconds = messageObj.content.body.voiceLength;
                if (seconds >= 10) {
                    viewHolder.text.setText("00:" + seconds);
                } else {
                    viewHolder.text.setText("00:0" + seconds);
                }
                viewHolder.root.setTag(messageObj);
                if (this.context instanceof ChatActivity) {
                    viewHolder.root.setOnClickListener((ChatActivity) context);
                    viewHolder.root.setOnLongClickListener((ChatActivity) context);
                }
                break;
            // Body type 6 (view types 5 and 16) is a user card with avatar, nickname, level and
            // gender.
            case 5:
            case 16:
                ItemHolder itemViewHolder;
                if (convertView == null) {
                    itemViewHolder = new ItemHolder();
                    if (isFromMe(messageObj)) {
                        convertView = inflater.inflate(R.layout.chatting_item_from_card, null);
                    } else {
                        convertView = inflater.inflate(R.layout.chatting_item_to_card, null);
                    }
                    bindViews(itemViewHolder, convertView, messageObj.content.tempID);
                    itemViewHolder.avatar = (ImageView) convertView.findViewById(R.id.chat_card_avatar);
                    itemViewHolder.contentView = (TextView) convertView.findViewById(R.id.chat_card_content);
                    itemViewHolder.titleView = (TextView) convertView.findViewById(R.id.chat_card_title);
                    itemViewHolder.timeView = (TextView) convertView.findViewById(R.id.chat_card_time);
                    itemViewHolder.divider = convertView.findViewById(R.id.chatMessageCard);
                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (ItemHolder) convertView.getTag();
                }
                holder = itemViewHolder;
                itemViewHolder.divider.setTag(messageObj);
                if (context instanceof ChatActivity) {
                    itemViewHolder.divider.setOnClickListener((ChatActivity) context);
                    itemViewHolder.divider.setOnLongClickListener((ChatActivity) context);
                }
                al.a(context).a(AppHelper.transformImageUrl(messageObj.content.body.userAvatar, context.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal), context.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal))).fit().placeholder(R.drawable.default_avatar120).centerCrop().transform(new ImageTransform(R.drawable.mask144)).into(itemViewHolder.avatar);
                itemViewHolder.titleView.setText(messageObj.content.body.userNickname);
                // The level is followed by "级" (level). Gender 1 shows "男" (male), and any other
                // value shows "女" (female).
                itemViewHolder.timeView.setText(messageObj.content.body.userLevel+"级");
                itemViewHolder.contentView.setText(messageObj.content.body.userGender == 1 ? "男" : "女");
                break;
            // Body type 9 maps to view type 8 for either sender, because getMessageType never adds
            // 11 to it. The system layout has no shared holder, so holder is set to null and the
            // shared block after the switch does nothing for this row.
            case 8:
                TextPairHolder textPairHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chatting_item_system, null);
                    textPairHolder = new TextPairHolder();
                    textPairHolder.title = (TextView) convertView
                            .findViewById(R.id.chat_title_text);
                    textPairHolder.subtitle = (TextView) convertView
                            .findViewById(R.id.chat_system_subtitle);
                    convertView.setTag(textPairHolder);
                } else {
                    textPairHolder = (TextPairHolder) convertView.getTag();
                }
                holder = null;
                textPairHolder.subtitle.setText(messageObj.content.body.text);
                // A time of 0 falls back to the message date. The system row uses
                // formatDateWithPeriod, while the other rows use formatFriendlyDateTime.
                if (messageObj.content.body.isShowSendTime) {
                    textPairHolder.title.setVisibility(View.VISIBLE);
                    long showTime = messageObj.content.body.time;
                    if (messageObj.content.body.time==0)
                          showTime  = messageObj.date;
                    textPairHolder.title.setText(TimeUtils.formatDateWithPeriod(showTime));
                } else {
                    textPairHolder.title.setVisibility(View.GONE);
                }
            break;
            // Body type 11 (view types 10 and 21) is an operate card with a title, a description
            // and an image.
            case 10:
            case 21:
                TextImageTextHolder holderImage;
                if (convertView == null) {
                    if (isFromMe(messageObj)) {
                        convertView = inflater.inflate(R.layout.chatting_item_from_operatecard, null);
                    } else {
                        convertView = inflater.inflate(R.layout.chatting_item_to_operatecard, null);
                    }
                    holderImage = new TextImageTextHolder();
                    bindViews(holderImage, convertView, messageObj.content.tempID);
                    holderImage.image = (ImageView) convertView.findViewById(R.id.item_image);
                    holderImage.title = (TextView) convertView.findViewById(R.id.item_title);
                    holderImage.subtitle = (TextView) convertView.findViewById(R.id.chat_subtitle);
                    holderImage.root = convertView.findViewById(R.id.chatMessageCard);
                    convertView.setTag(holderImage);
                } else {
                    holderImage = (TextImageTextHolder) convertView.getTag();
                }
                holder = holderImage;
                OperateCard operateCard = messageObj.content.body.operateCardString;
                holderImage.root.setTag(messageObj);
                if (this.context instanceof ChatActivity) {
                    holderImage.root.setOnClickListener((ChatActivity) context);
                    holderImage.root.setOnLongClickListener((ChatActivity) context);
                }
                holderImage.title.setText(operateCard.getTitle());
                // The description and image are set when present. When they are empty, the
                // description is cleared and the image shows the placeholder.
                if (!TextUtils.isEmpty(operateCard.getDesc()))
                    holderImage.subtitle.setText(operateCard.getDesc());
                else
                    holderImage.subtitle.setText("");
                // An empty URL still makes a call, with a null string and the same new_tag
                // placeholder, rather than skipping this view.
                if (!TextUtils.isEmpty(operateCard.getImgUrl())) {
                    al.a(context).a(operateCard.getImgUrl()).fit().placeholder(R.color.new_tag).centerCrop().tag(context).into(holderImage.image);
                } else {
                    al.a(context).a((String) null).placeholder(R.color.new_tag).into(holderImage.image);
                }
                break;

        }
        // The shared block applies only to rows built with bindViews; system rows are excluded
        // here and also by holder being null.
        if (this.getItemViewType(position) != 8) {
            if (holder != null) {
            /*
             * 判断是否为圈子消息接收者,并显示其用户昵称
             */
                if (isFromMe(messageObj) && (messageObj.scope == 2||messageObj.scope == 3) && holder.footerText != null) {
                    holder.footerText.setVisibility(View.VISIBLE);
                    holder.footerText.setText(messageObj.content.sender.nick_name);
                }
                // thumbnailB is the view found by profile_header_layout. It receives the sender
                // avatar at avatar_size_small with the mask120 transform.
                if (holder.thumbnailB != null) {
                    // The message whose tempID equals the activity's lastMessageTempId loads its
                    // avatar through transformImageUrl. All others use transformImageUrlWithStyle.
                    if (context instanceof ChatActivity && messageObj.content.tempID == ((ChatActivity) context).getLastMessageTempId()) {
                        al.a(context).a(AppHelper.transformImageUrl(messageObj.content.sender.avatar, context.getResources().getDimensionPixelSize(R.dimen.avatar_size_small), context.getResources().getDimensionPixelSize(R.dimen.avatar_size_small))).fit().placeholder(R.drawable.default_avatar120).centerCrop().transform(new ImageTransform(R.drawable.mask120)).tag(context).into(holder.thumbnailB);
                    } else {
                        al.a(context).a(AppHelper.transformImageUrlWithStyle(messageObj.content.sender.avatar, context.getResources().getDimensionPixelSize(R.dimen.avatar_size_small), context.getResources().getDimensionPixelSize(R.dimen.avatar_size_small), true)).fit().placeholder(R.drawable.default_avatar120).centerCrop().transform(new ImageTransform(R.drawable.mask120)).tag(context).into(holder.thumbnailB);
                    }
                    // The avatar click goes to the activity only outside select mode. A long click
                    // is added only for scope 2 or 3, and only when the sender's roleID differs
                    // from the current user's role id.
                    holder.thumbnailB.setTag(messageObj);
                    if (this.context instanceof ChatActivity) {
                        if(! selectMode){
                            holder.thumbnailB.setOnClickListener((ChatActivity) context);
                            }
                        if ((messageObj.scope == 2||messageObj.scope == 3) && messageObj.content.sender.roleID != ColorfulApplication.getCurrentUserRole().getId()) {
                            holder.thumbnailB.setTag(messageObj);
                            holder.thumbnailB.setOnLongClickListener((ChatActivity) context);
                        }
                    }
                }

            /* 判断是否显示系统时间 */
                if (messageObj.content.body.isShowSendTime) {
                    holder.titleText.setVisibility(View.VISIBLE);
                    // A time of 0 falls back to the message date.
                    long showTime = messageObj.content.body.time;
                    if (messageObj.content.body.time == 0)
                       showTime = messageObj.date;
                    holder.titleText.setText(TimeUtils.formatFriendlyDateTime(showTime));
                } else {
                    holder.titleText.setVisibility(View.GONE);
                }

            /* 未发送成功时显示失败图标或发送进度 */
                holder.panelB.setVisibility(View.GONE);
                // Both status views start hidden on every bind, so a recycled row drops the
                // previous message's status.
                holder.panelA.setVisibility(View.GONE);

                // Null counts as not sent. In that case the failure view takes precedence and
                // becomes clickable. Otherwise panelA shows, except for body types 2 and 4, whose
                // rows show their own progress views.
                if (messageObj.content.body.isSendingSuccess == null || !messageObj.content.body.isSendingSuccess) {
                    if (messageObj.content.body.isShowFailureIcon != null && messageObj.content.body.isShowFailureIcon) {
                        holder.panelB.setVisibility(View.VISIBLE);
                        if (this.context instanceof ChatActivity) {
                            holder.panelB.setTag(messageObj);
                            holder.panelB.setOnClickListener((ChatActivity) context);
                        }
                    } else if (messageObj.content.body.type != 2 && messageObj.content.body.type != 4) {
                        holder.panelA.setVisibility(View.VISIBLE);
                    }
                }

            }

            /*多选泡泡*/
            if(holder!=null && holder.thumbnailA!=null){
                // In select mode the row shows its check image and stores its state under
                // R.color.red (1 checked, 0 not) and its message under R.color.black, for onTouch
                // to read. View.setTag(int, Object) needs a resource id as key, which is why color
                // ids are used.
                if (ChatMessageAdapter.selectMode) {
                    holder.thumbnailA.setVisibility(View.VISIBLE);
                    if (messageObj.content.body.isChecked != null && messageObj.content.body.isChecked) {
                        ((ImageView) convertView.findViewById(R.id.chat_thumbnail_a)).setImageResource(
                                R.drawable.multi_choice_click);
                        convertView.setTag(R.color.red,1);
                    } else {
                        // A null isChecked is normalized to false while drawing the unchecked
                        // image.
                        messageObj.content.body.isChecked = false;
                        ((ImageView) convertView.findViewById(R.id.chat_thumbnail_a)).setImageResource(
                                R.drawable.multi_choice_n);
                        convertView.setTag(R.color.red,0);
                    }
                    convertView.setTag(R.color.black,messageObj);
                    // The adapter itself becomes the row's touch listener, and the listener is
                    // removed outside select mode.
                    convertView.setOnTouchListener(this);
                } else {
                    holder.thumbnailA.setVisibility(View.GONE);
                    convertView.setOnTouchListener(null);
                }
            }
        }

        return convertView;
    }

    /**
     * When isFromMe is true, body.type is kept; otherwise it becomes body.type + 11, so each body
     * type gets two view types. Type 9 is the exception and stays 9 either way. Example: body.type
     * 3 gives 3 or 14.
     */
    public int getMessageType(MessageObj messageObj) {
        int message_type;
        if (messageObj.content.body.type != 9) {
            if (isFromMe(messageObj)) {
                message_type = messageObj.content.body.type;
            } else {
                message_type = messageObj.content.body.type + 11;//添加接收到消息时候类型
            }
        } else {
            message_type = 9;
        }
        return message_type;
    }

    /**
     * Toggles the row's check only on ACTION_UP. It flips the R.color.red tag, the message's
     * isChecked and checkedCount together and swaps the check image. It returns true for every
     * event, so the row consumes all touches while it is the listener. getView sets both tags
     * before attaching the listener, so the int cast always finds a value.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int checkState = (int) v.getTag(R.color.red);
            MessageObj messageObj = (MessageObj) v.getTag(R.color.black);
            if (checkState == 1) {

                v.setTag(R.color.red,0);
                messageObj.content.body.isChecked = false;
                checkedCount--;
                ((ImageView) v.findViewById(R.id.chat_thumbnail_a)).setImageResource(
                        R.drawable.multi_choice_n);
            } else {

                v.setTag(R.color.red,1);
                messageObj.content.body.isChecked = true;
                checkedCount++;
                ((ImageView) v.findViewById(R.id.chat_thumbnail_a)).setImageResource(
                        R.drawable.multi_choice_click);
            }
            v.setTag(R.color.black,messageObj);
        }
        return true;

    }


    /**
     * Marks the message with the matching tempID as checked and clears isChecked on all others.
     * checkedCount grows by one per match and is otherwise left as it was.
     */
    public void selectMessage(MessageObj messageObj) {
        for (MessageObj message1 : messages) {
            if (message1.content.tempID == messageObj.content.tempID) {
                checkedCount++;
                message1.content.body.isChecked = true;
            } else {
                message1.content.body.isChecked = false;
            }
        }
    }


    /**
     * Compares the logged-in user id with the sender uid and returns true when they differ. Layout
     * choice, getMessageType, the footer and other branches all depend on this result.
     */
    public boolean isFromMe(MessageObj messageObj){
        return ColorfulApplication.getLoginUserId() != messageObj.content.sender.uid;
    }

    /**
     * Must cover getItemViewType's range. Body types up to 11, plus 11, give message types up to
     * 22; minus one, that is view types 0 to 21, or 22 types.
     */
    @Override
    public int getViewTypeCount() {
        return 22;
    }

    /**
     * Subtracting one makes the view types start at zero, which BaseAdapter expects.
     */
    @Override
    public int getItemViewType(int position) {
        MessageObj message = messages.get(position);
        int msgType = getMessageType(message);
        return msgType-1;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    /**
     * The position serves as the id, so ids shift when items are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Fits an image's pixel size to the row. Width is clamped between 80dp and two fifths of the
     * screen width, and height follows from the original aspect ratio. Example: a 1080 screen
     * width gives a cap of 432, so a 1000 x 500 image with scale 2.0 becomes 432 x 216. A height
     * of 0 makes scale infinite or NaN, and the computed height is then 0. The context is cast to
     * BaseActivity for the screen lookup.
     */
    private int[] computeImageSize(int width, int height) {
        int maxImageWidth = ScreenUtils.getScreenSize((BaseActivity) context)[0] * 2 / 5;
        int minImageWidth = ScreenUtils.dpToPx(80.0F);
        int[] size = new int[2];
        float scale = (float) width / height;
        if (width > maxImageWidth) {
            size[0] = maxImageWidth;
            size[1] = (int) (size[0] / scale);
        } else if (width < minImageWidth) {
            size[0] = minImageWidth;
            size[1] = (int) (size[0] / scale);
        } else {
            size[0] = width;
            size[1] = (int) (size[0] / scale);
        }
        return size;
    }

    /**
     * Returns the display size, or null. Remote names carry the size after the last dot, so
     * name.640x480 yields 640 and 480 before computeImageSize. A suffix without "x", or numbers
     * that fail to parse, give null. Local files are decoded for bounds only, without building a
     * bitmap, and a missing path gives null.
     */
    private int[] getImageSize(String filename) {
        if (filename.startsWith("http")) { // 图片为网络图片
            String[] strings = filename.split("\\.");// 从url后缀解析图片的原始size,再按屏幕宽度换算显示尺寸
            try {
                if (strings.length > 1) {
                    String[] sizes = strings[strings.length - 1].split("x");
                    if (sizes.length > 1) {
                        int width = Integer.parseInt(sizes[0]);
                        int height = Integer.parseInt(sizes[1]);
                        return computeImageSize(width, height);
                    }
                }
            } catch (Exception exception) {
                // 解析失败时返回 null
            }
        } else { // 从指定的文件获取图片的原始size,再按屏幕宽度换算显示尺寸
            File file = new File(filename);
            if (file.exists() && file.isFile()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filename, options);
                return computeImageSize(options.outWidth, options.outHeight);
            }
        }
        return null;
    }


    /**
     * Removes every checked message from the shared list through the iterator, so the removal is
     * allowed during iteration. Each removed message is also deleted through MessageDao by role
     * id, cid and tempID. The method neither notifies observers nor changes checkedCount.
     */
    public void removeChecked() {
        Iterator<MessageObj> iterator = messages.iterator();
        while (iterator.hasNext()) {
            MessageObj message = iterator.next();
            if (message.content.body.isChecked!=null && message.content.body.isChecked) {
                iterator.remove();
                MessageDao.deleteMessage(message.myRoleId, message.content.cid, message.content.tempID);
            }
        }
    }

}
