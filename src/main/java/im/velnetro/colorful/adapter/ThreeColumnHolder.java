/*
 * Holds the left, middle and right footer cells of a feed row for InterestGridAdapter, each a
 * frame with an icon, a badge image and a label.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

/**
 * 帖子横向三列按钮的ViewHolder
 *
 */
class ThreeColumnHolder {
    /**
     * One badge image per column, found inside that column's frame.
     */
    ImageView badgeLeft;
    ImageView badgeMiddle;
    ImageView badgeRight;
    FrameLayout frameLeft;
    ImageView iconLeft;
    TextView labelLeft;
    FrameLayout frameMiddle;
    ImageView iconMiddle;
    TextView labelMiddle;
    FrameLayout frameRight;
    ImageView iconRight;
    TextView labelRight;
    final InterestGridAdapter owner;

    public ThreeColumnHolder(InterestGridAdapter feedfragment, View view) {
        owner = feedfragment;
        // The three frames are found in the row first; the icon, badge and label lookups then
        // search only inside their own frame, so each frame must exist in the row layout for those
        // lookups to run.
        frameLeft = (FrameLayout) view.findViewById(R.id.frame_feed_list_item_footer_left);
        frameMiddle = (FrameLayout) view.findViewById(R.id.frame_feed_list_item_footer_middle);
        frameRight = (FrameLayout) view.findViewById(R.id.frame_feed_list_item_footer_right);
        iconLeft = (ImageView) frameLeft.findViewById(R.id.icon_feed_footer_left);
        iconMiddle = (ImageView) frameMiddle.findViewById(R.id.icon_feed_footer_middle);
        iconRight = (ImageView) frameRight.findViewById(R.id.icon_feed_footer_right);
        badgeLeft = (ImageView) frameLeft.findViewById(R.id.image_feed_footer_left_badge);
        badgeMiddle = (ImageView) frameMiddle.findViewById(R.id.image_feed_footer_middle_badge);
        badgeRight = (ImageView) frameRight.findViewById(R.id.image_feed_footer_right_badge);
        labelLeft = (TextView) frameLeft.findViewById(R.id.label_feed_footer_left);
        labelMiddle = (TextView) frameMiddle.findViewById(R.id.label_feed_footer_middle);
        labelRight = (TextView) frameRight.findViewById(R.id.label_feed_footer_right);
    }
}
