/*
 * Runnable that writes a count into shareLabelView of the fragment held by a MessageCountListener
 * and makes it visible; 99 shows as "99", 120 as "...".
 */
package im.velnetro.colorful.fragment;

import android.view.View;

class CountLabelUpdater implements Runnable {
	
	final MessageCountListener owner;
	final int count;
	
	CountLabelUpdater(MessageCountListener owner, int count) {
		this.owner = owner;
		this.count = count;
	}

	@Override
	public void run() {
		
		if(count > 99){
			owner.fragment.shareLabelView.setText("...");
		}else{
			owner.fragment.shareLabelView.setText(""+count);
		}
		owner.fragment.shareLabelView.setVisibility(View.VISIBLE);
		
	}

}
