package im.velnetro.colorful.widget.wheels.wheel;

/**
 * Told when the current item of a wheel changes, with the old and the new item index.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
