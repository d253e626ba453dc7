/*
 * Lists the comments of one live room. onCreateView puts an empty string adapter on the list view;
 * bindRoom stores the room number and role id and fetches at once; loadComments, also called by
 * LiveCommentSendCallback after a send, asks for the comments on "video_" + roomNo.
 * LiveCommentsCallback then fills the adapter from the reply.
 */
package im.velnetro.colorful.av.hls;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnetro.api.request.CommentListParam;
import com.velnetro.api.request.CommentListRequest;
import com.velnetro.api.response.ComponentCommentGetResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.AppInitializer;

/**
 * 直播间的评论列表: once bound to a room it shows the comments on "video_" + roomNo.
 */
public class LiveCommentFragment extends Fragment {

	ArrayAdapter<String> adapter;
	private String roomNo;
	private Long roleId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_comment, container, false);
		// LiveCommentsCallback skips the fill while this is null, so a reply arriving before the
		// view exists changes nothing.
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		((ListView) view.findViewById(R.id.live_comment_list)).setAdapter(adapter);
		return view;
	}

	public void bindRoom(String roomNo, Long roleId) {
		this.roomNo = roomNo;
		this.roleId = roleId;
		loadComments();
	}

	/**
	 * bindRoom must run first so roomNo and roleId are set; the role id is the one bound, while
	 * the interest id comes from the current user's role.
	 */
	void loadComments() {
		CommentListParam param = new CommentListParam(ColorfulApplication.getAccessToken());
		param.setTarget("video_" + roomNo);
		param.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
		param.setRoleId(roleId);
		// Every load passes a last time of 0, and the callback clears the adapter before adding,
		// so each reload rebuilds the whole list.
		param.setLastTime(0);
		AppInitializer.execute(new CommentListRequest<ComponentCommentGetResponse>(param, new LiveCommentsCallback(this),
				new ResponseErrorListener((HLSRecorderActivity) getActivity(), getActivity())), this);
	}
}
