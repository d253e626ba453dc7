/*
 * Touch listener for the letter index. Pressing shows letterHint, lifting or cancelling hides it,
 * and every event, moves included, is passed to scrollToLetter.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

class ContactsChooseTouchListener implements View.OnTouchListener {
    final ContactsChooseActivity activity;

    ContactsChooseTouchListener(ContactsChooseActivity activity){
        super();
        this.activity = activity;
        return;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event){
        try {
            // Actions 0, 1 and 3 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_CANCEL;
            // visibility 0 is VISIBLE and 8 is GONE.
            switch (event.getAction()) {
                case 0:
                    this.activity.letterHint.setVisibility(0);
                    break;
                case 1:
                case 3:
                    this.activity.letterHint.setVisibility(8);
                    break;
            }
            this.activity.scrollToLetter(event);
        } catch (Exception e) {
        }
        // Returns true even when an exception was caught, so the view keeps receiving the rest of
        // the gesture.
        return true;
    }
}
