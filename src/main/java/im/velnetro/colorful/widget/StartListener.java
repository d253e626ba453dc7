package im.velnetro.colorful.widget;

/**
 * Asked to start recording.
 */
public interface StartListener {

    void onStartRequested();
}
