/*
 * Runs the app version check against a StandInServer that is started for each test. A release row
 * for colorful with version code 12 is put straight into the server's app_versions table. check
 * then sets the app's version code through ApiConfig and asks whether an update exists.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.velnetro.api.config.ApiConfig;
import com.velnetro.api.response.AppVersionCheckResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigRequestsTest extends RealAppTest {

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

	private AppVersionCheckResponse check(int versionCode) throws InterruptedException {
		// The version code is set on the ApiConfig singleton instead of in the params, and it
		// stays set after the call returns.
		ApiConfig.getInstance().setVersionCode(versionCode);
		// The params are built with a null token, so the check is sent without a login.
		AppVersionParam params = new AppVersionParam(null);
		params.setAppName("colorful");
		ApiExchange<AppVersionCheckResponse> check = new ApiExchange<AppVersionCheckResponse>();
		return check.send(new AppVersionRequest(params, check.callback, check.errorCallback));
	}

	@Test
	public void versionCheckOffersOnlyANewerRelease() throws Exception {
		JsonObject release = new JsonObject();
		release.addProperty("app_name", "colorful");
		release.addProperty("version_code", 12);
		release.addProperty("description", "v12");
		release.addProperty("download", server.getBaseUrl() + "files/colorful-12.apk");
		server.getStore().table("app_versions").add(release);

		AppVersionCheckResponse older = check(11);
		assertTrue(older.isSuccess());
		assertTrue(older.getIsUpdate());
		assertEquals("v12", older.getAppNewVersion().getDescription());

		// Version 12 equals the stored release and gets no update, so only a strictly newer code
		// is offered: 11 is shown v12, and 12 is shown nothing.
		assertFalse(check(12).getIsUpdate());
	}
}
