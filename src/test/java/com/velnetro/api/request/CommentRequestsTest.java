/*
 * Runs adding, listing, paging and deleting comments on one target against a StandInServer that is
 * started for each test. addComment posts a comment for a role's interest and returns its id.
 * comments lists one page for a target from a given last time. send runs a CommentListParam
 * however it was filled, so the paging test can also list a role's own comments by role id. Paging
 * works by passing the ctime of the last comment shown as the next page's last time.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.ComponentCommentAddResponse;
import com.velnetro.api.response.ComponentCommentDelResponse;
import com.velnetro.api.response.ComponentCommentGetResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommentRequestsTest extends RealAppTest {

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
	 * This helper is static and package-visible, so other tests in the package can call it. The
	 * title is always the same; only the target and content vary.
	 */
	static long addComment(RegisterV2CreateUserResponse user, UserRole role, String target, String content) throws InterruptedException {
		CommentAddParam add = new CommentAddParam(user.getToken());
		add.setTarget(target);
		add.setInterestId(role.getInterestId());
		add.setRoleId(role.getId());
		add.setTitle("a title");
		add.setContent(content);
		ApiExchange<ComponentCommentAddResponse> added = new ApiExchange<ComponentCommentAddResponse>();
		// The value returned is the id from the add response, which the tests compare with the
		// listed comment's id.
		return added.send(new CommentAddRequest<ComponentCommentAddResponse>(add, added.callback, added.errorCallback)).getId();
	}

	/** A page of the article's comments as CommentFragment loads it. */
	private List<Comment> comments(RegisterV2CreateUserResponse user, UserRole role, String target, long lastTime) throws InterruptedException {
		CommentListParam list = new CommentListParam(user.getToken());
		list.setTarget(target);
		list.setInterestId(role.getInterestId());
		// The first test passes 0 here to list everything; the paging test passes a comment's
		// ctime instead.
		list.setLastTime(lastTime);
		return send(list);
	}

	private static List<Comment> send(CommentListParam list) throws InterruptedException {
		ApiExchange<ComponentCommentGetResponse> listed = new ApiExchange<ComponentCommentGetResponse>();
		return listed.send(new CommentListRequest<ComponentCommentGetResponse>(list, listed.callback, listed.errorCallback)).getComments();
	}

	@Test
	public void addedCommentIsListedUntilDeleted() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000121", "pw");
		UserRole role = RoleRequestsTest.createRole(user, 3, "reader");
		long id = addComment(user, role, "article_42", "well written");

		List<Comment> listed = comments(user, role, "article_42", 0);
		assertEquals(1, listed.size());
		assertEquals(Long.valueOf(id), listed.get(0).getId());
		assertEquals("well written", listed.get(0).getComment());
		assertEquals("reader", listed.get(0).getNickName());

		CommentDeleteParam delete = new CommentDeleteParam(user.getToken());
		delete.setTarget("article_42");
		delete.setCommentId(id);
		delete.setInterestId(role.getInterestId());
		delete.setRoleId(role.getId());
		// Besides the comment id, target, interest and role, the delete also carries the listed
		// comment's ctime.
		delete.setCtime(listed.get(0).getCtime());
		ApiExchange<ComponentCommentDelResponse> deleted = new ApiExchange<ComponentCommentDelResponse>();
		assertTrue(deleted.send(new CommentDeleteRequest<ComponentCommentDelResponse>(delete, deleted.callback, deleted.errorCallback)).isSuccess());
		assertTrue(comments(user, role, "article_42", 0).isEmpty());
	}

	@Test
	public void openedCommentLeadsItsListAndPagesGiveEachCommentOnce() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000122", "pw");
		UserRole role = RoleRequestsTest.createRole(user, 3, "reader");
		// The test adds 22 comments. The opened comment is the second newest, so it and the 20
		// older ones make 21, and the newest one is never shown.
		for (int i = 0; i < 22; i++) {
			addComment(user, role, "article_42", "comment " + i);
		}
		// My comments as FeedCommentListActivity loads them; the second newest is opened, its time as comment_date.
		CommentListParam mine = new CommentListParam(user.getToken());
		mine.setRoleId(role.getId());
		// Using the current time as the last time lists the role's comments up to now, newest
		// first, so index 1 is the second newest.
		mine.setLastTime(System.currentTimeMillis());
		Comment opened = send(mine).get(1);

		// CommentFragment's first load sends comment_date, the next page the time of the last comment shown.
		List<Comment> shown = comments(user, role, "article_42", opened.getCtime());
		// The first page must begin with the opened comment itself.
		assertEquals(opened.getId(), shown.get(0).getId());
		// The second page starts from the ctime of the last comment shown.
		shown.addAll(comments(user, role, "article_42", shown.get(shown.size() - 1).getCtime()));
		// Together, the size check and the distinct-id check require the two pages to give all 21
		// comments without repeating any.
		assertEquals(21, shown.size());
		assertEquals(21, shown.stream().map(Comment::getId).distinct().count());
	}
}
