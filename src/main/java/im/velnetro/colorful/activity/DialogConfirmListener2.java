/*
 * Confirm button of the forward-to-chat dialog. It closes the dialog, returns the chosen
 * CollectBean to the activity that started CollectActivity with RESULT_OK, and finishes the
 * screen.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DialogConfirmListener2 implements OnClickListener {

	final CollectItemClickListener itemListener;
	final ShareDialogBuilder dialog;
	final CollectBean bean;
	
	DialogConfirmListener2(CollectItemClickListener itemListener, ShareDialogBuilder dialog, CollectBean bean) {
		this.itemListener = itemListener;
		this.dialog = dialog;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		// putSerializable means CollectBean is Serializable; the caller reads it from the result
		// intent's extras under collect_bean.
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("collect_bean", bean);
		Intent intent = new Intent();
		intent.putExtras(mBundle);
		itemListener.activity.setResult(Activity.RESULT_OK, intent);
		itemListener.activity.finish();
	}

}
