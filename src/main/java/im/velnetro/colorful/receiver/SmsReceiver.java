/*
 * Handles incoming SMS broadcasts. It decodes every PDU in the intent into a message, then checks
 * each message body separately. If a body starts or ends with the get_SMS_string text, the first
 * run of exactly four digits is written into the GridPasswordView given to the constructor.
 * Because it takes a constructor argument, this receiver has to be created and registered in code.
 */
package im.velnetro.colorful.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.jungly.gridpasswordview.GridPasswordView;

import im.velnetro.colorful.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理短信的广播receiver
 */
public class SmsReceiver extends BroadcastReceiver {

	private GridPasswordView passwordView;
	
	public SmsReceiver(GridPasswordView passwordView) {
		this.passwordView = passwordView;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("=======SmsReceiver=======" + intent.getAction());

		// All other actions are ignored.
		if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
		{
			SmsMessage[] msgs;
			Bundle bundle = intent.getExtras();
			if (bundle != null) 
			{
				// 接收由SMS传过来的数据
				Object[] pdus = (Object[]) bundle.get("pdus");
				// One SmsMessage is built per PDU, and each part's body is checked on its own.
				msgs = new SmsMessage[pdus.length];
				for (int i = 0; i < pdus.length; i++) 
				{
					byte[] pdu = (byte[]) pdus[i];
					msgs[i] = SmsMessage.createFromPdu(pdu);
				}

				for(SmsMessage sms : msgs)
				{
					String sms_content = sms.getMessageBody();
					
					if(sms_content.startsWith(context.getString(R.string.get_SMS_string)) || sms_content.endsWith(context.getString(R.string.get_SMS_string)))
					{
						// Same pattern as in SmsContentObserver: empty matches occur between
						// non-digits and are skipped, and runs longer or shorter than four digits
						// are passed over.
						String regEx="\\d*";
				        Pattern p = Pattern.compile(regEx);  
				        Matcher m = p.matcher(sms_content);
				        while(m.find())
				        {
				        	//跳过空字符串，取第一个4位数字
				        	if((!"".equals(m.group())) && (m.group().length() == 4))
				        	{
				        		if(passwordView != null)
					        		passwordView.setPassword(m.group());
				        		// Stops only the search within this message. A later message in
				        		// the same broadcast can overwrite the value already written.
				        		break;
				        	}
				        }
					}
				}
			}
		}
	}
}
