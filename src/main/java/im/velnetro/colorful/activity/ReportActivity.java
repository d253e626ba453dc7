/*
 * Reports an article or a comment, chosen by the intent's "type" extra, under a reason picked from
 * four buttons. Each button maps to a category number passed through reportByType. That method
 * routes by reportType rather than by its argument, and the chosen request builder receives
 * targetId, the access token and the current role's interest id.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.View;

import com.velnetro.api.request.CommentReportRequest;
import com.velnetro.api.request.CommentReportRequestBuilder;
import com.velnetro.api.request.ReportRequest;
import com.velnetro.api.request.ReportRequestBuilder;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

public class ReportActivity extends NavigationBarActivity {
	private String targetId = "";
	private int reportType = 0;

	/** 0:文章举报 1:评论举报 */
	private void reportByType(int type) {
		// type is the report category; any reportType other than 0 or 1 sends nothing.
		switch (reportType) {
		case 0:
			reportArticle(type);
			break;

		case 1:
			reportComment(type);
			break;
		}
	}

	private void reportArticle(int type) {
			ReportRequestBuilder articlesReportRequestBuilder = new ReportRequestBuilder(ColorfulApplication.getAccessToken());
			articlesReportRequestBuilder.setTargetId(targetId);
			articlesReportRequestBuilder.setCategory(type);
			articlesReportRequestBuilder.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
			ReportRequest articlesReportRequest = new ReportRequest(articlesReportRequestBuilder, new ArticlesReportSuccessCallback(this, this),
					new ArticlesReportErrorCallback(this, this));
			executeRequest(articlesReportRequest);
		
	}

	private void reportComment(int type) {
			CommentReportRequestBuilder builder = new CommentReportRequestBuilder(ColorfulApplication.getAccessToken());
			// Comment targets are sent as a number, so targetId must parse as a long here or
			// NumberFormatException is thrown. Article ids are sent as strings.
			builder.setTargetId(Long.parseLong(targetId));
			builder.setCategory(type);
			builder.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
			CommentReportRequest feedsReportRequest = new CommentReportRequest(builder, new FeedsReportSuccessCallback(this,
					this), new FeedsReportErrorCallback(this, this));
			executeRequest(feedsReportRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Buttons map to categories: spam 1, bad 2, advertise 3, and both "others" views 0.
		case R.id.spamButton:
			reportByType(1);
			break;

		case R.id.badButton:
			reportByType(2);
			break;

		case R.id.advertiseButton:
			reportByType(3);
			break;

		case R.id.othersButton:
		case R.id.others:
			reportByType(0);
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);

		setNavigationTitle("举报");
		// targetId comes from the "aid" extra for both kinds. reportType defaults to 0, which
		// selects the article path.
		targetId = getIntent().getStringExtra("aid");
		reportType = getIntent().getIntExtra("type", 0);

		findViewById(R.id.badButton).setOnClickListener(this);
		findViewById(R.id.spamButton).setOnClickListener(this);
		findViewById(R.id.advertiseButton).setOnClickListener(this);
		findViewById(R.id.othersButton).setOnClickListener(this);
		findViewById(R.id.others).setOnClickListener(this);
	}
}
