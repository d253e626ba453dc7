/*
 * Runnable that writes a count into the ArticeInfoFragment share label and makes it visible;
 * values over 99, such as 150, show as "...".
 */
package im.velnetro.colorful.fragment;

import android.view.View;

class CountTextUpdater implements Runnable {
	
	final ArticeInfoFragment fragment;
	final int count;
	
	CountTextUpdater(ArticeInfoFragment fragment, int count) {
		this.fragment = fragment;
		this.count = count;
	}

	@Override
	public void run() {
		
		if(count > 99){
			fragment.shareLabelView.setText("...");
		}else{
			fragment.shareLabelView.setText(""+count);
		}
		fragment.shareLabelView.setVisibility(View.VISIBLE);
		
	}

}
