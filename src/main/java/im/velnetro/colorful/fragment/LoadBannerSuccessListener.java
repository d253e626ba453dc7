package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.velnetro.api.response.BannersListResponse;

import im.velnetro.colorful.net.ApiCallback;

/**
 * Fills the invite footer under the role list with the recommended worlds; without any the footer
 * stays hidden.
 */
class LoadBannerSuccessListener extends ApiCallback<BannersListResponse> {
	final SlidingMenuLeftFragment fragment;
	final View footer;

	LoadBannerSuccessListener(SlidingMenuLeftFragment fragment, Context context, View footer) {
		super(context, false);
		this.fragment = fragment;
		this.footer = footer;
	}

	@Override
	public void a(BannersListResponse response) {
		super.a(response);
		if (response.isSuccess() && response.getInterests() != null && response.getInterests().size() > 0) {
			fragment.interests = response.getInterests();
			fragment.showInterestList(footer);
			footer.setVisibility(View.VISIBLE);
		} else {
			footer.setVisibility(View.GONE);
		}
	}
}
