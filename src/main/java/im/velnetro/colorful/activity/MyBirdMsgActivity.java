/*
 * Lists the user's "bird" (pigeon) messages and lets a message be replied to. onCreate attaches a
 * PigeonListAdapter and loads the list with the current token; replyBirdMessage sends a reply for
 * one message id and hands its list position to DeletePigeonCallback. The more button closes the
 * page.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velnetro.api.domain.Pigeon;
import com.velnetro.api.request.PigeonListRequest;
import com.velnetro.api.request.PigeonListTask;
import com.velnetro.api.request.ReplyPigeonRequest;
import com.velnetro.api.request.ReplyPigeonTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyBirdMsgActivity extends NavigationBarActivity {
	private final String tag = "MyBirdMsgActivity";
	private ListView listView;
	/**
	 * Holds the loaded messages; the adapter is created with this activity.
	 */
	List<Pigeon> birdMessages = new ArrayList<Pigeon>();
	/**
	 * Month-day and 24-hour time, separated by two spaces.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd  HH:mm");

	BaseAdapter adapter = new PigeonListAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bird_msg);
		setNavigationTitle(getString(R.string.my_bird_messages));
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		findViewById(R.id.btn_more).setOnClickListener(this);

		loadBirdMessages();
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first for every click; only btn_more adds behaviour here.
		super.onClick(v);
		int resId = v.getId();
		switch (resId) {
		case R.id.btn_more:
			finish();
			break;
		}
	}

	private void loadBirdMessages() {

		// List errors go to BirdMsgErrorLogCallback, while reply errors use
		// BirdMsgSilentErrorCallback.
		PigeonListTask request = new PigeonListTask(new PigeonListRequest(ColorfulApplication.getAccessToken()),
				new PigeonListCallback(this, this), new BirdMsgErrorLogCallback(this, this));
		executeRequest(request);
	}

	final void replyBirdMessage(long id, int position) {
		ReplyPigeonRequest request = new ReplyPigeonRequest(ColorfulApplication.getAccessToken());
		request.setPigeonId(id);
		// The position goes to the success callback along with the activity.
		executeRequest(new ReplyPigeonTask(request, new DeletePigeonCallback(this, this, position),
				new BirdMsgSilentErrorCallback(this, this)));
	}
}
