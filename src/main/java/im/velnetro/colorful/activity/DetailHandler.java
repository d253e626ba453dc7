/*
 * Builds the body of CollectDetailActivity when a message arrives. It ignores the message's
 * contents and picks the view from collectBean's type code: text (1), image (2), voice (3) or
 * video (4); other codes add nothing. Each view is appended to detailLayout. The image and voice
 * views get click listeners that reach the bean, the media player and the voice view through this
 * handler's activity field.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.emojilibrary.EmojiconTextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.widget.VoiceImageView;

class DetailHandler extends Handler {

	final CollectDetailActivity activity;
	
	DetailHandler(CollectDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LayoutParams layoutParams;
		switch (activity.collectBean.getType()) {
			case 1:
				TextView content = new EmojiconTextView(activity.getApplicationContext());
				// The size is set in pixels because getDimensionPixelSize already returns pixels.
				content.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.collect_detail_item_text_size));
				content.setTextColor(activity.getResources().getColor(R.color.message_item_text_color_unread));
				content.setText(activity.collectBean.getText());
				layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				activity.detailLayout.addView(content, layoutParams);
				break;
			case 2:
				ImageView image = new ImageView(activity.getApplicationContext());
				// parseImageSize works from the image URL and returns the width at index 0 and the
				// height at index 1, which become the view's exact layout size.
				int[] imgSizeInt = activity.parseImageSize(activity.collectBean.getImageUrl());
				layoutParams = new LayoutParams(imgSizeInt[0], imgSizeInt[1]);
				// FIT_XY stretches the loaded image to fill exactly those bounds, whatever its own
				// aspect ratio.
				image.setScaleType(ScaleType.FIT_XY);
				al
		   	   	   .a(activity.getApplicationContext())
		   	   	   .a(activity.collectBean.getImageUrl())
		   	   	   .into(image);
				activity.detailLayout.addView(image, layoutParams);
				image.setOnClickListener(new DetailImageClickListener(this));
				break;
			case 3:
				layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				View voiceLayout = activity.mLayoutInflater.inflate(R.layout.collect_voice_layout, null);
				TextView voiceLengthView = (TextView) voiceLayout.findViewById(R.id.voiceLengthView);
				// The voice view is stored on the activity so the completion listener and the stop
				// tap can end its animation.
				activity.voiceView = (VoiceImageView) voiceLayout.findViewById(R.id.voiceView);
				activity.voiceView.setOnClickListener(new DetailVoiceClickListener(this));
				// Same 00:ss formatting as the list: 5 becomes 00:05 and 30 becomes 00:30.
				int len = activity.collectBean.getVoiceLength();
				if (len >= 10) {
					voiceLengthView.setText("00:" + len);
				} else {
					voiceLengthView.setText("00:0" + len);
				}
				activity.detailLayout.addView(voiceLayout, layoutParams);
				break;
			case 4:
				// The video thumbnail uses the fixed 103×58 dp box and gets no click listener
				// here.
				LayoutParams videoParams = new LayoutParams(ScreenUtils.dpToPx(103f), ScreenUtils.dpToPx(58f));
				View videoLayout = activity.mLayoutInflater.inflate(R.layout.collect_video_layout, null);
				ImageView videoView = (ImageView) videoLayout.findViewById(R.id.imageView);
				al
		   	   	   .a(activity.getApplicationContext())
		   	   	   .a(activity.collectBean.getVideoImageUrl())
		   	   	   .fit()
		   	   	   .centerCrop()
		   	   	   .placeholder(R.drawable.chat_video_default)
		   	   	   .into(videoView);
				activity.detailLayout.addView(videoLayout, videoParams);
				break;
		}
	}
	
}
