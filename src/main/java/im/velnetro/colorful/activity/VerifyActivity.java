/*
 * Screen for a friend request with a verification message, built on NavigationBarActivity.
 * onCreate sets the layout, the title and the right-hand send text, and reads the target id. A tap
 * on the right-hand text builds a FriendApplyParam with the access token and runs it through
 * executeRequest.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.velnetro.api.request.FriendApplyParam;
import com.velnetro.api.request.FriendApplyRequest;
import com.velnetro.api.response.FriendsApplyResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * Friend request to a role that wants to verify it: the user writes a message, "send" asks with
 * it and hands RESULT_OK back once the request went through. Extra: "role_id".
 */
public class VerifyActivity extends NavigationBarActivity {

	private EditText messageInput;
	private long roleId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		setNavigationTitle("好友验证");
		setNavigationRightText("发送");
		// The id defaults to 0 when the extra is missing, and the request is still sent with that
		// id.
		roleId = getIntent().getLongExtra("role_id", 0);
		messageInput = (EditText) findViewById(R.id.verify_message);
	}

	@Override
	public void onNavigationRightClick() {
		FriendApplyParam request = new FriendApplyParam(ColorfulApplication.getAccessToken());
		request.setRoleId(roleId);
		// An empty field is sent as an empty message; nothing checks it first.
		request.setMessage(messageInput.getText().toString());
		executeRequest(new FriendApplyRequest(request, new ApiCallback<FriendsApplyResponse>(this) {
			@Override
			public void a(FriendsApplyResponse response) {
				super.a(response);
				if (response.isSuccess()) {
					AppHelper.showToastSafe(VerifyActivity.this, "好友请求已发送");
					setResult(RESULT_OK);
					finish();
				} else {
					// A rejected request shows the server's message and keeps the screen open for
					// another try.
					AppHelper.showToastSafe(VerifyActivity.this, response.getMsg());
				}
			}
		}, new ApiErrorCallback(this)));
	}
}
