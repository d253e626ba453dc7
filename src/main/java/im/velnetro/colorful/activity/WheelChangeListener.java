/*
 * Reacts to changes on the lifetime wheel. Each change logs the new index, shows the chosen item's
 * text as a number of days in lifetimeText, and parses that same text into lifeDays.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.wheels.adapters.WheelAdapter;
import im.velnetro.colorful.widget.wheels.wheel.OnWheelChangedListener;
import im.velnetro.colorful.widget.wheels.wheel.WheelView;

class WheelChangeListener implements OnWheelChangedListener {

	final SendBirdMsgActivity activity;
	final WheelAdapter adapter;

	WheelChangeListener(SendBirdMsgActivity activity, WheelAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		LogUtils.logError("SendBirdMsgActivity", "newValue = " + newValue);
		activity.lifetimeText.setText("存活时间     " + adapter.getItemText(newValue) + "天");
		// parseInt needs the item text to be a plain integer such as "7"; any other text throws
		// NumberFormatException.
		activity.lifeDays = Integer.parseInt(adapter.getItemText(newValue).toString());
	}
}
