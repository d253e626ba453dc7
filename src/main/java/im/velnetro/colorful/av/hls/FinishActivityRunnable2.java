/*
 * Finishes the recorder activity of a ToggleOptionClickListener. It is posted 300 ms after a
 * confirm with no save option selected.
 */
package im.velnetro.colorful.av.hls;

class FinishActivityRunnable2 implements Runnable {

    final ToggleOptionClickListener owner;

    FinishActivityRunnable2(ToggleOptionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.finish();
    }
}
