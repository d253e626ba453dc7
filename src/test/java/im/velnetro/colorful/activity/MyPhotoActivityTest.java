/*
 * Checks the path from a role's photo folders to the single-image viewer. After seeding an
 * interest, registering, creating a role, logging in and uploading two photos, it opens the folder
 * list with FolderType 1 and the role id, expects one folder, and clicks it. It then starts the
 * photo grid from the intent the folder list fired and expects two cells. Clicking the second cell
 * must open the viewer at that same picture, matched by file path.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.CloudRequestsTest;
import com.velnetro.api.request.RoleRequestsTest;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.StandInAppTest;
import im.velnetro.colorful.bean.WrapUploadTask;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoActivityTest extends StandInAppTest {

	@Test
	public void photoFolderShowsThePhotosTheCloudHoldsAndEachCellOpensItsOwn() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000001", "secret-1");
		UserRole role = RoleRequestsTest.createRole(user, 1, "rider");
		LoginActivityTest.logIn("13800000001", "secret-1");
		// Both uploads use the same token, which is why the folder list expects a single row but
		// the grid expects two cells.
		CloudRequestsTest.uploadPhoto(server, user.getToken(), 1234);
		CloudRequestsTest.uploadPhoto(server, user.getToken(), 2345);

		// The profile opens the role's folders of photos.
		MyAllVideoActivity folders = Robolectric.buildActivity(MyAllVideoActivity.class,
				new Intent().putExtra("FolderType", 1).putExtra("extra_role_id", role.getId())).setup().get();
		ListView list = (ListView) folders.findViewById(R.id.listview);
		// The adapter is only set once loading finishes, so the null check keeps the poll from
		// failing before then.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);

		// Building the grid screen from getNextStartedActivity replays exactly the intent the
		// folder click produced, extras included.
		MyPhotoActivity photos = Robolectric.buildActivity(MyPhotoActivity.class, shadowOf(folders).getNextStartedActivity()).setup().get();
		waitFor(() -> photos.gridView.getAdapter() != null && photos.gridView.getAdapter().getCount() == 2);

		// The second cell opens the single-image viewer at its own picture.
		photos.gridView.performItemClick(null, 1, 0);
		Intent viewer = shadowOf(photos).getNextStartedActivity();
		assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
		ArrayList<WrapUploadTask> shown = viewer.getParcelableArrayListExtra("upload_image_tasks");
		// Comparing file paths, not just the index, checks that the entry at image_index in the
		// passed list is the clicked picture, here grid position 1.
		assertEquals(photos.adapter.getTask(1).task.getFilePath(), shown.get(viewer.getIntExtra("image_index", -1)).task.getFilePath());
	}

}
