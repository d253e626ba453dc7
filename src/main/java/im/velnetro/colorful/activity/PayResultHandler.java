/*
 * Turns messages from the payment flow into feedback on ConfirmationPayActivity. Code 1 carries
 * the raw result string, which PayResult parses into a status: success shows a dialog naming the
 * purchased goods, and the other statuses show toasts. Code 2 shows msg.obj in a toast, and other
 * codes are ignored.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import im.velnetro.colorful.pay.PayResult;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class PayResultHandler extends Handler {

	final ConfirmationPayActivity activity;
	
	PayResultHandler(ConfirmationPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.parse();
				String resultInfo = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultInfo, "9000")) {
					// Only this dialog's button closes the screen with RESULT_OK; both toast paths
					// leave the user on the payment screen.
					ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(activity);
					dialog.setTitle("你已经成功购买" + activity.goodsInfo.getGoodsName());
					dialog.addButton("确定", new PayDialogConfirmListener(this, dialog));
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultInfo, "8000")) {
						Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						// 其他值就可以判断为支付失败
						Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case 2: {
				Toast.makeText(activity, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
		}
	}
	
}
