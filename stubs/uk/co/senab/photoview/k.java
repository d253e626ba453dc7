// Stands in for the app's shrunk copy of PhotoView's OnViewTapListener: a(view, x, y) gets a tap on the
// photo at view coordinates x, y.
package uk.co.senab.photoview;

import android.view.View;

public interface k {
    void a(View view, float x, float y);
}
