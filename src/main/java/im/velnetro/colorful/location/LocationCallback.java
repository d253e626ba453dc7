package im.velnetro.colorful.location;

/**
 * onUpdate fires after each processed pass; onTrackingStopped fires when too many stationary passes end
 * tracking.
 */
public interface LocationCallback {
    void onUpdate();
    void onTrackingStopped();
}
