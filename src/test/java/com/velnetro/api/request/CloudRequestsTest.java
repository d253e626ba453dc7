/*
 * Checks that the cloud document info counts an uploaded photo and its bytes. uploadPhoto posts a
 * hand-built multipart body over HttpURLConnection, outside ApiExchange. The document info for the
 * user's role is then read through ApiExchange. The expected used space equals the number of file
 * bytes sent.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import im.velnetro.colorful.db.bean.DocumentInfo;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoParam;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoRequest;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CloudRequestsTest extends RealAppTest {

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

	/** Uploads one photo of the given size the way the cloud uploader does (multipart, part "file"). */
	public static void uploadPhoto(StandInServer server, String token, int size) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "cloud/upload").openConnection();
		c.setDoOutput(true);
		// The boundary XyZ must match the separators written in the body below. The last separator
		// ends with two extra dashes.
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
		try (OutputStream out = c.getOutputStream()) {
			// The parts, in order, are the access token, sourceType 1, and the headers of the file
			// part. The file bytes follow directly after these.
			out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"access_token\"\r\n\r\n" + token + "\r\n"
					+ "--XyZ\r\nContent-Disposition: form-data; name=\"sourceType\"\r\n\r\n1\r\n"
					+ "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\n"
					+ "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			// Only the byte count matters to the check: a size of 1234 must come back as 1234 used
			// space.
			out.write(new byte[size]);
			out.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
		}
		// getResponseCode waits for the server's reply to the body already written. Any status but
		// 200 fails the upload.
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void documentInfoCountsTheUploadedPhotoAndItsSpace() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000171", "pw");
		UserRole role = RoleRequestsTest.createRole(user, 3, "shooter");
		uploadPhoto(server, user.getToken(), 1234);

		CloudDocumentInfoParam params = new CloudDocumentInfoParam(user.getToken());
		params.setRoleId(role.getId().toString());
		params.setUserId(String.valueOf(user.getUid()));
		ApiExchange<CloudDocumentInfoResponse> info = new ApiExchange<CloudDocumentInfoResponse>();
		CloudDocumentInfoResponse answer = info.send(new CloudDocumentInfoRequest(params, info.callback, info.errorCallback));
		assertTrue(answer.isRet());
		assertEquals(1234, answer.getData().getTotalUsedSpace());
		int photos = 0;
		// The test takes folder type 1 as the photo folder. If several folders have that type, the
		// last one's count is kept.
		for (DocumentInfo folder : answer.getData().getFolderList()) {
			if (folder.getFolderType() == 1) {
				photos = folder.getFileNum();
			}
		}
		assertEquals(1, photos);
	}
}
