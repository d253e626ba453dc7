/*
 * Runnable that passes the order string from the server to the payment SDK and posts the string it
 * returns to the activity's handler as a message.
 */
package im.velnetro.colorful.activity;

import android.os.Message;

import com.alipay.sdk.app.ad;

class AlipayTask implements Runnable {

	final ConfirmationPayActivity activity;
	final String orderInfo;
	
	AlipayTask(ConfirmationPayActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}
	
	@Override
	public void run() {
		ad alipay = new ad(activity);
		String result = alipay.a(orderInfo);
		// Code 1 is the case PayResultHandler parses as a raw payment result string.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}

}
