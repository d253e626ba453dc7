/*
 * Confirms the purchase of one goods item. The item is parsed from an intent extra, and its name
 * and price are shown. Pressing the confirm button submits an order request with the access token
 * and goods id, and OrderCreateCallback and PayErrorCallback receive the outcome. payInBackground
 * runs an AlipayTask on a new thread so that payment does not block the UI thread. A later
 * RESULT_OK for request code 100 opens MainActivity and closes this screen.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.velnetro.api.domain.goods;
import com.velnetro.api.request.GoodsOrderParams;
import com.velnetro.api.request.GoodsOrderRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.GsonUtils;

public class ConfirmationPayActivity extends im.velnetro.colorful.activity.NavigationBarActivity {
	private final String tag = "ConfirmationPayActivity";
	goods goodsInfo;

	private void submitOrder() {
		// Only the goods id is sent; the price shown on screen is not part of the request.
		GoodsOrderParams request = new GoodsOrderParams(ColorfulApplication.getAccessToken());
		request.setGoodsId(goodsInfo.getGoodsId());
		GoodsOrderRequest orderRequest = new GoodsOrderRequest(request, new OrderCreateCallback(this,this), new PayErrorCallback(this,this));
		executeRequest(orderRequest);
	}

	final void payInBackground(final String orderInfo) {
		AlipayTask task = new AlipayTask(this, orderInfo);
		// A plain thread is started for each call, so two calls start two payment tasks.
		Thread thread = new Thread(task);
		thread.start();
	}

	Handler handler = new PayResultHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 with RESULT_OK moves on. Any other result leaves the user on this
		// screen.
		if (resultCode == Activity.RESULT_OK && requestCode == 100) {
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm_pay_btn:
				submitOrder();
				break;
			default:
				// Clicks other than the confirm button go to the base class, which handles the
				// navigation bar.
				super.onClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirmation_pay);
		setNavigationTitle("确认付款");
		// The "buy_roles" extra carries a goods record serialized as JSON.
		goodsInfo = GsonUtils.fromJson(getIntent().getStringExtra("buy_roles"), goods.class);

		TextView name = ((TextView)findViewById(R.id.buy_name));
		name.setText(goodsInfo.getGoodsName());

		TextView price = ((TextView)findViewById(R.id.buy_price));
		// The price is shown as-is with a currency suffix and no formatting.
		price.setText(goodsInfo.getGoodsPrice()+"元");

		findViewById(R.id.confirm_pay_btn).setOnClickListener(this);
	}
}
