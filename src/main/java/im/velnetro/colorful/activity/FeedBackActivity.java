/*
 * Collects feedback text and submits it with the access token when the navigation bar's right
 * button is tapped; empty input shows a toast and sends nothing.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.velnetro.api.request.FeedbackCall;
import com.velnetro.api.request.FeedbackRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;

public class FeedBackActivity extends NavigationBarActivity{
	EditText feedbackInput;

    /**
     * The outcome goes to the success and error listeners, each of which is handed this activity.
     */
    private void submitFeedback(String feedbackContent) {
		FeedbackRequest request = new FeedbackRequest(ColorfulApplication.getAccessToken());
		request.setContent(feedbackContent);
		executeRequest(new FeedbackCall(request, new FeedbackSuccessListener(this, this), new FeedbackErrorListener(this, this)));
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setNavigationTitle("意见反馈");
        // The right button acts as the submit control and uses the theme's orange color.
        setNavigationRightText("确定", getResources().getColor(R.color.theme_orange), 0, 0);
        feedbackInput = (EditText) findViewById(R.id.feedbackInput);
        feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
    }

	@Override
	public void onNavigationRightClick() {
		String feedbackContent = feedbackInput.getText().toString();
		// isEmpty is true for null or "", but whitespace-only input is still submitted.
		if (TextUtils.isEmpty(feedbackContent)) {
			AppHelper.showToastSafe(getApplicationContext(), "请输入您的意见");
		} else {
			submitFeedback(feedbackContent);
		}
	}
}
