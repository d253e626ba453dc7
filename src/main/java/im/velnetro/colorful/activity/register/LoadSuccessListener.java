/*
 * Handles the interest list response for ChooseInterestActivity. Every successful answer stores
 * the pass number in passLimit. Without refresh, the groups are rebuilt, the views and adapter are
 * set up, and each group is expanded. Unless this is the first role, the remaining-pass text is
 * then recalculated.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;

import com.velnetro.api.domain.Interest;
import com.velnetro.api.response.InterestsListResponse;

import im.velnetro.colorful.bean.ChooseInterestGroup;
import im.velnetro.colorful.bean.LocalInterest;
import im.velnetro.colorful.net.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The first load groups the interests by type, in rows of three, and shows them all expanded. A
 * reload after a pass purchase only takes the new pass count.
 */
class LoadSuccessListener extends ApiCallback<InterestsListResponse> {
	final ChooseInterestActivity activity;
	final boolean refresh;

	LoadSuccessListener(ChooseInterestActivity activity, Context context, boolean refresh) {
		super(context);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void a(InterestsListResponse response) {
		super.a(response);
		if (!response.isSuccess()) {
			return;
		}
		// This is set before the rebuild, so the remaining count below uses the new limit, on
		// refresh too.
		activity.passLimit = response.getPassNum();
		if (!refresh) {
			activity.groups.clear();
			for (Interest interest : response.getInterests()) {
				ChooseInterestGroup group = null;
				for (ChooseInterestGroup g : activity.groups) {
					// The linear search keeps the groups in the order in which their type first
					// appears in the response.
					if (g.getInterestType().getType().equals(interest.getType())) {
						group = g;
						break;
					}
				}
				if (group == null) {
					group = new ChooseInterestGroup();
					group.setInterestType(interest);
					activity.groups.add(group);
				}
				List<List<LocalInterest>> rows = group.getChildren();
				// Example: the 4th interest of a type finds a full last row of 3 and opens a
				// second row, and the 5th joins it.
				if (rows.isEmpty() || rows.get(rows.size() - 1).size() == 3) {
					rows.add(new ArrayList<LocalInterest>());
				}
				rows.get(rows.size() - 1).add(new LocalInterest(interest));
			}
			activity.initViews();
			activity.interestListView.setAdapter(activity.groupAdapter);
			for (int i = 0; i < activity.groups.size(); i++) {
				activity.interestListView.expandGroup(i);
			}
		}
		if (!activity.firstRole) {
			// Remaining equals passLimit minus countPassUsed. With 5 passes and 2 used it shows 3.
			activity.passLeftText.setText("剩余通行证：" + (activity.passLimit - activity.countPassUsed()) + "个");
		}
	}
}
