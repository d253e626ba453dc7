package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.KeyboardLayout;

/**
 * When the keyboard closes and the emoji panel is not taking its place, the input bar gives way
 * to the bottom bar again.
 */
class KeyboardStateListener implements KeyboardLayout.OnKybdsChangeListener {

    final CircleDetailActivity activity;

    KeyboardStateListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        if (state == KeyboardLayout.KEYBOARD_STATE_HIDE && !activity.emojiPanelShown) {
            activity.inputBar.setVisibility(View.GONE);
            activity.bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
