/*
 * Handles ChooseInterestActivity's interest search answer. A failed answer changes nothing. A
 * successful one always clears the old results first, then either toasts that nothing matched or
 * fills selectedGroups and shows the list with a 300 ms fade-in. The adapter is notified in both
 * successful cases, so an empty result also clears the rows shown before.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.Interest;
import com.velnetro.api.response.InterestsSearchResponse;

import im.velnetro.colorful.bean.LocalInterest;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the found interests over the list, in rows of three; those already picked show checked.
 */
class SearchSuccessListener extends ApiCallback<InterestsSearchResponse> {
	final ChooseInterestActivity activity;
	final String interestName;

	SearchSuccessListener(ChooseInterestActivity activity, Context context, String interestName) {
		super(context);
		this.activity = activity;
		this.interestName = interestName;
	}

	@Override
	public void a(InterestsSearchResponse response) {
		super.a(response);
		if (!response.isSuccess()) {
			return;
		}
		activity.selectedGroups.clear();
		if (response.getInterests() == null || response.getInterests().isEmpty()) {
			AppHelper.showToastSafe(activity, "没有找到“" + interestName + "”");
		} else {
			for (Interest interest : response.getInterests()) {
				LocalInterest localInterest = new LocalInterest(interest);
				// Each result is checked against every selected interest with no break, so a
				// repeated selection only sets checked again.
				for (Interest selected : activity.getSelectedInterests()) {
					// Ids are compared as long values, not as Long objects, so equal ids outside
					// the boxing cache still match.
					if (selected.getInterestId().longValue() == interest.getInterestId().longValue()) {
						localInterest.setChecked(true);
					}
				}
				// Uses the same row-of-three packing as the interest list: the 7th result starts a
				// third row.
				if (activity.selectedGroups.isEmpty() || activity.selectedGroups.get(activity.selectedGroups.size() - 1).size() == 3) {
					activity.selectedGroups.add(new ArrayList<LocalInterest>());
				}
				((List<LocalInterest>) activity.selectedGroups.get(activity.selectedGroups.size() - 1)).add(localInterest);
			}
			activity.selectedListView.setVisibility(View.VISIBLE);
			com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FadeIn)
					.duration(300L).playOn(activity.selectedListView);
		}
		activity.selectedAdapter.notifyDataSetChanged();
	}
}
