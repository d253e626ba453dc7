/*
 * Drives a short countdown. Each run advances the view flipper and reposts itself a second later,
 * and once the count reaches 2 it stops the flipper, opens the run screen and finishes.
 */
package im.velnetro.colorful.activity.runing;

import android.content.Intent;

class CountdownRunnable implements Runnable {

    final CountdownActivity activity;

    CountdownRunnable(CountdownActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // With count starting at 0, the flipper advances twice, about a second apart, before the
        // third run hands off.
        if (activity.count < 2) {
            activity.flipper.showNext();
            activity.count++;
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.flipper.clearAnimation();
            activity.flipper.stopFlipping();
            Intent mainIntent = new Intent(activity, MainRunActivity.class);
            activity.startActivity(mainIntent);
            activity.finish();
        }
    }
}
