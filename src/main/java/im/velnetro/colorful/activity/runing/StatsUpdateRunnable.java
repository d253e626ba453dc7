package im.velnetro.colorful.activity.runing;

import im.velnetro.colorful.util.AppHelper;

class StatsUpdateRunnable implements Runnable {

    final MainRunActivity activity;

    StatsUpdateRunnable(MainRunActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.durationText.setText(AppHelper.formatDecimal(activity.tracker.getTotalDistance()));
        // Speed is divided by 1000 before formatting, e.g. 5000 shows as 5.
        activity.speedText.setText(AppHelper.formatDecimal(activity.tracker.getCurrentSpeed() / 1000f));
    }
}
