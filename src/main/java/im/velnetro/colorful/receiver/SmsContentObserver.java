/*
 * When SMS content changes, reads only the newest inbox message. If it arrived within the last 10
 * seconds and starts or ends with the get_SMS_string text, the first run of exactly four digits is
 * written into the GridPasswordView.
 */
package im.velnetro.colorful.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.jungly.gridpasswordview.GridPasswordView;

import im.velnetro.colorful.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信收件箱，将4位数字验证码填入GridPasswordView
 */
public class SmsContentObserver extends ContentObserver {

	private Context context;
	private GridPasswordView passwordView;
	
	public SmsContentObserver(Handler handler, Context context, GridPasswordView passwordView) {
		super(handler);
		this.context = context;
		this.passwordView = passwordView;
	}
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// Appending "limit 1" to the descending _id sort returns only the newest row. Column 0 is
		// the body and column 1 is the date.
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] {"body", "date"}, null, null, "_id desc limit 1");
		if(cursor != null && cursor.getCount() > 0)
		{
			if(cursor.moveToFirst())
			{
				String sms = cursor.getString(0);
				Long time = cursor.getLong(1);
				
				// The date is in milliseconds, so messages older than 10000 ms are ignored even
				// when the observer fires for other changes.
				if(((System.currentTimeMillis() - time) <= 10000) && (sms.startsWith(context.getString(R.string.get_SMS_string)) || sms.endsWith(context.getString(R.string.get_SMS_string))))
				{
					// "\\d*" also matches empty strings between non-digits, so find() returns
					// empty matches that the check below skips. In "code 12345 or 6789", "12345"
					// has five digits and is skipped, so "6789" is used.
					String regEx="\\d*";
			        Pattern p = Pattern.compile(regEx);  
			        Matcher m = p.matcher(sms);
			        while(m.find())
			        {
			        	//跳过空字符串，取第一个4位数字
			        	if((!"".equals(m.group())) && (m.group().length() == 4))
			        	{
			        		if(passwordView != null)
				        		passwordView.setPassword(m.group());
			        		break;
			        	}
			        }
				}
			}

		}
		// Closed whether or not a row was read.
		if(cursor != null)
			cursor.close();
	}

	

}
