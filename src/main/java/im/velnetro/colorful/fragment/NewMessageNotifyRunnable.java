/*
 * Updates the notification header when a new notification arrives. It raises headerShowTime by one
 * and rewrites the hint text. Both branches do the same update; the second also attaches
 * headerView and sets headerShown, so the header is attached only on the first call after
 * headerShown is false.
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.image.ImageTransform;

class NewMessageNotifyRunnable implements Runnable {
    final FeedNotifyBean notifyBean;
    final FeedListFragment fragment;

    NewMessageNotifyRunnable(FeedListFragment feedlistfragment, FeedNotifyBean feednotifybean) {
        fragment = feedlistfragment;
        notifyBean = feednotifybean;
    }

    @Override
    public void run() {
        if (fragment.headerShown) {
            al.a(fragment.getActivity()).a(notifyBean.getSenderImg()).placeholder(R.drawable.default_avatar128).fit().transform(new ImageTransform(R.drawable.mask108)).into(fragment.headerImage);
            // Counting continues from the unread count read by InitNotifyHeaderRunnable. For
            // example, 99 unread plus one new notification gives 100, which shows as 99+.
            fragment.headerShowTime++;
            if(fragment.headerShowTime >= 100L)
                fragment.hintText.setText("99+\u6761\u65b0\u6d88\u606f");
            else
                fragment.hintText.setText((new StringBuilder()).append(fragment.headerShowTime).append("\u6761\u65b0\u6d88\u606f").toString());
        } else {
            al.a(fragment.getActivity()).a(notifyBean.getSenderImg()).placeholder(R.drawable.default_avatar128).fit().transform(new ImageTransform(R.drawable.mask108)).into(fragment.headerImage);
            fragment.headerShowTime++;
            if(fragment.headerShowTime >= 100L)
                fragment.hintText.setText("99+\u6761\u65b0\u6d88\u606f");
            else
                fragment.hintText.setText((new StringBuilder()).append(fragment.headerShowTime).append("\u6761\u65b0\u6d88\u606f").toString());
            ((ListView)fragment.listView.getRefreshableView()).addHeaderView(fragment.headerView);
            fragment.headerShown = true;
        }
    }
}
