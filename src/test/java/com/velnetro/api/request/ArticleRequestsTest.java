/*
 * Checks that viewing an article returns only the comments on that article. The test registers one
 * user, gives the user a role, and comments on two articles under that role. It then sends an
 * article view for the first article. Exactly one comment must come back, the one posted on that
 * article.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.ComponentCommentHotResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleRequestsTest extends RealAppTest {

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

	@Test
	public void viewingAnArticleAnswersItsCommentsOnly() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000131", "pw");
		UserRole role = RoleRequestsTest.createRole(user, 3, "reader");
		CommentRequestsTest.addComment(user, role, "article_7", "on seven");
		CommentRequestsTest.addComment(user, role, "article_8", "on eight");

		ArticleViewParams view = new ArticleViewParams(user.getToken());
		view.setTime(System.currentTimeMillis());
		view.setInterestId(role.getInterestId());
		// The target id picks the article. With two comments posted under the same interest, a
		// list of one shows the server filters by target.
		view.setTargetId("article_7");
		ApiExchange<ComponentCommentHotResponse> viewed = new ApiExchange<ComponentCommentHotResponse>();
		ComponentCommentHotResponse answer = viewed.send(new ArticleViewRequest(view, viewed.callback, viewed.errorCallback));
		assertEquals(1, answer.getComments().size());
		assertEquals("on seven", answer.getComments().get(0).getComment());
	}
}
