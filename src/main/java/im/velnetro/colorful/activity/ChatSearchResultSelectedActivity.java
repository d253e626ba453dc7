/*
 * Shows a chosen message with the messages around it and pages outward in both directions.
 * onCreate takes the anchor autoID, channel and role from the intent, titles the page from the
 * stored conversation, then loads one page of older messages starting at the anchor. From then on,
 * newestAutoId marks the top of the list for loadNewerMessages, which prepends, and anchorId marks
 * the bottom for loadOlderMessages, which appends. Wherever roleId is 0, the current user's role
 * id is used in its place.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.ChatMessageAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：在搜索结果页面选择一个结果时显示的页面
 * UI文件：activity_chat_search_result_selected.xml
 */
public class ChatSearchResultSelectedActivity extends NavigationBarActivity {
	PullToRefreshListView listView;
	private List<MessageObj> messages = new ArrayList<MessageObj>();
	public ChatMessageAdapter messageAdapter;
	/**
	 * autoID of the last row in the list, used as the starting point of every older-message query.
	 */
	private long anchorId = -1;
	private long newestAutoId;
	private String channelId;
	Handler handler = new Handler();
	LoadMoreFooter footerView;
	/**
	 * Each flag records whether the most recent page in that direction came back full.
	 */
	boolean hasMoreNewer = true, hasMoreOlder = false;
	private long roleId;
	
	/**
	 * 功法：加载每页的消息记录
	 * */
	protected void loadFirstPage() {
		List<MessageObj> nextPageOld = MessageDao.getOlderMessages(
				roleId == 0 ? ColorfulApplication.getCurrentUserRole()
						.getId() : roleId, channelId, anchorId);
		messages.clear();
		// The code treats row 0 as the newest and the last row as the oldest, so those two rows
		// set the two paging cursors.
		if (nextPageOld != null && nextPageOld.size() > 0) {
			messages.addAll(nextPageOld);
			newestAutoId = nextPageOld.get(0).autoID;
			anchorId = nextPageOld.get(nextPageOld.size() - 1).autoID;
			// A page of fewer than 10 rows ends older paging; for example, 7 rows sets
			// hasMoreOlder to false.
			if (nextPageOld.size() < 10) {
				hasMoreOlder = false;
			} else {
				hasMoreOlder = true;
			}
		} else {
			hasMoreOlder = false;
		}
		// The footer added in initViews is taken off once the first page is in.
		messageAdapter.notifyDataSetChanged();
		((ListView) listView.getRefreshableView())
		.removeFooterView(footerView.getView());
	}
	/**
	 * 功能：加载更新的消息
	 * */
	public void loadNewerMessages() {
		List<MessageObj> nextPage = MessageDao.getNewerMessages(
				roleId == 0 ? ColorfulApplication.getCurrentUserRole()
						.getId() : roleId, channelId, newestAutoId);
		if (nextPage != null && nextPage.size() > 0) {
			hasMoreNewer = true;
			// Newer rows go in at index 0, and the first of them becomes the new newestAutoId.
			messages.addAll(0, nextPage);
			newestAutoId = nextPage.get(0).autoID;
			messageAdapter.notifyDataSetChanged();
			// A page shorter than 10 rows ends newer paging, overriding the true set above.
			if (nextPage.size() < 10) {
				hasMoreNewer = false;
			}
		} else {
			hasMoreNewer = false;
		}
	}
	
	/**
	 * 功能：加载更多的消息记录
	 * 
	 * */
	public void loadOlderMessages() {
		List<MessageObj> nextPageOld = MessageDao.getOlderMessages(
				roleId == 0 ? ColorfulApplication.getCurrentUserRole()
						.getId() : roleId, channelId, anchorId);
		if (nextPageOld != null && nextPageOld.size() > 0) {
			// Drops the first returned row before anything is appended.
			nextPageOld.remove(0);//需要移除第一条
			if (nextPageOld.size() > 0) {
				messages.addAll(nextPageOld);
				anchorId = nextPageOld.get(nextPageOld.size() - 1).autoID;
				messageAdapter.notifyDataSetChanged();
			}
			// The threshold is 9 because one row was removed: a full page of 10 leaves 9 and keeps
			// hasMoreOlder true, while 5 rows leave 4 and set it false. If only one row came back,
			// nothing is appended and paging stops.
			if (nextPageOld.size() < 9) {
				hasMoreOlder = false;
			} else {
				hasMoreOlder = true;
			}
		} else {
			hasMoreOlder = false;
		}
	}
	
	
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.refresh_list);
		messageAdapter = new ChatMessageAdapter(this, messages);
		listView.setAdapter(messageAdapter);
		footerView = new LoadMoreFooter(getApplicationContext());
		((ListView) listView.getRefreshableView()).addFooterView(footerView
				.getView());
		listView.setOnRefreshListener(new RefreshListener(this));//刷新
		listView.setOnLastItemVisibleListener(new LoadMoreListener(this)); //加载更多
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_search_result_selected);
		Intent intent = getIntent();
		channelId = intent.getStringExtra("channel_id");
		anchorId = intent.getLongExtra("id", 0);
		roleId = intent.getLongExtra("role_id", 0);
		LogUtils.log("mm", "msgid = " + anchorId);
		MessageConversation conversation = ConversationDao.findConversation(roleId == 0 ? ColorfulApplication.getCurrentUserRole()
						.getId() : roleId, channelId);
		if (null != conversation) {
			setNavigationTitle(conversation.getName());
		}
		// The adapter and footer must exist before loadFirstPage notifies the adapter and removes
		// the footer.
		initViews();
		loadFirstPage();
	}
}
