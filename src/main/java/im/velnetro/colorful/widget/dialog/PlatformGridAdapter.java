/*
 * Feeds ShareDialog2's share grid with one cell per entry in owner.platformNames. Each cell is a
 * horizontally centered 12sp label with the matching platformIcons drawable drawn above it.
 */
package im.velnetro.colorful.widget.dialog;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.ScreenUtils;

class PlatformGridAdapter extends BaseAdapter {

    final ShareDialog2 owner;

    PlatformGridAdapter(ShareDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // platformIcons must have at least this many entries, since getView indexes both arrays
        // with the same position.
        return owner.platformNames.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new TextView is built on every call; the recycled view argument is not reused.
        TextView textView = new TextView(owner.activity.getApplicationContext());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(owner.activity.getResources().getColor(R.color.black_pure));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setText(owner.platformNames[i]);
        Drawable drawable = owner.activity.getResources().getDrawable(owner.platformIcons[i]);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawablePadding(ScreenUtils.dpToPx(6.0F));
        textView.setCompoundDrawables(null, drawable, null, null);
        return textView;
    }

}
