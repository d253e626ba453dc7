/*
 * Lets the user pick a conversation to send shared content to. onCreate reads the "type" extra,
 * sets up the list and a header row that opens ContactSendActivity, and starts an AsyncTask to
 * load conversations; fillList adds the header and a ConversationListAdapter. Tapping a
 * conversation opens a yes/no dialog whose listeners depend on the type. When ContactSendActivity
 * returns RESULT_OK, this screen passes the same result and data back and closes.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：选择要发送到的会话的页面
 * UI文件：activity_choose_conversations.xml
 */
public class ChooseConversationActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {
	private View headerView;
	private int type;
	private ListView listView;
	Intent intent;
	List<MessageConversation> conversations = new ArrayList<MessageConversation>();
	/**
	 * Kept so onDestroy can cancel the load.
	 */
	private AsyncTask loadTask;
	private void forwardToContacts() {
		Intent intent2 = new Intent(this, ContactSendActivity.class);
		// All extras are forwarded unchanged, so ContactSendActivity receives the same type and
		// payload.
		intent2.putExtras(intent.getExtras());
		startActivityForResult(intent2, 100);//ContactSendActivity返回成功时在onActivityResult中finish
	}
	
	private void showSendConfirm(MessageConversation conversation, int type) {
		if (conversation == null)
			return;
		// For type 2 the yes listener gets feed_string, for 3 it gets news and interest_name, and
		// for 4, 5 and 6 it gets only the conversation. Any other type, including the default -1,
		// shows no dialog.
		switch (type) {
		case 3:
			final String news = intent.getStringExtra("news");
			final String interestName = intent.getStringExtra("interest_name");
			final ShareDialogBuilder dialogBuilder = new ShareDialogBuilder().showOn(this);
			dialogBuilder.setTitle("确定发送给：" + conversation.getName());
			dialogBuilder.addButton("否", new ChooseConversationCloseListener(this, dialogBuilder));
			dialogBuilder.addButton("是", new ShareArticleClickListener(this, dialogBuilder, news, interestName, conversation));
			break;
		case 4:
			ShareDialogBuilder dialogBuilder3 = new ShareDialogBuilder().showOn(this);
			dialogBuilder3.setTitle("确定发送给：" + conversation.getName());
			dialogBuilder3.addButton("否", new ChooseConversationCancelListener(this, dialogBuilder3));
			dialogBuilder3.addButton("是", new ShareObjClickListener(this, dialogBuilder3, conversation));
			break;
		case 2:
			final String feedString = intent.getStringExtra("feed_string");
			final ShareDialogBuilder dialogBuilder2 = new ShareDialogBuilder().showOn(this);
			dialogBuilder2.setTitle("确定发送给：" + conversation.getName());
			dialogBuilder2.addButton("否", new ChooseConversationHideListener(this, dialogBuilder2));
			dialogBuilder2.addButton("是", new ShareFeedClickListener(this, dialogBuilder2, feedString, conversation));
			break;
		case 5:
			ShareDialogBuilder dialogBuilder4 = new ShareDialogBuilder().showOn(this);
			dialogBuilder4.setTitle("确定发送给：" + conversation.getName());
			dialogBuilder4.addButton("否", new ChooseConversationBackListener(this, dialogBuilder4));
			dialogBuilder4.addButton("是", new ShareOperateCardClickListener(this, dialogBuilder4, conversation));
			break;
		case 6:
			ShareDialogBuilder dialogBuilder5 = new ShareDialogBuilder().showOn(this);
			dialogBuilder5.setTitle("确定发送给：" + conversation.getName());
			dialogBuilder5.addButton("否", new ChooseConversationDismissListener(this, dialogBuilder5));
			dialogBuilder5.addButton("是", new ShareImageClickListener(this, dialogBuilder5, conversation));
			break;
		}
	}
	
	/**
	 * 功能：加载会话列表
	 * */
	private void loadConversations() {
		loadTask = new LoadConversationsTask(this);
		AppHelper.executeAsyncTask(loadTask);
	}
	/**
	 * 功能：填充会话列表
	 * */
	final void fillList() {
		// The header is added before setAdapter, which older Android versions require. The header
		// row's item is null, so a tap on it is ignored by showSendConfirm and handled by its own
		// contacts_container listener.
		listView.addHeaderView(headerView);
		listView.setAdapter(new ConversationListAdapter(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; the result and data are passed to this screen's caller before
		// it closes.
		if (resultCode == -1) {//等于－1时，finish分享页面
			setResult(resultCode, data);
			finish();
		}
	}
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.contacts_container:
			forwardToContacts();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_conversations);
		intent = getIntent();
		type = intent.getIntExtra("type", -1);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		headerView = getLayoutInflater().inflate(R.layout.layout_forward_to_contacts, null);
		headerView.findViewById(R.id.contacts_container).setOnClickListener(this);
		loadConversations();
	}
	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			// cancel(true) requests cancellation and interrupts the task's thread if it is
			// running.
			loadTask.cancel(true);
		}
		super.onDestroy();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MessageConversation item = (MessageConversation) parent.getAdapter().getItem(position);
		showSendConfirm(item, type);
	}
}
