/*
 * Handles a pick in the group-share role list. It closes the dialog and opens
 * CirclePublishActivity to share the article as the chosen role, passing the role id, an interest
 * name and the article JSON.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.activity.CirclePublishActivity;
import im.velnetro.colorful.app.ColorfulApplication;

import java.util.List;

class RolePickClickListener implements AdapterView.OnItemClickListener {


	final ArticeInfoFragment fragment;
	/**
	 * Raw list indexed by the clicked position; each element must be a UserRole.
	 */
	final List roles;
	
	RolePickClickListener(ArticeInfoFragment fragment, List roles){
		this.fragment = fragment;
		this.roles = roles;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		fragment.groupShareDialog.dismiss();
		
		Intent intent = new Intent(fragment.getActivity(),
				CirclePublishActivity.class);
		intent.putExtra("from", "from_article_share");
		intent.putExtra("role_id", ((UserRole) roles.get(position)).getId());
		// Falls back to the current user role's interest name when the fragment's interestName is
		// null or empty.
		intent.putExtra("interest_name",
				TextUtils.isEmpty(fragment.interestName) ? ColorfulApplication
						.getCurrentUserRole().getInterestName()
						: fragment.interestName);
		
		intent.putExtra("news", fragment.articleJson);
		fragment.startActivity(intent); 
		
	}
	
	

}
