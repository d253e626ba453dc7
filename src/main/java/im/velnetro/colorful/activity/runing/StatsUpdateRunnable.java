package im.velnetro.colorful.activity.runing;

import im.velnetro.colorful.util.AppHelper;

class StatsUpdateRunnable implements Runnable {

    final MainRunActivity activity;

    StatsUpdateRunnable(MainRunActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.durationText.setText(AppHelper.formatDecimal(activity.tracker.getTotalDistance() / 1000f));
        // The distance (metres) is divided by 1000 to show km, e.g. 5000 shows as 5.00; the speed is km/h already.
        activity.speedText.setText(AppHelper.formatDecimal(activity.tracker.getCurrentSpeed()));
    }
}
