/*
 * Checks the phone-invite flow. After an account with a role logs in, typing a number and pressing
 * invite opens a dialog that repeats the number. Confirming the dialog starts an activity whose
 * data is an smsto URI for that number.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.RoleRequestsTest;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.StandInAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhoneInviteActivityTest extends StandInAppTest {

	@Test
	public void theDialogShowsTheTypedPhoneAndTheSmsGoesToIt() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000001", "secret-1");
		RoleRequestsTest.createRole(user, 1, "alice");
		LoginActivityTest.logIn("13800000001", "secret-1");

		PhoneInviteActivity invite = Robolectric.buildActivity(PhoneInviteActivity.class).setup().get();
		((EditText) invite.findViewById(R.id.phone)).setText("13900000002");
		invite.findViewById(R.id.invite_button).performClick();
		// The dialog lives in its own window, so its views are looked up through that window's
		// decor view rather than through the activity.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("13900000002", ((EditText) dialog.findViewById(R.id.et_phone)).getText().toString());
		dialog.findViewById(R.id.confirm_button).performClick();

		// The data string is compared whole, so both scheme and number must match: typing
		// 13900000002 must yield smsto:13900000002.
		assertEquals("smsto:13900000002", shadowOf(invite).getNextStartedActivity().getDataString());
	}
}
