package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;

/**
 * Touching the message list closes the keyboard, the emoji panel and the menu; the list still
 * gets the touch.
 */
class ListTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    ListTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AppHelper.hideSoftInput(activity);
            activity.toolPanel.setVisibility(View.GONE);
            activity.menuLayout.setVisibility(View.GONE);
            activity.emojiToggle.setImageResource(R.drawable.widget_bar_emoticon_normal);
        }
        return false;
    }
}
