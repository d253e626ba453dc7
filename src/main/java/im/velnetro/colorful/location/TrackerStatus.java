/*
 * Tracker states, set by LocationTracker and by GpsStatusHandler from GPS events.
 */
package im.velnetro.colorful.location;

public enum TrackerStatus {
	UNINIT, RUNING, INVALID, VALID, END;
}
