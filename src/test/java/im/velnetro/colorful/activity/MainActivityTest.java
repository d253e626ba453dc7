/*
 * Tests MainActivity and screens reached from it against the server, logging in through
 * LoginActivityTest.logIn. Tests that need live notices use logInWithService, which also starts
 * the message service the login asked for and waits for its connector. Actions by other users go
 * through apply, comment and ApiExchange, after which the test waits for the badge or contact they
 * change. logInToOneArticle seeds one article on the server and in the local cache and opens the
 * articles tab. articleList finds that tab's list by its adapter.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.ApiExchange;
import com.velnetro.api.request.CommentAddParam;
import com.velnetro.api.request.CommentAddRequest;
import com.velnetro.api.request.FriendApplyParam;
import com.velnetro.api.request.FriendApplyRequest;
import com.velnetro.api.request.RoleRequestsTest;
import com.velnetro.api.request.UpdateRoleParams;
import com.velnetro.api.request.UpdateRoleRequest;
import com.velnetro.api.response.ComponentCommentAddResponse;
import com.velnetro.api.response.FriendsApplyResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;
import com.velnetro.api.response.RolesUpdateResponse;
import com.velnetro.metallica.api.MetallicaApi;

import im.velnetro.colorful.R;
import im.velnetro.colorful.StandInAppTest;
import im.velnetro.colorful.adapter.ArticleAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ContactDao;
import im.velnetro.colorful.db.dao.LocalArticleDao;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInAppTest {

	@Test
	public void friendRequestOfAnotherUserReachesTheBadgeThroughTheMessageService() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		UserRole alice = RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		RegisterV2CreateUserResponse bob = AccountRequestsTest.register(server, "13800000002", "secret-2");
		RoleRequestsTest.createRole(bob, 1, "bob");
		// Alice is connected first, so bob's application, made afterwards with his token, reaches
		// her as a live notice.
		MainActivity main = logInWithService("13800000001", "secret-1");

		apply(bob.getToken(), alice.getId());

		TextView badge = (TextView) main.findViewById(R.id.message_count);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		// One pending application shows as 1 on the message badge.
		assertEquals("1", badge.getText().toString());
	}

	@Test
	public void replyToAnArticleCommentReachesTheCommentBadge() throws Exception {
		// One interest with a single module of type 1, which gives the articles tab a module.
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\",\"modules\":"
				+ "[{\"module_id\":1,\"module_name\":\"News\",\"module_type\":1}]}]}").getAsJsonObject());
		RegisterV2CreateUserResponse aliceUser = AccountRequestsTest.register(server, "13800000001", "secret-1");
		UserRole alice = RoleRequestsTest.createRole(aliceUser, 1, "alice");
		RegisterV2CreateUserResponse bob = AccountRequestsTest.register(server, "13800000002", "secret-2");
		UserRole bobRole = RoleRequestsTest.createRole(bob, 1, "bob");
		MainActivity main = logInWithService("13800000001", "secret-1");
		// The articles tab listens for comment notices.
		((RadioButton) main.findViewById(R.id.btn_role)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		// Alice comments on article_7 first; bob then replies to that comment id, naming alice's
		// role as the one replied to.
		long commentId = comment(aliceUser.getToken(), alice, "great read", 0, 0).getId();
		comment(bob.getToken(), bobRole, "agreed", commentId, alice.getId());

		// The comment notice shows on notify_count, not on the message_count badge of the test
		// above.
		TextView badge = (TextView) main.findViewById(R.id.notify_count);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
	}

	@Test
	public void tapOnTheArticleListHeaderOpensNoArticle() throws Exception {
		MainActivity main = logInToOneArticle();
		ListView list = articleList(main.getWindow().getDecorView());

		// Row 1 is the list's header (banners and comment notice), above the first article.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);

		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void anArticleOpenedWithoutADraftCannotSendAnEmptyComment() throws Exception {
		MainActivity main = logInToOneArticle();
		ListView list = articleList(main.getWindow().getDecorView());
		// Row 2 is the article itself, after the header at row 1.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);

		// The article is started for a result, and its intent builds ArticleInfoActivity.
		ArticleInfoActivity article = Robolectric.buildActivity(ArticleInfoActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		// The article page's input and the comment page's input both start from the empty draft.
		assertFalse(article.findViewById(R.id.sendButton).isEnabled());
		assertFalse(article.findViewById(R.id.commit_btn).isEnabled());
	}

	@Test
	public void settingsOfTheMenuLogOutAndCloseTheMainScreen() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		// The intent logIn returns builds the main screen, as the login would open it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, LoginActivityTest.logIn("13800000001", "secret-1")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.settings).performClick();
		// Kept so its intent, together with the account screen's result code, can be fed back to
		// the main screen below.
		ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
		AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class, settings.intent).setup().get();

		account.findViewById(R.id.exit).performClick();
		ArrayList<View> logOut = new ArrayList<View>();
		// Every view containing 退出 is found, and only those with a click listener are clicked,
		// which leaves out a title or message with the same text.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(logOut, "退出", View.FIND_VIEWS_WITH_TEXT);
		for (View view : logOut) {
			if (view.hasOnClickListeners()) {
				view.performClick();
			}
		}

		assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		assertNull(ColorfulApplication.getAccessToken());
		// Handing back the account screen's result code, with no data, is what the main screen
		// finishes on.
		shadowOf(main).receiveResult(settings.intent, shadowOf(account).getResultCode(), null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void friendsNewNicknameReachesTheContactOfTheRightRole() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RegisterV2CreateUserResponse aliceUser = AccountRequestsTest.register(server, "13800000001", "secret-1");
		UserRole alice = RoleRequestsTest.createRole(aliceUser, 1, "alice");
		RegisterV2CreateUserResponse bob = AccountRequestsTest.register(server, "13800000002", "secret-2");
		UserRole bobRole = RoleRequestsTest.createRole(bob, 1, "bob");
		logInWithService("13800000001", "secret-1");
		// Applications go both ways, bob to alice and alice to bob, and alice ends with exactly
		// one contact.
		apply(bob.getToken(), alice.getId());
		apply(aliceUser.getToken(), bobRole.getId());
		waitFor(() -> ContactDao.getInstance().getAllContacts().size() == 1);

		UpdateRoleParams update = new UpdateRoleParams(bob.getToken());
		// Only bob's role, by its id, is renamed to robert.
		update.setRoleIds(String.valueOf(bobRole.getId()));
		update.setNickname("robert");
		ApiExchange<RolesUpdateResponse> exchange = new ApiExchange<RolesUpdateResponse>();
		exchange.send(new UpdateRoleRequest(update, exchange.callback, exchange.errorCallback));

		// The rename must update the one existing contact in place, still with bob's user id,
		// rather than add a second.
		waitFor(() -> "robert".equals(ContactDao.getInstance().getAllContacts().get(0).getNickename()));
		assertEquals(1, ContactDao.getInstance().getAllContacts().size());
		assertEquals(bob.getUid(), ContactDao.getInstance().getAllContacts().get(0).getUserId());
	}

	@Test
	public void theMainScreenShowsItsTabBelowTheNavigationBarWhoseIconOpensTheRoleMenu() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, LoginActivityTest.logIn("13800000001", "secret-1")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View bar = main.getNavigationBar();
		int[] barAt = new int[2], contentAt = new int[2];
		bar.getLocationInWindow(barAt);
		main.findViewById(R.id.content_container).getLocationInWindow(contentAt);
		// The bar's height must equal the actionbar_title_diameter dimension in pixels.
		assertEquals(main.getResources().getDimensionPixelSize(R.dimen.actionbar_title_diameter), bar.getHeight());
		// In window coordinates, the content container must start exactly at the bar's bottom
		// edge.
		assertEquals(barAt[1] + bar.getHeight(), contentAt[1]);
		// A click on the bar's left icon must open the sliding menu.
		main.getNavigationLeftIconView().performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
	}

	/** A screen tall enough for the profile's rows, which stand in one column that does not scroll. */
	@Test
	@Config(qualifiers = "h1000dp")
	public void tapOnTheFansCountOfTheProfileTabOpensTheFans() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, LoginActivityTest.logIn("13800000001", "secret-1")).setup().get();
		((RadioButton) main.findViewById(R.id.btn_map)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		TextView fans = (TextView) main.findViewById(R.id.fans_count_text_view);
		// The fans count reads 0 once the profile has loaded, which is awaited before tapping.
		waitFor(() -> "0".equals(fans.getText().toString()));

		// A finger on the count, given to the profile's own view: the host leaves the base screen's hidden progress
		// layer, whose dismiss animation it never clears, taking the window's touches.
		View profile = (View) main.findViewById(R.id.scroll_view).getParent();
		int[] count = new int[2], origin = new int[2];
		fans.getLocationInWindow(count);
		profile.getLocationInWindow(origin);
		// Aims at the centre of the count, relative to the profile view. For example, a count at
		// (300, 420) of size 40 by 20 in a profile at (0, 120) gives (320, 310).
		float x = count[0] - origin[0] + fans.getWidth() / 2f, y = count[1] - origin[1] + fans.getHeight() / 2f;
		// A down at time 0 and an up 50 ms later, at the same point, make one tap; the last
		// argument is the meta state.
		profile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		profile.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		assertEquals(FansActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void tapOnTheEditButtonOfTheProfileTabOpensTheEditor() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, LoginActivityTest.logIn("13800000001", "secret-1")).setup().get();
		((RadioButton) main.findViewById(R.id.btn_map)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		// Waits until the profile shows the edit button before clicking it.
		waitFor(() -> main.findViewById(R.id.edit_view).getVisibility() == View.VISIBLE);

		main.findViewById(R.id.edit_view).performClick();

		ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
		// Compares null when nothing was started, so a failure shows which screen, if any, opened.
		assertEquals(EditPersonalInfoActivity.class.getName(), editor == null ? null : editor.intent.getComponent().getClassName());
	}

	@Test
	public void leavingTheFriendVerifyScreenWithBackKeepsTheFollowButton() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\",\"through_show_type\":0}]}").getAsJsonObject());
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		UserRole bob = RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000002", "secret-2"), 1, "bob");
		// The main screen is built and left unused; the test works on bob's personal page.
		Robolectric.buildActivity(MainActivity.class, LoginActivityTest.logIn("13800000001", "secret-1")).setup();
		PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class,
				new Intent().putExtra("extra_role_id", bob.getId().longValue())).setup().get();
		TextView follow = (TextView) page.findViewById(R.id.follow);
		// 关注 is the text the page shows before alice follows bob.
		waitFor(() -> "关注".equals(follow.getText().toString()));

		page.findViewById(R.id.edit_attention).performClick();
		ShadowActivity.IntentForResult verify = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(VerifyActivity.class.getName(), verify.intent.getComponent().getClassName());
		// RESULT_CANCELED is what back gives the verify screen's caller, and the follow text must
		// not change.
		shadowOf(page).receiveResult(verify.intent, Activity.RESULT_CANCELED, null);

		assertEquals("关注", follow.getText().toString());
	}

	/** Logs in through the login screen, opens the main screen and runs the message service that the login started. */
	private MainActivity logInWithService(String username, String password) throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, LoginActivityTest.logIn(username, password)).setup().get();
		// Robolectric only records the service start the login asked for, so the service is built
		// and started here from that intent.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(ColorfulMessageService.class, service).create().startCommand(0, 1);
		// The connector client stays null until the service creates it, hence the null check
		// before isConnected.
		waitFor(() -> MetallicaApi.Instance().getConnectorClient() != null && MetallicaApi.Instance().getConnectorClient().isConnected());
		return main;
	}

	/**
	 * Posts a comment on article_7 as the given role. A replyTo of 0 makes it a top-level comment;
	 * otherwise it replies to that comment and names the replied role. The server's response is
	 * returned, and its id is what later replies use.
	 */
	private static ComponentCommentAddResponse comment(String token, UserRole role, String text, long replyTo, long replyRoleId) throws InterruptedException {
		CommentAddParam add = new CommentAddParam(token);
		add.setTarget("article_7");
		add.setInterestId(role.getInterestId());
		add.setRoleId(role.getId());
		add.setTitle("Seven hills");
		add.setContent(text);
		if (replyTo != 0) {
			add.setReplyCommentId(replyTo);
			add.setReplyRoleId(replyRoleId);
		}
		ApiExchange<ComponentCommentAddResponse> exchange = new ApiExchange<ComponentCommentAddResponse>();
		return exchange.send(new CommentAddRequest<ComponentCommentAddResponse>(add, exchange.callback, exchange.errorCallback));
	}

	/** Logs in with one article in the only module and opens the articles tab once the article is listed. */
	private MainActivity logInToOneArticle() throws Exception {
		// The article belongs to module 1, the only module the interest is loaded with.
		String article = "{\"id\":\"7\",\"title\":\"Seven hills\",\"type\":1,\"publish_time\":1,\"module_id\":1}";
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\",\"modules\":"
				+ "[{\"module_id\":1,\"module_name\":\"News\",\"module_type\":1}]}],\"articles\":[" + article + "]}").getAsJsonObject());
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, LoginActivityTest.logIn("13800000001", "secret-1")).setup().get();
		// The app's cache holds it too, so the list keeps it whether the cached or the fetched page comes last.
		LocalArticleDao.saveArticles(Collections.singletonList(GsonUtils.gson.fromJson(article, Article.class)),
				ColorfulApplication.getCurrentUserRole().getId(), 1);
		((RadioButton) main.findViewById(R.id.btn_role)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		// Waits until the list's adapter, header rows included, reaches three rows.
		waitFor(() -> articleList(main.getWindow().getDecorView()).getAdapter().getCount() == 3);
		// Drops the starts recorded during login and loading, so each test reads only the start
		// its own click causes.
		shadowOf(main).clearNextStartedActivities();
		return main;
	}

	/**
	 * Depth-first search for the first ListView whose adapter is a HeaderViewListAdapter wrapping
	 * an ArticleAdapter; null if the tree has none. A list with headers or footers gets a
	 * HeaderViewListAdapter, which is why the wrapped adapter is the one checked.
	 */
	private static ListView articleList(View view) {
		if (view instanceof ListView && ((ListView) view).getAdapter() instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) ((ListView) view).getAdapter()).getWrappedAdapter() instanceof ArticleAdapter) {
			return (ListView) view;
		}
		// For a view that is not a ViewGroup the loop condition fails at once, so leaves end the
		// search.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView list = articleList(((ViewGroup) view).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	/**
	 * Sends a friend application with the message hi to roleId, as the user of token.
	 */
	private static void apply(String token, long roleId) throws InterruptedException {
		FriendApplyParam apply = new FriendApplyParam(token);
		apply.setRoleId(roleId);
		apply.setMessage("hi");
		ApiExchange<FriendsApplyResponse> exchange = new ApiExchange<FriendsApplyResponse>();
		exchange.send(new FriendApplyRequest(apply, exchange.callback, exchange.errorCallback));
	}
}
