/*
 * BaseActivity attaches this to the progress overlay; its empty onClick consumes each click.
 */
package im.velnetro.colorful.activity;

import android.view.View;

/**
 * 拦截加载层上的点击，避免传到下方的视图
 */
class ProgressClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ProgressClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    }
}
