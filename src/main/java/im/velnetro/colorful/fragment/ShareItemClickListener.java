/*
 * Passes the icon resource of the tapped share cell to onShareItemSelected, so the icon id, not
 * the position, identifies which share was chosen.
 */
package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	

	final ArticeInfoFragment fragment;
	
	
	ShareItemClickListener(ArticeInfoFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.onShareItemSelected(fragment.shareMenuIcons[position]);
	}

}
