// Stands in for the app's shrunk copy of the support library's ContextCompat: a(Context, int) gets a
// drawable from the context's resources.
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
