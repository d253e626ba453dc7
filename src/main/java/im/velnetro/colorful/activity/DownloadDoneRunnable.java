/*
 * Posted by DisplayImageDownloadCallback one second after a finished download; it hides the
 * original-image button through setOriginalVisible(false).
 */
package im.velnetro.colorful.activity;

class DownloadDoneRunnable implements Runnable {
    final DisplayImageDownloadCallback downloadCallback;

    DownloadDoneRunnable(DisplayImageDownloadCallback downloadCallback){
        super();
        this.downloadCallback = downloadCallback;
        return;
    }

    @Override
    public void run(){
        this.downloadCallback.activity.setOriginalVisible(false);
        return;
    }
}
