/*
 * A tap hands the image URL arrays and index to AppHelper.viewImagesWithFavorite on the adapter's
 * activity, with the last argument true.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.util.AppHelper;

/**
 * 图片点击事件
 *
 */
class ImageGalleryClickListener implements android.view.View.OnClickListener {
    final FeedAdapter adapter;
    /**
     * The arrays are kept by reference, not copied, so changes made to them before the tap reach
     * the viewer call.
     */
    final String[] urls;
    final String[] thumbs;
    final int index;

    ImageGalleryClickListener(FeedAdapter feedadapter, String[] urls, String[] thumbs, int index) {
        this.adapter = feedadapter;
        this.urls = urls;
        this.thumbs = thumbs;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        AppHelper.viewImagesWithFavorite(adapter.activity, urls, thumbs, index, true);
    }
}
