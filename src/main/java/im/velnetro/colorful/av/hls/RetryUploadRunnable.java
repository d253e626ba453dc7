/*
 * Posted to the UI thread by FramePartsUploadThread when its loop ends with ioError set. It shows
 * the activity's record error.
 */
package im.velnetro.colorful.av.hls;

class RetryUploadRunnable implements Runnable {

    final FramePartsUploadThread owner;

    RetryUploadRunnable(FramePartsUploadThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.showRecordError();
    }
}
