/*
 * Caches the views of a role management item: avatar and nickname for both types, the interest
 * name, select button and arrow for type 0, and the interest container and add button for type 1.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.velnetro.colorful.R;

class RoleManageViewHolder {
	final RoleManageAdapter adapter;
	ImageView avatar;
	TextView nickname;
	TextView interestName;
	ImageView selectButton;
	private ImageView arrowIcon;
	LinearLayout interestContainer;
	ImageView addButton;

	public RoleManageViewHolder(RoleManageAdapter adapter, int type, View view) {
		this.adapter = adapter;
		this.avatar = (ImageView) view.findViewById(R.id.avatar);
		this.nickname = (TextView) view.findViewById(R.id.role_nickname);
		// Fields of the other type stay null, so the type passed must match the inflated layout.
		switch(type) {
		case 0:
			this.interestName = (TextView) view.findViewById(R.id.interest_name);
			this.selectButton = (ImageView) view.findViewById(R.id.select_button);
			this.arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
			break;
		case 1:
			this.interestContainer = (LinearLayout) view.findViewById(R.id.interest_container);
			this.addButton = (ImageView) view.findViewById(R.id.add_button);
			break;
		}
	}

}
