/*
 * Edits a club's announcement, which arrives in the intent and is placed in the input with the
 * cursor at its end. The navigation bar's right button saves. A request is sent only when the text
 * differs from what was passed in, and emptied text is sent with the clear flag set.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.velnetro.api.request.PublishClubRequest;
import com.velnetro.api.request.PublishClubRequestBuilder;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;

public class PublishClubActivity extends NavigationBarActivity {
	EditText announcementInput;
	String originalAnnouncement;
	private long clubId;

	
	/**
	 * Compares the input with the original by value, so an unchanged announcement shows a toast
	 * and sends nothing. When the original extra was absent it is null, equals never matches, and
	 * any text, even empty, is submitted. Empty text sets the clear flag as well as an empty
	 * announcement.
	 */
	private void saveAnnouncement(){
		String curAnnouncement = announcementInput.getText().toString();
		
		if(curAnnouncement.equals(originalAnnouncement)){
			AppHelper.showToastSafe(getApplicationContext(), "没有任何修改");
		}else{
			PublishClubRequestBuilder publishRequestBuilder = new PublishClubRequestBuilder(ColorfulApplication.getAccessToken());
			if(TextUtils.isEmpty(curAnnouncement)){
				publishRequestBuilder.setClear(true);
			}
			publishRequestBuilder.setClubId(clubId);
			publishRequestBuilder.setAnnouncement(curAnnouncement);
			PublishClubRequest request = new PublishClubRequest(publishRequestBuilder, new PublishSuccessListener(this,this), new PublishErrorListener(this,this));
			executeRequest(request);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_club);

		// clubId is -1 when the extra is missing.
		clubId = getIntent().getLongExtra("apiCid", -1);
		setNavigationTitle("公告");
		setNavigationRightText("确定");
		announcementInput = (EditText) findViewById(R.id.announcementInput);
		originalAnnouncement = getIntent().getStringExtra("club_ANN");
		if(!TextUtils.isEmpty(originalAnnouncement)){
			announcementInput.setText(originalAnnouncement);
			announcementInput.setSelection(originalAnnouncement.length());
		}
		announcementInput.addTextChangedListener(new AnnouncementTextWatcher(this));
		
	}

	@Override
	public void onNavigationRightClick() {
		saveAnnouncement();
	}
	
}
