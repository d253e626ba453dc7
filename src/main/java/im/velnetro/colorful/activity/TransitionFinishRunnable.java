package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Ends the transition: the main screen opens and the caller gets RESULT_OK.
 */
class TransitionFinishRunnable implements Runnable {

    final TransitionImageActivity activity;

    TransitionFinishRunnable(TransitionImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
