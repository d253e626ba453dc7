/*
 * Calls locate on LocationSendActivity when run, but only while its autoLocate flag is set.
 */
package im.velnetro.colorful.activity;

class PeriodicLocateRunnable implements Runnable {

    final LocationSendActivity activity;
    
    PeriodicLocateRunnable(LocationSendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if(activity.autoLocate){
            activity.locate();
        }
    }
}
