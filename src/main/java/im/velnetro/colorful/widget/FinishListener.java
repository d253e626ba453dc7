package im.velnetro.colorful.widget;

/**
 * Asked to finish recording, e.g. by holding the stop button.
 */
public interface FinishListener {

    void onFinishRequested();
}
