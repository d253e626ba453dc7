package im.velnetro.colorful.login;

import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.bean.FeedContentImage;
import im.velnetro.colorful.bean.FeedContentNews;
import im.velnetro.colorful.bean.FeedContentRepost;
import im.velnetro.colorful.bean.FeedContentText;
import im.velnetro.colorful.bean.FeedContentVideo;
import im.velnetro.colorful.util.GsonUtils;

/**
 * The sketch a feed is shared and previewed with: { image URL, text }. Text feeds have no image,
 * image feeds give their first image, videos their cover, news their picture and title; a repost
 * gives the sketch of the feed it forwards. Unknown types give two empty strings.
 */
public class ShareContentHelper {

    public static String[] build(Feed feed) {
        String[] sketch = new String[] { "", "" };
        switch (feed.getFeedType()) {
        case 1:
            sketch[1] = GsonUtils.gson.fromJson(feed.getFeedContent(), FeedContentText.class).getText();
            break;
        case 2:
            FeedContentImage image = GsonUtils.gson.fromJson(feed.getFeedContent(), FeedContentImage.class);
            if (image.getImages() != null && image.getImages().length > 0) {
                sketch[0] = image.getImages()[0];
            }
            sketch[1] = image.getText();
            break;
        case 3:
            FeedContentVideo video = GsonUtils.gson.fromJson(feed.getFeedContent(), FeedContentVideo.class);
            sketch[0] = video.getVideoImage();
            sketch[1] = video.getText();
            break;
        case 5:
            return build(GsonUtils.gson.fromJson(feed.getFeedContent(), FeedContentRepost.class).getFeed());
        case 6:
        case 7:
            FeedContentNews news = GsonUtils.gson.fromJson(feed.getFeedContent(), FeedContentNews.class);
            sketch[0] = news.getNewsImage();
            sketch[1] = news.getNewsTitle();
            break;
        default:
            break;
        }
        return sketch;
    }
}
