/*
 * Runnable that hides NearbyMsgbirdsActivity's tip view by setting it to View.GONE (8) when it
 * runs.
 */
package im.velnetro.colorful.activity;

class HideNoticeRunnable implements Runnable {

    HideNoticeRunnable(NearbyMsgbirdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tipView.setVisibility(8);
    }

    final NearbyMsgbirdsActivity activity;
}
