/*
 * Uploads a small file through AvatarUploader to StandInServer, then fetches it again with
 * FileDownloader from the URL in the upload answer and compares the bytes. Before uploading, a
 * user row is added to the server's store, and the token from logging that user in becomes the
 * app's access token. Each transfer reports to its own Outcome, whose await drives the main looper
 * until a result, a failure or the 10 s limit.
 */
package im.velnetro.colorful.net.upload;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.download.FileDownloader;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AvatarUploaderTest extends RealAppTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0);
		System.setProperty("velnetro.api.url", server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Records the outcome of one transfer; the handler calls it on the main looper. */
	static class Outcome<T> extends RequestCallBack<T> {
		/**
		 * Stays null until onSuccess; await treats null as no answer yet, so a success that
		 * carries a null result ends in the timeout assertion.
		 */
		T result;
		HttpException error;

		@Override
		public void onSuccess(ResponseInfo<T> info) {
			result = info.result;
		}

		@Override
		public void onFailure(HttpException e, String msg) {
			error = e;
		}

		/**
		 * Returns the result or fails. A failure becomes an AssertionError with the HttpException
		 * as its cause. No answer within 10 s fails assertNotNull.
		 */
		T await() throws InterruptedException {
			long deadline = System.currentTimeMillis() + 10000;
			while (result == null && error == null && System.currentTimeMillis() < deadline) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(5);
			}
			if (error != null) {
				throw new AssertionError("transfer failed", error);
			}
			assertNotNull("no answer within 10 s", result);
			return result;
		}
	}

	@Test
	public void uploadedVoiceComesBackByItsUrl() throws Exception {
		JsonObject user = new JsonObject();
		user.addProperty("username", "13800000031");
		// Reads back the id the store gave the new user row; the login below is made for that id.
		long uid = server.getStore().table("users").add(user).get("id").getAsLong();
		ColorfulApplication.setAccessToken(server.getStore().login(uid));
		byte[] voice = "a voice message, not an image".getBytes("UTF-8");
		File sent = dir.newFile("voice.amr");
		Files.write(sent.toPath(), voice);

		Outcome<String> upload = new Outcome<String>();
		AvatarUploader.upload(sent.getPath(), upload, 7, 3, 0);
		// The answer must be JSON with ret true and a data array whose first item describes the
		// stored file.
		JsonObject answer = JsonParser.parseString(upload.await()).getAsJsonObject();
		assertTrue(answer.get("ret").getAsBoolean());
		JsonObject stored = answer.getAsJsonArray("data").get(0).getAsJsonObject();
		// fileSize must equal the bytes written: 29 for this UTF-8 text.
		assertEquals(voice.length, stored.get("fileSize").getAsInt());
		assertEquals(3, stored.get("fileType").getAsInt());

		Outcome<File> download = new Outcome<File>();
		// The copy goes to back.amr in the same temporary folder, which the rule deletes after the
		// test.
		FileDownloader.download(stored.get("fileUrl").getAsString(), new File(dir.getRoot(), "back.amr").getPath(), download);
		assertArrayEquals(voice, Files.readAllBytes(download.await().toPath()));
	}
}
