/*
 * Holds a voice message item's root view, image, text and VoiceImageView as public fields.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.widget.VoiceImageView;

class VoiceMessageHolder extends ViewHolder {
	
	public View root;
	public ImageView image;
	public TextView text;
	public VoiceImageView voiceImage;

}
