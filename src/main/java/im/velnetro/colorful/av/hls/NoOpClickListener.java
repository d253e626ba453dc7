/*
 * Click listener whose onClick does nothing. A view given this listener accepts taps that have no
 * effect.
 */
package im.velnetro.colorful.av.hls;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final HLSRecorderActivity activity;

    NoOpClickListener(HLSRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
