package im.velnetro.colorful.widget;

/**
 * Told when the lock screen has been slid open.
 */
public interface UnlockListener {

    void onUnlocked();
}
