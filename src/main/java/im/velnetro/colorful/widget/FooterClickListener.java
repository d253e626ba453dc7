package im.velnetro.colorful.widget;

import android.view.View;

/**
 * Taking the footer's clicks keeps a tap on it from reaching the list as an item click.
 */
class FooterClickListener implements View.OnClickListener {
    final LoadMoreFooter footer;

    FooterClickListener(LoadMoreFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
    }
}
