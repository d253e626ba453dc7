// Stands in for the app's shrunk copy of the support library's NotificationCompat.Builder: the shrunk
// setters the services call hand on to the served builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class bc extends NotificationCompat.Builder {

    public bc(Context context) {
        super(context);
    }

    public bc a(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public bc b(CharSequence text) {
        setContentText(text);
        return this;
    }

    public bc c(CharSequence tickerText) {
        setTicker(tickerText);
        return this;
    }

    public bc a(int smallIcon) {
        setSmallIcon(smallIcon);
        return this;
    }

    public bc a(Bitmap largeIcon) {
        setLargeIcon(largeIcon);
        return this;
    }

    public bc a(long when) {
        setWhen(when);
        return this;
    }

    public bc a(PendingIntent contentIntent) {
        setContentIntent(contentIntent);
        return this;
    }

    public bc a(boolean ongoing) {
        setOngoing(ongoing);
        return this;
    }

    public bc a(int max, int progress, boolean indeterminate) {
        setProgress(max, progress, indeterminate);
        return this;
    }

    public Notification a() {
        return build();
    }
}
