/*
 * Runs the account requests against a StandInServer that is started for each test. A system
 * property points the app at the server before each test, and the server is stopped after. login
 * and register send the app's own request classes through ApiExchange. register reads the code the
 * server stored for the username, so sign-up completes within the test. The tests chain these
 * helpers, for example register then login, or reset then login.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velnetro.api.response.ForgetV2SendCodeResponse;
import com.velnetro.api.response.PasswordForgetUpdateResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;
import com.velnetro.api.response.RegisterV2LoginResponse;
import com.velnetro.api.response.RegisterV2SendCodeResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest extends RealAppTest {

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

	/**
	 * A wrong password still returns a response. ApiExchange throws only when the error callback
	 * fires, so a refusal arrives as isSuccess false with an error code.
	 */
	static RegisterV2LoginResponse login(String username, String password) throws InterruptedException {
		LoginRequest params = new LoginRequest("");
		params.setUsername(username);
		params.setPassword(password);
		ApiExchange<RegisterV2LoginResponse> login = new ApiExchange<RegisterV2LoginResponse>();
		return login.send(new LoginTask(params, login.callback, login.errorCallback));
	}

	/** Registers through the code the server sent, as RegisterActivity and RegisterActivity2 do. */
	public static RegisterV2CreateUserResponse register(StandInServer server, String username, String password) throws InterruptedException {
		SendCodeParams codeParams = new SendCodeParams(null);
		codeParams.setUsername(username);
		ApiExchange<RegisterV2SendCodeResponse> sendCode = new ApiExchange<RegisterV2SendCodeResponse>();
		// The code must be sent before registering. lastCode then reads it back from the server's
		// store for this username.
		assertTrue(sendCode.send(new SendCodeRequest2(codeParams, sendCode.callback, sendCode.errorCallback)).isSuccess());

		RegisterParams params = new RegisterParams(null);
		params.setCode(server.getStore().lastCode(username));
		params.setUsername(username);
		params.setPassword(password);
		ApiExchange<RegisterV2CreateUserResponse> register = new ApiExchange<RegisterV2CreateUserResponse>();
		return register.send(new RegisterRequest(params, register.callback, register.errorCallback));
	}

	@Test
	public void loginChecksThePasswordRegistered() throws Exception {
		RegisterV2CreateUserResponse registered = register(server, "13800000001", "secret-1");
		assertTrue(registered.isSuccess());

		RegisterV2LoginResponse wrong = login("13800000001", "secret-2");
		assertFalse(wrong.isSuccess());
		// A refused login must carry error code "5" and no access token.
		assertEquals("5", wrong.getErrorCode());
		assertNull(wrong.getAccessToken());

		RegisterV2LoginResponse right = login("13800000001", "secret-1");
		assertTrue(right.isSuccess());
		assertNotNull(right.getAccessToken());
		// The login's uid must equal the registration's uid, showing it is the same account.
		assertEquals(registered.getUid(), right.getUid());
	}

	@Test
	public void registerRejectsACodeNotSent() throws Exception {
		RegisterParams params = new RegisterParams(null);
		params.setCode("000000");
		params.setUsername("13800000002");
		params.setPassword("secret");
		ApiExchange<RegisterV2CreateUserResponse> register = new ApiExchange<RegisterV2CreateUserResponse>();
		// No code was sent for this username. The register request must still answer, not fail,
		// with isSuccess false.
		assertFalse(register.send(new RegisterRequest(params, register.callback, register.errorCallback)).isSuccess());
	}

	@Test
	public void resetPasswordReplacesTheOldOne() throws Exception {
		register(server, "13800000003", "old-pw");
		// Resetting uses the forget-password pair SendCodeApi and SendCodeRequest, unlike
		// register's SendCodeParams and SendCodeRequest2.
		SendCodeApi codeParams = new SendCodeApi(null);
		codeParams.setUsername("13800000003");
		ApiExchange<ForgetV2SendCodeResponse> sendCode = new ApiExchange<ForgetV2SendCodeResponse>();
		assertTrue(sendCode.send(new SendCodeRequest(codeParams, sendCode.callback, sendCode.errorCallback)).isSuccess());

		ResetPasswordApi params = new ResetPasswordApi(null);
		params.setUsername("13800000003");
		params.setVerifyCode(server.getStore().lastCode("13800000003"));
		params.setNewPassword("new-pw");
		ApiExchange<PasswordForgetUpdateResponse> reset = new ApiExchange<PasswordForgetUpdateResponse>();
		assertTrue(reset.send(new ResetPasswordRequest(params, reset.callback, reset.errorCallback)).isSuccess());

		// After the reset the old password must fail and the new one must succeed.
		assertFalse(login("13800000003", "old-pw").isSuccess());
		assertTrue(login("13800000003", "new-pw").isSuccess());
	}
}
