/*
 * Shows a channel's recent messages and, on a non-blank keyword, swaps the same ListView over to
 * matches from MessageDao.searchMessages. onCreate reads channel_id and role_id from the intent,
 * builds one adapter over the shared messages list and one over searchResults, binds listeners,
 * then loads one page. showSearchResults decides which adapter is attached. Tapping any row opens
 * ChatSearchResultSelectedActivity anchored at that row's autoID.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.ChatMessageAdapter;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：搜索聊天记录的页面
 * UI文件：activity_chat_record_search.xml
 */
public class ChatRecordSearchActivity extends NavigationBarActivity implements
		AdapterView.OnItemClickListener {
	private ListView listView;
	private View emptyView;
	private ChatMessageAdapter allMessagesAdapter;
	private SearchResultAdapter searchAdapter;
	private EditText searchInput;//搜索输入框
	private String channelId;//会话ID
	/**
	 * firstId starts at -1 and is replaced by the id of the first row of each loaded page. It is
	 * the position value passed to MessageDao.getMessages; firstAutoId is taken from the same row.
	 */
	private long firstId = -1, firstAutoId = -1;//聊天记录中的第一条数据的id和自增Id
	private List<MessageObj> messages = new ArrayList<MessageObj>();//存放取的数据的集合
	private List<MessageObj> searchResults = new ArrayList<MessageObj>();
	private long roleId;//角色Id
	
	/**
	 * 功能:进入页面时加载消息列表
	 * */
	private void loadMessages() {
		// The autoIDs already held, skipping null ones, go to the DAO with firstId and a page size
		// of 10. On first entry messages is empty, so the id list is empty and firstId is -1.
		List<Long> ids = new ArrayList<Long>();
		if (messages != null && messages.size() > 0) {
			for (MessageObj obj : messages) {
				if (obj.autoID != null) {
					ids.add(obj.autoID);
				}
			}
		}
		
		List<MessageObj> datas = MessageDao.getMessages(roleId, channelId, firstId, 10, ids);
		setMessages(datas);
	}
	
	/**
	 * 功能：执行搜索聊天记录的方法
	 * */
	void showSearchResults(String keyword) {
		// A null or blank keyword such as "   " restores the full message adapter and shows the
		// empty overlay. Any other keyword replaces searchResults with the DAO matches and
		// attaches the search adapter.
		if (keyword == null || keyword.trim().equals("")) {
			listView.setAdapter(allMessagesAdapter);
			listView.setDivider(new ColorDrawable(getResources().getColor(R.color.chat_divider)));
			emptyView.setVisibility(View.VISIBLE);
		} else {
			// This local list shadows the field, so a search never alters the loaded page held in
			// messages.
			List<MessageObj> messages = MessageDao.searchMessages(roleId, channelId, keyword);
			searchResults.clear();
			if (messages != null) {
				searchResults.addAll(messages);
			}
			// The adapter is notified before it is attached, so it shows the new searchResults
			// contents once setAdapter runs below.
			searchAdapter.notifyDataSetChanged();
			emptyView.setVisibility(View.GONE);
			listView.setDivider(getResources().getDrawable(R.drawable.line));
			listView.setDividerHeight(1);
			listView.setAdapter(searchAdapter);
		}
	}
	
	private void setMessages(List<MessageObj> datas) {
		messages.clear();
		// A null or empty page clears the list but leaves firstId and firstAutoId at their
		// previous values.
		if (datas != null && datas.size() > 0) {
			firstId = datas.get(0).id;
			firstAutoId = datas.get(0).autoID;
			messages.addAll(datas);
		}
		allMessagesAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 绑定点击事件
	 * */
	private void bindListeners() {
		findViewById(R.id.cancel).setOnClickListener(this);
		listView.setOnItemClickListener(this);
		emptyView.setOnTouchListener(new ConsumeTouchListener(this));
		searchInput.addTextChangedListener(new RecordSearchTextWatcher(this));
	}
	
	/**
	 * 初始化View
	 * */
	private void initViews() {
		listView = (ListView) findViewById(R.id.search_result_list);
		emptyView = findViewById(R.id.empty);
		allMessagesAdapter = new ChatMessageAdapter(this, messages);
		listView.setAdapter(allMessagesAdapter);
		// Built over searchResults now but attached only by a non-blank search.
		searchAdapter = new SearchResultAdapter(this, this, 0, searchResults);
		searchInput = (EditText) findViewById(R.id.search_input);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.cancel:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_record_search);
		setNavigationBarVisible(false);
		Intent intent = getIntent();
		channelId = intent.getStringExtra("channel_id");
		roleId = intent.getLongExtra("role_id", 0);
		initViews();
		bindListeners();
		// initViews must run first, because bindListeners and loadMessages use listView, emptyView
		// and allMessagesAdapter, which it creates.
		loadMessages();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, ChatSearchResultSelectedActivity.class);
		intent.putExtra("channel_id", channelId);
		// getAdapter() returns whichever adapter is attached now, so the same position resolves
		// against either the full list or the search results.
		MessageObj item = (MessageObj) parent.getAdapter().getItem(position);
		intent.putExtra("id", item.autoID);
		intent.putExtra("role_id", roleId);//角色Id
		startActivity(intent);
	}
}
