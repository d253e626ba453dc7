/*
 * Shows the comments on one article, with an input box and an emoji panel for writing a new
 * comment or a reply. initViews reads the article id, title, draft text and flags from the host
 * activity's intent, then wires the list and input listeners. The add, delete and list requests
 * all name the article as the target "article_" plus that id. They go out through the inherited
 * sendRequest helpers, each with callback objects that receive this fragment. When replyTarget is
 * non-null, the next send becomes a reply to that comment.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Comment;
import com.velnetro.api.request.CommentAddParam;
import com.velnetro.api.request.CommentAddRequest;
import com.velnetro.api.request.CommentDeleteParam;
import com.velnetro.api.request.CommentDeleteRequest;
import com.velnetro.api.request.CommentListParam;
import com.velnetro.api.request.CommentListRequest;
import com.velnetro.emojilibrary.EmojiconEditText;
import com.velnetro.emojilibrary.EmojiconsFragment;
import com.velnetro.emojilibrary.OnEmojiconBackspaceClickedListener;
import com.velnetro.emojilibrary.OnEmojiconClickedListener;
import com.velnetro.emojilibrary.emoji.Emojicon;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章评论
 */
public class CommentFragment extends BaseArticleFragment implements View.OnClickListener, OnEmojiconClickedListener,
		OnEmojiconBackspaceClickedListener {
	/**
	 * Comments shown by the list adapter; setupViews checks only whether it is still empty.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	boolean hasMore = true;
	boolean loading = false;
	private String articleId;
	private boolean onlyComment;
	private String articleName;
	private Handler handler = new ShowListHandler(this);
	/**
	 * Read from the "comment_date" intent extra; 0 when the extra is absent.
	 */
	long commentDate;

	PullToRefreshListView commentList;
	BaseAdapter listAdapter = new CommentAdapter(this);
	private ArticleInfoActivity host;
	LoadMoreFooter commentAdapter;
	Button sendButton;
	View emojiPanel;
	ImageView emojiToggle;
	EmojiconEditText commentInput;
	/**
	 * Comment being replied to; null means the next send is a plain comment.
	 */
	Comment replyTarget;

	/**
	 * The comment's id and ctime identify it, and the current role's interest id and role id come
	 * from the application; the callback gets the comment object itself.
	 */
	void deleteComment(Comment comment) {
		CommentDeleteParam param = new CommentDeleteParam(ColorfulApplication.getAccessToken());
		param.setTarget("article_" + articleId);
		param.setCommentId(comment.getId());
		param.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
		param.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
		param.setCtime(comment.getCtime());
		sendRequest(new CommentDeleteRequest(param, new CommentDeleteCallback(this, getActivity(), comment), new ErrorLogListener(this, getActivity())));
	}

	/**
	 * 发表评论
	 */
	private void sendComment(final String content, final String rnn, final long rrid, final long raid) {
		// Carries the access token plus the current role's interest id and role id, taken at send
		// time.
		CommentAddParam param = new CommentAddParam(ColorfulApplication.getAccessToken());
		param.setTarget("article_" + articleId);
		param.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
		param.setContent(content);
		param.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
		// Falls back to the host's draft text when neither the "name" nor the "extra_title" extra
		// gave a title.
		param.setTitle(TextUtils.isEmpty(articleName) ? host.getDraftText() : articleName);
		// Reply fields are filled only when a reply nickname is given, so a plain comment passes
		// "" and two zeros and sends none of them.
		if (!TextUtils.isEmpty(rnn)) {
			param.setReplyNickname(rnn);
			param.setReplyRoleId(rrid);
			param.setReplyCommentId(raid);
		}
		// The success callback gets the text and reply data, so it can act on the comment without
		// reading the input again.
		sendRequest(new CommentAddRequest(param, new CommentAddCallback2(this, getActivity(), content, rnn, rrid), new CommentSendErrorListener(this, getActivity())));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Needs an ArticleInfoActivity host; any other activity makes this cast throw
		// ClassCastException.
		host = (ArticleInfoActivity) activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.emojis:
			commentInput.requestFocus();
			// 0 is View.VISIBLE. If the panel is showing, hide it and bring back the keyboard.
			// Otherwise hide the keyboard first and post message 0 to the handler 300 ms later.
			if (emojiPanel.getVisibility() == 0) {
				emojiToggle.setImageResource(R.drawable.selector_btn_emoji);
				emojiPanel.setVisibility(View.GONE);
				AppHelper.showSoftInput(getActivity());
			} else {
				AppHelper.hideSoftInput(getActivity());
				handler.sendEmptyMessageDelayed(0, 300);
				emojiToggle.setImageResource(R.drawable.ic_keyboard);
			}
			break;
		case R.id.commit_btn:// 发布评论
			String content = commentInput.getText().toString();
			// With no reply target this is a plain comment; otherwise the target's nickname, role
			// id and comment id make it a reply.
			if (replyTarget == null) {
				sendComment(content, "", 0, 0);
			} else {
				sendComment(content, replyTarget.getNickName(), replyTarget.getRoleId(), replyTarget.getId());
				// Only the hint is reset here; replyTarget keeps its value.
				commentInput.setHint("吐槽");
			}
			break;

		case R.id.left_text:// 返回
		case R.id.input_container:
			// In comment-only mode, back closes the activity. Otherwise it collapses the emoji
			// panel and keyboard and asks the host to show page 1.
			if (onlyComment) {
				getActivity().finish();
			} else {
				emojiToggle.setImageResource(R.drawable.selector_btn_emoji);
				AppHelper.hideSoftInput(getActivity());
				emojiPanel.setVisibility(View.GONE);
				host.setCurrentPage(1);
			}
			break;

		}
	}

	private void showEmojiPanel(boolean show) {
		// Each call puts a new EmojiconsFragment into the emojicons container, replacing the one
		// there.
		getChildFragmentManager().beginTransaction().replace(R.id.emojicons, EmojiconsFragment.newInstance(show)).commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates with the inherited inflater field, not the one passed in.
		return this.inflater.inflate(R.layout.fragment_article_comment, container, false);
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(commentInput);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(commentInput, emojicon);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	private void initViews() {
		// Must run after the view exists, since every lookup goes through getView(); onViewCreated
		// ensures that.
		showEmojiPanel(false);
		emojiPanel = getView().findViewById(R.id.emojicons);
		((TextView) getView().findViewById(R.id.title)).setText("评论");
		getView().findViewById(R.id.left_text).setOnClickListener(this);
		getView().findViewById(R.id.input_container).setOnClickListener(this);
		getView().findViewById(R.id.collect_text).setVisibility(View.VISIBLE);
		getView().findViewById(R.id.collect_text).setBackgroundColor(getResources().getColor(R.color.yellow));
		// "name" is preferred as the title, and "extra_title" is used only when "name" is empty or
		// missing.
		onlyComment = getActivity().getIntent().getBooleanExtra("onlycomment", false);
		articleName = getActivity().getIntent().getStringExtra("name");
		if (TextUtils.isEmpty(articleName)) {
			articleName = getActivity().getIntent().getStringExtra("extra_title");
		}
		articleId = getActivity().getIntent().getStringExtra("id");
		commentDate = getActivity().getIntent().getLongExtra("comment_date", 0);
		commentList = (PullToRefreshListView) getView().findViewById(R.id.comment_list);
		commentAdapter = new LoadMoreFooter(getActivity());
		getView().findViewById(R.id.commit_layout).setVisibility(View.VISIBLE);
		sendButton = (Button) getView().findViewById(R.id.commit_btn);
		// The send button starts disabled; setInputText enables it for non-empty text, and the
		// text watcher also listens for edits.
		sendButton.setEnabled(false);
		emojiToggle = (ImageView) getView().findViewById(R.id.emojis);
		commentInput = (EmojiconEditText) getView().findViewById(R.id.string_main_choice);
		commentInput.setHint("吐槽");
		commentInput.setOnClickListener(new PanelClickListener(this));
		sendButton.setOnClickListener(this);
		commentInput.addTextChangedListener(new InputLengthWatcher(this));
		emojiToggle.setOnClickListener(this);
		commentList.setAdapter(listAdapter);
		commentList.setOnScrollListener(new CommentScrollListener(this));
		commentList.setOnRefreshListener(new ListRefreshListener(this));
		commentList.setOnLastItemVisibleListener(new LoadMoreListener2(this));
		commentList.setOnItemClickListener(new CommentClickListener2(this));
		((ListView) commentList.getRefreshableView()).setOnItemLongClickListener(new CommentLongClickListener(this));
		// 读取草稿
		setInputText(PrefsUtils.getString("comment_draft", ""));
		// The parent is told only after the input exists, so it can then call getInputText or
		// setInputText.
		if (parentCallback != null) {
			parentCallback.onChildAttached(this);
		}
	}

	public String getInputText() {
		// Returns "" before initViews has found the input.
		return commentInput != null ? commentInput.getText().toString() : "";
	}

	/**
	 * Ignored until the views exist. It puts the cursor at the end of the text and enables send
	 * only for non-empty text.
	 */
	public void setInputText(String text) {
		if (commentInput != null) {
			commentInput.setText(text);
			sendButton.setEnabled(!TextUtils.isEmpty(text));
			commentInput.setSelection(commentInput.getText().length());
		}
	}

	/**
	 * 加载评论
	 */
	public void loadCommentPage(long lastsendtime) {
		// lastsendtime is passed on as the request's last time. Both callbacks get this fragment,
		// and the false flag goes to sendRequestWithProgress.
		CommentListParam param = new CommentListParam(ColorfulApplication.getAccessToken());
		param.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
		param.setLastTime(lastsendtime);
		param.setTarget("article_" + articleId);
		sendRequestWithProgress(new CommentListRequest(param, new CommentsLoadCallback(this, getActivity()), new ContactsRefreshListener(this, getActivity())), false);
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		super.setupViews(savedInstanceState);
		// The argument is true only while no comments have been loaded.
		commentList.b(comments.size() == 0);
	}

}
