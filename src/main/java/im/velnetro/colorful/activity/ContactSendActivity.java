/*
 * Lets the user pick a contact to send shared content to. The integer "type" extra picks which
 * payload is read from the intent, and the same value is passed to the ContactsListFragment in the
 * layout as its mode. The getters return whichever payload was parsed for that type. The rest stay
 * null.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.OperateShareMsg;
import im.velnetro.colorful.fragment.ContactsListFragment;
import im.velnetro.colorful.util.GsonUtils;

public class ContactSendActivity extends NavigationBarActivity {

	private int type;
	private Article article;
	private Feed feed;
	private String interestName;
	private String imageUrl;
	private String url;
	private String obj;
	private OperateShareMsg shareMsg;

	private void initFragment() {
		// The fragment is declared in the layout, so it already exists after setContentView. It is
		// looked up rather than created.
		ContactsListFragment fragment = (ContactsListFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		fragment.setMode(type);
	}

	public OperateShareMsg getShareMsg() {
		return shareMsg;
	}

	public String getObj() {
		return obj;
	}

	public Article getArticle() {
		return article;
	}

	public Feed getFeed() {
		return feed;
	}

	public String getInterestName() {
		return interestName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_send_index);
		setNavigationTitle(getString(R.string.select_object));
		Intent intent = getIntent();
		// A missing extra gives -1. That value, along with 1 and any type above 7, matches no
		// case, so every payload field stays null.
		type = intent.getIntExtra("type", -1);
		// The mode is set before the payload fields are filled.
		initFragment();
		switch (type) {
			case 2:
				feed = GsonUtils.fromJson(intent.getStringExtra("feed_string"), Feed.class);
				break;
			case 3:
				article = GsonUtils.fromJson(intent.getStringExtra("news"), Article.class);
				interestName = intent.getStringExtra("interest_name");
				break;
			case 4:
				obj = intent.getStringExtra("obj");
				break;
			case 5:
				// Types 4 and 5 both read the "obj" extra. Type 4 keeps the raw string, while type
				// 5 parses it as an OperateShareMsg.
				shareMsg = GsonUtils.fromJson(intent.getStringExtra("obj"), OperateShareMsg.class);
				break;
			case 6:
				imageUrl = intent.getStringExtra("iamgeUrl");
				break;
			case 7:
				url = intent.getStringExtra("url");
				break;
		}
	}
}
