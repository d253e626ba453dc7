/*
 * Lists the clubs of a role and can share content into one of them. onCreate compares the "id"
 * extra with the current role: another role's clubs come from the server, the user's own from a
 * local task. The action button either toasts clubLink or opens club creation, and any successful
 * result reloads own clubs. shareToConversation shows a yes/no dialog whose yes listener sends
 * content chosen by the type; analytics page names also follow isMyClub.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.request.ClubListRequest;
import com.velnetro.api.request.ClubListTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.ClubAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalClub;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部列表
 */
public class MyClubActivity extends NavigationBarActivity {
	private AsyncTask loadTask;

	private Button actionButton;
	private final String tag = "MyClubActivity";
	List<LocalClub> clubs = new ArrayList<LocalClub>();
	ClubAdapter clubAdapter;
	/**
	 * False when the page shows another role's clubs; it picks the data source, the reload after a
	 * result and the analytics page name.
	 */
	boolean isMyClub = true;
	private final int requestCodeCreate = 10;
	private final int requestCodeEdit = 11;
	private long clubId;
	/**
	 * clubType comes from the "type" extra: 2 changes the empty hint to "not joined any club yet",
	 * and 1 to 3 hide the create button.
	 */
	int clubType = 0, clubSendType;
	String interestName;
	String feedString = "";
	String clubLink = "";
	Intent launchIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_club);
		setNavigationTitle(getIntent().getStringExtra("extra_title"));
		interestName = getIntent().getStringExtra("interest_name");
		ListView listView = (ListView) findViewById(R.id.lv_club);
		clubAdapter = new ClubAdapter(clubs, this.getApplicationContext());
		listView.setAdapter(clubAdapter);

		listView.setOnItemClickListener(new ClubItemClickListener(this));

		actionButton = (Button) findViewById(R.id.btn_action);
		actionButton.setOnClickListener(this);

		launchIntent = getIntent();
		clubId = getIntent().getLongExtra("id", 0);
		clubType = getIntent().getIntExtra("type", 0);
		clubSendType = getIntent().getIntExtra("club_send_type", 0);
		if (clubType == 2) {
			((TextView) findViewById(R.id.tv_hint)).setText("暂时还未加入任何俱乐部");
		}

		feedString = getIntent().getStringExtra("feed_string");

		// A role id other than the current one means viewing someone else's clubs: they are
		// fetched modally and creating is hidden.
		if (clubId != ColorfulApplication.getCurrentUserRole().getId()) {

			isMyClub = false;
			loadClubs(true);
			findViewById(R.id.btn_create).setVisibility(View.GONE);
		} else {
			if (clubType == 1 || clubType == 2 || clubType == 3) {
				findViewById(R.id.btn_create).setVisibility(View.GONE);
			} else {
				findViewById(R.id.btn_create).setVisibility(View.VISIBLE);
			}

			initClubData();
		}
	}

	/**
	 * 向服务器请求数据
	 * 
	 * @param modal
	 */
	final void loadClubs(boolean modal) {
		// Asks for joined clubs of clubId, starting at id 0 and capped at 100 per request, so only
		// the first 100 are loaded.
		ClubListRequest clubRequest = new ClubListRequest(ColorfulApplication.getAccessToken());
		clubRequest.setJoined(true);
		clubRequest.setCount(100);
		clubRequest.setRoleId(clubId);
		clubRequest.setStartId(0L);

		executeRequest(new ClubListTask(clubRequest, new LoadRolesClubsCallback(this, this),
				new ClubListErrorCallback(this, this)), modal);
	}

	/**
	 * 
	 * 从本地加载俱乐部
	 * 
	 * @see LoadLocalClubsTask
	 */
	private void initClubData() {
		AppHelper.executeAsyncTask(loadTask = new LoadLocalClubsTask(this), new Object[0]);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_action:
			// A non-empty clubLink is shown as a toast and returns early, so the create page is
			// not opened.
			if (!TextUtils.isEmpty(clubLink)) {
				AppHelper.showToastSafe(getApplicationContext(), clubLink);
				return;
			}
			// 创建俱乐部

			startActivityForResult(new Intent(this, CreateClubActivity.class), requestCodeCreate);
			break;
		default:
			super.onClick(view);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any OK result reloads, but only for the user's own
		// clubs, and without the modal flag.
		if (resultCode == Activity.RESULT_OK) {
			if (isMyClub) {
				loadClubs(false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page names differ for own and other roles' clubs; onPause must end the same name that
		// onResume started.
		if (isMyClub) {
			MobclickAgent.onPageStart("MyClubPage");
		} else {
			MobclickAgent.onPageStart("HisClubPage");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isMyClub) {
			MobclickAgent.onPageEnd("MyClubPage");
		} else {
			MobclickAgent.onPageEnd("HisClubPage");
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the local loading task with interruption if it was started.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * 分享内容到选中的俱乐部中
	 * 
	 * @param conversation
	 *            俱乐部
	 */
	final void shareToConversation(final MessageConversation conversation, int type) {
		// A null conversation or a type outside 2 to 6 shows nothing; each case asks "confirm
		// sending to" the conversation name, with "no" only dismissing.
		if (conversation != null) {
			final ShareDialogBuilder dialog;
			switch (type) {
			case 2:
				// The feed text is read again from the launching intent here rather than from the
				// feedString field.
				final String text = launchIntent.getStringExtra("feed_string");
				dialog = new ShareDialogBuilder().showOn(this);
				dialog.setTitle("确定发送给：" + conversation.getName()) //
						.addButton("否", new DismissSendDialogClickListener(this, dialog)) //
						.addButton("是", new ShareFeedClickListener2(this, dialog, text, conversation));
				break;
			case 3:
				// The article link comes from the "news" extra.
				final String link = launchIntent.getStringExtra("news");
				dialog = new ShareDialogBuilder().showOn(this);
				dialog.setTitle("确定发送给：" + conversation.getName()) //
						.addButton("否", new DismissForwardDialogClickListener(this, dialog)) //
						.addButton("是", new ShareArticleClickListener2(this, dialog, link, conversation));
				break;
			case 4:
				// Types 4 to 6 pass only the conversation to their yes listener.
				dialog = new ShareDialogBuilder().showOn(this);
				dialog.setTitle("确定发送给：" + conversation.getName()) //
						.addButton("否", new DismissClubDialogClickListener(this, dialog)) //
						.addButton("是", new ReturnConversationClickListener(this, dialog, conversation));
				break;
			case 5:
				dialog = new ShareDialogBuilder().showOn(this);
				dialog.setTitle("确定发送给：" + conversation.getName()) //
						.addButton("否", new DismissConfirmDialogClickListener(this, dialog)) //
						.addButton("是", new ShareOperateCardClickListener2(this, dialog, conversation));
				break;
			case 6:
				dialog = new ShareDialogBuilder().showOn(this);
				dialog.setTitle("确定发送给：" + conversation.getName()) //
						.addButton("否", new DismissOptionDialogClickListener(this, dialog)) //
						.addButton("是", new ShareImageClickListener2(this, dialog, conversation));
				break;
			default:
				break;
			}

		}

	}
}
