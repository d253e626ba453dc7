/*
 * Click handler bound to one image page. It asks the viewer activity to download the original of
 * imagePath for the page at position; both values are fixed when the listener is created.
 */
package im.velnetro.colorful.activity;

import android.view.View;

class DisplayImageClickListener implements View.OnClickListener {
    final DisplayImagePageActivity activity;
    final String imagePath;
    final int position;

    DisplayImageClickListener(DisplayImagePageActivity activity, String imagePath, int position){
        super();
        this.activity = activity;
        this.imagePath = imagePath;
        this.position = position;
        return;
    }

    @Override
    public void onClick(View view){
        this.activity.downloadOriginal(this.imagePath, this.position);
        return;
    }
}
