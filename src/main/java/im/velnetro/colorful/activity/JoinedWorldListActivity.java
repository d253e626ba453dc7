/*
 * Screen listing the interests another user has joined. onCreate sets the title, attaches an
 * inline adapter over the interests list and sends one interests request for the user id. The
 * success callback replaces the list and refreshes the adapter, which draws each interest's image
 * and name.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velnetro.api.domain.Interest;
import com.velnetro.api.request.UserInterestsParam;
import com.velnetro.api.request.UserInterestsRequest;
import com.velnetro.api.response.InterestsListResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The worlds (interests) another user has joined: "user_id" is the user, "user_sex" (1 male)
 * picks the title.
 */
public class JoinedWorldListActivity extends NavigationBarActivity {

	/**
	 * Backs the adapter; it starts empty and is filled only by the request callback.
	 */
	private List<Interest> interests = new ArrayList<Interest>();
	private BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return interests.size();
		}

		@Override
		public Object getItem(int position) {
			return interests.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.item_joined_world_list, parent, false);
			}
			Interest interest = interests.get(position);
			// An empty image string is passed to Picasso as null, because load with an empty path
			// throws while null just shows the def_interest placeholder.
			Picasso.with(JoinedWorldListActivity.this).load("".equals(interest.getInterestImg()) ? null : interest.getInterestImg()).placeholder(R.drawable.def_interest)
					.tag(JoinedWorldListActivity.this).into((ImageView) convertView.findViewById(R.id.interest_img));
			((TextView) convertView.findViewById(R.id.interest_name)).setText(interest.getInterestName());
			return convertView;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joined_world_list);
		// A missing user_sex extra defaults to 1, so the first title is shown.
		setNavigationTitle(getIntent().getIntExtra("user_sex", 1) == 1 ? "他的兴趣" : "她的兴趣");
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		UserInterestsParam param = new UserInterestsParam(ColorfulApplication.getAccessToken());
		// A missing user_id extra becomes 0 and is sent as is.
		param.setUid(getIntent().getLongExtra("user_id", 0));
		executeRequest(new UserInterestsRequest(param, new ApiCallback<InterestsListResponse>(this) {
			@Override
			public void a(InterestsListResponse response) {
				super.a(response);
				// A failed answer or a null list leaves the current rows unchanged; errors go only
				// through the base ApiErrorCallback.
				if (response.isSuccess() && response.getInterests() != null) {
					interests.clear();
					interests.addAll(response.getInterests());
					adapter.notifyDataSetChanged();
				}
			}
		}, new ApiErrorCallback(this)));
	}
}
