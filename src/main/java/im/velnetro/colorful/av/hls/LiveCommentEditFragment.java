/*
 * Sends a comment to a live room. onCreateView inflates the input and makes this fragment the send
 * button's listener, setRoomTitle stores the room number and title, and onClick builds a
 * comment-add request from the typed text and the current user's role and hands it to
 * AppInitializer. The reply goes to LiveCommentSendCallback, which clears commentInput. Because
 * getActivity() is cast to HLSRecorderActivity for the error listener, this fragment must be
 * hosted by that activity.
 */
package im.velnetro.colorful.av.hls;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velnetro.api.request.CommentAddParam;
import com.velnetro.api.request.CommentAddRequest;
import com.velnetro.api.response.ComponentCommentAddResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.AppInitializer;

/**
 * 直播间的评论输入: sends a comment on "video_" + roomNo under the room's title. Sending is
 * possible once the room is set.
 */
public class LiveCommentEditFragment extends Fragment implements View.OnClickListener {

	EditText commentInput;
	private String roomNo;
	private String title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_comment_edit, container, false);
		commentInput = (EditText) view.findViewById(R.id.live_comment_input);
		view.findViewById(R.id.live_comment_send).setOnClickListener(this);
		return view;
	}

	public void setRoomTitle(String roomNo, String title) {
		this.roomNo = roomNo;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		String content = commentInput.getText().toString();
		// Null or zero-length text, or a room never set, ends the click with no request; text of
		// only spaces is not empty and is still sent.
		if (roomNo == null || TextUtils.isEmpty(content)) {
			return;
		}
		CommentAddParam param = new CommentAddParam(ColorfulApplication.getAccessToken());
		// Room 1024 gives the target "video_1024", the same key LiveCommentFragment lists comments
		// under, so a sent comment shows on the reload.
		param.setTarget("video_" + roomNo);
		param.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
		param.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
		param.setTitle(title);
		param.setContent(content);
		AppInitializer.execute(new CommentAddRequest<ComponentCommentAddResponse>(param, new LiveCommentSendCallback(this),
				new ResponseErrorListener((HLSRecorderActivity) getActivity(), getActivity())), this);
	}
}
