/*
 * Shows an article's comment page in a WebView with JavaScript enabled and lets the user post a
 * comment on that article. onCreate reads the title and article id from the intent, loads the
 * comment page for that id, and wires the comment button. A click reads the input and, when it is
 * non-empty, sends a CommentAddRequest targeting the article.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.velnetro.api.request.CommentAddRequest;
import com.velnetro.api.request.CommentAddParam;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;

public class PostActivity extends NavigationBarActivity {
	WebView webView;
	EditText commentInput;
	private String articleId = "";
	String articleTitle = "";
	private String commentText = "";
	String commentUrl = "";
	
	
	private WebViewClient webClient = new ArticleWebViewClient(this);
	
	/**
	 * Builds the request from articleId, articleTitle and the text that onClick captured, so
	 * commentText must be set before this runs. An id of 42 becomes the target "article_42".
	 */
	private void submitComment() {
		CommentAddParam commentRequestBuilder = new CommentAddParam(ColorfulApplication.getAccessToken());
		commentRequestBuilder.setTarget("article_" + articleId);
		commentRequestBuilder.setTitle(articleTitle);
		commentRequestBuilder.setContent(commentText);
		CommentAddRequest request = new CommentAddRequest(commentRequestBuilder, new CommentSuccessListener(this, this), new CommentErrorListener(this, this));

		executeRequest(request);
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first for every click, then the comment button is handled. Empty
		// input shows a toast and sends nothing.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.commentButton:
			commentText = commentInput.getText().toString();
			if (!TextUtils.isEmpty(commentText)) {
				submitComment();
			} else {
				AppHelper.showToastSafe(getApplicationContext(), getString(R.string.empty_comment));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post);

		setNavigationTitle(getIntent().getStringExtra("name"));
		articleId = getIntent().getStringExtra("id");
		commentUrl = "http://api.service.example/v1/views/article_comment?pageNo=1&pageSize=10&id=" + articleId;
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		commentInput = (EditText) findViewById(R.id.commentInput);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));

		webView.loadUrl(commentUrl);
		webView.setWebViewClient(webClient);

		findViewById(R.id.commentButton).setOnClickListener(this);
	}
}
