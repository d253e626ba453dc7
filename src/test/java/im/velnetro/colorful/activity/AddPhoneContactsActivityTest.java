/*
 * Checks that an unnamed phone-book entry does not stop AddPhoneContactsActivity from listing the
 * contacts after it. Alice and bob are registered with a role each, alice logs in,
 * READ_PHONE_STATE is granted, and a contacts provider is installed whose every query answers the
 * same two rows. The test then waits until the activity's list holds a single row and checks that
 * the row is Bob.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.RoleRequestsTest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.StandInAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class AddPhoneContactsActivityTest extends StandInAppTest {

	@Test
	public void aServiceNumberSavedWithoutANameKeepsTheContactsAfterIt() throws Exception {
		// Loads one interest into the store before the accounts and roles are created.
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000002", "secret-2"), 1, "bob");
		LoginActivityTest.logIn("13800000001", "secret-1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The phone book holds the carrier's service number, saved without a name, and then Bob.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				// The cursor takes the caller's projection as its columns, and addRow throws
				// unless that projection has exactly four columns.
				MatrixCursor book = new MatrixCursor(projection);
				book.addRow(new Object[] { "10086", "10086", 0, 1 });
				book.addRow(new Object[] { "Bob", "138-0000-0002", 0, 2 });
				return book;
			}
			// The other provider operations do nothing and answer null or zero.
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String selection, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		});

		AddPhoneContactsActivity add = Robolectric.buildActivity(AddPhoneContactsActivity.class).setup().get();
		// Exactly one row is awaited: the 10086 entry must be left out while Bob stays.
		waitFor(() -> add.contactList.getChildCount() == 1);
		assertEquals("Bob", ((TextView) add.contactList.getChildAt(0).findViewById(R.id.name)).getText().toString());
	}
}
