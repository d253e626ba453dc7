// Stands in for the analytics SDK's agent (com.umeng.analytics.MobclickAgent). It records sessions,
// page times and event counts in this process only and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final Map<String, Integer> eventCounts = new HashMap<String, Integer>();
    private static final Map<String, Long> pageStarts = new HashMap<String, Long>();
    private static final Map<String, Long> pageTimes = new HashMap<String, Long>();
    private static boolean activityDurationTrack = true;
    private static long sessionStart;
    private static long sessionTime;

    /** With false, activities are not counted as pages; the app tracks its pages by name. */
    public static synchronized void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    public static synchronized void onResume(Context context) {
        sessionStart = System.currentTimeMillis();
        if (activityDurationTrack) {
            onPageStart(context.getClass().getName());
        }
    }

    public static synchronized void onPause(Context context) {
        if (activityDurationTrack) {
            onPageEnd(context.getClass().getName());
        }
        if (sessionStart > 0) {
            sessionTime += System.currentTimeMillis() - sessionStart;
            sessionStart = 0;
        }
    }

    public static synchronized void onPageStart(String page) {
        pageStarts.put(page, System.currentTimeMillis());
    }

    /** An end without a matching start is dropped. */
    public static synchronized void onPageEnd(String page) {
        Long start = pageStarts.remove(page);
        if (start != null) {
            Long time = pageTimes.get(page);
            pageTimes.put(page, (time == null ? 0L : time) + System.currentTimeMillis() - start);
        }
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, 1);
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, 1);
    }

    public static synchronized void onEvent(Context context, String eventId, String label, int count) {
        String key = label == null ? eventId : eventId + "/" + label;
        Integer sum = eventCounts.get(key);
        eventCounts.put(key, (sum == null ? 0 : sum) + count);
    }
}
