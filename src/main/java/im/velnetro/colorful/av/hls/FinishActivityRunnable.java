/*
 * Finishes the recorder activity of a SaveCloudCallback. It is posted 300 ms after a successful
 * cloud save.
 */
package im.velnetro.colorful.av.hls;

class FinishActivityRunnable implements Runnable {

    final SaveCloudCallback owner;

    FinishActivityRunnable(SaveCloudCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.finish();
    }
}
