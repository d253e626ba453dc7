/*
 * Posted one second after room creation succeeds. It sets the window to keep the soft keyboard
 * hidden and to resize the layout when the keyboard does appear.
 */
package im.velnetro.colorful.av.hls;

import android.view.WindowManager;

    class SoftInputModeTask implements Runnable {
        final CreateRoomListener owner;

        SoftInputModeTask(CreateRoomListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
