/*
 * On a long press of a collect item, builds and shows a small dialog holding one green "Delete"
 * text button. Clicking it hands the dialog and the pressed position to
 * CollectDeleteClickListener.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ScreenUtils;

/**
 * 收藏条目的长按监听
 *
 *
 */
class CollectLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectActivity activity;

    CollectLongClickListener(CollectActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        final Dialog dialog = new Dialog(activity, R.style.activity_translucent_style);
        TextView textView = new TextView(activity.getApplicationContext());
        textView.setTextColor(activity.getResources().getColor(R.color.text_color_pass));
        textView.setGravity(Gravity.CENTER);
        textView.setText("删除");
        textView.setBackgroundResource(R.drawable.selector_common_button_green);
        textView.setOnClickListener(new CollectDeleteClickListener(this, dialog, position));
        // The text is 18.67sp in a 50dp tall view. The window is 80% of the display width, so a
        // 1080 px wide display gives 864 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.67f);
        dialog.setContentView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(50.0F)));
        dialog.getWindow().setLayout((int) (AppHelper.getDisplayMetrics(activity).widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tapping outside closes the dialog without deleting anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new CollectDismissListener(this));
        dialog.show();
        // Returning true consumes the long press, so the list does not also treat it as a plain
        // item click.
        return true;
    }
}
