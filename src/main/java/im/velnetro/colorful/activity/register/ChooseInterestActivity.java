/*
 * Lets the user choose up to five interests for a new role, then sends them in one role-creation
 * request with the nickname, sex, avatar and uid taken from the launching intent. onCreate reads
 * those extras and starts an interest-list request whose listeners receive this activity and a
 * refresh flag. Every change to the selection goes through toggleInterest, which keeps
 * selectedInterestList, the five recommendation images, the confirm text and the remaining-pass
 * count in step. Buying passes returns through onActivityResult under request code 1 and reloads
 * the list with refresh set to true.
 */
package im.velnetro.colorful.activity.register;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.Interest;
import com.velnetro.api.request.InterestListCall;
import com.velnetro.api.request.InterestListRequest;
import com.velnetro.api.request.InterestSearchCall;
import com.velnetro.api.request.InterestSearchRequest;
import com.velnetro.api.request.RoleCreateCall;
import com.velnetro.api.request.RoleCreateRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.BuyRolesActivity;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.adapter.InterestExpandableAdapter;
import im.velnetro.colorful.adapter.InterestGridAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.ChooseInterestGroup;
import im.velnetro.colorful.bean.LocalInterest;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseInterestActivity extends NavigationBarActivity {
	private ImageView recommendImage1;
	private ImageView recommendImage2;
	private ImageView recommendImage3;
	private ImageView recommendImage4;
	private ImageView recommendImage5;
	private ImageView placeholderImage;
	/**
	 * Chosen interests in selection order; its size stays at or below maxInterests, and entry i
	 * backs recommendation image i+1.
	 */
	private ArrayList<Interest> selectedInterestList;
	String username;
	long uid;
	EditText searchEdit;
	ExpandableListView interestListView;
	ListView selectedListView;
	/**
	 * Passes available to a role that is not the first; toggleInterest compares it with
	 * countPassUsed before adding an interest that costs a pass.
	 */
	int passLimit;
	TextView passLeftText;
	InterestExpandableAdapter groupAdapter;
	/**
	 * Cap on selections; it is also the denominator in the confirm text, e.g. "确定 (2/5)".
	 */
	int maxInterests = 5;
	ArrayList<ChooseInterestGroup> groups;
	InterestGridAdapter selectedAdapter;
	/**
	 * Rows shown in selectedListView; clearSearch empties it before fading that list out.
	 */
	ArrayList<List<LocalInterest>> selectedGroups;
	/**
	 * Set when a search request starts; nothing in this class sets it back to false.
	 */
	boolean searched;
	/**
	 * True when the extra is missing; while true, pass limits are not checked and the back text is
	 * hidden.
	 */
	boolean firstRole;
	private String nickname;
	private int sex;
	String avatarUrl;
	/**
	 * Cancelled in onDestroy if it has been set.
	 */
	AsyncTask task;
	int registerType;
	String unusedText;
	View tipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_interest);
		// Missing extras fall back to -1 for uid and register type and to 1 for sex.
		uid = getIntent().getLongExtra("extra_uid", -1);
		registerType = getIntent().getIntExtra("register_type", -1);
		username = getIntent().getStringExtra("extra_username");
		firstRole = getIntent().getBooleanExtra("extra_first_role", true);
		nickname = getIntent().getStringExtra("extra_nickname");
		sex = getIntent().getIntExtra("extra_sex", 1);
		avatarUrl = getIntent().getStringExtra("extra_avatar_url");
		setNavigationTitle("选择兴趣");
		setNavigationRightEnable(false);

		if (firstRole)
			setNavigationLeftTextVisible(false);

		tipView = findViewById(R.id.layout_select_interest_tip);
		// The tip appears only on the first visit: the flag is cleared at once, and a task given
		// this activity is posted to run after 10 seconds.
		if (PrefsUtils.getBoolean("first_choose", true)) {
			tipView.setVisibility(View.VISIBLE);
			PrefsUtils.putBoolean("first_choose", false);
			tipView.postDelayed(new HideChooseInterestTask(this), 10000);
		}

		interestListView = (ExpandableListView) findViewById(R.id.list);
		groups = new ArrayList<ChooseInterestGroup>();
		groupAdapter = new InterestExpandableAdapter(this, groups);
		interestListView.setOnGroupClickListener(new GroupClickListener(this));
		interestListView.setOnTouchListener(new ListTouchListener(this));

		selectedListView = (ListView) findViewById(R.id.selectedListView);
		selectedGroups = new ArrayList<List<LocalInterest>>();
		selectedAdapter = new InterestGridAdapter(this, selectedGroups);
		selectedListView.setAdapter(selectedAdapter);
		selectedListView.setOnTouchListener(new SelectedTouchListener(this));

		selectedInterestList = new ArrayList<Interest>();
		// The first load passes refresh=false; only the reload after buying passes passes true.
		loadInterests(false);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch anywhere on the screen hides the first-visit tip before normal dispatch
		// continues.
		hideTipView();
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Reveals the recommendation area, binds its views, focuses the search box with editor-action
	 * and text-change listeners, and routes taps on the five images and the add-pass text to
	 * onClick.
	 */
	final void initViews() {
		View recommendLayout = findViewById(R.id.layoutRecommend);
		recommendLayout.setVisibility(View.VISIBLE);
		recommendImage1 = (ImageView) recommendLayout
				.findViewById(R.id.recommendImage1);
		recommendImage2 = (ImageView) recommendLayout
				.findViewById(R.id.recommendImage2);
		recommendImage3 = (ImageView) recommendLayout
				.findViewById(R.id.recommendImage3);
		recommendImage4 = (ImageView) recommendLayout
				.findViewById(R.id.recommendImage4);
		recommendImage5 = (ImageView) recommendLayout
				.findViewById(R.id.recommendImage5);
		placeholderImage = (ImageView) recommendLayout
				.findViewById(R.id.interestPlaceholderImage);
		passLeftText = (TextView) recommendLayout
				.findViewById(R.id.textViewPassLeft);

		searchEdit = (EditText) recommendLayout
				.findViewById(R.id.editTextSearch);
		searchEdit.requestFocus();
		searchEdit.setOnEditorActionListener(new EditorActionListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		recommendImage1.setOnClickListener(this);
		recommendImage2.setOnClickListener(this);
		recommendImage3.setOnClickListener(this);
		recommendImage4.setOnClickListener(this);
		recommendImage5.setOnClickListener(this);
		recommendLayout.findViewById(R.id.textViewAddPass).setOnClickListener(
				this);
	}

	private void loadInterests(boolean refresh) {
		InterestListRequest request = new InterestListRequest(
				ColorfulApplication.getAccessToken());
		LoadSuccessListener responseListener = new LoadSuccessListener(
				this, this, refresh);
		LoadErrorListener errorListener = new LoadErrorListener(this,
				this);
		InterestListCall task = new InterestListCall(request,
				responseListener, errorListener);
		executeRequest(task);
	}

	/**
	 * Marks that a search happened and sends the name to the search call; both listeners are built
	 * with the same name.
	 */
	void searchInterests(String interestName) {
		searched = true;
		InterestSearchRequest request = new InterestSearchRequest(
				ColorfulApplication.getAccessToken());
		request.setInterestName(interestName);
		SearchSuccessListener successListener = new SearchSuccessListener(this,
				this, interestName);
		SearchErrorListener errorListener = new SearchErrorListener(this,
				this, interestName);
		InterestSearchCall task = new InterestSearchCall(request, successListener,
				errorListener);
		executeRequest(task);
	}

	final void selectFirstInterest() {
		// Children of a group are lists of LocalInterest, so the first item is child list 0,
		// element 0; returns without change when there are no groups, the first group has no
		// children, or that item is null.
		if (!(groups.size() > 0 && groups.get(0).getChildren().size() > 0))
			return;
		LocalInterest interest = (LocalInterest) ((List) groups.get(0)
				.getChildren().get(0)).get(0);
		if (interest == null)
			return;
		toggleInterest(interest);
	}

	@Override
	public void onClick(View view) {
		// Image n maps to index n-1 of selectedInterestList; ids not handled here go to the base
		// class.
		switch (view.getId()) {
		case R.id.recommendImage1:
			addRecommendedInterest(0);
			break;
		case R.id.recommendImage2:
			addRecommendedInterest(1);
			break;
		case R.id.recommendImage3:
			addRecommendedInterest(2);
			break;
		case R.id.recommendImage4:
			addRecommendedInterest(3);
			break;
		case R.id.recommendImage5:
			addRecommendedInterest(4);
			break;
		case R.id.textViewAddPass:
			// Request code 1 is matched in onActivityResult, which reloads the interests when the
			// purchase returns OK.
			Intent i = new Intent(this, BuyRolesActivity.class);
			i.putExtra("goods_type", 1);
			startActivityForResult(i, 1);
			break;
		case R.id.navigation_left_text:
			AppHelper.hideSoftInput(this);
			onBackPressed();
			break;
		case R.id.navigation_right_text:
			submitInterests();
			break;
		default:
			super.onClick(view);
		}
	}

	// Tapping a recommended (already selected) interest deselects it
	private void addRecommendedInterest(int index) {
		// A new wrapper marked checked makes toggleInterest take the removal branch, which matches
		// by interest id rather than by object; both adapters are then notified.
		LocalInterest interest = new LocalInterest(
				selectedInterestList.get(index));
		interest.setChecked(true);
		toggleInterest(interest);
		groupAdapter.notifyDataSetChanged();
		selectedAdapter.notifyDataSetChanged();
	}

	public void toggleInterest(LocalInterest interest) {
		// Only additions are gated: both refusal branches need an unchecked interest, so a removal
		// always goes through. The first refusal is at the cap; the second, for a role that is not
		// the first, is when the interest costs a pass (operate type not 2) and every pass is
		// already used.
		if (selectedInterestList.size() == maxInterests && !interest.isChecked()) {
			Toast.makeText(this, "一次最多只能选中" + maxInterests + "个兴趣",
					Toast.LENGTH_SHORT).show();
		} else if (!firstRole
				&& interest.getInterest().getOperateType().intValue() != 2
				&& !interest.isChecked() && countPassUsed() == passLimit) {
			Toast.makeText(this, "通行证数量不足", Toast.LENGTH_SHORT).show();
		} else {
			if (interest.isChecked()) {
				interest.setChecked(false);
				for (int i = 0; i < selectedInterestList.size(); i++) {
					if (selectedInterestList.get(i).getInterestId()
							.longValue() == interest.getInterest()
							.getInterestId().longValue())
						selectedInterestList.remove(i);
				}
			} else {
				interest.setChecked(true);
				selectedInterestList.add(interest.getInterest());
			}
			// Image slots follow list order, so removing an interest shifts the later ones forward
			// by one slot.
			updateRecommendImages(selectedInterestList);

			// Confirm is enabled only with at least one selection; e.g. three chosen interests
			// show "确定 (3/5)".
			if (selectedInterestList.size() != 0) {
				setNavigationRightText(
						"确定 (" + selectedInterestList.size() + "/"
								+ maxInterests + ")",
						getResources().getColorStateList(R.color.navigation_right_text_selector),
						0, 0);
				setNavigationRightEnable(true);
			} else {
				setNavigationRightText("确定 (0/" + maxInterests + ")",
						getResources().getColor(R.color.navigation_text_no_click), 0, 0);
				setNavigationRightEnable(false);
			}
			// Remaining passes are limit minus used: with passLimit 3 and two pass-costing
			// selections the text shows 1.
			if (!firstRole)
				passLeftText.setText("剩余通行证：" + (passLimit - countPassUsed())
						+ "个");
			hideTipView();
		}
	}

	// Interests whose operate type is not 2 each use up a pass
	int countPassUsed() {
		int count = 0;
		for (Interest i : selectedInterestList) {
			if (i.getOperateType().intValue() != 2)
				count++;
		}
		return count;
	}

	/**
	 * Slot k (1 to 5) is shown and loaded from the recommend picture of entry k-1 when the list
	 * has at least k entries, and hidden otherwise; the placeholder shows only for an empty list.
	 * With two selections, slots 1 and 2 are visible and 3 to 5 are gone.
	 */
	private void updateRecommendImages(ArrayList<Interest> interestList) {
		if (interestList.size() >= 1) {
			placeholderImage.setVisibility(View.GONE);
			recommendImage1.setVisibility(View.VISIBLE);
			com.f.c.al.a(ColorfulApplication.getAppContext())
					.a(AppHelper.transformImageUrlByDp(interestList.get(0)
							.getRecommendPic(), 118.66f, 118.66f))
					.placeholder(R.color.choose_interest_placeholder).fit().centerCrop().into(recommendImage1);
		} else {
			recommendImage1.setVisibility(View.GONE);
			placeholderImage.setVisibility(View.VISIBLE);
		}

		if (interestList.size() >= 2) {
			recommendImage2.setVisibility(View.VISIBLE);
			com.f.c.al.a(ColorfulApplication.getAppContext())
					.a(AppHelper.transformImageUrlByDp(interestList.get(1)
							.getRecommendPic(), 118.66f, 118.66f))
					.placeholder(R.color.choose_interest_placeholder).fit().centerCrop().into(recommendImage2);
		} else {
			recommendImage2.setVisibility(View.GONE);
		}

		if (interestList.size() >= 3) {
			recommendImage3.setVisibility(View.VISIBLE);
			com.f.c.al.a(ColorfulApplication.getAppContext())
					.a(AppHelper.transformImageUrlByDp(interestList.get(2)
							.getRecommendPic(), 118.66f, 118.66f))
					.placeholder(R.color.choose_interest_placeholder).fit().centerCrop().into(recommendImage3);
		} else {
			recommendImage3.setVisibility(View.GONE);
		}

		if (interestList.size() >= 4) {
			recommendImage4.setVisibility(View.VISIBLE);
			com.f.c.al.a(ColorfulApplication.getAppContext())
					.a(AppHelper.transformImageUrlByDp(interestList.get(3)
							.getRecommendPic(), 118.66f, 118.66f))
					.placeholder(R.color.choose_interest_placeholder).fit().centerCrop().into(recommendImage4);
		} else {
			recommendImage4.setVisibility(View.GONE);
		}
		// Tests equality rather than at least 5, which is the same thing while the list never
		// grows past maxInterests.
		if (interestList.size() == 5) {
			recommendImage5.setVisibility(View.VISIBLE);
			com.f.c.al.a(ColorfulApplication.getAppContext())
					.a(AppHelper.transformImageUrlByDp(interestList.get(4)
							.getRecommendPic(), 118.66f, 118.66f))
					.placeholder(R.color.choose_interest_placeholder).fit().centerCrop().into(recommendImage5);
		} else {
			recommendImage5.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the selected ids with the profile fields received from the previous screen; the
	 * success listener is built with false.
	 */
	private void submitInterests() {
		RoleCreateRequest request = new RoleCreateRequest(
				ColorfulApplication.getAccessToken());
		request.setInterestIds(joinInterestIds(selectedInterestList));
		request.setNickname(nickname);
		request.setSex(Integer.valueOf(sex));
		request.setImgPath(avatarUrl);
		request.setUid(Long.valueOf(uid));
		SubmitSuccessListener listener = new SubmitSuccessListener(this,
				this, false);
		SubmitErrorListener errorListener = new SubmitErrorListener(this,
				this);
		RoleCreateCall task = new RoleCreateCall(request, listener, errorListener);
		executeRequest(task);
	}

	/**
	 * Comma-joins the ids in selection order, e.g. ids 7 and 12 give "7,12"; an empty list yields
	 * null.
	 */
	private String joinInterestIds(ArrayList<Interest> selectedInterests) {
		String ids = null;
		for (Interest selectedInterest : selectedInterests)
			if (ids == null)
				ids = selectedInterest.getInterestId() + "";
			else
				ids = ids + "," + selectedInterest.getInterestId();

		return ids;
	}

	public ArrayList<Interest> getSelectedInterests() {
		return selectedInterestList;
	}

	/**
	 * Empties the selected rows and the search text, hides the keyboard and refreshes the group
	 * list.
	 */
	public void clearSearch() {
		selectedGroups.clear();
		fadeOutSelected();
		searchEdit.setText("");
		AppHelper.hideSoftInput(this);
		groupAdapter.notifyDataSetChanged();
	}

	final void fadeOutSelected() {
		groupAdapter.notifyDataSetChanged();
		// Fades the selected list out over 300 ms; the listener receives this activity.
		com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FadeOut)
				.withListener(new SearchListFadeOutListener(this)).duration(300L).playOn(selectedListView);
	}

	public void hideTipView() {
		if (tipView != null && tipView.getVisibility() == View.VISIBLE)
			tipView.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK)
				loadInterests(true);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelectInterestPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SelectInterestPage");
	}

	@Override
	public void onNavigationRightClick() {
		// This override only shows a toast; the role request is sent from the
		// navigation_right_text case of onClick.
		Toast.makeText(this, "确定", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		if (task != null)
			task.cancel(true);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first clears a non-empty search and refreshes the list; only with an empty search
		// box does it leave the screen.
		if (searchEdit != null && !searchEdit.getText().toString().equals("")) {
			searchEdit.setText("");
			groupAdapter.notifyDataSetChanged();
		} else {
			super.onBackPressed();
		}
	}
}
