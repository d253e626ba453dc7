/*
 * Posted by LocationReceiver one second after the first fix. When it runs, it calls locate on the
 * activity only if autoLocate is still set.
 */
package im.velnetro.colorful.activity;

class LocationDelayedRunnable implements Runnable {

    final LocationReceiver receiver;
    
    LocationDelayedRunnable(LocationReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if(receiver.activity.autoLocate){
            receiver.activity.locate();
        }
    }
}
