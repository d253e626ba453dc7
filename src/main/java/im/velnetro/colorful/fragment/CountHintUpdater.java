/*
 * Runnable that writes a comment count into commentCountView and makes it visible; 99 or less is
 * shown as the number, while 100 or more shows "...".
 */
package im.velnetro.colorful.fragment;

import android.view.View;

class CountHintUpdater implements Runnable {
	
	final ArticeInfoFragment fragment;
	final int count;
	
	CountHintUpdater(ArticeInfoFragment fragment, int count) {
		this.fragment = fragment;
		this.count = count;
	}

	@Override
	public void run() {
		
		if(count > 99){
			fragment.commentCountView.setText("...");
		}else{
			fragment.commentCountView.setText(""+count);
		}
		fragment.commentCountView.setVisibility(View.VISIBLE);
		
	}

}
