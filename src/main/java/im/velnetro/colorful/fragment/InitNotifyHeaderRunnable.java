/*
 * Does work only for list type 0. It registers the fragment as a FeedNotifyDao listener, reads the
 * current role's unread count into headerShowTime, inflates the header view and sets its click
 * handler. It then loads the latest notification for that role. The header is attached and
 * headerShown set only when a latest notification exists. Otherwise the view stays built but
 * detached, and NewMessageNotifyRunnable attaches it on the next notification.
 */
package im.velnetro.colorful.fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.FeedNotifyDao;
import im.velnetro.colorful.image.ImageTransform;

class InitNotifyHeaderRunnable implements Runnable {
    final FeedListFragment fragment;

    InitNotifyHeaderRunnable(FeedListFragment feedlistfragment) {
        fragment = feedlistfragment;
    }

    @Override
    public void run() {
        if (fragment.listType == 0) {
            FeedNotifyDao.getInstance().addListener(fragment);
            fragment.headerShowTime = FeedNotifyDao.getInstance().getUnreadCount(ColorfulApplication.getCurrentUserRole().getId());
            fragment.headerView = fragment.inflater.inflate(R.layout.feed_msg_head_view, null);
            fragment.headerView.setOnClickListener(new NotifyHeaderClickListener(this));
            fragment.headerImage = (ImageView) fragment.headerView.findViewById(R.id.notify_header_image);
            fragment.hintText = (TextView) fragment.headerView.findViewById(R.id.notify_header_hint);
            fragment.notifyBean = FeedNotifyDao.getInstance().getLatestNotify(ColorfulApplication.getCurrentUserRole().getId());
            if (fragment.notifyBean != null) {
                al.a(fragment.getActivity()).a(fragment.notifyBean.getSenderImg()).placeholder(R.drawable.default_avatar128).fit().transform(new ImageTransform(R.drawable.mask108)).into(fragment.headerImage);
                // Counts of 100 or more show as 99+ with the same suffix. A count of 42 shows as
                // 42 followed by the suffix.
                if (fragment.headerShowTime >= 100L)
                    fragment.hintText.setText("99+\u6761\u65b0\u6d88\u606f");
                else
                    fragment.hintText.setText((new StringBuilder()).append(fragment.headerShowTime).append("\u6761\u65b0\u6d88\u606f").toString());
                ((ListView) fragment.listView.getRefreshableView()).addHeaderView(fragment.headerView);
                fragment.headerShown = true;
            }
        }
    }
}
